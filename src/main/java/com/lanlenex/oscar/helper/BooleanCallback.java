/*
 * Callback invoked with the new checked state when something is toggled.
 */
package com.lanlenex.oscar.helper;

public interface BooleanCallback {
    void onToggled(boolean checked);
}
