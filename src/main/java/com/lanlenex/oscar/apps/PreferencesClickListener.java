/*
 * Handles two buttons on the preferences screen, chosen by the constructor's type. Type 0 opens
 * account settings for the view model's user token with show_back set. Any other type opens admin
 * mode when the activity passes a check, and otherwise calls a second helper on the activity and
 * stays on this screen.
 */
package com.lanlenex.oscar.apps;

import android.view.View;

import com.lanlenex.oscar.AppNavDirections;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.util.network.ConnectivityHelper;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;

/**
 * Handles account settings and admin mode clicks in PreferencesFragment
 */
public final class PreferencesClickListener implements View.OnClickListener {
    public final int type;
    public final PreferencesFragment fragment;

    public PreferencesClickListener(PreferencesFragment preferencesFragment, int type) {
        this.type = type;
        this.fragment = preferencesFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PreferencesFragment preferencesFragment = this.fragment;
                AppNavDirections.ActionNavAccountSettings actionNavAccountSettings = new AppNavDirections.ActionNavAccountSettings();
                String userToken = preferencesFragment.viewModel.userToken;
                // The arguments are written straight into the action's map: the view model's
                // userToken goes under user_id, and show_back is true.
                actionNavAccountSettings.values.put("user_id", userToken);
                actionNavAccountSettings.values.put("show_back", Boolean.TRUE);
                DeepLinkRouter.navigateSafely(preferencesFragment.navigateUpController(), actionNavAccountSettings);
                return;
            default:
                PreferencesFragment preferencesFragment2 = this.fragment;
                BaseActivity baseActivity = (BaseActivity) preferencesFragment2.getActivity();
                // Nothing happens when the fragment is detached and has no activity.
                if (baseActivity != null) {
                    if (!ConnectivityHelper.isConnected(baseActivity)) {
                        ConnectivityHelper.showNotConnected(baseActivity);
                        return;
                    }
                    // The select-content event is logged only on the path that actually navigates.
                    AnalyticsLogger.logSelectContent("openAdminMode", "ACTION");
                    DeepLinkRouter.navigateSafely(preferencesFragment2.navigateUpController(), new androidx.navigation.ActionOnlyNavDirections(R.id.action_nav_settings_fragment_to_nav_admin_mode_fragment));
                    return;
                }
                return;
        }
    }
}
