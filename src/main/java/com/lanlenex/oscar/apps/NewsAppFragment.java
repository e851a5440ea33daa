/*
 * Runs the news screen as a browser fragment. It fills its inherited service fields on attach and
 * starts at the browser view model's home URL. It treats the page as unsynced whenever the
 * activity's apps view model still has a sync pending. In unsynced mode it adds a touch listener
 * and shows an info dialog until that dialog is turned off in preferences. It also checks each new
 * page's availability, keeping the subscription so onStop can dispose it. Socket acknowledgements
 * arrive in call(), where a true success flag resets newsUrl and starts a user fetch through the
 * news view model.
 */
package com.lanlenex.oscar.apps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.lanlenex.oscar.ActionClickListener;
import com.lanlenex.oscar.DialogClickListener;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.settings.SettingsEventHandler;
import com.lanlenex.oscar.apps.viewmodels.SocketEmitViewModel;
import com.lanlenex.oscar.apps.viewmodels.UserAppsViewModel;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.util.UserPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.disposables.Disposable;
import io.socket.client.Ack;

public class NewsAppFragment extends BrowserFragment implements Ack {
    public static final int DEFAULT_PAGE_TYPE = 0;
    public Snackbar snackbar;

    public String newsUrl;
    public boolean loadFailed;

    public UserPreferences featureFlags;

    public SocketEmitViewModel newsViewModel;
    public Disposable pageSubscription;
    public boolean searchSubmitted;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The fields assigned here are declared on the base class, and onCreate and onCreateView
        // rely on them, so this must run before either.
        final var appComponent = (AppComponent) getOscarApplication().appComponent;

        accountManager = appComponent.accountManagerHelperProvider.get();
        apiService = appComponent.apiRepositoryProvider.get();
        analyticsTracker = appComponent.eventTracker();
        appSettings = appComponent.appLauncherProvider.get();
        callManager = appComponent.callRepository();
        callViewModel = appComponent.virtualCallStateProvider.get();
        repository = appComponent.connectivityRepositoryProvider.get();
        remoteConfig = appComponent.projectConfigHolderProvider.get();
        userSettings = appComponent.userPreferencesProvider.get();
        headerProvider = appComponent.cookieHelperProvider.get();
        // featureFlags is the preferences object that getAppId, getScreenName and the dialog text
        // consult for the current-user check.
        featureFlags = appComponent.userPreferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // newsUrl starts at the home URL; reload() always loads this value rather than the page
        // currently shown.
        newsUrl = browserViewModel.pendingUrl;

        final var appsViewModel = new ViewModelProvider(getActivity()).get(UserAppsViewModel.class);

        // The view model is scoped to the activity, so the pending-sync flag is shared with other
        // fragments of the same activity.
        browserViewModel.synced = !appsViewModel.isSyncPending;

        newsViewModel = new ViewModelProvider(this).get(SocketEmitViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final var view = super.onCreateView(inflater, container, savedInstanceState);

        // Both the touch listener and the dialog apply only when a sync is still pending.
        if (!browserViewModel.synced) {
            webView.setOnTouchListener(new ViewTouchListener(this, 0));

            final var sharedPreferences = getActivity().getSharedPreferences("newsDialog", Context.MODE_PRIVATE);
            // The key defaults to true when it was never written, so the dialog appears until
            // something stores false under "newsDialog".
            final var show = sharedPreferences.getBoolean("show", true);

            if (show) {
                // Inflated with a null parent because the dialog supplies its own container
                // through setView.
                @SuppressLint("InflateParams")
                final var dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_news, null);
                final var textView = (TextView) dialogView.findViewById(R.id.message);

                // The message differs depending on whether the open app's user is the current user.
                final var messageRes = featureFlags.isCurrentUser(viewModel.userToken) ? R.string.news_message_own : R.string.news_message;
                textView.setText(messageRes);

                final var dialogBuilder = new MaterialAlertDialogBuilder(getActivity())
                        .setPositiveButton(android.R.string.ok, DialogClickListener.NEWS_APP_NO_OP)
                        .setNegativeButton(R.string.dont_show, new ActionClickListener(sharedPreferences, 1))
                        .setView(dialogView);

                dialogBuilder.show();
            }
        }

        return view;
    }

    @Override
    public void reload(View view) {
        // Stopping first keeps a load still in progress from finishing after the navigation to
        // newsUrl.
        webView.stopLoading();
        webView.loadUrl(newsUrl);
    }

    @Override
    public String getScreenName(String pageUrl) {
        return featureFlags.isCurrentUser(viewModel.userToken) ? "News" : "RemoteNews";
    }

    @Override
    public String getScreenName() {
        if (featureFlags.isCurrentUser(viewModel.userToken)) {
            return "News";
        }
        return "RemoteNews";
    }

    @Override
    public void onStop() {
        super.onStop();

        // Cancels a pending availability check so its callbacks never run once the fragment is
        // stopped.
        disposeIfNeeded(pageSubscription);
    }

    @Override
    public void refreshBookmarkState(String pageUrl) {
        updateBookmarkState(pageUrl);

        if (!browserViewModel.synced) {
            // Each page change disposes the previous check before replacing pageSubscription, so
            // onStop only needs to dispose the latest one.
            disposeIfNeeded(pageSubscription);
            pageSubscription = apiService.applySchedulers(apiService.apiService.checkPageAvailability(pageUrl))
                    .subscribe(new androidx.core.app.b(this, 18), new androidx.room.v(this, 16));
        }
    }

    @Override
    public void call(Object... args) {
        String arg = args[0].toString();

        try {
            // The first argument must exist and parse as JSON with a boolean "success"; a missing
            // key throws JSONException, caught below, and loadFailed keeps its old value.
            boolean success = new JSONObject(args[0].toString()).getBoolean("success");
            loadFailed = !success;

            if (success) {
                newsUrl = browserViewModel.pendingUrl;

                newsViewModel.userRepository.fetchUser(viewModel.userToken,
                        new SettingsEventHandler(newsViewModel, newsUrl, 7));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onUrlSubmitted(TextView view, int actionId, KeyEvent event) {
        // Returning true consumes the editor action after only recording the flag and hiding the
        // keyboard.
        searchSubmitted = true;

        com.cardinalcommerce.a.y0.hideKeyboard(view);
        return true;
    }
}
