/*
 * Message event families; the description is the socket event prefix (text, image, message).
 */
package com.obrenor.clientcore.model.enums;

public enum EMessageType {
    TEXT("text"),
    IMAGE("image"),
    MESSAGE("message");

    private final String description;

    EMessageType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
