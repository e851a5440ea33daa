/*
 * Kinds of content of a message event, as the service names them.
 */
package com.obrenor.clientcore.model.enums;

public enum EMessageEventType {
    TEXT("text"),
    IMAGE("image"),
    AUDIO("audio"),
    VIDEO("video"),
    FILE("file"),
    LOCATION("location"),
    TEMPLATE("template"),
    VCARD("vcard"),
    CUSTOM("custom");

    private final String type;

    EMessageEventType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
