/*
 * Request body updating the user's profile: names, e-mail, birthday and gender.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

public class UserUpdateRequest {
    @SerializedName("first")
    private String first;
    @SerializedName("last")
    private String last;
    @SerializedName("email")
    private String email;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("gender")
    private int gender;

    public UserUpdateRequest(String first, String last, String email, String birthday, int gender) {
        this.first = first;
        this.last = last;
        this.email = email;
        this.birthday = birthday;
        this.gender = gender;
    }
}
