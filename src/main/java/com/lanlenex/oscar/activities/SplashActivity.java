package com.lanlenex.oscar.activities;

import android.content.Intent;
import android.os.Bundle;

import com.lanlenex.oscar.NotificationBaseActivity;
import com.lanlenex.oscar.OnboardingActivity;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.util.UserPreferences;

public class SplashActivity extends NotificationBaseActivity {
    public UserPreferences sessionManager;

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
        this.networkManager = component.networkClientProvider.get();
        this.chatRepository = component.chatRepositoryProvider.get();
        this.cacheRepository = component.cacheRepositoryProvider.get();
        this.sessionManager = component.settingsProvider.get();
        super.onCreate(bundle);
        Intent intent;
        if (this.sessionManager.isLoggedIn()) {
            this.getOscarApplication().connectSocket();
            intent = new Intent(this, MainActivity.class);
            intent.putExtras(this.getIntent());
        } else {
            intent = new Intent(this, OnboardingActivity.class);
            intent.putExtra("LAUNCHER_SELECT", true);
            intent.setFlags(268468224);
        }
        intent.setData(this.getIntent().getData());
        this.startActivity(intent);
        this.finish();
    }
}
