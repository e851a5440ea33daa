/*
 * Runs one call from the view-model side. It creates or accepts the call on the server, builds a
 * provider-specific BaseCallViewModel from the returned CallResponse, and keeps participantsById
 * (CallParticipantHolder objects keyed by user id) in step with every server update. The
 * constructor seeds the map with the session user, initializeParticipants adds the remote users
 * once, and handleCallStatusUpdate merges each update, records stats and decides when to show a
 * final message and stop the ongoing-call service. callResponse, participantsById and
 * targetUserIds are shared with callFlow, callStats and callProvider, so initializeCallProvider
 * must run before any code that touches callProvider.
 */
package com.lanlenex.oscar.apps.viewmodels.calls;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.calls.CallParticipantHolder;
import com.lanlenex.oscar.apps.calls.CallViewHolder;
import com.lanlenex.oscar.apps.calls.ViewModelCallback;
import com.lanlenex.oscar.apps.calls.stats.CallStatsReporter;
import com.lanlenex.oscar.apps.chat.ChatCallbacks;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.call.CallParticipant;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.model.remote.call.GroupCall;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.services.OngoingCallService;
import com.lanlenex.oscar.util.CallErrorHandler;
import com.lanlenex.oscar.util.CallHolder;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.call.VirtualCallState;
import com.lanlenex.oscar.util.events.EventLiveData;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CallViewModel extends BaseViewModel {
    /**
     * While false, postCallingState forwards its value to callingEvent. startOrResumeCall also
     * uses it to tell a fresh start from a resume.
     */
    public boolean isInitialized;
    /**
     * Set by the first effective releaseResources so teardown runs at most once.
     */
    public boolean isCleanedUp;
    public CallPinger callFlow;
    public CallViewHolder callBackend;

    public ConnectivityRepository userRepository;
    public ApiRepository apiClient;
    /**
     * Set by hangUp. Once true, further hangUp calls do nothing, and handleCallStatusUpdate stops
     * showing messages or stopping the service.
     */
    public boolean isHangingUp;
    public CallResponse callResponse;
    /**
     * While true, the "connecting" status message is not shown again.
     */
    public boolean isConnecting;
    public boolean isOneToOne;
    public String callGroupId;
    public UserPreferences sessionUser;
    /**
     * Null until initializeParticipants first runs; that null check is what limits the method to
     * one run. handleCallStatusUpdate appends late joiners here, so it needs this list to be set.
     */
    public List<String> targetUserIds;
    public CallParticipantHolder localParticipant;
    /**
     * Created by initializeCallProvider; releaseResources does nothing while this is null.
     */
    public BaseCallViewModel callProvider;

    public boolean isSpeakerOn;
    /**
     * Guards stopOngoingCallService so the service stop and serviceStoppedEvent happen once.
     */
    public boolean isServiceStopped;
    public boolean isAutoConnect = true;

    public static final int DEFAULT_STATE = 0;
    public VirtualCallState callTracker;
    public CallMonitor timeoutTimers;
    public LocalUserRepository callRepository;
    public CallErrorHandler callSettings;
    public CallHolder callConfig;

    public boolean isResuming;
    public CallTimer sessionManager;
    public CallStatsReporter callStats;
    public CallTimerHolder ringTimers;
    /**
     * isGroupCall reports true only for the value 2.
     */
    public int callMode = 1;
    public androidx.lifecycle.MutableLiveData<Collection<CallParticipantHolder>> participantsLiveData = new androidx.lifecycle.MutableLiveData<>();
    public EventLiveData<String> statusMessageEvent = new EventLiveData<>();
    public EventLiveData<Boolean> callingEvent = new EventLiveData<>();
    public EventLiveData<Throwable> throwableEvent = new EventLiveData<>();
    public EventLiveData<Integer> errorCodeEvent = new EventLiveData<>();
    public EventLiveData<Boolean> serviceStoppedEvent = new EventLiveData<>();
    public EventLiveData<CallParticipantHolder> participantAddedEvent = new EventLiveData<>();
    public EventLiveData<CallParticipantHolder> participantEndedEvent = new EventLiveData<>();
    public EventLiveData<CallParticipantHolder> participantUpdatedEvent = new EventLiveData<>();
    public EventLiveData<Boolean> mutedEvent = new EventLiveData<>();
    public EventLiveData<Boolean> participantsChangedEvent = new EventLiveData<>();
    public EventLiveData<Boolean> mediaStateChangedEvent = new EventLiveData<>();
    public EventLiveData<Boolean> responseHandledEvent = new EventLiveData<>();
    public EventLiveData<CallResponse> callUpdatedEvent = new EventLiveData<>();
    public EventLiveData<String> messageEvent2 = new EventLiveData<>();
    /**
     * The same map object is given to callProvider.participantMap, so holders added here are
     * visible to the provider without copying.
     */
    public Map<String, CallParticipantHolder> participantsById = new HashMap<>();
    public Context context;

    public CallViewModel(Application application) {
        super(application);
        context = application;
        AppComponent appComponent = (AppComponent) ((OscarApplication) application).appComponent;
        accountManager = appComponent.accountManagerHelperProvider.get();
        networkClient = appComponent.apiRepositoryProvider.get();
        executor = appComponent.appExecutorsProvider.get();
        preferences = appComponent.projectConfigHolderProvider.get();
        callTracker = appComponent.virtualCallStateProvider.get();
        callSettings = appComponent.callErrorHandler();
        callConfig = appComponent.callHolderProvider.get();
        callRepository = appComponent.userRepository2Provider.get();
        apiClient = appComponent.apiRepositoryProvider.get();
        userRepository = appComponent.connectivityRepositoryProvider.get();
        sessionUser = appComponent.userPreferencesProvider.get();
        // The session user's holder is created first. If it has no user after construction, it
        // gets a FullUser carrying only the id, and bindUserInfo is run on it.
        CallParticipantHolder currentState = new CallParticipantHolder(preferences, sessionUser, executor);
        String sessionUserId = sessionUser.getUserId();
        if (currentState.user == null) {
            FullUser user = new FullUser();
            user.setUserID(sessionUserId);
            currentState.user = user;
            currentState.bindUserInfo();
        }
        // getCurrentParticipant and the listeners that use it depend on this entry being keyed by
        // the session user's id.
        participantsById.put(sessionUser.getUserId(), currentState);
    }


    /**
     * Handles the server's answer to createCall. The provider is built from the response data
     * before the success check, so callStats and callTracker see the new callResponse in both
     * branches.
     */
    public static void onCallStartResponse(CallViewModel callViewModel, Response callInfo) {
        callViewModel.initializeCallProvider((CallResponse) callInfo.getData());
        callViewModel.callStats.callResponse = callViewModel.callResponse;
        if (callInfo.isSuccess()) {
            CallResponse response = (CallResponse) callInfo.getData();
            callViewModel.showStatusMessage(R.string.ringing);
            callViewModel.postCallingState(true);
            callViewModel.callFlow.callResponse = response;
            GroupCall call = response.getCall();
            io.reactivex.rxjava3.disposables.Disposable updatesDisposable = callViewModel.callFlow.subscribeCallUpdates(callViewModel.context, new ViewModelCallback(callViewModel, 5));
            callViewModel.disposables.add(updatesDisposable);
            // The first participant who is not the caller triggers a single pass over
            // getTargetParticipants, and the loop then breaks. If every participant is the caller,
            // initializeParticipants is not called here.
            for (CallParticipant callParticipant : call.getParticipants()) {
                if (!callParticipant.isCaller()) {
                    List<CallParticipant> targetParticipants = call.getTargetParticipants();
                    List<String> userIds = new ArrayList<>();
                    for (CallParticipant participant : targetParticipants) {
                        userIds.add(participant.getUserID());
                    }
                    callViewModel.initializeParticipants(userIds);
                    break;
                }
            }
            // Runs after initializeParticipants so the newly created holders receive their server
            // statuses before the provider starts the call.
            callViewModel.updateParticipantStates(response);
            callViewModel.callProvider.startCall(callViewModel.context);
            // Pinging is scheduled only after the provider has started the call.
            callViewModel.callFlow.schedulePing();
        } else {
            callViewModel.errorCodeEvent.postEvent(callInfo.getCode());
        }
        callViewModel.callTracker.setToken(callViewModel.callResponse.getCall().getCallId());
        callViewModel.responseHandledEvent.postEvent(true);
    }


    /**
     * Applied to each call update from the server. It stores the update as the current
     * callResponse, records stats, merges participants into the map and, unless hanging up,
     * decides whether the call has ended for the user.
     */
    public static void handleCallStatusUpdate(CallViewModel callViewModel, CallResponse update) {
        callViewModel.callResponse = update;
        String status = update.getCall().getStatus();

        // This switch only records stats for the overall call status. Statuses not listed record
        // nothing.
        switch(status) {
            case "TIMEOUT":
                callViewModel.callStats.addEventDescription("server_status_timeout", null);
                break;
            case "ENDED":
                callViewModel.callStats.addEventDescription("server_status_ended", null);
                break;
            case "ACTIVE":
                callViewModel.callStats.addEventDescription("server_status_active", null);
                break;
            case "REJECTED":
                callViewModel.callStats.addEventDescription("server_status_rejected", null);
        }

        // For each server participant, the status is logged to stats first, and then the
        // participant is merged into the local holders.
        Iterator serverParticipants = update.getCall().getParticipants().iterator();

        String serverUserId;
        while(serverParticipants.hasNext()) {
            CallParticipant serverParticipant = (CallParticipant)serverParticipants.next();
            String callViewModelCallId = serverParticipant.getStatus();
            switch(callViewModelCallId) {
                case "TIMEOUT":
                    callViewModel.callStats.addUserEvent("caller_status_timeout", serverParticipant.getUserID());
                    break;
                case "ENDED":
                    callViewModel.callStats.addUserEvent("caller_status_ended", serverParticipant.getUserID());
                    break;
                case "ACCEPTED":
                    callViewModel.callStats.addUserEvent("caller_status_accepted", serverParticipant.getUserID());
                    break;
                case "BUSY":
                    callViewModel.callStats.addUserEvent("caller_status_busy", serverParticipant.getUserID());
                    break;
                case "REJECTED":
                    callViewModel.callStats.addUserEvent("caller_status_rejected", serverParticipant.getUserID());
                    break;
                case "UNREACHABLE":
                    callViewModel.callStats.addUserEvent("caller_status_unreachable", serverParticipant.getUserID());
            }
            serverUserId = serverParticipant.getUserID();
            CallParticipantHolder participantById = callViewModel.participantsById.get(serverUserId);
            if (participantById != null) {
                // Events fire only when the status actually changed. A holder that is no longer
                // active goes to the provider's onParticipantRemoved; one that is still active
                // goes to participantUpdatedEvent.
                if (!serverParticipant.getStatus().equals(participantById.status)) {
                    participantById.setStatus(serverParticipant.getStatus());
                    if (!participantById.isActive()) {
                        callViewModel.callProvider.onParticipantRemoved.postEvent(participantById);
                    } else {
                        callViewModel.participantUpdatedEvent.postEvent(participantById);
                    }
                }
                // For the session user, the old isMutedLocally and isHidden values are captured
                // before the new server participant is assigned. They are then compared with
                // isMuted() and isCameraOff2(), so mediaStateChangedEvent fires only on a real
                // change.
                if (participantById.isUserSelf()) {
                    boolean currentMutedState = participantById.isMutedLocally;
                    boolean currentHiddenState = participantById.isHidden;
                    participantById.participant = serverParticipant;
                    if (currentMutedState != participantById.isMuted() || currentHiddenState != participantById.isCameraOff2()) {
                        callViewModel.mediaStateChangedEvent.postEvent(true);
                    }
                }
            } else {
                // A user the map does not know yet joined mid-call. The new holder takes the
                // current map size as its position, since the map also counts the session user.
                // For example, with the session user plus remotes at positions 1 and 2, the size
                // is 3, so the newcomer gets position 3.
                serverUserId = serverParticipant.getUserID();
                CallParticipantHolder participantHolder = new CallParticipantHolder(callViewModel.preferences, callViewModel.sessionUser, callViewModel.executor);
                participantHolder.position = callViewModel.participantsById.size();
                FullUser participantUser = callViewModel.findFullUserForParticipant(callViewModel.callResponse, serverUserId);
                participantHolder.user = participantUser;
                participantHolder.bindUserInfo();
                callViewModel.setParticipantFromResponse(participantHolder, callViewModel.callResponse);
                callViewModel.participantAddedEvent.postEvent(participantHolder);
                callViewModel.participantsById.put(serverUserId, participantHolder);
                // The contains check keeps targetUserIds free of duplicates when the same user
                // shows up in later updates.
                if (!callViewModel.targetUserIds.contains(serverUserId)) {
                    callViewModel.targetUserIds.add(serverUserId);
                }
                participantHolder.bindParticipantViews(callViewModel.callBackend);
                callViewModel.participantsChangedEvent.postEvent(true);
                callViewModel.participantsLiveData.postValue(callViewModel.participantsById.values());
            }
        }

        // While hanging up, none of the messages or service stops below apply.
        if (!callViewModel.isHangingUp) {
            boolean isEnded = "ENDED".equals(status);
            int statusTextToShow = R.string.user_not_available;
            // If the call is ENDED, TIMEOUT or REJECTED, the else branch shows user_not_available,
            // releases the call token and stops the service. Any other status keeps the call
            // going.
            if (!isEnded && !"TIMEOUT".equals(status) && !"REJECTED".equals(status)) {
                if (callViewModel.isOneToOne) {
                    // A one-to-one call is judged only by the first target participant's status.
                    List targetParticipants = update.getCall().getTargetParticipants();
                    String targetStatus = ((CallParticipant)targetParticipants.get(0)).getStatus();
                    if ("ACCEPTED".equals(targetStatus)) {
                        if (!callViewModel.isConnecting) {
                            callViewModel.showStatusMessage(R.string.connecting);
                        }
                    } else {
                        // Each status maps to a message, and -1 means keep ringing. For example,
                        // "BUSY" first gives -1, then becomes user_busy, so that message is shown
                        // and the service stops. A status like "RINGING" stays -1, so nothing
                        // happens.
                        if ("REJECTED".equals(targetStatus)) {
                            statusTextToShow = R.string.user_not_available;
                        } else {
                            statusTextToShow = -1;
                        }

                        if ("BUSY".equals(targetStatus)) {
                            statusTextToShow = R.string.user_busy;
                        }

                        if ("UNREACHABLE".equals(targetStatus)) {
                            statusTextToShow = R.string.user_offline;
                        }

                        if ("TIMEOUT".equals(targetStatus)) {
                            statusTextToShow = R.string.user_is_not_responding;
                        }

                        if (statusTextToShow != -1) {
                            callViewModel.showStatusMessage(statusTextToShow);
                            callViewModel.stopOngoingCallService();
                        }
                    }
                } else {
                    // In a group call, one participant's status does not end the call; each
                    // holder's state is refreshed instead.
                    callViewModel.updateParticipantStates(update);
                }
            } else {
                callViewModel.showStatusMessage(R.string.user_not_available);
                if (callViewModel.callResponse != null) {
                    callViewModel.callTracker.removeToken(callViewModel.callResponse.getCall().getCallId());
                }

                callViewModel.stopOngoingCallService();
            }
        }
    }

    public final void showStatusMessage(int statusTextToShow) {
        statusMessageEvent.postEvent(context.getString(statusTextToShow));
    }

    /**
     * Only users already in participantsById are updated; unknown users are ignored here, unlike
     * in handleCallStatusUpdate. An ENDED or REJECTED user has its video views cleared and is
     * passed to participantEndedEvent.
     */
    public final void updateParticipantStates(CallResponse update) {
        Iterator participantStateUpdates = update.getCall().getParticipants().iterator();

        while(participantStateUpdates.hasNext()) {
            CallParticipant stateUpdate = (CallParticipant)participantStateUpdates.next();
            CallParticipantHolder participantFromState = this.participantsById.get(stateUpdate.getUserID());
            if (participantFromState != null) {
                participantFromState.setStatus(stateUpdate.getStatus());
                if (!"ENDED".equals(stateUpdate.getStatus()) && !"REJECTED".equals(stateUpdate.getStatus())) {
                    // The "connecting" message can be shown once for each accepted remote user in
                    // a single update while isConnecting is false.
                    if (!participantFromState.isUserSelf() && "ACCEPTED".equals(stateUpdate.getStatus()) && !this.isConnecting) {
                        this.showStatusMessage(R.string.connecting);
                    }
                } else {
                    participantFromState.clearVideoViews();
                    this.participantEndedEvent.postEvent(participantFromState);
                }
            }
        }
    }

    public final void postCallingState(boolean isCalling) {
        if (!this.isInitialized) {
            this.callingEvent.postEvent(isCalling);
        }
    }

    /**
     * Accepts the call identified by callFlow's call id. Success goes to ViewModelCallback mode 4
     * and errors to ActionConsumer mode 2. The subscription joins disposables so that
     * releaseResources disposes it.
     */
    public void loadCallDetails() {
        CallPinger callPinger = this.callFlow;
        io.reactivex.rxjava3.disposables.Disposable acceptDisposable = callPinger.callApi.acceptCall(callPinger.getCallId2()).subscribe(new ViewModelCallback(this, 4), new ActionConsumer(this, 2));
        this.disposables.add(acceptDisposable);
    }

    /**
     * Sets up from a response obtained elsewhere; a null response is ignored. The session user is
     * filtered out before initializeParticipants, and that method has no effect if participants
     * were already set up.
     */
    public void applyCallResponse(CallResponse response) {
        if (response != null) {
            this.initializeCallProvider(response);
            this.callFlow.callResponse = this.callResponse;
            this.callStats.callResponse = this.callResponse;
            this.isOneToOne = response.getCall().isOneToOne();
            List<String> participants = new ArrayList<>();
            Iterator participantIterator = response.getCall().getParticipants().iterator();

            while(participantIterator.hasNext()) {
                CallParticipant callParticipant = (CallParticipant)participantIterator.next();
                if (!this.sessionUser.isCurrentUser(callParticipant.getUserID())) {
                    participants.add(callParticipant.getUserID());
                }
            }

            this.initializeParticipants(participants);
            this.callTracker.setToken(response.getCall().getCallId());
            this.responseHandledEvent.postEvent(true);
        }
    }

    /**
     * Teardown runs once, and only after a provider exists. Called before initializeCallProvider,
     * it releases nothing and leaves isCleanedUp false, so a later call can still run it.
     */
    public void releaseResources() {
        BaseCallViewModel provider = this.callProvider;
        if (provider != null) {
            if (!this.isCleanedUp) {
                this.isCleanedUp = true;
                // The provider's call ends first. Then pings and the update subscription stop, the
                // session timer stops, and the ring and timeout timers are cancelled.
                provider.endCall();
                CallPinger callPinger = this.callFlow;
                callPinger.handler.removeCallbacks(callPinger.pingRunnable);
                if (callPinger.updateDisposable != null) {
                    callPinger.updateDisposable.dispose();
                }
                this.sessionManager.stop();
                CallTimerHolder castRingTimerReference = this.ringTimers;
                if (castRingTimerReference.timerTask != null) {
                    castRingTimerReference.timerTask.cancel();
                }

                if (castRingTimerReference.timer != null) {
                    castRingTimerReference.timer.cancel();
                }

                CallMonitor timerHolder = this.timeoutTimers;
                if (timerHolder.pollTask != null) {
                    timerHolder.pollTask.cancel();
                }

                if (timerHolder.timer != null) {
                    timerHolder.timer.cancel();
                }

                // The calling state is reported as false before the remaining subscriptions are
                // disposed.
                this.postCallingState(false);
                CallPinger pinger = this.callFlow;
                androidx.constraintlayout.widget.h.disposeAll(pinger.pingDisposable, pinger.updateDisposable);
                androidx.constraintlayout.widget.h.disposeAll(this.callStats.subscription);
                this.disposables.dispose();
            }
        }
    }

    public CallParticipantHolder getCurrentParticipant() {
        // Returns null only if the session user's entry were removed, since the constructor always
        // adds it.
        CallParticipantHolder participantHolder = this.participantsById.get(sessionUser.getUserId());
        return participantHolder;
    }

    public Collection<CallParticipantHolder> getParticipants2() {
        return this.participantsById.values();
    }

    public final FullUser findFullUserForParticipant(CallResponse callResponse, String participantId) {
        GroupCall groupCall = callResponse.getCall();

        List participants = groupCall.getParticipants();
        CallParticipant matchingParticipant = (CallParticipant) com.facebook.appevents.ml.h.firstOrNull(participants, new androidx.room.f(participantId, 8));
        FullUser fullUser = FullUser.createFromCalParticipant(matchingParticipant);
        return fullUser;
    }

    /**
     * Runs at most once because of isHangingUp. The call token is removed and the reason is logged
     * to stats before the end-call request. If callFlow is null, the flag is still set and no
     * request is sent.
     */
    public void hangUp(String reason) {
        if (!this.isHangingUp) {
            if (this.callResponse != null) {
                this.callTracker.removeToken(this.callResponse.getCall().getCallId());
            }

            this.isHangingUp = true;
            this.callStats.addEventDescription("hang_up_reason", reason);
            if (this.callFlow != null) {
                ApiRepository api = this.callFlow.callApi;
                String callId = this.callFlow.getCallId2();
                // The end-call request carries the auth token from the API's auth manager. Success
                // goes to ViewModelCallback mode 1 and errors to ActionConsumer mode 0.
                io.reactivex.rxjava3.disposables.Disposable hangUpDisposable = api.applySchedulers(api.apiService.endCall(api.userSession.getCookie(), callId)).subscribe(new ViewModelCallback(this, 1), new ActionConsumer(this, 0));
                this.disposables.add(hangUpDisposable);
            }

        }
    }

    public final void hideView(View viewToHide) {
        if (viewToHide != null) {
            viewToHide.setVisibility(View.GONE);
        }

    }

    /**
     * Takes one of two paths. A fresh start (not initialized and no callResponse) creates the call
     * on the server; otherwise an existing call is resumed.
     */
    public void startOrResumeCall() {
        if (!this.isInitialized && this.callResponse == null) {
            // Inside this branch callResponse is null, so isInstantCall() is false and the
            // createCall path with callGroupId and targetUserIds is always taken.
            if (!this.isInstantCall()) {
                if (this.callResponse == null) {
                    CallPinger pinger = this.callFlow;
                    String callId = this.callGroupId;
                    List<String> targetUsers = this.targetUserIds;
                    io.reactivex.rxjava3.disposables.Disposable createDisposable = pinger.callApi.createCall(callId, targetUsers, false, null).subscribe(new ActionConsumer(this, 1), new ViewModelCallback(this, 3));
                    this.disposables.add(createDisposable);
                }
            } else {
                this.loadCallDetails();
            }
        } else {
            // Resuming an instant call accepts it again. Any other call restarts pinging,
            // refreshes holder states from the stored response, subscribes to updates and marks
            // isResuming.
            if (this.isInstantCall()) {
                this.loadCallDetails();
            } else {
                this.callFlow.schedulePing();
                this.updateParticipantStates(this.callResponse);
                io.reactivex.rxjava3.disposables.Disposable updatesDisposable = this.callFlow.subscribeCallUpdates(this.context, new ViewModelCallback(this, 2));
                this.disposables.add(updatesDisposable);
                this.isResuming = true;
            }

            // The call token is registered again on every resume when a response is present.
            if (this.callResponse != null) {
                this.callTracker.setToken(this.callResponse.getCall().getCallId());
            }

        }
    }

    public boolean isGroupCall() {
        boolean isGroup = false;
        if (this.callMode == 2) {
            isGroup = true;
        }

        return isGroup;
    }

    public boolean isInstantCall() {
        boolean isInstant = false;
        // False whenever there is no response yet, regardless of call type.
        if (this.callResponse != null && this.callResponse.getCall().isInstant()) {
            isInstant = true;
        }

        return isInstant;
    }

    /**
     * Runs once. It notifies observers and then stops OngoingCallService through the view model's
     * context.
     */
    public final void stopOngoingCallService() {
        if (!this.isServiceStopped) {
            this.isServiceStopped = true;
            this.serviceStoppedEvent.postEvent(true);
            this.context.stopService(new Intent(this.context, OngoingCallService.class));
        }
    }

    /**
     * Stores the response and picks the provider by its name: "amazon" gives MeetingCallViewModel,
     * while "opentok" and any other value give CallSessionViewModel.
     */
    public final void initializeCallProvider(CallResponse app) {
        this.callResponse = app;
        BaseCallViewModel provider;
        String type = app.getCall().getProvider();
        switch(type) {
            case "amazon":
                provider = new MeetingCallViewModel(this.context, this.sessionUser, this.callStats, app, this.callTracker, this.callSettings, this.callConfig);
                break;
            case "opentok":
            default:
                provider = new CallSessionViewModel(this.context, this.sessionUser, this.callStats, app, this.callTracker, this.callSettings, this.callConfig);
        }

        this.callProvider = provider;
        // The provider shares this view model's participant map by reference.
        this.callProvider.participantMap = this.participantsById;
        Iterator participantIterator = app.getCall().getParticipants().iterator();

        // Holders that already exist get their server participant record. Users not yet in the map
        // are skipped here and are added later by initializeParticipants or status updates.
        while(participantIterator.hasNext()) {
            CallParticipant callParticipant = (CallParticipant)participantIterator.next();
            CallParticipantHolder currentParticipant = this.participantsById.get(callParticipant.getUserID());
            if (currentParticipant != null) {
                currentParticipant.participant = callParticipant;
            }
        }

        this.callUpdatedEvent.postEvent(this.callResponse);
    }

    /**
     * Acts only on the first call. It removes the session user from the given list, which is the
     * same list object then kept as targetUserIds, and creates holders at positions 1 to n. For
     * example, [a, b] gives a position 1 and b position 2.
     */
    public final void initializeParticipants(List<String> users) {
        if (this.targetUserIds == null) {
            users.remove(this.sessionUser.getUserId());
            this.targetUserIds = users;

            for(int position = 0; position < users.size(); ++position) {
                CallParticipantHolder holder = new CallParticipantHolder(this.preferences, this.sessionUser, this.executor);
                holder.position = position + 1;
                String userId = users.get(position);
                // Each holder without a user gets a FullUser holding only the id, so it can be
                // shown before full user data arrives.
                if (holder.user == null) {
                    FullUser user = new FullUser();
                    user.setUserID(userId);
                    holder.user = user;
                    holder.bindUserInfo();
                }
                this.participantsById.put(users.get(position), holder);
            }

            // The map's values are published, and then a load task built from callRepository and
            // the same id list runs on the repository's executor, with a ChatCallbacks for this
            // view model.
            this.participantsLiveData.postValue(this.participantsById.values());
            LocalUserRepository repository = this.callRepository;
            ChatCallbacks callback = new ChatCallbacks(this, users, 12);
            AppExecutors executors = repository.executor;
            com.google.common.util.concurrent.q loadTask = new com.google.common.util.concurrent.q(repository, users, 5);
            executors.diskIO.execute(new androidx.room.q(executors, loadTask, callback, 7));
        }

    }

    /**
     * Searches the response for the participant whose id matches target. If none matches, or the
     * response is null, target is left unchanged.
     */
    public final void setParticipantFromResponse(CallParticipantHolder target, CallResponse response) {
        if (response != null) {
            Iterator userParticipants = response.getCall().getParticipants().iterator();

            CallParticipant participant;
            do {
                if (!userParticipants.hasNext()) {
                    participant = null;
                    break;
                }

                participant = (CallParticipant)userParticipants.next();
            } while(!participant.getUserID().equals(target.getUserId()));

            if (participant != null) {
                target.setStatus(participant.getStatus());
                target.participant = participant;
            }

        }
    }
}
