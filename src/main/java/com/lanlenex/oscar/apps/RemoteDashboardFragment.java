/*
 * Builds the admin dashboard for a remote senior's account on top of AdminUserListFragment,
 * reusing its list and adapter but routing contact actions through an activity-scoped
 * ContactsViewModel. onAttach fills the inherited dependencies from the AppComponent, and onCreate
 * obtains the view model. onCreateView builds the view only once: it embeds an AppsFragment in
 * admin_main_layout and observes the user record for appId. Toggle calls go to the view model's
 * apiService, and their subscriptions are kept in the view model's disposables. Adding a contact
 * copies the favourites and recent lists into arguments for the picker of all her contacts.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDirections;

import com.lanlenex.oscar.AppsFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.ViewObserver;
import com.lanlenex.oscar.apps.viewmodels.ContactsViewModel;
import com.lanlenex.oscar.apps.viewmodels.OnSuccessListener;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.repositories.ContactRepository;

import java.util.Map;

import io.reactivex.rxjava3.disposables.Disposable;

public class RemoteDashboardFragment extends AdminUserListFragment {
    public static final int DEFAULT_INT = 0;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Filled in onAttach from userRepositoryProvider; onCreateView uses it to look up the user
     * whose id is appId.
     */
    public com.lanlenex.oscar.repositories.UserRepository dashboardRepository;
    /**
     * Cached root view: once set, later onCreateView calls return it without adding a second
     * AppsFragment or observing the user again.
     */
    public View rootView3;
    /**
     * Set in onCreate with the activity as scope, so it is shared with other fragments of that
     * activity and outlives this view; toggleSelection, toggleContact, isPending and setupViews
     * all need it set.
     */
    public ContactsViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_remote_dashboard;
    }

    /**
     * Passes the direction to the object on top of a Stack without popping it; Stack.peek throws
     * EmptyStackException when the stack is empty.
     */
    @Override
    public void navigateWithDirections(NavDirections direction) {
        com.lanlenex.oscar.helper.NavigationStacks.getInstance().controllers.peek().navigate(direction);
    }

    @Override
    public void onAddContactClicked() {
        com.facebook.appevents.ml.h.removeAllFirstIndex(viewModel.favorites, androidx.room.e.w);
        com.facebook.appevents.ml.h.removeAllFirstIndex(viewModel.recentContacts, androidx.room.d.J);
        // The navigation action takes ContactItem arrays, so each list is copied at click time and
        // later list changes don't reach the next screen.
        ContactItem[] favourites = viewModel.favorites.toArray(new ContactItem[0]);
        ContactItem[] recentContacts = viewModel.recentContacts.toArray(new ContactItem[0]);
        // The destination gets the inherited appId, not the seniorId that getUserId reads from the
        // arguments.
        String userID = appId;
        // Her favourites go as the picker's favourites; no oscar contacts are handed on, so the
        // picker lists all of her contacts.
        navigateWithDirections(new ActionNavRemoteDashboardToNavSelectContactList(userID, favourites, null, recentContacts));
    }

    @Override
    public String getUserId() {
        // Returns null when the fragment has no arguments; otherwise returns the seniorId
        // navigation argument.
        return getArguments() != null ? RemoteDashboardFragmentArgs.fromBundle(getArguments()).getSeniorId() : null;
    }

    @Override
    public void toggleContact(ContactItem contactItem) {
        ContactsViewModel contactsViewModel = viewModel;
        // Sends the view model's userId and the contact id of a contact added in the picker.
        // OnSuccessListener gets tag 1 here and tag 0 in toggleSelection, and errors go to
        // REMINDER_ERROR_IGNORER here but to REMINDER_ERROR_LOGGER there.
        Disposable subscribe = contactsViewModel.apiService.addFavourite(contactsViewModel.userId, contactItem.getId()).subscribe(new OnSuccessListener(contactsViewModel, contactItem, 1), com.lanlenex.oscar.apps.reminder.ReminderCallbacks.REMINDER_ERROR_IGNORER);
        // The subscription is held by the view model's disposables, so its lifetime follows the
        // view model rather than this fragment.
        contactsViewModel.disposables.add(subscribe);
    }

    @Override
    public void toggleSelection(ContactItem contactItem) {
        // A contact taken off the favourites in the picker (AppsResponseConsumer).
        ContactsViewModel contactsViewModel = viewModel;
        Disposable subscribe = contactsViewModel.apiService.removeFavourite(contactsViewModel.userId, contactItem.getId()).subscribe(new OnSuccessListener(contactsViewModel, contactItem, 0), com.lanlenex.oscar.apps.reminder.ReminderCallbacks.REMINDER_ERROR_LOGGER);
        contactsViewModel.disposables.add(subscribe);
    }

    @Override
    public boolean isPending(ContactItem contactItem) {
        // A contact counts as pending when viewModel.contacts contains it, matched by
        // ContactItem.equals.
        return viewModel.contacts.contains(contactItem);
    }

    /**
     * Empty override, so the base class's handling of a selected contact is replaced by nothing.
     */
    @Override
    public void onContactSelected(ContactItem contactItem) {
    }

    @Override
    public void setupRecyclerView() {
        super.setupRecyclerView();
        // Runs after super because the adapter is created there; this fragment then becomes the
        // adapter's listener.
        adapter.actionListener = this;
    }

    @Override
    public void setupViews() {
        ContactsViewModel contactsViewModel = viewModel;
        ContactRepository contactRepository = contactsViewModel.repository;
        String userId = contactsViewModel.userId;
        // Queries the DAO for contact items belonging to the view model's userId, passing this
        // fragment and a ViewObserver built with tag 8.
        contactRepository.contactDao.observeContactItems(userId).observe(this, new ViewObserver(this, 8));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every inherited dependency is pulled from the application's AppComponent here, before
        // any later lifecycle step uses it.
        AppComponent appComponent = (AppComponent) getOscarApplication().appComponent;
        this.accountManager = appComponent.accountManagerHelperProvider.get();
        this.apiService = appComponent.apiRepositoryProvider.get();
        this.analyticsTracker = appComponent.eventTrackerProvider.get();
        this.appSettings = appComponent.appLauncherProvider.get();
        this.callManager = appComponent.callRepository();
        this.callViewModel = appComponent.virtualCallStateProvider.get();
        this.repository = appComponent.connectivityRepositoryProvider.get();
        this.remoteConfig = appComponent.projectConfigHolderProvider.get();
        this.userSettings = appComponent.userPreferencesProvider.get();
        this.repository2 = appComponent.userRepository2Provider.get();
        this.appsRepository = appComponent.userAppRepositoryProvider.get();
        ContactRepository contactRepository = appComponent.contactRepositoryProvider.get();
        // preferences and userSettings both come from userSettingsProvider.
        this.preferences = appComponent.userPreferencesProvider.get();
        this.dashboardRepository = appComponent.userRepositoryProvider.get();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.viewModel = new ViewModelProvider(getActivity()).get(ContactsViewModel.class);
    }

    @Override // com.lanlenex.oscar.apps.AdminUserListFragment, androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        AppsFragment appsFragment;
        // The guard keeps the view, child fragment and user observation to one setup per fragment
        // instance.
        if (this.rootView3 == null) {
            this.rootView3 = super.onCreateView(layoutInflater, viewGroup, bundle);
            this.appsFragment = new AppsFragment();
            Bundle arguments = new Bundle();
            // The child fragment is told, under the key containerID, the id of the layout it is
            // placed in.
            arguments.putInt("containerID", R.id.admin_main_layout);
            this.appsFragment.setArguments(arguments);
            FragmentManager childFragmentManager = getChildFragmentManager();
            appsFragment = this.appsFragment;
            Map<Pair<String, Integer>, DeepLinkRouter.DeepLinkTarget> map = DeepLinkRouter.routes;
            if (childFragmentManager != null) {
                androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                // Uses the child fragment manager, so the AppsFragment tagged apps_fragment lives
                // within this fragment's lifecycle.
                transaction.add(R.id.admin_main_layout, appsFragment, "apps_fragment");
                transaction.commitAllowingStateLoss();
            }
            // The observation uses this fragment as lifecycle owner, so it ends when this
            // fragment is destroyed.
            this.dashboardRepository.userHelper.observeUser(this.appId).observe(this, new com.braintreepayments.api.d(this, 13));
        }
        return this.rootView3;
    }
}
