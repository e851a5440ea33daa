/*
 * Lets one class serve as many small callbacks: each shared instance carries a handlerKind, and
 * every interface method switches on it to pick its behaviour. accept mostly handles a Throwable
 * by printing its stack trace or recording it with Firebase Crashlytics. test filters call
 * participants or remotely disabled apps, invoke presses back on an Activity or refreshes a
 * SubscriptionViewModel, and run does nothing. Every branch casts its argument without checking, so callers
 * must pass the type the chosen kind expects.
 */
package com.lanlenex.oscar.apps.calls;

import android.app.Activity;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.calls.stats.CallStatsReporter;
import com.lanlenex.oscar.apps.contacts.ContactFragment;
import com.lanlenex.oscar.apps.viewmodels.BrowserViewModel;
import com.lanlenex.oscar.apps.viewmodels.ConnectionViewModel;
import com.lanlenex.oscar.apps.viewmodels.UserAppsViewModel;
import com.lanlenex.oscar.apps.viewmodels.calls.CallPinger;
import com.lanlenex.oscar.apps.viewmodels.medication.MedicationListViewModel;
import com.lanlenex.oscar.apps.weather.ChooseLocationFragment;
import com.lanlenex.oscar.helper.Predicate;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.apps.viewmodels.SubscriptionViewModel;
import com.lanlenex.oscar.repositories.ChatRepository;
import com.lanlenex.oscar.repositories.UserRepository;
import com.lanlenex.oscar.util.call.VirtualCallManager;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * Shared callbacks used for error handling, filtering and actions in the application
 */
public final class CallErrorHandlers implements Predicate, Consumer, ValueCallback, Action {
    /**
     * Shared instances with no mutable state. The kind alone picks the branch, so a constant used
     * through a method with no case for its kind lands in that method's default. For example,
     * ignoreSettingsResponse (29) passed to accept records the value in Crashlytics.
     */
    public static final CallErrorHandlers ignoreGroupCallResponse = new CallErrorHandlers(3);
    public static final CallErrorHandlers logStackTrace = new CallErrorHandlers(4);
    public static final CallErrorHandlers recordStatsError = new CallErrorHandlers(5);
    public static final CallErrorHandlers logCallError = new CallErrorHandlers(6);
    public static final CallErrorHandlers ignoreContactError = new CallErrorHandlers(7);
    public static final CallErrorHandlers backPressHandler = new CallErrorHandlers(8);
    public static final CallErrorHandlers showLoadError = new CallErrorHandlers(10);
    public static final CallErrorHandlers ignoreListError = new CallErrorHandlers(11);
    public static final CallErrorHandlers ignoreDataError = new CallErrorHandlers(12);
    public static final CallErrorHandlers ignoreViewModelResponse = new CallErrorHandlers(17);
    public static final CallErrorHandlers logCallsTrace = new CallErrorHandlers(18);
    public static final CallErrorHandlers recordCallsError = new CallErrorHandlers(19);
    public static final CallErrorHandlers ignoreCallsMessage = new CallErrorHandlers(20);
    public static final CallErrorHandlers recordMedicationError = new CallErrorHandlers(21);
    public static final CallErrorHandlers ignoreLocationResponse = new CallErrorHandlers(22);
    public static final CallErrorHandlers logPrintError = new CallErrorHandlers(23);
    public static final CallErrorHandlers userRemotelyDisabledTest = new CallErrorHandlers(24);
    public static final CallErrorHandlers refreshNetworkTask = new CallErrorHandlers(25);
    public static final CallErrorHandlers ignoreHistoryResponse = new CallErrorHandlers(26);
    public static final CallErrorHandlers ignoreCallsResponse = new CallErrorHandlers(27);
    public static final CallErrorHandlers ignoreSettingsResponse = new CallErrorHandlers(29);

    // selects which callback behaviour this instance performs
    public final int handlerKind;

    public CallErrorHandlers(int handlerKind) {
        this.handlerKind = handlerKind;
    }

    @Override
    public void accept(Object obj) {
        // Kinds 3, 7, 11, 12, 17, 22 and 26 only read a constant and ignore the value. Any kind
        // without a case, such as 24, 25 or 29, records the object as a Throwable, so passing a
        // non-Throwable there throws ClassCastException.
        switch (this.handlerKind) {
            case 3:
                int i = UnlimitedGroupCallFragment.NO_FLAG;
                break;
            case 4:
                ((Throwable) obj).printStackTrace();
                break;
            case 5:
                int i2 = CallStatsReporter.INITIAL_STATE;
                FirebaseCrashlytics.getInstance().recordException((Throwable) obj);
                break;
            case 6:
                ((Throwable) obj).printStackTrace();
                break;
            case 7:
                int i3 = ContactFragment.DEFAULT_MODE;
                break;
            // Kind 10 prints the trace, records it in Crashlytics, then shows a short
            // error_loading_data toast. Because of the toast, this consumer must run on a thread
            // with a Looper, normally the main thread.
            case 10:
                Throwable throwable = (Throwable) obj;
                int i4 = UserAppsViewModel.DEFAULT_FLAG;
                throwable.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(throwable);
                boolean debugMode = OscarApplication.debugMode;
                Toast.makeText(com.lanlenex.oscar.OscarApplication.getInstance(), R.string.error_loading_data, Toast.LENGTH_SHORT).show();
                break;
            case 11:
                List<String> trustedHosts = BrowserViewModel.TRUSTED_HOSTS;
                break;
            case 12:
                List<String> trustedHosts2 = BrowserViewModel.TRUSTED_HOSTS;
                break;
            case 15:
                break;
            case 16:
                break;
            case 17:
                int i5 = ConnectionViewModel.INITIAL_VALUE;
                break;
            case 18:
                int i6 = CallPinger.DEFAULT_VALUE;
                ((Throwable) obj).printStackTrace();
                break;
            case 19:
                int i7 = CallPinger.DEFAULT_VALUE;
                FirebaseCrashlytics.getInstance().recordException((Throwable) obj);
                break;
            // Kind 20 reads the message and discards it, so errors routed here are neither logged
            // nor recorded.
            case 20:
                int i13 = CallPinger.DEFAULT_VALUE;
                ((Throwable) obj).getMessage();
                break;
            case 21:
                int i8 = MedicationListViewModel.INITIAL_STATE;
                FirebaseCrashlytics.getInstance().recordException((Throwable) obj);
                break;
            case 22:
                int i9 = ChooseLocationFragment.FIRST_INDEX;
                break;
            case 23:
                ((Throwable) obj).printStackTrace();
                break;
            case 26:
                int i10 = ChatRepository.NONE;
                break;
            // Kind 27 records the error in Crashlytics without printing it, like kinds 5, 19 and
            // 21.
            case 27:
                int i11 = UserRepository.DEFAULT_VALUE;
                FirebaseCrashlytics.getInstance().recordException((Throwable) obj);
                break;
            default:
                int i12 = VirtualCallManager.NO_FLAGS;
                FirebaseCrashlytics.getInstance().recordException((Throwable) obj);
                break;
        }
    }

    @Override
    public boolean test(Object obj) {

        boolean isActive = true;
        boolean isNotUserSelf = true;
        switch (this.handlerKind) {
            case 1: {
                CallParticipantHolder participantHolder = (CallParticipantHolder) obj;
                int i = UnlimitedGroupCallFragment.NO_FLAG;
                // Kind 1 keeps only other participants that are active and have a video view. An
                // active remote participant without a video view fails.
                if (participantHolder.isUserSelf() || !participantHolder.hasVideoView() || !participantHolder.isActive()) {
                    isActive = false;
                }
                return isActive;
            }
            case 2: {
                CallParticipantHolder participantHolder1 = (CallParticipantHolder) obj;
                int i2 = UnlimitedGroupCallFragment.NO_FLAG;
                // Kind 2 drops the video requirement, so any active participant other than the
                // local user passes.
                if (participantHolder1.isUserSelf() || !participantHolder1.isActive()) {
                    isNotUserSelf = false;
                }
                return isNotUserSelf;
            }
            default:
                return ((UserApp) obj).getAppData().isDisabledRemotely();
        }
    }

    @Override
    public void invoke(Object obj) {
        // Kind 8 (backPressHandler) presses back on the given Activity. Every other kind, such as
        // refreshNetworkTask (25), casts to SubscriptionViewModel and refreshes it.
        switch (this.handlerKind) {
            case 8:
                ((Activity) obj).onBackPressed();
                break;
            default:
                ((SubscriptionViewModel) obj).refresh();
                break;
        }
    }

    @Override
    public void run() {

    }
}
