/*
 * Contact list for a remote user, built on ContactListFragment. It keeps the inherited list and
 * adapter flow but changes the add, search and remove behaviour. Adding and searching navigate
 * with an AddContactAction carrying the inherited userId as senior id. Removal asks for
 * confirmation, loads the contact, and sends the remove call through the activity-scoped
 * ContactVerificationViewModel. Phone contacts and friend-request notifications get fresh objects
 * that this class never gives a value.
 */
package com.lanlenex.oscar.apps;

import com.lanlenex.oscar.apps.inappguide.AddContactAction;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.adapters.ContactsAdapter;
import com.lanlenex.oscar.apps.contacts.ContactUtils;
import com.lanlenex.oscar.apps.viewmodels.ContactVerificationViewModel;
import com.lanlenex.oscar.apps.viewmodels.ContactsViewModel;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.db.model.PhoneContact;
import com.lanlenex.oscar.di.AppComponent;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class RemoteContactListFragment extends ContactListFragment {
    public static final int DEFAULT_INT = 0;

    public ContactVerificationViewModel contactViewModel;
    public boolean hasTitle;

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        AppComponent applicationComponent = (AppComponent) getOscarApplication().appComponent;
        accountManager = applicationComponent.accountManagerHelperProvider.get();
        apiService = applicationComponent.apiRepositoryProvider.get();
        analyticsTracker = applicationComponent.eventTrackerProvider.get();
        repository = applicationComponent.connectivityRepositoryProvider.get();
        appSettings = applicationComponent.appLauncherProvider.get();
        callManager = applicationComponent.callRepository();
        callViewModel = applicationComponent.virtualCallStateProvider.get();
        remoteConfig = applicationComponent.projectConfigHolderProvider.get();
        userSettings = applicationComponent.userPreferencesProvider.get();
        userRepository = applicationComponent.userRepository2Provider.get();
        notificationRepository = applicationComponent.notificationRepositoryProvider.get();
        contactRepository = applicationComponent.contactRepositoryProvider.get();
        phoneContactRepository = applicationComponent.deviceContactsLoaderProvider.get();
        // contactRepository and preferences must be injected before onRemoveContact and
        // createAdapter use them. preferences comes from the same userSettingsProvider as
        // userSettings.
        preferences = applicationComponent.userPreferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A title is shown only when the arguments carry an app id. getArguments() is passed
        // straight to fromBundle, so this screen expects arguments.
        hasTitle = RemoteContactListFragmentArgs.fromBundle(getArguments()).getAppId() != null;

        // This obtains the activity's ContactsViewModel, creating it if needed, and discards the
        // reference.
        new ViewModelProvider(getActivity()).get(ContactsViewModel.class);

        contactViewModel = new ViewModelProvider(getActivity()).get(ContactVerificationViewModel.class);
        // observeViewModel is given the activity-scoped verification view model, so its results
        // are shared with other screens in the same activity.
        observeViewModel(contactViewModel);
    }

    @Override
    public void openUserProfile(View view) {
        View currentView = getView();
        String seniorId = userId;
        navigateFromView(currentView, new AddContactAction(seniorId, null));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The close button follows the same rule as the title: it is visible only when an app id
        // was passed.
        if (!hasTitle) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void setTitle(View view) {
        // The title is hidden only when there is no app id. Otherwise it is left as the layout
        // defines it.
        if (!hasTitle) {
            TextView title = view.findViewById(R.id.contacts_title);
            title.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRemoveContact(@NotNull ContactItem item) {
        // Nothing happens until the dialog's confirm callback runs. Only then is the contact
        // looked up by id.
        ContactUtils.showRemoveContactDialog(getActivity(), () -> {
            ContactItem selectedItem = item;

            // The remove call is sent for the remote user through the activity-scoped view
            // model; the wait indicator stays up until its result event arrives.
            showPleaseWait();
            contactViewModel.verifyContact(selectedItem, userId)
                    .observe(getActivity(), (c) -> dismissProgress());
        });
    }

    @Override
    public void onSearchSelected(String query) {
        View view = getView();
        String seniorId = userId;
        // The typed query is passed as the action's second argument, alongside the senior id.
        navigateFromView(view, new AddContactAction(seniorId, query));
    }

    @Override
    public LiveData<List<PhoneContact>> getPhoneContactsLiveData() {
        // A new instance is created on every call, and nothing here sets a value on it.
        return new androidx.lifecycle.MutableLiveData<List<PhoneContact>>();
    }

    @Override
    public LiveData<List<NotificationModel>> getFriendRequestNotifications() {
        return new androidx.lifecycle.MutableLiveData<>();
    }

    @Override
    public void onItemClick(ContactItem item, int index) {
    }

    @NotNull
    @Override
    public ContactsAdapter createAdapter() {
        // The adapter receives remoteConfig, preferences, four fixed flags and this fragment as
        // its listener.
        return new ContactsAdapter(getActivity(),
                remoteConfig,
                preferences,
                true,
                false,
                true,
                true,
                this);
    }
}
