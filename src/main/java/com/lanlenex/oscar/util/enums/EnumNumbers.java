/*
 * Static helper for the app's enums kept as numbers (1 for the first constant, 0 for none): ordinal
 * turns such a number into the constant's position for a switch. None throws NullPointerException,
 * as a switch over a null enum does.
 */
package com.lanlenex.oscar.util.enums;

public final class EnumNumbers {

    private EnumNumbers() {
    }

    public static int ordinal(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }
}
