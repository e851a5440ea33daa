/*
 * Lists the apps that can be added for a user and marks the ones that are already installed.
 * onAttach fills the dependencies from the application's component, and onCreate logs the screen
 * name. onCreateView binds the activity-scoped UserAppsViewModel, sets the loading flag and
 * requests all apps with a 7-second timeout. A ForwardingCallback of kind 0 is passed to the
 * success handler, and its onValue builds the adapter. It then calls updateInstalledIds. The
 * adapter stays null until that callback runs, so anything that touches adapter before the load
 * completes fails.
 */
package com.lanlenex.oscar.apps.external_app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.analytics.AnalyticsTracker;
import com.lanlenex.oscar.apps.AppIdFragment;
import com.lanlenex.oscar.apps.assistant.ClickListener;
import com.lanlenex.oscar.apps.settings.SettingsEventHandler;
import com.lanlenex.oscar.apps.viewmodels.AppsLoadHandler;
import com.lanlenex.oscar.apps.viewmodels.UserAppsViewModel;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.ViewObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AddAppFragment extends AppIdFragment implements AddAppAdapter.AddAppListener {

    public List<UserApp> userApps;
    public AddAppAdapter adapter;
    public RecyclerView recyclerView;
    public UserAppsViewModel appsViewModel;
    /**
     * This comes from the same settings provider as userSettings. Here it decides whether the
     * viewed user is the signed-in user.
     */
    public UserPreferences featureFlags;

    @Override
    public String getScreenName() {
        // The name is "Appstore" when viewModel.userId is the current user and "RemoteAppStore"
        // for anyone else.
        return featureFlags.isCurrentUser(viewModel.userId) ? "Appstore" : "RemoteAppStore";
    }

    /**
     * Replaces the adapter's installed-id list with the ids of the view model's current apps. It
     * does not notify the adapter, so callers refresh rows themselves, either with
     * notifyDataSetChanged or by calling setButtonState for a single row. The adapter must already
     * exist.
     */
    public final void updateInstalledIds() {
        userApps = appsViewModel.getUserApps();
        ArrayList<String> appIds = new ArrayList<>();
        for (UserApp userApp : userApps) {
            appIds.add(userApp.getId());
        }
        adapter.installedIds = appIds;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        AppComponent appComponent = (AppComponent) getOscarApplication().appComponent;
        accountManager = appComponent.accountManagerHelperProvider.get();
        apiService = appComponent.apiRepositoryProvider.get();
        analyticsTracker = appComponent.eventTrackerProvider.get();
        appSettings = appComponent.appLauncherProvider.get();
        callManager = appComponent.callRepository();
        callViewModel = appComponent.virtualCallStateProvider.get();
        repository = appComponent.connectivityRepositoryProvider.get();
        remoteConfig = appComponent.projectConfigHolderProvider.get();
        userSettings = appComponent.userPreferencesProvider.get();
        // featureFlags has to be set here because onCreate reads it, and onAttach always runs
        // before onCreate.
        featureFlags = appComponent.userPreferencesProvider.get();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same user check as getScreenName, so viewModel.userId must already be available at
        // onCreate.
        AnalyticsTracker.logEvent(featureFlags.isCurrentUser(viewModel.userId) ? "Appstore" : "RemoteAppStore");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_app, container, false);

        TextView headline = view.findViewById(R.id.headline);
        recyclerView = view.findViewById(R.id.rv_users);
        Button done = view.findViewById(R.id.done);

        // Scoping the view model to the activity lets other fragments of the same activity share
        // the app list.
        appsViewModel = new ViewModelProvider(getActivity()).get(UserAppsViewModel.class);
        // The loading state drives an observer tied to this fragment's view lifecycle.
        appsViewModel.isLoading.observe(getViewLifecycleOwner(), new ViewObserver(this, 15));

        headline.setText(R.string.applications);
        done.setOnClickListener(new ClickListener(this, 12));

        UserAppsViewModel appsModel = appsViewModel;
        ForwardingCallback callback = new ForwardingCallback(this, 0);
        // The loading flag is raised before the request, so the observer sees the loading state
        // before any result arrives.
        appsModel.isLoading.setValue(Boolean.TRUE);
        ApiRepository apiRepository = appsModel.networkClient;
        String userId = appsModel.userId;
        // The request uses the session token and the view model's user id. With RxJava's
        // two-argument subscribe, a response slower than 7000 ms fails with a timeout error, which
        // goes to AppsLoadHandler rather than the success handler.
        apiRepository.applySchedulers(apiRepository.apiService.getAllApps(apiRepository.userSession.getCookie(), userId))
                .timeout(7000L, TimeUnit.MILLISECONDS)
                .subscribe(new SettingsEventHandler(appsModel, callback, 3), new AppsLoadHandler(appsModel));

        return view;
    }
}
