/*
 * Runs one of many small deferred tasks, chosen by the integer given at construction, on a target
 * object with a single argument. run() switches on that id, casts the two stored objects to the
 * types that case expects and does the work, so the id, target and argument must match or a
 * ClassCastException is thrown. Most cases forward to a method of the target. The rest act
 * directly on activities, fragments, view models or repositories. Any id outside 14 to 28 falls to
 * the default case.
 */
package androidx.constraintlayout.motion.widget;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.OnboardingActivity;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.AddContactFragment;
import com.lanlenex.oscar.apps.AddContactSearchListener;
import com.lanlenex.oscar.apps.CallRequestsFragment;
import com.lanlenex.oscar.apps.assistant.implementations.AssistantDialogController.StatusFeed;
import com.lanlenex.oscar.apps.browser.WebViewScrollTask;
import com.lanlenex.oscar.apps.calls.AudioOutputMode;
import com.lanlenex.oscar.apps.calls.CallRepository;
import com.lanlenex.oscar.apps.calls.UnlimitedGroupCallFragment;
import com.lanlenex.oscar.apps.reminder.ReminderAlarmReceiver;
import com.lanlenex.oscar.apps.taxidashboard.TaxiDashboardFragment;
import com.lanlenex.oscar.apps.viewmodels.ContactVerificationViewModel;
import com.lanlenex.oscar.apps.viewmodels.calls.MeetingCallViewModel;
import com.lanlenex.oscar.db.model.ChatItem;
import com.lanlenex.oscar.db.model.GroupChatMessage;
import com.lanlenex.oscar.helper.OneTimeObserver;
import com.lanlenex.oscar.helper.BooleanCallback;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.model.CallRequest;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.model.remote.callrequest.CallRequestResponseData;
import com.lanlenex.oscar.network.ConnectionManager;
import com.lanlenex.oscar.repositories.BaseRepository;
import com.lanlenex.oscar.repositories.ChatRepository;
import com.lanlenex.oscar.util.events.EventLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class v implements Runnable {
    /**
     * Selects the case in run(); it is fixed at construction.
     */
    public final int taskId;
    /**
     * The object the chosen case acts on, cast according to taskId.
     */
    public final Object target;
    /**
     * The single argument for that case, also cast according to taskId; it may be an array, list,
     * intent or plain value.
     */
    public final Object argument;

    /**
     * Stores the three values without checking that they belong together; a mismatch shows up only
     * when run() casts them.
     */
    public v(Object target, Object argument, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int taskId = this.taskId;
        int index = 0;
        switch (taskId) {
            case 14: {
                BaseActivity activity = (BaseActivity) this.target;
                // The assignment is evaluated as the first argument, so cameraCallback already
                // holds the callback when requestPermissions is called with request code 3 for
                // fine location. The task runs on an executor; the request and the callback's
                // LiveData work go to the main thread.
                activity.runOnUiThread(() -> activity.requestPermissions(activity.cameraCallback = (BooleanCallback) this.argument, 3, "android.permission.ACCESS_FINE_LOCATION"));
                return;
            }
            case 15: {
                MainActivity activity = (MainActivity) this.target;
                Intent intent = (Intent) this.argument;
                boolean externalAppLaunched = MainActivity.externalAppLaunched;
                // Nothing happens unless the activity is at least CREATED; in that case the intent
                // and its extras stay untouched.
                if (activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.CREATED) >= 0) {
                    String what = intent.getStringExtra("what");
                    if (what != null) {
                        // Removing the extra right after reading it means a second run on the same
                        // Intent skips this block. A value of "reminder" is consumed with no
                        // further action.
                        intent.removeExtra("what");
                        if (!what.equals("reminder")) {
                            if (what.equals("missedCalls")) {
                                // A missed call becomes a bundle of type 9, which is shown as an
                                // in-app notification. When in-app notifications are disabled, it
                                // instead sets a pending dashboard redirect and switches to the
                                // notification center tab.
                                Bundle bundle = new Bundle();
                                bundle.putString("first", intent.getStringExtra("first"));
                                bundle.putString("last", intent.getStringExtra("last"));
                                bundle.putString("avatarUrl", intent.getStringExtra("avatarUrl"));
                                bundle.putString("id", intent.getStringExtra("userId"));
                                bundle.putInt("type", 9);
                                if (activity.appSettings.getConfig().isInAppNotificationsEnabled()) {
                                    activity.showInAppNotification(bundle);
                                } else {
                                    activity.pendingDashboardRedirect = true;
                                    activity.selectNotificationCenterTab();
                                }
                            } else if (!activity.appSettings.getConfig().isInAppNotificationsEnabled()) {
                                // With in-app notifications disabled, friend and admin switch to
                                // the notification center tab, and only when the tab bar is
                                // enabled.
                                switch (what) {
                                    case "friend":
                                    case "admin":
                                        if (activity.appSettings.getConfig().isTabBarEnabled()) {
                                            activity.selectNotificationCenterTab();
                                        }
                                        break;
                                    case "picture":
                                        intent.getParcelableArrayListExtra("pictures");
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                switch (what) {
                                    case "friend": {
                                        intent.removeExtra("what");
                                        Intent friendIntent = new Intent("friendRequested");
                                        try {
                                            // The friend extra is JSON whose data field is itself
                                            // a JSON string holding a usersData object. In
                                            // org.json, getString and getJSONObject throw
                                            // JSONException for a missing key, so absent fields
                                            // reach the catch below and no broadcast is sent.
                                            JSONObject friend = new JSONObject(intent.getStringExtra("friend"));
                                            if (friend.getString("data") == null || (new JSONObject(friend.getString("data"))).getJSONObject("usersData") == null) {
                                                FirebaseCrashlytics.getInstance().recordException(new Throwable("Failed to parse intent friend request data: " + intent.getStringExtra("friend")));
                                                break;
                                            }

                                            JSONObject data = new JSONObject(friend.getString("data"));
                                            friendIntent.putExtra("originator", data.getJSONObject("usersData").getString("originator"));
                                            friendIntent.putExtra("contact", data.getJSONObject("usersData").getString("contact"));
                                            friendIntent.putExtra("requestId", data.getString("friendRequestId"));
                                        } catch (JSONException exception) {
                                            exception.printStackTrace();
                                            exception.getLocalizedMessage();
                                            break;
                                        }
                                        // This is reached only when parsing succeeded, since every
                                        // failure path breaks out before it.
                                        LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(friendIntent);
                                        break;
                                    }
                                    case "picture":
                                        intent.removeExtra("what");
                                        intent.getParcelableArrayListExtra("pictures");
                                        break;
                                    case "admin":
                                        intent.removeExtra("what");
                                        intent.getStringExtra("friend");
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }

                    // This runs for every intent that passed the lifecycle check, whatever its
                    // what extra was.
                    activity.handleCallCreated(intent);
                    CallResponse callResponse = (CallResponse) intent.getParcelableExtra("callResponse");
                    if (callResponse != null) {
                        // Only a true hangUp flag takes action: it ends the call through the API
                        // and keeps the resulting subscription in pendingDisposable.
                        if (!intent.getBooleanExtra("hangUp", false)) {
                            FullUser caller = (FullUser) intent.getParcelableExtra("caller");
                        } else {
                            CallRepository callRepository = activity.callManager3;
                            Objects.requireNonNull(callRepository);
                            String callId = callResponse.getCall().getCallId();
                            activity.pendingDisposable = callRepository.apiClient.endCall(callId)
                                    .subscribe(new androidx.room.h(callRepository, activity, 19), new androidx.room.b(callRepository, activity, 22));
                        }

                        // A uid of -1, the default, means there is no single notification to
                        // cancel.
                        int notificationId = intent.getIntExtra("uid", -1);
                        if (notificationId != -1) {
                            ((NotificationManager) activity.getSystemService("notification")).cancel(notificationId);
                        }

                        // Call extras are removed once handled so that a repeated run on the same
                        // Intent does not end the call again. Then, with or without a call
                        // response, all of the app's notifications are cancelled.
                        intent.removeExtra("callResponse");
                        intent.removeExtra("hangUp");
                        intent.removeExtra("caller");
                    }

                    ((NotificationManager) activity.getSystemService("notification")).cancelAll();
                }

                return;
            }
            case 16: {
                MainActivity activity = (MainActivity) this.target;
                ConnectionResult connectionResult = (ConnectionResult) this.argument;
                boolean externalAppLaunched = MainActivity.externalAppLaunched;
                Objects.requireNonNull(activity);
                // Shows the Google Play services error dialog for this result's error code, using
                // request code 0.
                GoogleApiAvailability.getInstance().getErrorDialog(activity, connectionResult.getErrorCode(), 0).show();
                return;
            }
            case 17: {
                MainActivity receiver = (MainActivity) this.target;
                Context context = (Context) this.argument;
                // Relaunching is skipped while a call is active or while the reminder receiver is
                // registered.
                if (!receiver.callController.isCallActive() && !ReminderAlarmReceiver.isRegistered) {
                    if (MainActivity.screenOnReceiver != null) {
                        try {
                            // Unregistering a receiver that is no longer registered throws
                            // IllegalArgumentException, which is caught here so the relaunch still
                            // goes ahead.
                            context.getApplicationContext().unregisterReceiver(MainActivity.screenOnReceiver);
                        } catch (IllegalArgumentException exception) {
                            exception.printStackTrace();
                        }
                    }

                    // An activity is started only while the app is in the background. A logged-out
                    // user gets onboarding with LAUNCHER_SELECT, and a logged-in user gets
                    // MainActivity, each with its own fixed set of intent flags.
                    if (!OscarApplication.isAppInForeground()) {
                        Intent intent;
                        if (!receiver.userSession.isLoggedIn()) {
                            boolean launcherSelectPending = OnboardingActivity.launcherSelectPending;
                            intent = new Intent(context, OnboardingActivity.class);
                            intent.putExtra("LAUNCHER_SELECT", true);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            Objects.requireNonNull(receiver);
                            intent = new Intent(context, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        }

                        context.startActivity(intent);
                    }
                }

                return;
            }
            case 18: {
                AddContactSearchListener listener = (AddContactSearchListener) this.target;
                String query = (String) this.argument;
                // The search runs only if the query posted earlier still equals the search box
                // text, so stale queries are dropped: if "ann" was posted and the box now reads
                // "anna", nothing happens.
                if (query.equals(listener.fragment.searchView.getQuery().toString())) {
                    AddContactFragment.searchContacts(listener.fragment, query);
                }

                return;
            }
            case 19: {
                CallRequestsFragment receiver = (CallRequestsFragment) this.target;
                CallRequestResponseData responseData = (CallRequestResponseData) this.argument;
                // First clears the assignee of every existing request whose id matches the update.
                for (CallRequest request : receiver.callRequests) {
                    if (request.getId().equals(responseData.getCallRequestID())) {
                        request.setAssignedTo(null);
                    }
                }

                // Held in an array so the lookup callback can fill in the user
                FullUser[] users = {responseData.getUser()};
                // With no user in the update, nothing more happens and the list is not redrawn. A
                // user without a first name gets a background lookup, but the request below is
                // built and shown at once with the user as it is now.
                if (users[0] != null) {
                    if (users[0].getFirst() == null) {
                        receiver.repository3.loadUsers(new androidx.room.h(receiver, users, 11));
                    }

                    CallRequest request = new CallRequest(responseData.getCallRequestID(), responseData.getCreatedAt(), users[0], null, responseData.getReason(), true);
                    // A request that containsRequest already finds is not added again, but the
                    // list is redrawn either way.
                    if (!CallRequestsFragment.containsRequest(receiver, request)) {
                        receiver.callRequests.add(request);
                    }

                    CallRequestsFragment fragment = receiver;
                    fragment.showRequests(fragment.callRequests);
                }
                return;
            }
            case 20: {
                StatusFeed feed = (StatusFeed) this.target;
                String text = (String) this.argument;
                feed.status.postValue(text);
                return;
            }
            case 21: {
                WebViewScrollTask task = (WebViewScrollTask) this.target;
                WebView webView = (WebView) this.argument;
                Objects.requireNonNull(task);
                // Redraws only when the view still exists and the view model's call is still active
                // at the moment this runs.
                if (webView != null && task.viewModel.callManager.isCallActive()) {
                    webView.invalidate();
                }
                return;
            }
            case 22: {
                UnlimitedGroupCallFragment fragment = (UnlimitedGroupCallFragment) this.target;
                LiveData liveData = (LiveData) this.argument;
                // Drops the dialog reference and removes every observer of this LiveData tied to
                // the fragment's view lifecycle. getViewLifecycleOwner throws
                // IllegalStateException if the fragment has no view at that moment.
                fragment.dialog = null;
                liveData.removeObservers(fragment.getViewLifecycleOwner());
                return;
            }
            case 23: {
                TaxiDashboardFragment fragment = (TaxiDashboardFragment) this.target;
                Ride ride = (Ride) this.argument;
                // isStartPending is read when the task runs, not when it was posted, so a start
                // that is no longer pending by then is skipped.
                if (fragment.isStartPending) {
                    fragment.startRide(ride, null);
                }
                return;
            }
            case 24: {
                ContactVerificationViewModel viewModel = (ContactVerificationViewModel) this.target;
                EventLiveData event = (EventLiveData) this.argument;
                // The same Boolean.TRUE is posted both to the view model's result event and to the
                // event passed in.
                EventLiveData<Boolean> resultEvent = viewModel.resultEvent;
                Boolean value = Boolean.TRUE;
                resultEvent.postEvent(value);
                event.postEvent(value);
                return;
            }
            case 25: {
                MeetingCallViewModel viewModel = (MeetingCallViewModel) this.target;
                viewModel.outputMode = (AudioOutputMode) this.argument;
                viewModel.selectAudioDevice();
                return;
            }
            case 26: {
                LiveData liveData = (LiveData) this.target;
                ValueCallback callback = (ValueCallback) this.argument;
                // The observer is constructed from the LiveData and the callback; no reference to
                // it is kept here.
                new OneTimeObserver<>(liveData, callback);
                return;
            }
            // Case 27 reports a favourite update for the given string with true. Case 28 deletes
            // the repository entry whose id is the argument, passed untyped.
            case 27:
                ((ConnectionManager) this.target).onFavouriteUpdate((String) this.argument, true);
                return;
            case 28:
                ((BaseRepository) this.target).deleteById(this.argument);
                return;
            default: {
                // Handles every id other than 14 to 28. Each GroupChatMessage is converted to a
                // ChatItem in list order; all of them are inserted through chatDao, then their
                // statuses are inserted. An empty list still makes both calls, with an empty list.
                // Because of the unchecked cast, an element of another type throws
                // ClassCastException inside the loop.
                ChatRepository repository = (ChatRepository) this.target;
                List messages = (List) this.argument;
                int none = ChatRepository.NONE;
                Objects.requireNonNull(repository);
                ArrayList<ChatItem> chatItems = new ArrayList<>();
                for (GroupChatMessage message : (List<GroupChatMessage>) messages) {
                    chatItems.add(ChatRepository.mapping(message));
                }

                repository.chatDao.insertChatItems(chatItems);
                repository.insertStatuses(chatItems);
                return;
            }
        }
    }
}
