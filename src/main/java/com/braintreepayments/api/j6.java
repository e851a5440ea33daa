/*
 * Click listeners of list rows, call screens and menus that need one value beside their host,
 * bundled in one class: the constructor takes the host, the value and a tag, and onClick casts
 * both to the types its tag expects. Tags:
 * 1 an app tile of AppListAdapter: the holder opens the app;
 * 2 CallRequestAdapter row's call button: the request's user is called (BaseFragment.startCall);
 * 3 GroupParticipantAdapter row: the participant's user goes to the adapter's listener, which
 *   opens the contact detail (ParticipantClickListener);
 * 5 ContactsAdapter request row's reject icon: onRejectRequest; 6 the search row: onSearchSelected
 *   with the searched name;
 * 7 JuniorContactsAdapter's history link: the client's recent activities open;
 * 8 a browser shortcut: its page loads in the browser fragment;
 * 9 GroupCallFragment and 11 UnlimitedGroupCallFragment: a participant's status icon puts that
 *   participant in the main view;
 * 10 UnlimitedGroupCallFragment's scroll-forward button: the participant strip moves one on;
 * 12 ContactFragment's block/report button of a friend request: the sender is blocked;
 * 13 ContactMenuFragment's action buttons: the sheet closes and the action runs;
 * 14 DailyMedications' done check box: the reminder is stored as done or not done;
 * 15 a medication row: the medication opens in the editor;
 * 16 an app row of the settings list: the app opens for the user whose settings are shown.
 * A tag paired with other types throws ClassCastException when clicked.
 */
package com.braintreepayments.api;

import android.util.Pair;
import android.view.View;
import android.widget.CheckBox;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.adapters.AppListAdapter;
import com.lanlenex.oscar.adapters.CallRequestAdapter;
import com.lanlenex.oscar.adapters.ContactsAdapter;
import com.lanlenex.oscar.adapters.GroupParticipantAdapter;
import com.lanlenex.oscar.adapters.JuniorContactsAdapter;
import com.lanlenex.oscar.apps.BrowserDownloadCallback;
import com.lanlenex.oscar.apps.CallRequestsFragment;
import com.lanlenex.oscar.apps.ClientListFragment;
import com.lanlenex.oscar.apps.browser.ShortcutsAdapter;
import com.lanlenex.oscar.apps.calls.CallParticipantHolder;
import com.lanlenex.oscar.apps.calls.GroupCallFragment;
import com.lanlenex.oscar.apps.calls.UnlimitedGroupCallFragment;
import com.lanlenex.oscar.apps.contacts.ContactFragment;
import com.lanlenex.oscar.apps.contacts.ContactMenuFragment;
import com.lanlenex.oscar.apps.contacts.ContactResponseConsumer;
import com.lanlenex.oscar.apps.medications.ActionMedicationsToEditMedication;
import com.lanlenex.oscar.apps.medications.DailyMedicationsFragment;
import com.lanlenex.oscar.apps.medications.ListMedicationsFragment;
import com.lanlenex.oscar.apps.medications.MedicationListAdapter;
import com.lanlenex.oscar.apps.medications.MedicationReminderAdapter;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.model.Medication;
import com.lanlenex.oscar.model.MedicationReminder;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.viewmodel.ProfileViewModel;

public final class j6 implements View.OnClickListener {
    public final Object host;
    public final Object value;
    public final int tag;

    public j6(Object host, Object value, int tag) {
        this.host = host;
        this.value = value;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        switch (tag) {
            case 1:
                ((AppListAdapter.AppViewHolder) host).openApp((UserApp) value);
                return;
            case 2: {
                CallRequestAdapter adapter = (CallRequestAdapter) ((RecyclerView.ViewHolder) host).getBindingAdapter();
                FullUser user = (FullUser) value;
                ((CallRequestsFragment) adapter.actionListener).startCall(user.getUserID(), null, user.getFullName());
                return;
            }
            case 3:
                ((ValueCallback) ((GroupParticipantAdapter) host).listener).invoke(((GroupParticipant) value).getFullUser());
                return;
            case 5:
                ((ContactsAdapter.ItemViewHolder) host).getParentAdapter().listener.onRejectRequest((ContactItem) value);
                return;
            case 6:
                ((ContactsAdapter.ItemViewHolder) host).getParentAdapter().listener.onSearchSelected(((ContactItem) value).getName());
                return;
            case 7: {
                // The recent-activities screen reads the user from the shared profile view model.
                ClientListFragment fragment = ((JuniorContactsAdapter) host).fragment;
                fragment.viewModel.userId = (String) value;
                fragment.navigateFromView(view, new ActionOnlyNavDirections(R.id.action_global_recent_activities));
                return;
            }
            case 8: {
                ShortcutsAdapter adapter = (ShortcutsAdapter) ((RecyclerView.ViewHolder) host).getBindingAdapter();
                if (adapter != null) {
                    ((BrowserDownloadCallback) adapter.listener).fragment.loadPageOrDocument(((com.lanlenex.oscar.model.remote.Bookmark) value).getURL());
                }
                return;
            }
            case 9: {
                GroupCallFragment fragment = (GroupCallFragment) host;
                fragment.focusedParticipant = (CallParticipantHolder) value;
                fragment.updateAllViews();
                return;
            }
            case 10: {
                UnlimitedGroupCallFragment fragment = (UnlimitedGroupCallFragment) host;
                int last = ((LinearLayoutManager) value).findLastCompletelyVisibleItemPosition();
                int count = fragment.participantsList.getAdapter() != null ? fragment.participantsList.getAdapter().getItemCount() : 0;
                fragment.participantsList.smoothScrollToPosition(Math.max(0, Math.min(count - 1, last + 1)));
                return;
            }
            case 11:
                ((UnlimitedGroupCallFragment) host).setActiveParticipant((CallParticipantHolder) value);
                return;
            case 12: {
                ContactFragment fragment = (ContactFragment) host;
                fragment.showPleaseWait();
                ApiRepository api = fragment.apiService;
                fragment.subscription = api.applySchedulers(api.apiService.friendBlock(api.userSession.getCookie(), (String) value))
                        .subscribe(new ContactResponseConsumer(fragment, 2), error -> {
                            fragment.dismissProgress();
                            fragment.handleError(error);
                        });
                return;
            }
            case 13: {
                Pair<?, Runnable> pair = (Pair<?, Runnable>) value;
                ((ContactMenuFragment) host).dismiss();
                pair.second.run();
                return;
            }
            case 14: {
                MedicationReminderAdapter adapter = (MedicationReminderAdapter) host;
                Reminder reminder = ((MedicationReminder) value).getReminder();
                reminder.setDone(((CheckBox) view).isChecked());
                ((DailyMedicationsFragment) adapter.listener).dailyViewModel.updateReminder(reminder, null);
                return;
            }
            case 15: {
                MedicationListAdapter adapter = (MedicationListAdapter) ((RecyclerView.ViewHolder) host).getBindingAdapter();
                ListMedicationsFragment fragment = (ListMedicationsFragment) adapter.listener;
                fragment.navigateFromView(view, new ActionMedicationsToEditMedication(fragment.patientId, ((Medication) value).getId(), fragment.filter));
                return;
            }
            default: {
                BaseActivity activity = OscarApplication.getInstance().currentActivity;
                if (activity == null) {
                    return;
                }
                String userId = new ViewModelProvider(activity).get(ProfileViewModel.class).userId;
                ((AppComponent) OscarApplication.getInstance().appComponent).appLauncherProvider.get()
                        .launchApp(Navigation.findNavController(view), activity, (UserApp) value, userId, false, 0, false, null);
            }
        }
    }
}
