/*
 * Entry screen that forwards right away. Logged-in users get the socket connected and go to
 * MainActivity with all of this intent's extras; others go to onboarding in a fresh task. The
 * launch URI is passed on in both cases, and the splash finishes itself.
 */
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
        this.preferencesHelper = component.userPreferencesProvider.get();
        this.imageHelper = component.appLauncherProvider.get();
        this.accountManager = component.accountManagerHelperProvider.get();
        this.appUtils = component.callErrorHandler();
        this.callManager = component.virtualCallStateProvider.get();
        this.appExecutors = component.appExecutorsProvider.get();
        this.eventBus = component.connectivityRepositoryProvider.get();
        this.appSettings = component.projectConfigHolderProvider.get();
        this.loginHelper = component.locationProviderProvider.get();
        this.networkManager = component.apiRepositoryProvider.get();
        this.chatRepository = component.chatRepositoryProvider.get();
        this.cacheRepository = component.pendingTaskRepositoryProvider.get();
        // Comes from the same provider as preferencesHelper and is kept in its own field for the
        // login check.
        this.sessionManager = component.userPreferencesProvider.get();
        super.onCreate(bundle);
        Intent intent;
        if (this.sessionManager.isLoggedIn()) {
            this.getOscarApplication().connectSocket();
            intent = new Intent(this, MainActivity.class);
            // Copying every extra hands whatever this launch carried on to MainActivity.
            intent.putExtras(this.getIntent());
        } else {
            intent = new Intent(this, OnboardingActivity.class);
            intent.putExtra("LAUNCHER_SELECT", true);
            // NEW_TASK with CLEAR_TASK removes any existing activities in the task, so onboarding
            // becomes its root.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // setData runs after the branch, so either target receives the same URI.
        intent.setData(this.getIntent().getData());
        this.startActivity(intent);
        this.finish();
    }
}
