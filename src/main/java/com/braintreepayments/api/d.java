/*
 * LiveData observers of several screens, adapters and view models bundled in one class: the
 * constructor takes the object an update goes to and a tag, and onChanged casts that object and
 * the value to the types its tag expects. Tags:
 * 3 unread notification count into the top bar's counter text; 4 weather into AppListAdapter;
 * 5 bookmarks into BrowserFragment's shortcuts; 6 CallRequestedFragment's countdown is over: home;
 * 7 call requests into CallRequestsFragment's adapter; 8 clients into CentreHomeFragment;
 * 9 current user in ConversationListFragment: the empty text follows the list;
 * 10 MemberDetailFragment: once the member is out of the subscription, the screen closes;
 * 13 RemoteDashboardFragment: a senior that is gone closes the dashboard;
 * 14 SeniorBarFragment's signal icon; 15 assistant transcript into AssistantLogsFragment;
 * 16 NewGroupChatFragment's title (the chat list's tag closes the screen);
 * 17 SelectContactFragment: contacts loaded enables the create button;
 * 18 ContactDetailFragment: the signed-in user's admin stats, kept on the contact's view model, re-bind it;
 * 19 DeviceGalleryFragment: the chat pictures are in, the images load again and the ones not yet
 *   saved are counted;
 * 21 EditReminderFragment's reminder into its fields; 22 ReminderFragment's reminders;
 * 23 rides into RidesAdapter; 25 recent activities into SettingsFragment's list;
 * 26 AddMemberFragment's subscription members; 27 PaymentSuccessfulFragment's current user;
 * 28 TaxiDashboardFragment's past rides; 29 UserAppsViewModel's image into its mediator.
 * A tag paired with another target or value type throws ClassCastException on the first update.
 */
package com.braintreepayments.api;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.lanlenex.oscar.NavGraphDirections;
import com.lanlenex.oscar.adapters.AppListAdapter;
import com.lanlenex.oscar.apps.BrowserFragment;
import com.lanlenex.oscar.apps.CallRequestedFragment;
import com.lanlenex.oscar.apps.CallRequestsFragment;
import com.lanlenex.oscar.apps.CentreHomeFragment;
import com.lanlenex.oscar.apps.ConversationListFragment;
import com.lanlenex.oscar.apps.MemberDetailFragment;
import com.lanlenex.oscar.apps.RemoteDashboardFragment;
import com.lanlenex.oscar.apps.SeniorBarFragment;
import com.lanlenex.oscar.apps.assistant.AssistantLogsFragment;
import com.lanlenex.oscar.apps.chat.NewGroupChatFragment;
import com.lanlenex.oscar.apps.chat.SelectContactFragment;
import com.lanlenex.oscar.apps.contacts.ContactDetailFragment;
import com.lanlenex.oscar.apps.gallery.DeviceGalleryFragment;
import com.lanlenex.oscar.apps.reminder.EditReminderFragment;
import com.lanlenex.oscar.apps.reminder.ReminderFragment;
import com.lanlenex.oscar.apps.rides.RidesAdapter;
import com.lanlenex.oscar.apps.settings.SettingsFragment;
import com.lanlenex.oscar.apps.subscription.AddMemberFragment;
import com.lanlenex.oscar.apps.subscription.PaymentSuccessfulFragment;
import com.lanlenex.oscar.apps.taxidashboard.TaxiDashboardFragment;
import com.lanlenex.oscar.apps.viewmodels.UserAppsViewModel;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.MembersSubscription;
import com.lanlenex.oscar.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class d implements Observer {
    public final Object target;
    public final int tag;

    public d(Object target, int tag) {
        this.target = target;
        this.tag = tag;
    }

    @Override
    public void onChanged(Object value) {
        switch (tag) {
            case 3: {
                Integer count = (Integer) value;
                ((TextView) target).setText(count != null && count > 0 ? String.valueOf(count) : "");
                return;
            }
            case 4: {
                AppListAdapter adapter = (AppListAdapter) target;
                adapter.weather = (com.lanlenex.oscar.model.weather.Weather) value;
                adapter.notifyDataSetChanged();
                return;
            }
            case 5: {
                List bookmarks = (List) value;
                ((BrowserFragment) target).addBookmarks(bookmarks != null ? bookmarks : new ArrayList<>(), new ArrayList<>());
                return;
            }
            case 6:
                if (Boolean.TRUE.equals(value)) {
                    ((CallRequestedFragment) target).navigateWithDirections(new NavGraphDirections.HomeAction());
                }
                return;
            case 7:
                ((CallRequestsFragment) target).requestsAdapter.setCallRequests((List) value);
                return;
            case 8: {
                CentreHomeFragment fragment = (CentreHomeFragment) target;
                fragment.allUsers = (List<FullUser>) value;
                fragment.setUsers(fragment.allUsers);
                return;
            }
            case 9: {
                ConversationListFragment fragment = (ConversationListFragment) target;
                if (value != null && fragment.noConversationText != null) {
                    fragment.noConversationText.setVisibility(
                            fragment.conversationAdapter == null || fragment.conversationAdapter.getItemCount() == 0
                                    ? View.VISIBLE : View.GONE);
                }
                return;
            }
            case 10: {
                MemberDetailFragment fragment = (MemberDetailFragment) target;
                MembersSubscription subscription = (MembersSubscription) value;
                if (subscription == null || subscription.getMembers() == null) {
                    return;
                }
                for (FullUser member : subscription.getMembers()) {
                    if (member.getUserID().equals(fragment.member.getUserID())) {
                        return;
                    }
                }
                fragment.dismissProgress();
                fragment.navigateUp();
                return;
            }
            case 13: {
                RemoteDashboardFragment fragment = (RemoteDashboardFragment) target;
                if (value == null && fragment.isAdded()) {
                    fragment.navigateUp();
                }
                return;
            }
            case 14:
                if (value != null) {
                    ((SeniorBarFragment) target).wifiSignalIcon.setImageResource((Integer) value);
                }
                return;
            case 15:
                ((AssistantLogsFragment) target).binding.bodyText.setText((String) value);
                return;
            case 16: {
                NewGroupChatFragment fragment = (NewGroupChatFragment) target;
                String title = (String) value;
                if (ConversationListFragment.TAG.equals(title)) {
                    fragment.navigateUp();
                } else if (title != null) {
                    fragment.titleView.setText(title);
                }
                return;
            }
            case 17:
                ((SelectContactFragment) target).updateCreateButtonEnabled((Boolean) value);
                return;
            case 18: {
                ContactDetailFragment fragment = (ContactDetailFragment) target;
                if (value != null && fragment.contactViewModel != null) {
                    fragment.contactViewModel.adminStats = (com.lanlenex.oscar.model.UserAdminStats) value;
                    fragment.contactViewModel.notifyPropertyChanged(0);
                }
                return;
            }
            case 19:
                if (Boolean.TRUE.equals(value)) {
                    DeviceGalleryFragment fragment = (DeviceGalleryFragment) target;
                    fragment.galleryViewModel.loadImages(fragment.getContext(), androidx.room.e.H);
                    // the chat pictures not yet on the device are counted; GalleryCallbacks offers to save them
                    com.lanlenex.oscar.repositories.ChatSyncManager sync = fragment.syncManager;
                    sync.executor.diskIO.execute(new androidx.room.q(sync.executor, (java.util.concurrent.Callable<Integer>) sync.remoteStore.chatDao::countImagesWithoutStoredDiscPath,
                            (com.lanlenex.oscar.helper.executor.AppExecutors.ResultCallback2<Integer>) new com.lanlenex.oscar.apps.gallery.GalleryCallbacks(fragment)::onFullUserLoaded, 7));
                }
                return;
            case 21: {
                EditReminderFragment fragment = (EditReminderFragment) target;
                Reminder reminder = (Reminder) value;
                if (reminder == null) {
                    return;
                }
                fragment.reminder = reminder;
                fragment.nameInput.setText(reminder.getName());
                Date date = new Date(reminder.getDate());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                fragment.setDateTime(calendar);
                fragment.dateText.setText(DateUtils.formatDate(date, false));
                fragment.timeText.setText(DateUtils.formatTime(fragment.getContext(), date));
                fragment.repetitionSpinner.setSelection(reminder.getRepetitionType());
                return;
            }
            case 22: {
                ReminderFragment fragment = (ReminderFragment) target;
                List<Reminder> reminders = value != null ? (List<Reminder>) value : new ArrayList<>();
                fragment.loaded = true;
                fragment.reminderAdapter.submitReminders(reminders);
                fragment.emptyPlaceholder.setVisibility(reminders.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            }
            case 23:
                ((RidesAdapter) target).setRides((List) value);
                return;
            case 25: {
                SettingsFragment fragment = (SettingsFragment) target;
                fragment.activityAdapter.activities = (List) value;
                fragment.activityAdapter.notifyDataSetChanged();
                return;
            }
            case 26: {
                AddMemberFragment fragment = (AddMemberFragment) target;
                MembersSubscription subscription = (MembersSubscription) value;
                if (subscription == null) {
                    return;
                }
                fragment.viewModel.subscription = subscription;
                fragment.membersAdapter.members.clear();
                if (subscription.getMembers() != null) {
                    fragment.membersAdapter.members.addAll(subscription.getMembers());
                }
                fragment.membersAdapter.notifyDataSetChanged();
                // Only the owner adds members, and only while the plan has free places.
                fragment.addMemberLayout.setVisibility(
                        fragment.isOwner() && subscription.getAvailableSlots() > 0 ? View.VISIBLE : View.GONE);
                return;
            }
            case 27:
                ((PaymentSuccessfulFragment) target).currentUser = (FullUser) value;
                return;
            case 28: {
                TaxiDashboardFragment fragment = (TaxiDashboardFragment) target;
                fragment.ridesAdapter.items.clear();
                fragment.ridesAdapter.items.addAll((List) value);
                // the show-all row (type 6) after the past rides opens the full list of them
                fragment.ridesAdapter.items.add(() -> 6);
                fragment.ridesAdapter.notifyDataSetChanged();
                return;
            }
            default:
                ((UserAppsViewModel) target).imageMediator.setValue((com.lanlenex.oscar.db.model.Image) value);
        }
    }
}
