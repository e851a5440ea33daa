/*
 * Shared dismiss listener for the accessibility turn-on dialog: it clears the static
 * OscarAccessibilityService.turnOnDialog whenever the dialog closes, whether by dismissal or
 * cancellation.
 */
package com.lanlenex.oscar.services;

import android.content.DialogInterface;

public final class AccessibilityDismissListener implements DialogInterface.OnDismissListener {
    public static final AccessibilityDismissListener INSTANCE = new AccessibilityDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        OscarAccessibilityService.turnOnDialog = null;
    }
}
