/*
 * The conversation service's answer to a knocking: the knocking's id.
 */
package com.obrenor.clientcore.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KnockingCreateResponse implements Serializable {
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "KnockingCreateResponse{id='" + id + "'}";
    }
}
