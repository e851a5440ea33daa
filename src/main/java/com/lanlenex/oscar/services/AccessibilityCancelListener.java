/*
 * Shared cancel listener for the accessibility turn-on dialog: it clears the static
 * OscarAccessibilityService.turnOnDialog so no reference to the cancelled dialog remains.
 */
package com.lanlenex.oscar.services;

import android.content.DialogInterface;

public final class AccessibilityCancelListener implements DialogInterface.OnCancelListener {
    public static final AccessibilityCancelListener INSTANCE = new AccessibilityCancelListener();

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        OscarAccessibilityService.turnOnDialog = null;
    }
}
