/*
 * Handles a dialog button that starts an in-app update through the Play Core AppUpdateManager, for
 * either the device settings or the settings screen depending on kind. Both branches do the same
 * work with a different fragment type. Each starts the update flow from the fragment's activity,
 * records a failed intent send in Crashlytics, then dismisses the dialog.
 */
package com.lanlenex.oscar.apps.settings;

import android.content.DialogInterface;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.BaseFragment;

import java.util.Objects;

public final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 selects DeviceSettingsFragment; any other value selects SettingsFragment. The stored
     * fragment must be of that type or the cast fails.
     */
    public final int kind;
    public final Object fragment;
    public final AppUpdateManager updateManager;
    public final AppUpdateInfo updateInfo;

    public UpdateDialogClickListener(BaseFragment fragment, AppUpdateManager updateManager, AppUpdateInfo updateInfo, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.updateManager = updateManager;
        this.updateInfo = updateInfo;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                DeviceSettingsFragment deviceSettingsFragment;
                AppUpdateManager appUpdateManager;
                AppUpdateInfo appUpdateInfo;

                deviceSettingsFragment = (DeviceSettingsFragment) fragment;
                appUpdateManager = this.updateManager;
                appUpdateInfo = this.updateInfo;
                String deviceTag = DeviceSettingsFragment.TAG;

                Objects.requireNonNull(deviceSettingsFragment);
                try {
                    // The immediate update type and request code 99 are passed through; the
                    // activity's result handling sees code 99 when the flow returns.
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, deviceSettingsFragment.getActivity(), 99);
                } catch (IntentSender.SendIntentException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                // Dismissal runs whether or not the flow started, because a send failure is caught
                // and only recorded.
                dialogInterface.dismiss();
                return;

            default:
                SettingsFragment settingsFragment;
                AppUpdateManager appUpdateManager1;
                AppUpdateInfo appUpdateInfo1;

                settingsFragment = (SettingsFragment) fragment;
                appUpdateManager1 = this.updateManager;
                appUpdateInfo1 = this.updateInfo;
                String settingsTag = SettingsFragment.TAG;

                Objects.requireNonNull(settingsFragment);
                try {
                    // Same call as the device branch, launched from the settings fragment's
                    // activity.
                    appUpdateManager1.startUpdateFlowForResult(appUpdateInfo1, AppUpdateType.IMMEDIATE, settingsFragment.getActivity(), 99);
                } catch (IntentSender.SendIntentException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                dialogInterface.dismiss();
                return;
        }
    }
}
