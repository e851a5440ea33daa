/*
 * Shows one app's web page outside the main screen. The intent carries the app ("app", a
 * UserApp), the admin flag ("isInAdminMode") and the user id ("userID"); the app's URL and id go
 * to a BrowserFragment placed in the viewHelper container. Back presses reach the fragment through
 * the activity-scoped ToggleViewModel's loadingEvent; when the fragment leaves the press unhandled,
 * CallbackAdapter finishes this activity. The services are taken from the AppComponent before
 * BaseActivity.onCreate runs, like WebViewActvity does.
 */
package com.lanlenex.oscar.webview;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.analytics.AnalyticsTracker;
import com.lanlenex.oscar.apps.BrowserFragment;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.model.CallbackAdapter;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.projectconfig.ProjectConfig;
import com.lanlenex.oscar.util.events.EventObserver;
import com.lanlenex.oscar.viewmodel.ToggleViewModel;

public class OscarWebViewActivity extends BaseActivity {
    public FrameLayout viewHelper;
    public boolean viewRemoved;
    public ProjectConfig config;
    public AnalyticsTracker analytics = new AnalyticsTracker();
    public BrowserFragment browserFragment;

    @Override
    public void onCreate(Bundle bundle) {
        AppComponent component = (AppComponent) this.getOscarApplication().appComponent;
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
        this.config = this.appSettings.getConfig();
        this.viewHelper = new FrameLayout(this);
        this.viewHelper.setId(View.generateViewId());
        setContentView(this.viewHelper);

        if (bundle == null) {
            UserApp app = getIntent().getParcelableExtra("app");
            // The browser's settings travel as the app URL's query (url, app_id, bookmark_enabled,
            // navigation_enabled, fixed_domain, bookmarks, whitelist), as a deep link fills them.
            Bundle args = new Bundle();
            args.putString("app_id", app.getId() == null ? "" : app.getId());
            android.net.Uri uri = app.getAppData().getUri();
            for (String name : uri.getQueryParameterNames()) {
                if (name.endsWith("_enabled") || name.equals("fixed_domain")) {
                    args.putInt(name, Integer.parseInt(uri.getQueryParameter(name)));
                } else if (!name.isEmpty()) {
                    args.putString(name, uri.getQueryParameter(name));
                }
            }
            // the user whose bookmarks and history the browser keeps (a senior's, in admin mode)
            new ViewModelProvider(this).get(com.lanlenex.oscar.viewmodel.ProfileViewModel.class).userToken = getIntent().getStringExtra("userID");
            // a carer in admin mode sets the page the senior's news app shows
            new ViewModelProvider(this).get(com.lanlenex.oscar.apps.viewmodels.UserAppsViewModel.class).isSyncPending = getIntent().getBooleanExtra("isInAdminMode", false);
            // the news app's page shows in the news screen, any other app's in the browser
            this.browserFragment = app.isAppType("news") ? new com.lanlenex.oscar.apps.NewsAppFragment() : new BrowserFragment();
            this.browserFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(this.viewHelper.getId(), this.browserFragment).commitNow();
        } else {
            this.browserFragment = (BrowserFragment) getSupportFragmentManager().findFragmentById(this.viewHelper.getId());
        }
        this.browserFragment.backPressResult.closeEvent.observe(this, new EventObserver(new CallbackAdapter(this, 0), 0));
    }

    @Override
    public void onBackPressed() {
        new ViewModelProvider(this).get(ToggleViewModel.class).loadingEvent.postEvent(true);
    }
}
