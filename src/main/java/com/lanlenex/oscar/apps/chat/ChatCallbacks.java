/*
 * Routes results from network calls, background queries, permission prompts, app-update checks and
 * video statistics back into the chat, contact, ride, reminder, settings, call and login code that
 * asked for them. Each instance stores the object that made the request, one extra value captured
 * when the request was made, and an id. Every interface method switches on that id and casts the
 * owner, the extra value and the incoming result to the types that branch expects. A mismatched id
 * therefore ends in a ClassCastException, not in the wrong handler. The id must match both the
 * method that will be called and the branch that handles it.
 */
package com.lanlenex.oscar.apps.chat;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;

import com.braintreepayments.api.f0;
import com.facebook.internal.Validate;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.opentok.android.SubscriberKit;
import com.lanlenex.oscar.DialogClickListener;
import com.lanlenex.oscar.NotificationBaseActivity;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.activities.DialogDismissListener;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.adapters.ParticipantMatcher;
import com.lanlenex.oscar.apps.calls.CallParticipantHolder;
import com.lanlenex.oscar.apps.calls.stats.VideoStats;
import com.lanlenex.oscar.apps.contacts.ContactDetailFragment;
import com.lanlenex.oscar.apps.contacts.ContactFragment;
import com.lanlenex.oscar.apps.ride.NewRideFragment;
import com.lanlenex.oscar.apps.settings.DeviceBrightnessSeekListener;
import com.lanlenex.oscar.apps.settings.DeviceSettingsFragment;
import com.lanlenex.oscar.apps.settings.SettingsBrightnessSeekListener;
import com.lanlenex.oscar.apps.settings.SettingsEventHandler;
import com.lanlenex.oscar.apps.settings.SettingsFragment;
import com.lanlenex.oscar.apps.settings.UpdateDialogClickListener;
import com.lanlenex.oscar.apps.viewmodels.ConnectionViewModel;
import com.lanlenex.oscar.apps.viewmodels.NewRideViewModel;
import com.lanlenex.oscar.apps.viewmodels.ReminderViewModel;
import com.lanlenex.oscar.apps.viewmodels.SocketEmitViewModel;
import com.lanlenex.oscar.apps.viewmodels.calls.CallSessionViewModel;
import com.lanlenex.oscar.apps.viewmodels.calls.CallViewModel;
import com.lanlenex.oscar.apps.viewmodels.medication.MedicationViewModel;
import com.lanlenex.oscar.db.model.ChatItem;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.db.model.GroupChatMessage;
import com.lanlenex.oscar.helper.BooleanCallback;
import com.lanlenex.oscar.helper.NoOpCallback;
import com.lanlenex.oscar.helper.OneTimeObserver;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.mapper.JsonMapper;
import com.lanlenex.oscar.model.Medication;
import com.lanlenex.oscar.model.Passenger;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.projectconfig.ProjectConfig;
import com.lanlenex.oscar.model.remote.ContactsResponse;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.GroupMessagesResponse;
import com.lanlenex.oscar.model.remote.LoginResponse;
import com.lanlenex.oscar.model.remote.ProjectConfigResponse;
import com.lanlenex.oscar.model.remote.ReminderResponse;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.RideResponse;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.model.remote.call.CallsResponse;
import com.lanlenex.oscar.network.ConnectionManager;
import com.lanlenex.oscar.network.NetworkClient;
import com.lanlenex.oscar.network.SocketApi;
import com.lanlenex.oscar.repositories.BaseRepository;
import com.lanlenex.oscar.repositories.ChatRepository;
import com.lanlenex.oscar.repositories.NotificationRepository;
import com.lanlenex.oscar.repositories.ProjectConfigSaver;
import com.lanlenex.oscar.repositories.QueryTask;
import com.lanlenex.oscar.util.AppLauncher;
import com.lanlenex.oscar.util.CallErrorHandler;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.accounts.AccountManagerHelper;
import com.lanlenex.oscar.util.events.EventLiveData;
import com.lanlenex.oscar.util.listenerInterface.StateListener;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

public final class ChatCallbacks implements io.reactivex.rxjava3.functions.Consumer, BooleanCallback, OnSuccessListener, ValueCallback, AppExecutors.ResultCallback2, SubscriberKit.VideoStatsListener {
    /**
     * Chooses the branch inside whichever callback method runs; ids are shared across methods, so
     * the same number can mean different work in accept, onToggled, invoke, onSuccess and
     * onResult.
     */
    public final int callbackId;
    /**
     * The requester whose state the branch reads or updates, cast per branch (for example
     * ChatViewModel for accept id 0).
     */
    public final Object owner;
    /**
     * The value captured at creation and needed once the result arrives, such as a chat id, a
     * passenger or a seek bar.
     */
    public final Object argument;

    public ChatCallbacks(Object owner, Object argument, int callbackId) {
        this.callbackId = callbackId;
        this.owner = owner;
        this.argument = argument;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object value) throws IOException {
        // Fields are copied to locals once, and each branch casts them to its own types.
        int id = this.callbackId;
        Object owner = this.owner;
        Object argument = this.argument;
        switch (id) {
            case 0:
                // Id 0 handles a page of group chat messages fetched for chatId.
                ChatViewModel chatViewModel = (ChatViewModel) owner;
                String chatId = (String) argument;
                Response response = (Response) value;
                // getClass() here only forces a NullPointerException if the owner is null; the
                // same pattern recurs in other branches.
                chatViewModel.getClass();
                GroupMessagesResponse groupMessagesResponse = (GroupMessagesResponse) response.getData();
                // A response without a message list is dropped entirely: nothing is stored and no
                // further sync or page load happens.
                if (groupMessagesResponse.getMessages() != null) {
                    BaseRepository baseRepository = chatViewModel.contactRepository;
                    List<GroupChatMessage> messages = groupMessagesResponse.getMessages();
                    NoOpCallback completion = NoOpCallback.AFTER_MESSAGES_SAVE;
                    AppExecutors appExecutors = baseRepository.executor;
                    // The repository and the message list go to a task that runs on the
                    // repository's executor, so this method returns before that work finishes.
                    androidx.constraintlayout.motion.widget.v saveTask = new androidx.constraintlayout.motion.widget.v(baseRepository, messages, 29);
                    appExecutors.diskIO.execute(new androidx.emoji2.text.f(appExecutors, saveTask, completion, 9));
                    GroupChat groupChat = chatViewModel.groupChat;
                    // Paging stops and a full group sync is requested when there is no current
                    // group, the group is already fully loaded, or the server sent no cursor;
                    // otherwise the cursor is queried and the result continues in the f0 callback
                    // with the same response and chat id.
                    if (groupChat == null || groupChat.isFullyLoaded() || groupMessagesResponse.getCursor() == null) {
                        chatViewModel.requestGroupSync(chatId);
                    } else {
                        BaseRepository baseRepository2 = chatViewModel.contactRepository;
                        String cursor = groupMessagesResponse.getCursor();
                        f0 loadCallback = new f0(chatViewModel, groupMessagesResponse, chatId, 6);
                        AppExecutors appExecutors2 = baseRepository2.executor;
                        appExecutors2.diskIO.execute(new androidx.room.q(appExecutors2, new QueryTask(baseRepository2, cursor, 0), loadCallback, 7));
                    }
                }
                break;
            case 3:
                // Id 3 handles a contacts lookup made for the chosen passenger.
                NewRideFragment newRideFragment = (NewRideFragment) owner;
                Passenger passenger = (Passenger) argument;
                Response response2 = (Response) value;
                int rideFragmentState = NewRideFragment.INITIAL_STATE;
                newRideFragment.getClass();
                List<ContactItem> contacts = ((ContactsResponse) response2.getData()).getContacts();
                // The remaining taxi rides are copied only when exactly one contact matches; zero
                // or several matches leave the passenger's own count unchanged, but the input is
                // still filled below.
                if (contacts != null && contacts.size() == 1) {
                    passenger.setRemainingTaxiRides(contacts.get(0).getRemainingTaxiRides());
                }
                newRideFragment.passengerInput.setText(newRideFragment.passengerAdapter.formatLabel(passenger.getFullName(), passenger.getSeniorCardId(), passenger.getRemainingTaxiRides()));
                newRideFragment.setHomeAddress(passenger.getAddress());
                break;
            case 8:
                // Id 8 handles a created or fetched ride: it is stored through the repository
                // without waiting and then handed to the holder passed in as the argument.
                NewRideViewModel newRideViewModel = (NewRideViewModel) owner;
                androidx.lifecycle.MutableLiveData rideData = (androidx.lifecycle.MutableLiveData) argument;
                Response response3 = (Response) value;
                int leadMinutes = NewRideViewModel.DEFAULT_LEAD_MINUTES;
                newRideViewModel.getClass();
                Ride ride = ((RideResponse) response3.getData()).getRide();
                newRideViewModel.rideRepository.insertAsync(ride);
                rideData.postValue(ride);
                break;
            case 10:
                // Id 10 handles a raw reminder response body, which is read and parsed here.
                ReminderViewModel reminderViewModel = (ReminderViewModel) owner;
                Reminder reminder = (Reminder) argument;
                ResponseBody body = (ResponseBody) value;
                reminderViewModel.getClass();
                // body.string() consumes the response stream, so the body cannot be read a second
                // time after this line.
                if (JsonMapper.fromJson(body.string(), ReminderResponse.class).isSuccess()) {
                    reminderViewModel.reminderRepository.loadReminderThen(reminder, reminderViewModel.getApplication(), null);
                } else {
                    FirebaseCrashlytics.getInstance().recordException(new Exception("Failed to parse reminders " + body));
                }
                // The boolean flag is posted as false after both success and failure, so the view
                // always leaves its pending state.
                reminderViewModel.postBooleanEvent(false);
                break;
            case 19:
                // Id 19 ignores the response body and only queues a task with the repository and
                // the captured list on the repository's executor.
                NotificationRepository notificationRepository = (NotificationRepository) owner;
                List list = (List) argument;
                ResponseBody body2 = (ResponseBody) value;
                List<String> notificationTypes = NotificationRepository.NOTIFICATION_TYPES;
                notificationRepository.executor.diskIO.execute(new androidx.fragment.app.strictmode.a(notificationRepository, list, 19));
                break;
            case 20:
                // Id 20 saves the fetched project config first and then publishes the same object
                // to the holder.
                ProjectConfigSaver projectConfigSaver = (ProjectConfigSaver) owner;
                androidx.lifecycle.MutableLiveData configData = (androidx.lifecycle.MutableLiveData) argument;
                Response response4 = (Response) value;
                int configFlag = ProjectConfigSaver.DEFAULT_FLAG;
                projectConfigSaver.getClass();
                ProjectConfig project = ((ProjectConfigResponse) response4.getData()).getProject();
                projectConfigSaver.saveProjectConfig(project);
                configData.postValue(project);
                break;
            case 21:
                // Id 21 ignores the body; it shows a success toast and then runs the continuation
                // captured as the argument.
                BaseActivity baseActivity = (BaseActivity) owner;
                Runnable runnable = (Runnable) argument;
                ResponseBody body3 = (ResponseBody) value;
                int launcherState = AppLauncher.defaultState;
                Toast.makeText(baseActivity, R.string.success, 0).show();
                runnable.run();
                break;
            default:
                // Any other id checks whether callId is among the returned calls and reports the
                // answer through the owner's ValueCallback.
                ValueCallback valueCallback = (ValueCallback) owner;
                String callId = (String) argument;
                Response response5 = (Response) value;
                EventLiveData<View> viewEvents = CallErrorHandler.viewEvents;
                // A null response, a null call list and an empty call list all report FALSE.
                if (response5 == null || ((CallsResponse) response5.getData()).getCalls() == null || ((CallsResponse) response5.getData()).getCalls().isEmpty()) {
                    valueCallback.invoke(Boolean.FALSE);
                } else {
                    Iterator<CallResponse> it = ((CallsResponse) response5.getData()).getCalls().iterator();
                    while (it.hasNext()) {
                        // The first call whose id equals callId reports TRUE and returns at once,
                        // so the trailing FALSE is sent only when no call matched.
                        if (it.next().getCall().getCallId().equals(callId)) {
                            valueCallback.invoke(Boolean.TRUE);
                            return;
                        }
                    }
                    valueCallback.invoke(Boolean.FALSE);
                }
                break;
        }
    }

    @Override // com.lanlenex.oscar.helper.BooleanCallback
    public final void onToggled(boolean granted) {
        int id = this.callbackId;
        Object argument = this.argument;
        Object owner = this.owner;
        switch (id) {
            case 1:
                // Id 1 runs after an email permission prompt; a denied permission leaves the
                // contact's email untouched.
                ContactDetailFragment contactDetailFragment = (ContactDetailFragment) owner;
                String contactId = (String) argument;
                int detailState = ContactDetailFragment.DEFAULT_FLAG;
                contactDetailFragment.getClass();
                if (granted) {
                    // Starts empty so a contact without any email row ends up with an empty email,
                    // not null.
                    String email = "";
                    // The contact id is bound as a selection argument
                    Cursor cursorQuery = contactDetailFragment.getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, "contact_id = ?", new String[]{String.valueOf(contactId)}, null);
                    if (cursorQuery != null) {
                        // Only the first matching row is read, and the cursor is closed whether or
                        // not a row was found.
                        if (cursorQuery.moveToNext()) {
                            email = cursorQuery.getString(cursorQuery.getColumnIndex("data1"));
                        }
                        cursorQuery.close();
                    }
                    contactDetailFragment.contact.setEmail(email);
                }
                break;
            case 2:
                // Id 2 runs after a call permission prompt.
                ContactFragment contactFragment = (ContactFragment) owner;
                View view = (View) argument;
                int contactState = ContactFragment.INITIAL_STATE;
                contactFragment.getClass();
                if (granted) {
                    AnalyticsLogger.logSelectContent("call", "ACTION");
                    // The call button is disabled before the call screen opens, so another tap cannot
                    // start it a second time while the fragment pops from the back stack.
                    contactFragment.callButton.setEnabled(false);
                    contactFragment.callButton.setClickable(false);
                    contactFragment.sharedPrefs.checkCallAvailability((BaseActivity) contactFragment.getActivity(), contactFragment.userId, null);
                    contactFragment.popBackStackFromView(view);
                }
                break;
            default:
                // Other ids pick a signal icon from the phone's current network type, but only
                // when the permission was granted.
                ConnectionViewModel connectionViewModel = (ConnectionViewModel) owner;
                Activity activity = (BaseActivity) argument;
                int connectionState = ConnectionViewModel.INITIAL_VALUE;
                connectionViewModel.getClass();
                if (granted) {
                    // Network type codes fall into five icon groups; a code not listed in any case
                    // leaves the current icon as it is.
                    switch (((TelephonyManager) activity.getSystemService("phone")).getNetworkType()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                            connectionViewModel.signalIcon.setValue(2131231233);
                            break;
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            connectionViewModel.signalIcon.setValue(2131231211);
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            connectionViewModel.signalIcon.setValue(2131231112);
                            break;
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            connectionViewModel.signalIcon.setValue(2131231651);
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            connectionViewModel.signalIcon.setValue(2131231262);
                            break;
                    }
                }
                break;
        }
    }

    @Override // com.lanlenex.oscar.helper.ValueCallback
    public final void invoke(Object value) {
        int id = this.callbackId;
        Object argument = this.argument;
        Object owner = this.owner;
        switch (id) {
            case 5:
                // Id 5 sends the device seek bar's brightness to the fragment's user over the
                // socket passed in as the value.
                DeviceBrightnessSeekListener deviceBrightnessSeekListener = (DeviceBrightnessSeekListener) owner;
                SeekBar seekBar = (SeekBar) argument;
                ((SocketApi) value).sendLevel(deviceBrightnessSeekListener.fragment.userId, Math.max(0.1f, seekBar.getProgress() / 100.0f));
                break;
            case 7:
                // Id 7 does the same scaling and flooring for the settings screen's seek bar and
                // user id.
                SettingsBrightnessSeekListener settingsBrightnessSeekListener = (SettingsBrightnessSeekListener) owner;
                SeekBar seekBar2 = (SeekBar) argument;
                ((SocketApi) value).sendLevel(settingsBrightnessSeekListener.fragment.userId, Math.max(0.1f, seekBar2.getProgress() / 100.0f));
                break;
            case 14:
                // Id 14 receives the loaded medication; here the value is the medication and the
                // argument is the holder for its reminder.
                Medication medication = (Medication) value;
                MedicationViewModel medicationViewModel = (MedicationViewModel) owner;
                androidx.lifecycle.MutableLiveData reminderData = (androidx.lifecycle.MutableLiveData) argument;
                medicationViewModel.medication = medication;
                // The view model keeps the loaded object and a clone of it as two separate fields.
                medicationViewModel.savedMedication = medication.clone();
                // The medication's reminder is observed once from the DAO, and the result goes to
                // the f0 callback with the medication and holder.
                new OneTimeObserver<>(medicationViewModel.reminderRepository.dao.getLiveById(medicationViewModel.medication.getReminderID()), new f0(medicationViewModel, medication, reminderData, 12));
                break;
            default:
                // Other ids act on a yes/no answer for an incoming call and start the call screen
                // only when the answer is TRUE; FALSE does nothing.
                ConnectionManager connectionManager = (ConnectionManager) owner;
                CallResponse callResponse = (CallResponse) argument;
                Boolean accepted = (Boolean) value;
                connectionManager.getClass();
                if (accepted.booleanValue()) {
                    java.util.Set<com.facebook.LoggingBehavior> loggingBehaviors = com.facebook.FacebookSdk.getLoggingBehaviors();
                    Validate.sdkInitialized();
                    // The context comes from a static field, not from the owner.
                    Context context = OscarApplication.getInstance();
                    CallActivity.startCall(context, CallErrorHandler.currentView, callResponse, false, false);
                }
                break;
        }
    }

    @Override // com.google.android.play.core.tasks.OnSuccessListener
    public final void onSuccess(Object value) {
        int id = this.callbackId;
        Object argument = this.argument;
        Object owner = this.owner;
        switch (id) {
            case 4:
                // Id 4 handles the app-update check started from device settings.
                DeviceSettingsFragment deviceSettingsFragment = (DeviceSettingsFragment) owner;
                AppUpdateManager appUpdateManager = (AppUpdateManager) argument;
                AppUpdateInfo appUpdateInfo = (AppUpdateInfo) value;
                String deviceSettingsTag = DeviceSettingsFragment.TAG;
                deviceSettingsFragment.getClass();
                // An update counts as available only when one is available and the immediate
                // update type is allowed; any other result shows the up-to-date message.
                boolean deviceUpdateAvailable = appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE);
                // Dialogs are shown only while the fragment is still attached to an activity;
                // otherwise the result is dropped.
                if (deviceSettingsFragment.getActivity() != null) {
                    if (deviceUpdateAvailable) {
                        new MaterialAlertDialogBuilder(new ContextThemeWrapper(deviceSettingsFragment.getActivity(), R.style.AlertDialogTheme)).setMessage(deviceSettingsFragment.getStringById(R.string.new_version_is_avaible)).setCancelable(true).setPositiveButton(R.string.update, new UpdateDialogClickListener(deviceSettingsFragment, appUpdateManager, appUpdateInfo, 0)).setNegativeButton(R.string.cancel, DialogDismissListener.DISMISS_DEVICE).show();
                    } else {
                        new MaterialAlertDialogBuilder(new ContextThemeWrapper(deviceSettingsFragment.getActivity(), R.style.AlertDialogTheme)).setMessage(deviceSettingsFragment.getStringById(R.string.actual_version)).setCancelable(true).setPositiveButton(R.string.ok, DialogClickListener.DEVICE_SETTINGS_DISMISS).show();
                    }
                }
                // The progress indicator is dismissed whether or not a dialog was shown.
                deviceSettingsFragment.dismissProgress();
                break;
            default:
                // Other ids run the same update check for the settings screen, differing only in
                // the dialog theme, the listener variant (1 instead of 0) and the dismiss
                // handlers.
                SettingsFragment settingsFragment = (SettingsFragment) owner;
                AppUpdateManager appUpdateManager2 = (AppUpdateManager) argument;
                AppUpdateInfo appUpdateInfo2 = (AppUpdateInfo) value;
                String settingsTag = SettingsFragment.TAG;
                settingsFragment.getClass();
                boolean updateAvailable = appUpdateInfo2.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo2.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE);
                if (settingsFragment.getActivity() != null) {
                    if (updateAvailable) {
                        new MaterialAlertDialogBuilder(settingsFragment.getActivity()).setMessage(settingsFragment.getStringById(R.string.new_version_is_avaible)).setCancelable(true).setPositiveButton(R.string.update, new UpdateDialogClickListener(settingsFragment, appUpdateManager2, appUpdateInfo2, 1)).setNegativeButton(R.string.cancel, DialogDismissListener.DISMISS_SETTINGS).show();
                    } else {
                        new MaterialAlertDialogBuilder(settingsFragment.getActivity()).setMessage(settingsFragment.getStringById(R.string.actual_version)).setCancelable(true).setPositiveButton(R.string.ok, DialogClickListener.SETTINGS_DISMISS).show();
                    }
                }
                settingsFragment.dismissProgress();
                break;
        }
    }

    @Override // com.lanlenex.oscar.helper.executor.AppExecutors.ResultCallback2
    public final void onResult(Object value) {
        int id = this.callbackId;
        Object argument = this.argument;
        Object owner = this.owner;
        switch (id) {
            case 9:
                // Id 9 resolves the news page URL from a fetched user and passes it to the
                // captured callback.
                androidx.lifecycle.AndroidViewModel socketEmitViewModel = (SocketEmitViewModel) owner;
                ValueCallback valueCallback = (ValueCallback) argument;
                FullUser fullUser = (FullUser) value;
                socketEmitViewModel.getClass();
                // With a null user the callback is never invoked.
                if (fullUser != null) {
                    String newsPage = fullUser.getSettingsObject().getNewsPage();
                    if (newsPage == null) {
                        // A user without a saved news page gets the default site string.
                        newsPage = socketEmitViewModel.getApplication().getString(R.string.default_news_site);
                    }
                    valueCallback.invoke(newsPage);
                }
                break;
            case 12:
                // Id 12 attaches fetched user records to call participants; the argument is the
                // list of participant user ids and the value is the fetched users.
                CallViewModel callViewModel = (CallViewModel) owner;
                List participantIds = (List) argument;
                List fetchedUsers = (List) value;
                int callState = CallViewModel.DEFAULT_STATE;
                callViewModel.getClass();
                if (fetchedUsers != null) {
                    // In one-to-one calls the first fetched user, or the in-memory operator contact
                    // when none came back, is added to the end of the list.
                    if (callViewModel.isOneToOne) {
                        FullUser firstUser = fetchedUsers.size() > 0 ? (FullUser) fetchedUsers.get(0) : callViewModel.callRepository.createOperatorUser();
                        fetchedUsers.add(firstUser);
                        // A first user carrying the operator placeholder id gets the first
                        // requested participant id, so the lookup below can match it.
                        if ("general_operator_id".equals(firstUser.getUserID())) {
                            firstUser.setUserID((String) participantIds.get(0));
                        }
                    }
                    Iterator it = participantIds.iterator();
                    while (it.hasNext()) {
                        String userId = (String) it.next();
                        // Each requested id is matched against the fetched users first and falls
                        // back to the call response, so a user the server did not return can still
                        // be bound.
                        FullUser participantUser = (FullUser) com.facebook.appevents.ml.h.firstOrNull(fetchedUsers, new ParticipantMatcher(userId, 4));
                        if (participantUser == null) {
                            participantUser = callViewModel.findFullUserForParticipant(callViewModel.callResponse, userId);
                        }
                        // A participant holder must already exist for every resolved user id; a
                        // missing one throws a NullPointerException on the next line.
                        CallParticipantHolder callParticipantHolder = callViewModel.participantsById.get(participantUser.getUserID());
                        callParticipantHolder.user = participantUser;
                        callParticipantHolder.bindUserInfo();
                        callViewModel.setParticipantFromResponse(callParticipantHolder, callViewModel.callResponse);
                        // Each holder is bound, refreshed from the call response and then
                        // announced, one event per requested id.
                        callViewModel.participantAddedEvent.postEvent(callParticipantHolder);
                    }
                }
                break;
            case 16:
                // Id 16 fetches the sender of a group message, but only when the answer passed in
                // is TRUE.
                ConnectionManager connectionManager = (ConnectionManager) owner;
                GroupChatMessage groupChatMessage = (GroupChatMessage) argument;
                Boolean bool = (Boolean) value;
                connectionManager.getClass();
                if (bool.booleanValue()) {
                    connectionManager.userRepository.fetchUser(groupChatMessage.getSender(), new SettingsEventHandler(connectionManager, groupChatMessage, 14));
                }
                break;
            case 17:
                // Id 17 shows a notification for a group message once its sender has been fetched;
                // a null sender shows nothing.
                NetworkClient networkClient = (NetworkClient) owner;
                GroupChatMessage groupMessage = (GroupChatMessage) argument;
                FullUser sender = (FullUser) value;
                int clientState = NetworkClient.DEFAULT_VALUE;
                networkClient.getClass();
                if (sender != null) {
                    Context context = networkClient.context;
                    int noFlags = NotificationBaseActivity.NO_FLAGS;
                    Intent mainIntent = MainActivity.createLoginIntent(context, false);
                    // The id is derived from the current time and reused as the PendingIntent
                    // request code, so each message gets its own notification and intent.
                    int notificationId = (int) (System.currentTimeMillis() & 268435455);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // A unique action keeps this Intent distinct from earlier ones, so an existing
                    // PendingIntent with older extras is not reused.
                    mainIntent.setAction(Long.toString(System.currentTimeMillis()));
                    mainIntent.putExtra("type", "groupchat:message");
                    mainIntent.putExtra("uid", notificationId);
                    mainIntent.putExtra("groupId", groupMessage.getGroupId());
                    // The title is the sender's first and last name joined by a space, and the
                    // body is the message text.
                    networkClient.showBadgeNotification(notificationId, networkClient.buildNotification(PendingIntent.getActivity(networkClient.context, notificationId, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE), sender.getFirst() + " " + sender.getLast(), groupMessage.getMessage(), sender.getAvatarUrl()).build());
                }
                break;
            case 18:
                // Id 18 syncs a single message once its chat item has been found; a null item
                // means nothing is synced.
                ChatRepository chatRepository = (ChatRepository) owner;
                String messageId = (String) argument;
                ChatItem chatItem = (ChatItem) value;
                int chatState = ChatRepository.NONE;
                chatRepository.getClass();
                if (chatItem != null) {
                    // The same one-element list serves as the value for the group's key and as the
                    // id list, so the sync covers exactly this message in its group.
                    List messageIds = Collections.singletonList(messageId);
                    HashMap map = new HashMap();
                    map.put(chatItem.getGroupID(), messageIds);
                    chatRepository.acknowledgeMessages(map, messageIds);
                }
                break;
            default:
                // Other ids finish a login: the value is the fetched user and the argument is the
                // login response.
                AccountManagerHelper.LoginCallback loginCallback = (AccountManagerHelper.LoginCallback) owner;
                LoginResponse loginResponse = (LoginResponse) argument;
                FullUser fetchedUser = (FullUser) value;
                UserPreferences userPreferences = loginCallback.helper.preferences;
                ProjectConfig config = loginResponse.getConfig();
                userPreferences.getClass();
                // The config's OpenTok key is stored under "config" before the full config is
                // saved through the repository.
                androidx.appcompat.a.putString(userPreferences.usersPrefs, "config", config.getOpentokKey());
                loginCallback.helper.sessionRepository.saveProjectConfig(loginResponse.getConfig());
                // User details are saved only when a user was fetched; config, cache reset, push
                // registration and the listener still run without one.
                if (fetchedUser != null) {
                    loginCallback.helper.preferences.saveUser(fetchedUser.getUserID(), fetchedUser.getFirst(), loginResponse.getUser().getProject(), loginResponse.getUser().getRoles(), fetchedUser.getCountry());
                }
                // The virtual-call client logs in again only after the new user and config have
                // been stored.
                loginCallback.helper.callManager.loginToNexmo();
                OscarApplication.getInstance().connectSocket();
                loginCallback.helper.getClass();
                String token = FirebaseInstanceId.getInstance().getToken();
                // Registers for push only if a token is available now; a null token skips
                // registration.
                if (token != null) {
                    loginCallback.helper.sendToken(token);
                }
                StateListener stateListener = loginCallback.listener;
                // The listener is optional and is notified last, after all stored state has been
                // updated.
                if (stateListener != null) {
                    stateListener.onStateChanged();
                }
                break;
        }
    }

    @Override // com.opentok.android.SubscriberKit.VideoStatsListener
    public final void onVideoStats(SubscriberKit subscriberKit, SubscriberKit.SubscriberVideoStats subscriberVideoStats) {
        CallSessionViewModel callSessionViewModel = (CallSessionViewModel) this.owner;
        CallParticipantHolder participant = (CallParticipantHolder) this.argument;
        int statsFlag = CallSessionViewModel.DEFAULT_FLAG;
        // Each stats sample is wrapped and recorded under the participant's user id, so samples
        // from different subscribers stay separate.
        callSessionViewModel.statsTracker.addVideoStats(new VideoStats(subscriberVideoStats), participant.getUserId());
    }
}
