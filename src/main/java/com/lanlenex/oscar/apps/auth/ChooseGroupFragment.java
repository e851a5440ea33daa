/*
 * Account-picker screen that lists the accounts of the app's account type from the system
 * AccountManager and attaches a click listener to each row, plus buttons for going back and
 * logging in with another account. onAttach injects every dependency by hand before the view is
 * built. As a StateListener it reacts to sign-in results. onStateChanged clears the progress
 * indicator, re-enables the list and fetches the current user. onProgress turns status codes into
 * a toast, a provider re-sign-in or the API client's generic error handling.
 */
package com.lanlenex.oscar.apps.auth;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.ClickDispatcher;
import com.lanlenex.oscar.OnboardingActivity;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.adapters.AccountAdapter;
import com.lanlenex.oscar.apps.assistant.ClickListener;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.accounts.AccountManagerHelper;
import com.lanlenex.oscar.util.listenerInterface.StateListener;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;

import java.util.Objects;

public class ChooseGroupFragment extends BaseFragment implements StateListener {
    public static final int REQUEST_CODE = 0;

    public ListView groupsList;
    public Account[] accounts;
    public View backButton;
    public View loginWithDifferentAccountButton;
    public LocalUserRepository userRepository;
    /**
     * Compared with 1 in onProgress: for any other value, a 401 starts a provider sign-in for this
     * group.
     */
    public int groupId;
    @SuppressWarnings("unused")
    public static final int DEFAULT_ARG = 0;

    @Override
    public void onStateChanged() {
        // Only a fragment that is at least resumed dismisses the progress indicator; in any other
        // state it stays, while the list is re-enabled either way.
        if (getLifecycle().getCurrentState()
                .compareTo(Lifecycle.State.RESUMED) >= 0) {
            dismissProgress();
        }

        if (groupsList != null) {
            groupsList.setEnabled(true);
        }

        // The user id is read from the repository's settings at call time, not cached in this
        // fragment.
        userRepository.fetchUser(userRepository.preferences.getUserId(), new androidx.core.app.b(this, 23));
    }

    @Override
    public void onProgress(int progress) {
        dismissProgress();
        // A 403 always shows the deactivated toast. A 401 with groupId other than 1 signs in again
        // through the provider, so 401 with groupId 3 calls signInWithProvider(3, ...). A 401 with
        // groupId 1, and every other code, goes to apiService.showErrorToast.
        boolean isDeactivated = (progress == 403);
        if (isDeactivated) {
            showToast(R.string.account_deactivated_title, Toast.LENGTH_SHORT);
        } else {
            boolean unauthorized = (progress == 401);
            if (unauthorized && groupId != 1) {
                getOscarActivity().signInWithProvider(groupId, new ChooseGroupListener(this));
            } else {
                apiService.showErrorToast(getActivity(), progress);
            }
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // These must all be set here, before onCreateView, which reads accountManager to list the
        // accounts.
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
        userRepository = appComponent.userRepository2Provider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsLogger.logSelectContent(this.getClass()
                        .getSimpleName(),
                "VIEW");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_choose_group, container, false);
        backButton = v.findViewById(R.id.ivBack);
        groupsList = (ListView) v.findViewById(R.id.groups);
        loginWithDifferentAccountButton = v.findViewById(R.id.bLoginWithDiffAcc);

        // Missing arguments leave the back button visible; it is hidden only when arguments exist
        // and say not to show it, and INVISIBLE keeps its space in the layout.
        if (getArguments() != null && !ChooseGroupFragmentArgs.fromBundle(getArguments()).getShowBackButton()) {
            backButton.setVisibility(View.INVISIBLE);
        }
        backButton.setOnClickListener(new ClickDispatcher(this, 26));

        loginWithDifferentAccountButton.setOnClickListener(new ClickListener(this, 1));

        AccountManagerHelper accountHelper = this.accountManager;
        // Accounts are read once per view creation, so accounts added later appear only when the
        // view is built again.
        accounts = accountHelper.accountManager.getAccountsByType(
                accountHelper.context.getString(R.string.account_manager_account_type));

        // The adapter gets the same array that is stored in accounts, so the row positions match
        // the indexes into that field.
        groupsList.setAdapter(new AccountAdapter(getActivity(), accounts));
        groupsList.setOnItemClickListener(new ChooseListItemClickListener(this, 0));

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Objects.requireNonNull((OnboardingActivity) getActivity());
    }
}
