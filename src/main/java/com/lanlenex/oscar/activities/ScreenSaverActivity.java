package com.lanlenex.oscar.activities;

import android.os.Bundle;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.di.AppComponent;

public class ScreenSaverActivity extends BaseActivity {
    @Override
    public void onCreate(final Bundle bundle) {
        final AppComponent component = (AppComponent) this.getOscarApplication().appComponent;
        this.preferencesHelper = component.settingsProvider.get();
        this.imageHelper = component.imageHelperProvider.get();
        this.accountManager = component.accountProvider.get();
        this.appUtils = component.createAppSession();
        this.callManager = component.callManagerProvider.get();
        this.executor = component.executorProvider.get();
        this.eventBus = component.repositoryProvider.get();
        this.appSettings = component.appSettingsProvider.get();
        this.loginHelper = component.loginHelperProvider.get();
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_screen_saver);
        this.setShowOverLockScreen(true);
    }

    @Override
    public void onPause() {
        super.onPause();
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
        this.finish();
    }

    @Override
    public boolean isCallScreen() {
        return true;
    }
}
