/*
 * A leg's channel as the conversation service names it ("app", "phone", ...).
 */
package com.obrenor.clientcore.model.enums;

import com.google.gson.annotations.SerializedName;

public enum EChannelType {
    @SerializedName("app") APP,
    @SerializedName("phone") PHONE,
    @SerializedName("sip") SIP,
    @SerializedName("websocket") WEBSOCKET,
    @SerializedName("vbc") VBC,
    @SerializedName("sms") SMS,
    @SerializedName("mms") MMS,
    @SerializedName("whatsapp") WHATSAPP,
    @SerializedName("viber") VIBER,
    @SerializedName("messenger") MESSENGER,
    UNKNOWN;

    /** The type named by the service's string, UNKNOWN for any other. */
    public static EChannelType fromName(String name) {
        for (EChannelType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
