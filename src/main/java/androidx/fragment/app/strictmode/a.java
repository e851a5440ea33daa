/*
 * Packs one deferred unit of work into a Runnable: a kind number chooses a branch in run(), which
 * casts the stored target and argument to the types that branch expects. Most branches are small
 * repository writes, UI updates or callback hand-offs meant to be submitted to an executor or
 * posted to a thread. Branches also create further instances: kind 13 queues a kind-20 instance to
 * mark a message read. Each kind must be paired with matching target and argument types, or the
 * cast in its branch throws ClassCastException when the task runs, not when it is built.
 */
package androidx.fragment.app.strictmode;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.room.d;

import io.reactivex.rxjava3.core.CompletableEmitter;

import com.braintreepayments.api.f0;
import com.facebook.appevents.ml.h;
import com.google.common.util.concurrent.q;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.apps.CallRequestsFragment;
import com.lanlenex.oscar.apps.RemoteContactListFragment;
import com.lanlenex.oscar.apps.SetupNewClientFragment;
import com.lanlenex.oscar.apps.calls.GroupCallFragment;
import com.lanlenex.oscar.apps.calls.CallParticipantHolder;
import com.lanlenex.oscar.apps.calls.AudioOutputMode;
import com.lanlenex.oscar.apps.chat.ChatCallbacks;
import com.lanlenex.oscar.apps.inappguide.InAppGuidePageFragment;
import com.lanlenex.oscar.apps.inappguide.InAppGuideViewModel;
import com.lanlenex.oscar.apps.viewmodels.RidesViewModel;
import com.lanlenex.oscar.db.model.ChatItem;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.db.model.GroupChatMessage;
import com.lanlenex.oscar.db.model.LocalConversation;
import com.lanlenex.oscar.db.model.SensorMeasurement;
import com.lanlenex.oscar.db.model.UserActivity;
import com.lanlenex.oscar.helper.ExecutorWrapper;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.mapper.JsonMapper;
import com.lanlenex.oscar.model.CallRequest;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.projectconfig.ProjectConfig;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.LoginResponse;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.RideResponse;
import com.lanlenex.oscar.model.remote.callrequest.CallRequestResponseData;
import com.lanlenex.oscar.network.ConnectionManager;
import com.lanlenex.oscar.network.SocketApi;
import com.lanlenex.oscar.receivers.NotificationReceiver;
import com.lanlenex.oscar.receivers.NotificationCheckTask;
import com.lanlenex.oscar.repositories.BaseRepository;
import com.lanlenex.oscar.repositories.ChatRepository;
import com.lanlenex.oscar.repositories.ConversationRepository;
import com.lanlenex.oscar.repositories.NotificationRepository;
import com.lanlenex.oscar.repositories.ReminderRepository;
import com.lanlenex.oscar.repositories.RideRepository;
import com.lanlenex.oscar.repositories.SensorRepository;
import com.lanlenex.oscar.repositories.UserActivityRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.events.EventObserver;
import com.lanlenex.oscar.util.CallHolder;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public final class a implements Runnable {
    /**
     * Selects the branch in run(). It is final, so each instance performs exactly one kind of work
     * however often it is run.
     */
    public final int kind;
    /**
     * Target object of the work, such as a repository, fragment or callback. Like argument it is
     * stored untyped and only cast inside run().
     */
    public final Object target;
    public final Object argument;

    /**
     * Argument order is target, argument, kind, as in new a(baseRepository2, messageId, 20) inside
     * kind 13.
     */
    public a(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Any kind without its own label, including negative values or values above 28, falls
        // through to the default branch.
        switch (this.kind) {
            // The default branch expects a ProjectConfigHolder and a ProjectConfig, and posts the
            // config to configLiveData (it runs on a network thread).
            default: {
                ((ProjectConfigHolder) this.target).configLiveData.postValue((ProjectConfig) this.argument);
                return;
            }
            case 28: {
                // Chooses the call's audio output. A wired headset wins, otherwise a connected
                // Bluetooth headset, otherwise the speakerphone. For example, with no wired
                // headset and Bluetooth disabled, the result is OUTPUT_MODE_SPEAKER_PHONE.
                CallHolder callHolder = (CallHolder) this.target;
                Context context = (Context) this.argument;
                Objects.requireNonNull(callHolder);
                // getSystemService can return null, which the next line treats as "no wired
                // headset" instead of failing.
                AudioManager audioManager = (AudioManager) context.getSystemService("audio");
                boolean headsetConnected = audioManager != null && audioManager.isWiredHeadsetOn();
                if (!headsetConnected) {
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    // Profile 1 is the Bluetooth headset profile, state 2 means connected
                    headsetConnected = bluetoothAdapter != null && bluetoothAdapter.isEnabled()
                            && bluetoothAdapter.getProfileConnectionState(1) == 2;
                }
                AudioOutputMode audioOutputMode = headsetConnected
                        ? AudioOutputMode.OUTPUT_MODE_HEADSET
                        : AudioOutputMode.OUTPUT_MODE_SPEAKER_PHONE;
                callHolder.callManager.outputMode.postValue(audioOutputMode);
                return;
            }
            case 27: {
                ((LocalUserRepository)this.target).userDao.delete((String)this.argument);
                return;
            }
            case 26: {
                ((UserActivityRepository)this.target).activityDao.insertActivities((UserActivity[])((List)this.argument).toArray(new UserActivity[0]));
                return;
            }
            case 25: {
                // The activity data is read under key argument, and the same key is used as the
                // event name sent on the socket. When the socket connection is null, nothing is
                // sent and only the message text is passed to h.logError.
                final String string = ((UserActivityRepository)this.target).activityDao.getLastActivityId((String)this.argument);
                final boolean debugMode = OscarApplication.debugMode;
                final SocketApi socketConnection = OscarApplication.getInstance().socketConnection;
                if (socketConnection != null) {
                    socketConnection.sendEvent((String)this.argument, string);
                    return;
                }
                h.logError("Socket connection is null");
                return;
            }
            case 24: {
                final SensorRepository repository = (SensorRepository)this.target;
                final SensorMeasurement sensorMeasurement = (SensorMeasurement)this.argument;
                // Upsert keyed on the pair (measurement ID, type). A measurement that is new for
                // that pair is inserted; one already stored is updated in place.
                if (repository.measurementDao.find(sensorMeasurement.getMeasurementID(), sensorMeasurement.getType()) == null) {
                    repository.measurementDao.insert(sensorMeasurement);
                    return;
                }
                repository.measurementDao.update(sensorMeasurement);
                return;
            }
            case 23: {
                final RideRepository repository2 = (RideRepository)this.target;
                final Ride ride = (Ride)this.argument;
                repository2.rideDao.insert(ride);
                return;
            }
            case 22: {
                final RideRepository repository3 = (RideRepository)this.target;
                final List list = (List)this.argument;
                repository3.rideDao.insertAll(list);
                return;
            }
            case 21: {
                final ReminderRepository reminderRepository = (ReminderRepository)this.target;
                // Only the reminder's id is used; the rest of the Reminder object plays no part in
                // the delete.
                reminderRepository.dao.deleteById(((Reminder)this.argument).getId());
                return;
            }
            case 20: {
                ((NotificationRepository)this.target).notificationDao.markAsRead((String)this.argument);
                return;
            }
            case 19: {
                final NotificationRepository repository4 = (NotificationRepository)this.target;
                final List list2 = (List)this.argument;
                // the notifications the server acknowledged leave the device too
                repository4.notificationDao.deleteByIds((String[]) list2.toArray(new String[0]));
                return;
            }
            case 18: {
                final ConversationRepository conversationRepository = (ConversationRepository)this.target;
                final String s = (String)this.argument;
                // Recomputes the unread count from countUnseenItems and stores it. An id with no
                // stored conversation leaves the database untouched.
                final LocalConversation conversation = conversationRepository.conversationDao.findById(s);
                if (conversation != null) {
                    conversation.setUnreadCount(conversationRepository.countUnseenItems(s));
                    conversationRepository.conversationDao.update(conversation);
                    return;
                }
                return;
            }
            case 17: {
                final AppExecutors.ResultCallback2 resultCallback2 = (AppExecutors.ResultCallback2)this.target;
                final ChatItem chatItem = (ChatItem)this.argument;
                final int flags = ChatRepository.NONE;
                // The callback receives true exactly when the looked-up chat item is null.
                resultCallback2.onResult(chatItem == null);
                return;
            }
            case 16: {
                ((BaseRepository)this.target).insert(this.argument);
                return;
            }
            case 15: {
                final NotificationReceiver notificationReceiver = (NotificationReceiver)this.target;
                final MutableLiveData s2 = (MutableLiveData)this.argument;
                final int default_ID = NotificationReceiver.DEFAULT_ID;
                Objects.requireNonNull(notificationReceiver);
                final ArrayList obj = new ArrayList();
                // Gathers the current user's contacts that have isCanAdmin set, and creates one
                // UserCommunication for each of them.
                final LocalUserRepository communicationRepository = notificationReceiver.communicationRepository;
                final String userId = notificationReceiver.sessionManager.getUserId();
                for (final FullUser fullUser : communicationRepository.contactDao.getUsers(userId)) {
                    if (fullUser.isCanAdmin()) {
                        obj.add(notificationReceiver.new UserCommunication(fullUser.getUserID()));
                    }
                }
                // A fixed-size list wrapping a single AtomicInteger, shared by every task below,
                // so an update made by one task on its own thread is visible to all the others.
                final List histories = Arrays.asList(new AtomicInteger[]{new AtomicInteger()});
                // One NotificationCheckTask is submitted per admin-capable contact, and each
                // receives the full list and the shared counter. Three contacts with two admins
                // give two tasks; no admins means nothing is submitted.
                for (int i = 0; i < obj.size(); ++i) {
                    notificationReceiver.executor.diskIO.execute(new NotificationCheckTask(notificationReceiver, (NotificationReceiver.UserCommunication)obj.get(i), histories, obj, s2));
                }
                return;
            }
            case 14: {
                final ConnectionManager connectionManager = (ConnectionManager)this.target;
                final String s3 = (String)this.argument;
                Objects.requireNonNull(connectionManager);
                // A null response or null data ends the branch silently. Otherwise the ride's id
                // feeds a lookup object q and a callback f0, and both are wrapped in one
                // androidx.room.q submitted to executor4's executor.
                final Response response = JsonMapper.parseResponse(s3, RideResponse.class);
                if (response != null && response.getData() != null) {
                    final boolean debugMode = OscarApplication.debugMode;
                    final OscarApplication application = OscarApplication.getInstance();
                    final Ride ride2 = ((RideResponse)response.getData()).getRide();
                    final RideRepository favouriteRepository = connectionManager.favouriteRepository;
                    final String rideId = ride2.getId();
                    final f0 callback = new f0(connectionManager, ride2, application, 13);
                    final AppExecutors executor4 = favouriteRepository.executor4;
                    final q q2 = new q(favouriteRepository, rideId, 4);
                    executor4.diskIO.execute(new androidx.room.q(executor4, q2, callback, 7));
                    return;
                }
                return;
            }
            case 13: {
                final ConnectionManager connectionManager2 = (ConnectionManager)this.target;
                final GroupChatMessage groupChatMessage = (GroupChatMessage)this.argument;
                // The user's own message that nobody has seen yet is dropped without being saved.
                if (connectionManager2.dispatcher.isCurrentUser(groupChatMessage.getSender()) && groupChatMessage.getSeen().isEmpty()) {
                    return;
                }
                // Messages from others that this user has already seen get a kind-20 task queued
                // on the settings repository's executor. That task is submitted before saveMessage
                // is called, but it runs whenever the executor schedules it, so the two steps are
                // not ordered against each other.
                if (groupChatMessage.isSeenByMe(connectionManager2.dispatcher) && !connectionManager2.dispatcher.isCurrentUser(groupChatMessage.getSender())) {
                    final BaseRepository baseRepository2 = connectionManager2.settingsRepository;
                    final String messageId = groupChatMessage.getId();
                    baseRepository2.executor.diskIO.execute(new a(baseRepository2, messageId, 20));
                }
                connectionManager2.appointmentRepository.saveGroupMessage(groupChatMessage, new ChatCallbacks(connectionManager2, groupChatMessage, 16), null);
                return;
            }
            case 12: {
                final AppExecutors.ResultCallback2 resultCallback = (AppExecutors.ResultCallback2) this.target;
                final Executor defaultExecutor = AppExecutors.sharedExecutor;
                // Hands the stored argument to the callback unchanged.
                resultCallback.onResult(this.argument);
                return;
            }
            case 11: {
                final Runnable action = (Runnable)this.target;
                final CompletableEmitter emitter = (CompletableEmitter)this.argument;
                final int defaultValue = ExecutorWrapper.defaultValue;
                try {
                    // onComplete() is called only after action.run() returns normally. Because it sits
                    // inside the try, an Exception from either call is routed to onError(ex)
                    // instead. Errors that are not Exceptions escape run().
                    action.run();
                    emitter.onComplete();
                }
                catch (Exception ex) {
                    emitter.onError(ex);
                }
                return;
            }
            case 10: {
                MutableLiveData s3 = (MutableLiveData)this.target;
                Ride ride = (Ride)this.argument;
                final int flags = RidesViewModel.FLAGS;
                s3.postValue(ride);
                return;
            }
            case 9: {
                final InAppGuideViewModel viewModel = ((InAppGuidePageFragment)this.target)
                        .viewModel;
                final BottomNavigationContract obj3 = (BottomNavigationContract) this.argument;
                final float objViewX = obj3.getViewX();
                final float objViewWidth = obj3.getViewWidth();
                Objects.requireNonNull(viewModel);
                // A width of exactly 0 leaves the view model untouched, so viewX only changes
                // together with a non-zero width. For example, x 120 with width 0 does nothing,
                // while x 120 with width 48 stores both values and notifies every bound property (0).
                if (objViewWidth != 0.0f) {
                    viewModel.viewX = objViewX;
                    viewModel.viewWidth = objViewWidth;
                    viewModel.notifyPropertyChanged(0);
                }
                return;
            }
            case 8: {
                final GroupCallFragment groupCallFragment = (GroupCallFragment)this.target;
                final CallParticipantHolder callParticipantHolder = (CallParticipantHolder)this.argument;
                final int layout_FLAGS = GroupCallFragment.LAYOUT_FLAGS;
                Objects.requireNonNull(groupCallFragment);
                // Only holders that are not currently speaking are restyled with the fragment's
                // connecting flag, call state and one-to-one check; speaking holders keep their
                // current state.
                if (!callParticipantHolder.isSpeaking) {
                    callParticipantHolder.applyCallState(groupCallFragment.isConnecting, groupCallFragment.callViewModel2.callMode, groupCallFragment.isOneToOne(callParticipantHolder));
                    return;
                }
                return;
            }
            case 7: {
                final SetupNewClientFragment setupNewClientFragment = (SetupNewClientFragment)this.target;
                final Response o2 = (Response)this.argument;
                final int flags = SetupNewClientFragment.FLAGS;
                Objects.requireNonNull(setupNewClientFragment);
                // On success the logged-in user is flagged as admin-capable and as a client before
                // it is saved, and then the screen is popped and the dialog dismissed. On failure
                // only the progress dialog is dismissed.
                if (o2.isSuccess()) {
                    final FullUser user = ((LoginResponse) o2.getData()).getUser();
                    user.setCanAdmin(true);
                    user.setClient(true);
                    setupNewClientFragment.clientRepository.saveUserAsync(user);
                    setupNewClientFragment.popBackStackFromView(setupNewClientFragment.getView());
                    setupNewClientFragment.progressDialog.dismiss();
                    return;
                }
                setupNewClientFragment.progressDialog.dismiss();
                return;
            }
            case 6: {
                final RemoteContactListFragment remoteContactListFragment = (RemoteContactListFragment)this.target;
                final ContactItem contactItem = (ContactItem)this.argument;
                // The contact is verified for the senior of the list (the fragment's userId);
                // the result is observed with the fragment and an EventObserver built from d.I.
                remoteContactListFragment.contactViewModel.verifyContact(contactItem, remoteContactListFragment.userId).observe(remoteContactListFragment, new EventObserver(d.I, 0));
                return;
            }
            case 5: {
                final CallRequestResponseData callRequestResponseData = (CallRequestResponseData)this.argument;
                // Deleting through iterator.remove() rather than the list is what allows entries
                // to be dropped mid-loop without a ConcurrentModificationException. The loop does
                // not stop at the first match, so every request with the same id is updated.
                final Iterator<CallRequest> iterator = ((CallRequestsFragment)this.target).callRequests.iterator();
                while (iterator.hasNext()) {
                    final CallRequest callRequest = iterator.next();
                    if (callRequest.getId().equals(callRequestResponseData.getCallRequestID())) {
                        final FullUser assignedTo = callRequestResponseData.getAssignedTo();
                        final String reason = callRequestResponseData.getReason();
                        callRequest.setAssignedTo(assignedTo);
                        callRequest.setReason(reason);
                        // A matched request is kept if assigned requests are shown, if it is
                        // unassigned, or if it is assigned to the current user. Otherwise it is
                        // removed: with the setting off, a request assigned to another user
                        // disappears.
                        if (((CallRequestsFragment)this.target).dataFactory.getProjectConfig().isShowAssignedCallRequests()) {
                            continue;
                        }
                        if (callRequest.getAssignedTo() == null) {
                            continue;
                        }
                        if (((CallRequestsFragment)this.target).dataFactory.getUserId().equals(callRequest.getAssignedTo().getUserID())) {
                            continue;
                        }
                        iterator.remove();
                    }
                }
                final CallRequestsFragment fragment2 = ((CallRequestsFragment)this.target);
                // The list is redrawn even when no id matched, in which case showRequests gets it
                // unchanged.
                fragment2.showRequests(fragment2.callRequests);
                return;
            }
            case 4: {
                final CallRequestsFragment fragment3 = (CallRequestsFragment)this.target;
                // The update is not applied here. An androidx.room.b built from the receiver and
                // the response data is handed to repository3.loadUsers.
                fragment3.repository3.loadUsers(new androidx.room.b(fragment3, (CallRequestResponseData)this.argument, 16));
                return;
            }
            case 3: {
                final Fragment fragment = (BaseFragment)this.target;
                final String phoneNumber = (String)this.argument;
                final int flags = BaseFragment.ZERO_INDEX;
                Objects.requireNonNull(fragment);
                // The number is appended to "tel:" as is, so "123" becomes the URI tel:123.
                // ACTION_CALL dials directly and throws SecurityException without the CALL_PHONE
                // permission.
                fragment.startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + phoneNumber)));
                return;
            }
        }
    }
}
