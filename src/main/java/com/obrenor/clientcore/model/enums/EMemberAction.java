/*
 * What adding a member does: join now or invite; the value is sent as the member's action.
 */
package com.obrenor.clientcore.model.enums;

public enum EMemberAction {
    JOIN("join"),
    INVITE("invite");

    private final String value;

    EMemberAction(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
