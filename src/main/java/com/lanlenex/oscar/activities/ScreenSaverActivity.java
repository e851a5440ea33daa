/*
 * Screen saver activity that shows over the lock screen and closes on the first user interaction.
 * It records itself as the application's currentActivity while resumed, which lets CallActivity
 * find and finish it when a call starts.
 */
package com.lanlenex.oscar.activities;

import android.os.Bundle;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.di.AppComponent;

public class ScreenSaverActivity extends BaseActivity {
    @Override
    public void onCreate(final Bundle bundle) {
        final AppComponent component = (AppComponent) this.getOscarApplication().appComponent;
        this.preferencesHelper = component.userPreferencesProvider.get();
        this.imageHelper = component.appLauncherProvider.get();
        this.accountManager = component.accountManagerHelperProvider.get();
        this.appUtils = component.callErrorHandler();
        this.callManager = component.virtualCallStateProvider.get();
        this.appExecutors = component.appExecutorsProvider.get();
        this.eventBus = component.connectivityRepositoryProvider.get();
        this.appSettings = component.projectConfigHolderProvider.get();
        this.loginHelper = component.locationProviderProvider.get();
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_screen_saver);
        this.setShowOverLockScreen(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause so currentActivity does not keep pointing at a screen saver that is no
        // longer in front.
        com.lanlenex.oscar.OscarApplication.getInstance().currentActivity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        com.lanlenex.oscar.OscarApplication.getInstance().currentActivity = this;
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Any touch or key event ends the screen saver.
        this.finish();
    }

    @Override
    public boolean isCallScreen() {
        // Answers true, so base-class checks of isCallScreen treat the screen saver like a call
        // screen.
        return true;
    }
}
