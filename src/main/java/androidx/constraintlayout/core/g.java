/*
 * Static helper that the shrinker gathered for the app's enums kept as numbers (1 for the first
 * constant, 0 for none): turns such a number into the constant's position for a switch. None
 * throws NullPointerException, as a switch over a null enum does.
 */
package androidx.constraintlayout.core;

public final class g {

    private g() {
    }

    public static int c(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }
}
