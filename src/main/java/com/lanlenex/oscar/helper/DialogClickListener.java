/*
 * Dialog button handler whose action code chooses which system settings screen to open: 0 opens
 * this app's overlay-permission screen and any other value opens accessibility settings. Both
 * intents carry FLAG_ACTIVITY_NEW_TASK so they can be started from a non-activity context.
 */
package com.lanlenex.oscar.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lanlenex.oscar.services.OscarAccessibilityService;

import java.util.List;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final Context context;

    public DialogClickListener(Context context, int action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                // The "package:" URI with this app's package name opens the overlay screen on this
                // app's own entry rather than on the full list.
                Intent intent = new Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.getPackageName())
                );
                // New tasks are needed because of an activity is being opened without a previous one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Started from the application context, which is why the new-task flag above is
                // needed.
                context.getApplicationContext().startActivity(intent);
                return;
            }
            default: {
                List<String> names = OscarAccessibilityService.keyboardPackages;
                Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                // With NO_HISTORY, the settings screen leaves the back stack once the user
                // navigates away from it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
                context.startActivity(intent);
                return;
            }
        }
    }
}
