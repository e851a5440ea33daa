/*
 * Shows one subscription member's first name, last name and email, with a remove button. onAttach
 * takes the shared services and the member repository. onCreate reads the member from the
 * navigation arguments and joins the activity-scoped SubscriptionViewModel. onCreateView fills the
 * texts, hides the remove button for the owner and observes the repository's subscriptions. The
 * removal itself is handled by the click listener attached at the end.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.ClickDispatcher;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.viewmodels.SubscriptionViewModel;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.UserPreferences;

public class MemberDetailFragment extends BaseFragment {
    public static final int REQUEST_CODE = 0;
    public static final  int      DEFAULT_INT  = 0;
    public TextView firstNameText;
    public TextView lastNameText;
    public TextView emailText;

    public Button removeButton;

    public FullUser member;

    public SubscriptionViewModel viewModel;

    public LocalUserRepository memberRepository;

    public UserPreferences sessionStore;

    @Override
    public void onAttach(final Context context) {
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
        memberRepository = appComponent.userRepository2Provider.get();
        sessionStore = appComponent.userPreferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required here. They are read without the null check other screens in this
        // package use.
        member = MemberDetailFragmentArgs.fromBundle(getArguments()).getUser();

        // Activity scope shares this view model with sibling screens. observeViewModel runs once
        // per fragment creation, not once per view.
        viewModel = new ViewModelProvider(getActivity()).get(SubscriptionViewModel.class);
        observeViewModel(viewModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_detail, container, false);

        RelativeLayout backButton = view.findViewById(R.id.back);

        backButton.setOnClickListener(new com.braintreepayments.api.b(this, 22));

        firstNameText = view.findViewById(R.id.first);
        lastNameText = view.findViewById(R.id.last);
        emailText = view.findViewById(R.id.email);

        firstNameText.setText(member.getFirst());
        lastNameText.setText(member.getLast());
        emailText.setText(member.getEmail());

        // dont allow owner to remove themselves
        removeButton = view.findViewById(R.id.remove_member);
        // Only the exact, case-sensitive role "owner" hides the button, and a null role compares
        // as not equal. INVISIBLE keeps the button's space, so the layout does not shift.
        if ("owner".equals(member.getSubscriptionRole())) {
            removeButton.setVisibility(View.INVISIBLE);
        }

        // The view, not the fragment, is the lifecycle owner, so this observation lasts until the
        // view is destroyed.
        viewModel.subscriptionState
                .observe(getViewLifecycleOwner(), new com.braintreepayments.api.d(this, 10));

        removeButton.setOnClickListener(new ClickDispatcher(this, 16));

        return view;
    }

}
