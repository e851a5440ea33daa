/*
 * A push registration token; its id is set after construction.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

public class Token {
    @SerializedName("id")
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
