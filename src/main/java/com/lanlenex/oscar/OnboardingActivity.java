/*
 * Hosts the onboarding screens. onCreate takes its helpers from the app's AppComponent, shows the
 * onboarding layout with its navigation host, and reacts to the launching intent: it routes
 * deep-link data, shows a disconnect message, may offer the home-screen chooser and navigates to
 * the subscription info page when the account has expired. All of the app's notifications are
 * cancelled at the end of onCreate. loadRegisterLayout stacks the sign-up fragment over the
 * current content.
 */
package com.lanlenex.oscar;

import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.fragment.NavHostFragment;

import com.lanlenex.oscar.helper.NavigationStacks;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.auth.SetupAccountFragment;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.util.LauncherSelectActivity;
import com.lanlenex.oscar.util.network.ConnectivityHelper;

public class OnboardingActivity extends BaseActivity {

    /** Set when the launcher chooser should be offered once onboarding is shown. */
    public static boolean launcherSelectPending;

    public void loadRegisterLayout(View v) {
        // The fragment is added rather than replaced, so the current content stays beneath it and
        // Back removes it through the "sign_up" back stack entry. Each call adds another instance
        // with the same tag.
        logAnalyticsEvent("sign_up_email");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        Fragment fragment = new SetupAccountFragment();
        fragmentTransaction.add(R.id.layout, fragment, "sign_up");
        fragmentTransaction.addToBackStack("sign_up");
        fragmentTransaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The inherited fields are filled before super.onCreate, so they are already set when the
        // base class's onCreate runs. The cast throws ClassCastException if the holder's component
        // is not an AppComponent.
        AppComponent appComponent = getOscarApplication().appComponent;
        preferencesHelper = appComponent.userPreferencesProvider.get();
        imageHelper = appComponent.appLauncherProvider.get();
        accountManager = appComponent.accountManagerHelperProvider.get();
        appUtils = appComponent.callErrorHandler();
        callManager = appComponent.virtualCallStateProvider.get();
        appExecutors = appComponent.appExecutorsProvider.get();
        eventBus = appComponent.connectivityRepositoryProvider.get();
        appSettings = appComponent.projectConfigHolderProvider.get();
        loginHelper = appComponent.locationProviderProvider.get();

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_onboarding);

        applyScreenOrientation();

        NavigationStacks.getInstance().clear();
        NavigationStacks.getInstance().pushController(getNavController());
        NavigationStacks.getInstance().pushHost((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_fragment));


        if (getIntent().getData() != null) {
            Uri deepLinkUrl = getIntent().getData();
            DeepLinkRouter.handleDeepLink(getNavController(), deepLinkUrl);
        }
      
        if (getIntent().hasExtra("LAUNCHER_SELECT")) {
            // The extra is removed so a later read of this same intent no longer sees it. The
            // static flag carries the request to the check further down, which clears it again.
            getIntent().removeExtra("LAUNCHER_SELECT");
            launcherSelectPending = true;
        }

        com.facebook.FacebookSdk.sdkInitialize(getApplicationContext());

        if (!ConnectivityHelper.isConnected(this)) {
            Toast.makeText(this, R.string.not_connected, Toast.LENGTH_SHORT).show();
        }
        if (getIntent().hasExtra("disconnect")) {
            new MaterialAlertDialogBuilder(this)
                    .setNeutralButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                    .setMessage(getIntent().getStringExtra("disconnect"))
                    .show();
        }

        if (launcherSelectPending) {
            launcherSelectPending = false;

            if (!LauncherSelectActivity.isDefaultLauncher(this)) {
                LauncherSelectActivity.launchHomeSelector(this);
            }
        }

        // getBooleanExtra defaults to false, so only an intent that sets "expired" to true
        // navigates. The "response" string, which may be null, is passed along with the
        // subscription info URL.
        if (getIntent().getBooleanExtra("expired", false)) {
            androidx.navigation.NavDirections directions = DeepLinkRouter
                    .createNavAction(appSettings.getConfig().getSubscriptionInfoUrl(),
                            null,
                            true,
                            false,
                            getIntent().getStringExtra("response"));
            DeepLinkRouter.navigateSafely(getNavController(), directions);
        }

        // getSystemService may return null, hence the check. cancelAll runs on every onCreate,
        // including when the activity is recreated.
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        com.facebook.appevents.AppEventsLogger.activateApp(getApplication());
    }

}
