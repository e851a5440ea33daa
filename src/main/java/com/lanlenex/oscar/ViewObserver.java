/*
 * Routes every LiveData update to one of many screens, view models or views: the constructor fixes
 * a target object and an integer kind, and onChanged switches on that kind to cast both the target
 * and the value to the types that branch expects. Most branches copy the new value into an adapter
 * or view and then refresh it. A few branches do more: they start or stop a browser polling timer,
 * merge fresh user records into existing call requests, conversations or participants, or build a
 * table of chats. The caller must pair each kind with a matching target and LiveData value type,
 * or the casts throw ClassCastException.
 */
package com.lanlenex.oscar;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.location.Location;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.TableRow;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.braintreepayments.api.w1;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.lanlenex.oscar.util.network.ConnectivityHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.adapters.CheckableContactAdapter;
import com.lanlenex.oscar.adapters.GroupParticipantAdapter;
import com.lanlenex.oscar.adapters.UserActivityAdapter;
import com.lanlenex.oscar.apps.AlertsFragment;
import com.lanlenex.oscar.apps.BrowserFragment;
import com.lanlenex.oscar.apps.CallRequestsFragment;
import com.lanlenex.oscar.apps.ClientListFragment;
import com.lanlenex.oscar.apps.ConversationListFragment;
import com.lanlenex.oscar.apps.GroupsFragment;
import com.lanlenex.oscar.apps.RemoteDashboardFragment;
import com.lanlenex.oscar.apps.SeniorBarFragment;
import com.lanlenex.oscar.apps.assistant.AssistantFragment;
import com.lanlenex.oscar.apps.browser.BrowserViewModel;
import com.lanlenex.oscar.apps.browser.WebViewScrollTask;
import com.lanlenex.oscar.apps.calls.AudioOutputMode;
import com.lanlenex.oscar.apps.chat.ChatViewModel;
import com.lanlenex.oscar.apps.chat.NewGroupChatFragment;
import com.lanlenex.oscar.apps.chat.ParticipantsFragment;
import com.lanlenex.oscar.apps.chat.PhoneContactsObserver;
import com.lanlenex.oscar.apps.chat.SelectContactFragment;
import com.lanlenex.oscar.apps.contacts.ContactFragment;
import com.lanlenex.oscar.apps.external_app.AddAppFragment;
import com.lanlenex.oscar.apps.inappguide.InAppGuideFragment;
import com.lanlenex.oscar.apps.medications.EditMedicationFragment;
import com.lanlenex.oscar.apps.medications.FrequencySpinnerListener;
import com.lanlenex.oscar.apps.medications.ListMedicationsFragment;
import com.lanlenex.oscar.apps.medications.MedicationListAdapter;
import com.lanlenex.oscar.apps.medications.MedicationsAdapter;
import com.lanlenex.oscar.apps.notification_center.NotificationViewModel;
import com.lanlenex.oscar.apps.reminder.ReminderFragment;
import com.lanlenex.oscar.apps.ride.NewRideFragment;
import com.lanlenex.oscar.apps.settings.RecentActivitiesFragment;
import com.lanlenex.oscar.apps.viewmodels.ConnectionViewModel;
import com.lanlenex.oscar.apps.viewmodels.calls.MeetingCallViewModel;
import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.db.model.GroupChatMessage;
import com.lanlenex.oscar.db.model.LocalConversation;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.db.model.PendingTask;
import com.lanlenex.oscar.db.model.PhoneContact;
import com.lanlenex.oscar.debug.DatabaseViewerActivity;
import com.lanlenex.oscar.helper.OneTimeObserver;
import com.lanlenex.oscar.model.CallRequest;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.oscar.util.events.Event;
import com.lanlenex.oscar.util.uicomponents.TabItem;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.OscarBottomNavigationCustom;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * LiveData observer shared by several screens; {@link #kind} selects what is done with the
 * observed value for {@link #target}.
 */
public final class ViewObserver implements Observer {

	/**
	 * Selects the branch in onChanged; any value without its own case, such as 26 or -1, falls to
	 * the default branch.
	 */
	public final int kind;
	/**
	 * Receiver of the update; its runtime type must match what the branch for kind casts it to.
	 */
	public final Object target;

	public ViewObserver(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onChanged(Object value) {
		// Each case ends with return, so exactly one branch runs per update.
		switch (this.kind) {
			case 0: {
				NotificationBaseActivity notificationBaseActivity = (NotificationBaseActivity) this.target;
				List<PendingTask> pendingTasks = (List<PendingTask>) value;
				// Only the first pending message task is handled per update; an empty or null list
				// does nothing.
				if (pendingTasks != null && !pendingTasks.isEmpty()) {
					PendingTask pendingTask = pendingTasks.get(0);
					GroupChatMessage message = new Gson().fromJson(pendingTask.getTaskJson(), GroupChatMessage.class);
					LiveData group = notificationBaseActivity.mainViewModel.settingsRepository.conversationDao.getGroupChat(message.getGroupId());
					new OneTimeObserver<>(group, new w1(notificationBaseActivity, pendingTask, message, 2));
				}
				return;
			}
			case 1: {
				BaseActivity baseActivity = (BaseActivity) this.target;
				List<NotificationModel> notifications = (List<NotificationModel>) value;
				NotificationViewModel notificationViewModel = baseActivity.notificationCenterViewModel;
				// A new list is taken only while no notification is current and the list differs
				// from the stored one, so a notification already on screen is never replaced. The
				// stored notifications list must be non-null for equals to be called.
				if (notificationViewModel.currentNotification == null && !notificationViewModel.notifications.equals(notifications)) {
					notificationViewModel.notifications = notifications;
					// For example, three new notifications set currentIndex to 0 and current to
					// the first one, which is then marked shown and saved; an empty list clears
					// current.
					if (!notifications.isEmpty()) {
						notificationViewModel.currentIndex = 0;
						notificationViewModel.currentNotification = (NotificationModel) notificationViewModel.notifications.get(0);
					} else {
						notificationViewModel.currentNotification = null;
					}
					NotificationModel notificationModel = notificationViewModel.currentNotification;
					if (notificationModel != null) {
						notificationViewModel.closeEvent.postEvent(Boolean.TRUE);
						NotificationModel notificationModel2 = notificationViewModel.currentNotification;
						if (notificationModel2 != null) {
							notificationModel2.setShown(true);
							notificationViewModel.repository.insertAsync(notificationViewModel.currentNotification);
						}
					}
					notificationViewModel.notifyPropertyChanged(0);
				}
				return;
			}
			case 2:
				((AlertsFragment) this.target).applyUsers((List) value);
				return;
			case 3: {
				BrowserFragment browserFragment = (BrowserFragment) this.target;
				Boolean active = (Boolean) value;
				if (active) {
					BrowserViewModel viewModel = browserFragment.timerViewModel;
					WebView webView = browserFragment.webView;
					// Checking timer for null keeps a second true update from starting a second
					// timer; without a WebView nothing is scheduled.
					if (viewModel.timer == null && webView != null) {
						viewModel.timer = new Timer();
						WebViewScrollTask task = new WebViewScrollTask(viewModel, webView);
						viewModel.timerTask = task;
						try {
							// The task runs at once and then every 1000 ms until the false branch
							// cancels it.
							viewModel.timer.schedule(task, 0L, 1000L);
						} catch (Exception e) {
							FirebaseCrashlytics.getInstance().recordException(e);
						}
					}
				} else {
					BrowserViewModel viewModel = browserFragment.timerViewModel;
					// The task and the timer are both cancelled and set to null, so the next true
					// update passes the null check and creates a fresh timer.
					TimerTask timerTask = viewModel.timerTask;
					if (timerTask != null) {
						timerTask.cancel();
						viewModel.timerTask = null;
					}
					Timer timer = viewModel.timer;
					if (timer != null) {
						timer.cancel();
						viewModel.timer = null;
					}
				}
				return;
			}
			case 4: {
				CallRequestsFragment callRequestsFragment = (CallRequestsFragment) this.target;
				List users = (List) value;
				// Merging is skipped until the fragment is attached and its call requests are
				// loaded; the user list is stored only when both hold.
				if (callRequestsFragment.getActivity() != null && callRequestsFragment.callRequests != null) {
					callRequestsFragment.sharedViewModel4.users = users;
					HashMap usersById = new HashMap<>();
					// Indexing by user ID makes each request lookup a single map read; if two
					// users share an ID, the later one wins.
					for (FullUser user : (List<FullUser>) users) {
						usersById.put(user.getUserID(), user);
					}
					for (CallRequest request : callRequestsFragment.callRequests) {
						FullUser user = (FullUser) usersById.get(request.getUser().getUserID());
						if (user != null) {
							// Requests whose user has no match keep their old user object.
							request.setUser(user);
						}
					}
					callRequestsFragment.requestsAdapter.notifyDataSetChanged();
				}
				return;
			}
			case 5:
				((ClientListFragment) this.target).bindUser((FullUser) value);
				return;
			case 6: {
				ConversationListFragment conversationListFragment = (ConversationListFragment) this.target;
				List users = (List) value;
				// Only one-to-one conversations carry a user status; a row is redrawn only when
				// its status actually changed, which avoids refreshing the whole list.
				for (int i = 0; i < conversationListFragment.conversationAdapter.items.size(); i++) {
					LocalConversation conversation = conversationListFragment.conversationAdapter.items.get(i);
					if (conversation.isOneToOne()) {
						FullUser user = (FullUser) com.facebook.appevents.ml.h.firstOrNull(users,
								new androidx.room.v(conversation, 13));
						if (user != null && conversation.getUserStatus() != user.getUserStatus()) {
							conversation.setUserStatus(user.getUserStatus());
							conversationListFragment.conversationAdapter.notifyItemChanged(i);
						}
					}
				}
				return;
			}
			case 7: {
				GroupsFragment groupsFragment = (GroupsFragment) this.target;
				FullUser user = (FullUser) value;
				if (!groupsFragment.isDetached() && user != null) {
					CheckableContactAdapter adapter = groupsFragment.groupsAdapter;
					// Groups come from the remote project config, while managed groups come
					// from the observed user; each adapter change is followed by its own refresh.
					adapter.items = groupsFragment.remoteConfig.getConfig().getGroups();
					adapter.notifyDataSetChanged();
					CheckableContactAdapter managedAdapter = groupsFragment.groupsAdapter;
					managedAdapter.selectedUsers = new HashSet<>(user.getManagedGroups());
					managedAdapter.notifyDataSetChanged();
				}
				return;
			}
			case 8: {
				RemoteDashboardFragment remoteDashboardFragment = (RemoteDashboardFragment) this.target;
				// The list is kept on the fragment, and the adapter receives a copy.
				List users = remoteDashboardFragment.contactList = (List) value;
				remoteDashboardFragment.adapter.updateContacts(new ArrayList<>(users));
				return;
			}
			case 9: {
				SeniorBarFragment seniorBarFragment = (SeniorBarFragment) this.target;
				ConnectionViewModel.BatteryState state = (ConnectionViewModel.BatteryState) value;
				if (state != null) {
					// The indicator is shown or gone according to the state; the percentage sets
					// both the label and the progress bar. The state's color is multiplied over
					// the progress drawable.
					seniorBarFragment.chargingIcon.setVisibility(state.charging ? View.VISIBLE : View.GONE);
					String percentText = seniorBarFragment.getString(R.string.percents, Integer.valueOf(state.level));
					seniorBarFragment.batteryValueText.setText(percentText);
					seniorBarFragment.batteryProgress.setProgress(state.level);
					seniorBarFragment.batteryProgress.getProgressDrawable()
							.setColorFilter(new PorterDuffColorFilter(state.color, PorterDuff.Mode.MULTIPLY));
				}
				return;
			}
			case 10: {
				AssistantFragment assistantFragment = (AssistantFragment) this.target;
				String input = (String) value;
				// The "no_input" value is shown as empty text; any other string is shown as it is.
				String text = !"no_input".equals(input) ? input : "";
				assistantFragment.binding.parsedSpeechText.setText(text);
				return;
			}
			case 11: {
				NewGroupChatFragment newGroupChatFragment = (NewGroupChatFragment) this.target;
				Boolean loading = (Boolean) value;
				if (loading) {
					newGroupChatFragment.showPleaseWait();
				} else {
					newGroupChatFragment.dismissProgress();
				}
				return;
			}
			case 12: {
				ParticipantsFragment participantsFragment = (ParticipantsFragment) this.target;
				Collection users = (List) value;
				if (users != null) {
					GroupParticipantAdapter adapter = participantsFragment.participantsAdapter;
					// For each participant, the first user whose ID equals the participant's user
					// is attached. A participant with no match gets null, which clears any user it
					// had before.
					for (GroupParticipant participant : adapter.participants) {
						FullUser match = null;
						for (FullUser user : (Collection<FullUser>) users) {
							if (user.getUserID().equals(participant.getUser())) {
								match = user;
								break;
							}
						}
						participant.setFullUser(match);
					}
					adapter.notifyDataSetChanged();
				}
				return;
			}
			case 13: {
				SelectContactFragment selectContactFragment = (SelectContactFragment) this.target;
				List users = (List) value;
				// A LinkedHashSet drops duplicate participants by equality and keeps the order of
				// the incoming users.
				LinkedHashSet contacts = new LinkedHashSet<>();
				GroupChat chat = selectContactFragment.viewModel.groupChat;
				for (FullUser user : (List<FullUser>) users) {
					contacts.add(GroupParticipant.createFromOscarContact(user));
				}
				// When a chat already exists, its current participants are removed. Filtering a
				// copied list and then refilling the set keeps the original order.
				if (chat != null) {
					// leave out users that already take part in the chat
					ArrayList remaining = new ArrayList<>(contacts);
					for (GroupParticipant participant : selectContactFragment.viewModel.participants) {
						remaining.remove(participant);
					}
					contacts.clear();
					contacts.addAll(remaining);
				}
				ChatViewModel chatViewModel = selectContactFragment.viewModel;
				// With no chat, the set is handed to PhoneContactsObserver along with the phone
				// contacts LiveData, which is observed forever, so it has no lifecycle owner. With
				// a chat, the filtered set replaces the view model's contacts and the adapter's
				// items straight away.
				if (chatViewModel.groupChat == null) {
					LiveData<List<PhoneContact>> phoneContacts = selectContactFragment.contactRepository.contactDao.getAll();
					phoneContacts.observeForever(new PhoneContactsObserver(selectContactFragment, phoneContacts, contacts));
				} else {
					chatViewModel.phoneContacts.clear();
					chatViewModel.phoneContacts.addAll(contacts);
					selectContactFragment.contactsAdapter.submitParticipants(contacts);
				}
				return;
			}
			case 14: {
				ContactFragment contactFragment = (ContactFragment) this.target;
				FullUser user = (FullUser) value;
				// The user is applied only while the fragment is added, so its views exist.
				if (user != null && contactFragment.isAdded()) {
					contactFragment.fullUser = user;
					// Modes 1 and 12 show the first name and the avatar; modes 9 and 13 show only
					// the name. Any other mode just stores contactUser.
					switch (contactFragment.contactMode) {
						case 1:
						case 12:
							contactFragment.userName.setText(user.getFirst());
							ImageLoader.getInstance().displayImage(user.getAvatarUrl(), contactFragment.userImage,
									contactFragment.imageOptions);
							break;
						case 9:
						case 13:
							contactFragment.userName.setText(user.getFirst());
							break;
						default:
							break;
					}
				}
				return;
			}
			case 15: {
				AddAppFragment addAppFragment = (AddAppFragment) this.target;
				if ((Boolean) value) {
					addAppFragment.showPleaseWait();
				} else {
					addAppFragment.dismissProgress();
				}
				return;
			}
			case 16: {
				InAppGuideFragment inAppGuideFragment = (InAppGuideFragment) this.target;
				MainActivity activity = (MainActivity) inAppGuideFragment.getActivity();
				if (activity != null) {
					activity.setTabBarEnabled(true);
				}
				return;
			}
			case 17: {
				EditMedicationFragment editMedicationFragment = (EditMedicationFragment) this.target;
				List items = (List) value;
				if (items != null) {
					MedicationsAdapter adapter = editMedicationFragment.reminderAdapter;
					adapter.items = items;
					adapter.notifyDataSetChanged();
					// The last item is selected; with three items, for example, the spinner moves
					// to index 2. The listener is attached after that selection is made.
					editMedicationFragment.binding.sReminderFrequency.setSelection(items.size() - 1);
					editMedicationFragment.binding.sReminderFrequency.setOnItemSelectedListener(new FrequencySpinnerListener(editMedicationFragment));
				}
				return;
			}
			case 18: {
				ListMedicationsFragment listMedicationsFragment = (ListMedicationsFragment) this.target;
				MedicationListAdapter adapter = listMedicationsFragment.adapter;
				adapter.medications = (List) value;
				adapter.notifyDataSetChanged();
				return;
			}
			case 19: {
				ReminderFragment reminderFragment = (ReminderFragment) this.target;
				FullUser user = (FullUser) value;
				if (user != null) {
					// isAdmin is only ever set to true here, so a later non-admin user does not
					// reset it.
					if (user.isCanAdmin()) {
						reminderFragment.isAdmin = true;
					}
					if (reminderFragment.isAdmin && !ConnectivityHelper.isConnected(reminderFragment.getActivity())) {
						ConnectivityHelper.showNotConnected(reminderFragment.getActivity());
					}
				}
				return;
			}
			case 20: {
				NewRideFragment newRideFragment = (NewRideFragment) this.target;
				Ride ride = (Ride) value;
				// A non-null ride means it was saved: the edit state is cleared, the saved message
				// is shown, tab 2 is selected and the fragment closes.
				if (ride != null) {
					newRideFragment.rideViewModel.newRide = null;
					com.cardinalcommerce.a.y0.hideKeyboard(newRideFragment.passengerInput);
					newRideFragment.showToast(R.string.saved, Toast.LENGTH_SHORT);
					newRideFragment.dashboardViewModel.setFilter(2);
					newRideFragment.navigateUp();
				}
				return;
			}
			case 21: {
				RecentActivitiesFragment recentActivitiesFragment = (RecentActivitiesFragment) this.target;
				UserActivityAdapter adapter = recentActivitiesFragment.adapter;
				adapter.activities = (List) value;
				adapter.notifyDataSetChanged();
				return;
			}
			case 22: {
				MeetingCallViewModel meetingCallViewModel = (MeetingCallViewModel) this.target;
				AudioOutputMode mode = (AudioOutputMode) value;
				// The handler binds to the looper of the calling thread, so the mode is applied to
				// the view model 2000 ms after it changed.
				new Handler().postDelayed(new androidx.constraintlayout.motion.widget.v(meetingCallViewModel, mode, 25), 2000L);
				return;
			}
			case 23:
				((androidx.lifecycle.MediatorLiveData) this.target).postValue((Event) value);
				return;
			case 24: {
				DatabaseViewerActivity databaseViewerActivity = (DatabaseViewerActivity) this.target;
				List chats = (List) value;
				// The header's six cells must stay in the same order as the cells added per chat
				// below.
				TableRow header = new TableRow(databaseViewerActivity);
				header.setBackgroundColor(Color.BLACK);
				databaseViewerActivity.addCell(header, "name", Color.LTGRAY);
				databaseViewerActivity.addCell(header, "one to one", Color.LTGRAY);
				databaseViewerActivity.addCell(header, "id", Color.LTGRAY);
				databaseViewerActivity.addCell(header, "created by", Color.LTGRAY);
				databaseViewerActivity.addCell(header, "created at", Color.LTGRAY);
				databaseViewerActivity.addCell(header, "participants", Color.LTGRAY);
				databaseViewerActivity.resultTable.addView(header);
				// Each chat becomes one row; createdAt and participants must be non-null for
				// toString to work.
				for (GroupChat chat : (List<GroupChat>) chats) {
					TableRow row = new TableRow(databaseViewerActivity);
					row.setBackgroundColor(Color.BLACK);
					databaseViewerActivity.addCell(row, chat.getName(), Color.WHITE);
					databaseViewerActivity.addCell(row, "" + chat.isOneToOne(), Color.WHITE);
					databaseViewerActivity.addCell(row, chat.getId(), Color.WHITE);
					databaseViewerActivity.addCell(row, chat.getCreatedBy(), Color.WHITE);
					databaseViewerActivity.addCell(row, chat.getCreatedAt().toString(), Color.WHITE);
					databaseViewerActivity.addCell(row, chat.getParticipants().toString(), Color.WHITE);
					databaseViewerActivity.resultTable.addView(row);
				}
				return;
			}
			case 25: {
				androidx.lifecycle.MutableLiveData locationLiveData = (androidx.lifecycle.MutableLiveData) this.target;
				// The single location is wrapped in a LocationResult, and getLastLocation returns
				// the last entry in that list, which is this location.
				Location lastLocation = LocationResult.create(Collections.singletonList((Location) value))
						.getLastLocation();
				if (lastLocation != null) {
					locationLiveData.setValue(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
				} else {
					locationLiveData.postValue(null);
				}
				return;
			}
			default: {
				OscarBottomNavigationCustom oscarBottomNavigationCustom = (OscarBottomNavigationCustom) this.target;
				Boolean active = (Boolean) value;
				if (active != null) {
					boolean booleanValue = active;
					// Only the "currentRide" item is toggled; a null value or a missing item
					// changes nothing.
					TabItem item = oscarBottomNavigationCustom.tabItemsById.get("currentRide");
					if (item != null) {
						item.setActive(booleanValue);
					}
				}
				return;
			}
		}
	}
}
