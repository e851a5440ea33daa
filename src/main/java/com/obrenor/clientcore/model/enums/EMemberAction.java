/*
 * What adding a member does: join now or invite; the short name is sent as the member's action.
 */
package com.obrenor.clientcore.model.enums;

public enum EMemberAction {
    JOIN("join"),
    INVITE("invite");

    private final String shortName;

    EMemberAction(String shortName) {
        this.shortName = shortName;
    }

    public String getShortName() {
        return shortName;
    }
}
