/*
 * The conversation service's answer to creating an rtc leg: the leg's id.
 */
package com.obrenor.clientcore.model.events;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Rtc implements Serializable {
    @SerializedName("rtc_id")
    private String id;

    public String getId() {
        return id;
    }
}
