/*
 * Holds the state of one voice call screen: the NexmoCall being handled, the number and name to
 * dial, and a CallTimer that measures talk time. A call is either looked up by id in the
 * VirtualCallManager's activeCalls or described by startCall. After that, attachCallListener must
 * run so the timer starts when another member answers and the screen finishes when a member
 * completes or cancels. Status text from statusSource and ticks from the timer's elapsedEvent are
 * both handed to combinedStatus for the screen. DeclineCallListener and EndCallListener clear
 * activeCall and finish the screen the same way.
 */
package com.lanlenex.oscar.apps.viewmodels;

import android.app.Application;

import com.obrenor.client.NexmoCall;
import com.obrenor.client.NexmoCallEventListener;
import com.obrenor.client.NexmoCallMemberStatus;
import com.obrenor.client.NexmoLegTransferEvent;
import com.obrenor.client.NexmoMediaActionState;
import com.obrenor.client.NexmoMember;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.external_app.ForwardingCallback;
import com.lanlenex.oscar.apps.viewmodels.calls.CallTimer;
import com.lanlenex.oscar.apps.viewmodels.calls.CallTimerTask;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.call.VirtualCallManager;
import com.lanlenex.oscar.util.events.EventLiveData;
import com.lanlenex.oscar.util.events.EventObserver;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

import java.util.Objects;
import java.util.Timer;

public class CallViewModel extends BaseViewModel {
    public static final int DEFAULT_INT = 0;

    public static final int LOG_LEVEL;

    public VirtualCallManager callManager;

    /**
     * Null when no call is loaded or once the call has ended; the member listener and the decline
     * and end listeners set it back to null.
     */
    public NexmoCall activeCall;

    public String phoneNumber;
    public String displayName;

    public CallTimer callTracker;

    public EventLiveData<Boolean> toggleEvent = new EventLiveData<>();

    public androidx.lifecycle.MutableLiveData<String> statusSource = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MediatorLiveData<String> combinedStatus = new androidx.lifecycle.MediatorLiveData<>();

    public ProjectConfigHolder preferences5;

    static {
        LOG_LEVEL = 0;
    }

    public CallViewModel(Application application) {
        super(application);

        AppComponent component = (AppComponent) ((OscarApplication) application).appComponent;

        this.accountManager = component.accountManagerHelperProvider.get();
        this.networkClient = component.apiRepositoryProvider.get();
        this.executor = component.appExecutorsProvider.get();
        this.preferences = component.projectConfigHolderProvider.get();
        UserPreferences settings = component.userPreferencesProvider.get();
        this.preferences5 = component.projectConfigHolderProvider.get();
        this.callManager = component.virtualCallManagerProvider.get();
        // The timer and its task are created here, so callTracker already exists when
        // combinedStatus reads its elapsedEvent below.
        this.callTracker = new CallTimer(application, executor, preferences5);
        callTracker.timerHandle = new Timer();
        callTracker.timerTask = new CallTimerTask(callTracker);

        combinedStatus.addSource(statusSource, new ForwardingObserver(combinedStatus, 0));

        combinedStatus.addSource(callTracker.elapsedEvent, new EventObserver(new ForwardingCallback(combinedStatus, 21), 0));
    }

    /**
     * An unknown id posts call_not_found and completes the screen at once instead of notifying a
     * data change.
     */
    public void loadCallById(int callId) {
        activeCall = callManager.activeCalls.get(callId);

        if (activeCall != null) {
            notifyPropertyChanged(0);
        } else {
            postError(R.string.call_not_found);
            notifyCompleted();
        }
    }

    public void startCall(String number, String name) {
        // Removes every plus sign and whitespace character, e.g. "+44 20 7946" becomes "44207946";
        // a null number becomes the empty string. activeCall is left unchanged.
        this.phoneNumber = number != null ? number.replaceAll("\\+", "").replaceAll("\\s", "") : "";
        this.displayName = name;

        notifyPropertyChanged(0);
    }

    public void attachCallListener() {

        // Precondition: a call was loaded first; without one the start error is shown on the application context and
        // the screen is completed.
        if (activeCall == null) {
            callManager.showCallStartError(getApplication());

            notifyCompleted();
            return;
        }

        activeCall.addCallEventListener(new NexmoCallEventListener() {
            @Override
            public void onMemberStatusUpdated(NexmoCallMemberStatus nexmoCallMemberStatus,final NexmoMember nexmoMember) {
                Objects.toString(nexmoCallMemberStatus);

                if (activeCall != null) {

                    // Check if the event has occurred for any member apart from me
                    if (!nexmoMember.getMemberId().equals(activeCall.getMyMember().getMemberId())) {
                        Objects.toString(nexmoCallMemberStatus);
                        // Of all statuses only ANSWERED acts here, so the timer counts from when
                        // the other side picks up.
                        switch (nexmoCallMemberStatus) {
                            case ANSWERED:
                                callTracker.start();
                                break;
                            default:
                                break;
                        }
                    }

                    // A completed or cancelled member ends the call
                    if (nexmoCallMemberStatus == NexmoCallMemberStatus.COMPLETED ||
                        nexmoCallMemberStatus == NexmoCallMemberStatus.CANCELLED) {

                        // This check sits outside the other-member test, so our own leg completing
                        // also clears activeCall; after that, the null check above makes later
                        // events do nothing.
                        activeCall = null;
                        notifyCompleted();
                    }
                }
            }

            @Override
            public void onEarmuffChanged(NexmoMediaActionState nexmoMediaActionState, final NexmoMember member) {
                // We don't handle earmuff'd leg events
            }

            @Override
            public void onMuteChanged(NexmoMediaActionState nexmoMediaActionState,final NexmoMember member) {
                // We don't handle muted leg events
            }

            @Override
            public void onDTMF(String dtmf,final NexmoMember nexmoMember) {
            }

            @Override
            public void onLegTransfer(NexmoLegTransferEvent event,final NexmoMember nexmoMember) {
            }
        });
    }

    @Override
    public void onCleared() {
        super.onCleared();

        // Stops the CallTimer so it does not keep running after the view model is gone.
        callTracker.stop();
    }
}
