/*
 * Request body for changing the password: the old and the new one, and, from the change-password
 * form, the account's e-mail.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequest {
    @SerializedName("email")
    private String email;
    @SerializedName("oldPassword")
    private String oldPassword;
    @SerializedName("newPassword")
    private String newPassword;

    public ChangePasswordRequest(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public ChangePasswordRequest(String email, String oldPassword, String newPassword) {
        this(oldPassword, newPassword);
        this.email = email;
    }
}
