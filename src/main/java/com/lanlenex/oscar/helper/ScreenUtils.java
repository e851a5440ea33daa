/*
 * Screen and window helpers: overlay permission prompting, dp-to-pixel conversion, lock and power
 * state checks, guarded visibility changes, full-screen dialog display and status-driven view
 * toggling. ensureOverlayPermission and startServiceIfAllowed share the static overlayPromptShown
 * flag. That flag lets the permission prompt appear at most once per process, and once it is set
 * every later check returns false while the permission is still missing.
 */
package com.lanlenex.oscar.helper;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.util.ProjectConfigHolder;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

public class ScreenUtils {
    /**
     * Process-wide and never reset in this class; once true, ensureOverlayPermission returns false
     * without prompting again while the permission is missing.
     */
    public static boolean overlayPromptShown;

    public static boolean ensureOverlayPermission(Context context) {
        if (overlayPromptShown && !Settings.canDrawOverlays(context)) {
            return false;
        }

        if (!Settings.canDrawOverlays(context)) {
            // The flag is set even when the context is not an Activity and no dialog appears, so a
            // first call from a non-activity context uses up the prompt.
            overlayPromptShown = true;
            // The dialog is only shown from an activity context.
            if (context instanceof Activity) {
                new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.AlertDialogTheme))
                        .setMessage(R.string.permission_show_on_top)
                        .setPositiveButton(R.string.continue_string, new DialogClickListener(context, 0))
                        .setNegativeButton(R.string.cancel, com.lanlenex.oscar.DialogClickListener.OVERLAY_PROMPT_DISMISS)
                        .setCancelable(false)
                        .show();
            }

            // Returns false while the prompt is showing, so callers such as startServiceIfAllowed
            // do not go ahead.
            return false;
        }

        return true;
    }

    public static int dpToPx(int dp) {
        boolean debugMode = OscarApplication.debugMode;
        // Converts using a statically held Context; when that field is null, the dp value is
        // returned unchanged.
        return convertDpToPx(dp, OscarApplication.getInstance());
    }

    public static int convertDpToPx(int dp, Context context) {
        if (context != null)
            return (int)((double) context.getResources().getDisplayMetrics().density * dp);
        return dp;
    }

    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (km != null) {
            // Reports true while the keyguard is showing or the device is in restricted input
            // mode.
            return km.inKeyguardRestrictedInputMode();
        }
        return false;
    }

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            return pm.isInteractive();
        }

        // Assumes the screen is on when PowerManager is unavailable, whereas isKeyguardLocked
        // assumes the device is unlocked in that case.
        return true;
    }

    /**
    * Will not allow to set the participant avatar to GONE.
    * */
    public static void setVisibilityGuarded(View view, int visibility) {
        if (view == null) {
            return;
        }

        // Only GONE is blocked for the avatar; INVISIBLE still applies and keeps the avatar's
        // layout space.
        if (view.getId() == R.id.participant_avatar) {
            if (visibility == View.GONE) {
                return;
            }
        }

        view.setVisibility(visibility);
    }

    public static void showFullscreenDialog(
            ProjectConfigHolder projectConfigHolder,
            Activity activity,
            AlertDialog dialog
    ) {
        // Showing the dialog while it is not focusable, then copying the activity's system UI
        // flags, then clearing the flag, lets the dialog keep the activity's full-screen state and
        // still take input afterwards.
        if (projectConfigHolder.getConfig().isShowInFullscreen()) {
            // Set the dialog to not focusable.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // Show the dialog!
            dialog.show();
            // Set the dialog to immersive.
            dialog.getWindow().getDecorView()
                    .setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            // Clear the not focusable flag from the window.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } else {
            dialog.show();
        }
    }

    public static void showForStatus(
            @FullUser.Status int status,
            View approved,
            View pendingAcceptance,
            View rejected
    ) {
        // Status 2 shows approved, 1 shows pending and 0 shows rejected; any other value leaves
        // all three views unchanged.
        switch (status) {
            case 2: {
                approved.setVisibility(View.VISIBLE);
                pendingAcceptance.setVisibility(View.GONE);
                rejected.setVisibility(View.GONE);
                break;
            }
            case 1: {
                approved.setVisibility(View.GONE);
                pendingAcceptance.setVisibility(View.VISIBLE);
                rejected.setVisibility(View.GONE);
                break;
            }
            case 0: {
                approved.setVisibility(View.GONE);
                pendingAcceptance.setVisibility(View.GONE);
                rejected.setVisibility(View.VISIBLE);
            }
        }
    }

    // Requires overlay permission check
    public static void startServiceIfAllowed(Context context, Intent intent) {
        // Does nothing when the permission is missing, so the
        // service is not started and the caller is not told.
        if (ensureOverlayPermission(context)) {
            try {
                context.startService(intent);
            } catch (Exception e) {
                // Exceptions from startService, such as IllegalStateException when a background
                // start is not allowed, are reported to Crashlytics rather than thrown.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
