/*
 * Screen that lists the members of a user's subscription and holds inputs for a new member's first
 * name, last name and email. onAttach pulls its dependencies from the application's AppComponent,
 * and onCreate reads the required userID argument. onCreateView binds the views, wires the click
 * listeners, attaches an adapter over the members list and starts loading the user. The screen
 * shares an activity-scoped SubscriptionViewModel, which loadMembership uses to request the
 * membership list for the current user. The rx subscription field is disposed in onStop.
 */
package com.lanlenex.oscar.apps.subscription;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.adapters.MemberAdapter;
import com.lanlenex.oscar.apps.assistant.ClickListener;
import com.lanlenex.oscar.apps.auth.ChooseListItemClickListener;
import com.lanlenex.oscar.apps.auth.ViewClickDispatcher;
import com.lanlenex.oscar.apps.contacts.ContactCallbackDispatcher;
import com.lanlenex.oscar.apps.external_app.ForwardingCallback;
import com.lanlenex.oscar.apps.viewmodels.SubscriptionViewModel;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;

import java.util.ArrayList;

public class AddMemberFragment extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;

    public LocalUserRepository userRepository;

    public SubscriptionViewModel viewModel;
    public MemberAdapter membersAdapter;
    public FullUser currentUser;
    public ArrayList<FullUser> members = new ArrayList<>();
    public String userId;


    public RelativeLayout backButton;
    public ListView accountsList;
    public LinearLayout listMemberLayout;
    public LinearLayout addMemberLayout;
    public TextView addMemberButton;
    public EditText firstNameInput;
    public EditText lastNameInput;
    public EditText emailInput;
    public io.reactivex.rxjava3.disposables.Disposable subscription;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Dependencies are taken here because onAttach runs before onCreate and onCreateView, so
        // userRepository is set before onCreateView uses it.
        final AppComponent appComponent = (AppComponent) getOscarApplication().appComponent;
        this.accountManager = appComponent.accountManagerHelperProvider.get();
        this.apiService = appComponent.apiRepositoryProvider.get();
        this.analyticsTracker = appComponent.eventTracker();
        this.appSettings = appComponent.appLauncherProvider.get();
        this.callManager = appComponent.callRepository();
        this.callViewModel = appComponent.virtualCallStateProvider.get();
        this.repository = appComponent.connectivityRepositoryProvider.get();
        this.remoteConfig = appComponent.projectConfigHolderProvider.get();
        this.userSettings = appComponent.userPreferencesProvider.get();
        this.userRepository = appComponent.userRepository2Provider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // fromBundle throws IllegalArgumentException when the arguments lack a non-null
            // userID. With no arguments at all, userId stays null.
            userId = AddMemberFragmentArgs.fromBundle(getArguments()).getUserId();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_member, container, false);

        backButton = view.findViewById(R.id.back);
        accountsList = view.findViewById(R.id.accounts);
        listMemberLayout = view.findViewById(R.id.list_member_ll);
        addMemberLayout = view.findViewById(R.id.add_member_ll);
        addMemberButton = view.findViewById(R.id.add_member_btn);

        firstNameInput = view.findViewById(R.id.first_name);
        lastNameInput = view.findViewById(R.id.last_name);
        emailInput = view.findViewById(R.id.email);


        backButton.setOnClickListener(new ViewClickDispatcher(this, 19));

        addMemberButton.setOnClickListener(new ClickListener(this, 23));

        // The ViewModelProvider is built from the activity, so the same SubscriptionViewModel
        // instance is shared with other fragments of that activity and outlives this fragment's
        // view.
        viewModel = new ViewModelProvider(getActivity()).get(SubscriptionViewModel.class);
        observeViewModel(viewModel);
        membersAdapter = new MemberAdapter(getActivity(), members);
        accountsList.setAdapter(membersAdapter);
        accountsList.setOnItemClickListener(new ChooseListItemClickListener(this, 2));

        // Starts loading the user named by the userID argument, with the result going to a
        // ForwardingCallback with code 13. This runs after viewModel and the adapter are set up.
        userRepository.fetchUser(userId, new ForwardingCallback(this, 13));

        return view;
    }

    /**
     * Returns false while no user has been loaded, so callers need no separate null check.
     */
    public final boolean isOwner() {
        FullUser user = currentUser;
        return user != null && "owner".equals(user.getSubscriptionRole());
    }

    /**
     * Requires currentUser and viewModel to be set, which means after onCreateView and after a
     * user has been loaded. Otherwise the first line throws NullPointerException.
     */
    public final void loadMembership() {
        viewModel.subscriptionCode = currentUser.getUserID();

        SubscriptionViewModel model = viewModel;
        // Posts true before the request. SubscriptionErrorHandler with type 2 posts false again
        // when the request fails.
        model.postBooleanEvent(true);
        // requests the members of the subscription
        ApiRepository apiRepository = model.networkClient;
        String subscriptionCode = model.subscriptionCode;
        // On success the result goes to ContactCallbackDispatcher with code 24. On failure it goes
        // to SubscriptionErrorHandler type 2, which turns HTTP status codes into error messages.
        apiRepository.applySchedulers(apiRepository.apiService.membershipList(apiRepository.userSession.getCookie(), subscriptionCode))
                .subscribe(new ContactCallbackDispatcher(model, 24), new SubscriptionErrorHandler(model, 2));
        // subscriptionState is given this fragment together with a handler with code 26.
        model.subscriptionState.observe(this, new com.braintreepayments.api.d(this, 26));
    }


    @Override
    public void onStop() {
        super.onStop();
        disposeIfNeeded(subscription);
    }
}
