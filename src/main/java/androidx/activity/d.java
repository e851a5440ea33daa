/*
 * Small deferred actions, each posted to a handler or an executor with the one object it works
 * on; the kind chosen at construction picks the action in run(). The target is cast per kind, so
 * the kind must match the object passed.
 */
package androidx.activity;

import android.app.ProgressDialog;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.CallRequestsFragment;
import com.lanlenex.oscar.apps.calls.IncomingCallFragment;
import com.lanlenex.oscar.apps.calls.stats.CallStatsReporter;
import com.lanlenex.oscar.apps.chat.GroupChatFragment;
import com.lanlenex.oscar.apps.chat.GroupChatLayoutManager;
import com.lanlenex.oscar.apps.reminder.EditReminderFragment;
import com.lanlenex.oscar.apps.ride.CurrentRideFragment;
import com.lanlenex.oscar.apps.settings.AccountSettingsFragment;
import com.lanlenex.oscar.apps.viewmodels.ContactsViewModel;
import com.lanlenex.oscar.apps.viewmodels.UserAppsViewModel;
import com.lanlenex.oscar.apps.viewmodels.calls.CallTimerHolder;
import com.lanlenex.oscar.apps.viewmodels.calls.RepeatingTimerTask;
import com.lanlenex.oscar.apps.calls.CallParticipantHolder;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.util.SoundPlayer;

public final class d implements Runnable {
    public final Object target;
    public final int kind;

    public d(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9:
            case 12:
                // Some time after start or login: the socket is (re)connected.
                OscarApplication.getInstance().connectSocket();
                return;
            case 10:
                ((Runnable) target).run();
                return;
            case 11:
                // The main screen's splash time is over.
                ((BaseActivity) target).showBottomNavigation();
                return;
            case 13:
                ((SoundPlayer) target).release();
                return;
            case 14: {
                // The clients are fresh (saved on the disk thread), so the requests are drawn again
                // with their users, on the main thread that owns the views.
                CallRequestsFragment fragment = (CallRequestsFragment) target;
                new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> fragment.showRequests(fragment.callRequests));
                return;
            }
            case 18:
                // The call cannot be taken without the permissions.
                ((IncomingCallFragment) target).endCall();
                return;
            case 19: {
                // Sends the statistics gathered so far for the current call.
                CallStatsReporter reporter = (CallStatsReporter) target;
                if (reporter.callResponse == null) {
                    return;
                }
                ApiRepository api = reporter.api;
                reporter.subscription = api.applySchedulers(api.apiService.reportCallStats(
                        api.userSession.getCookie(), reporter.callResponse.getCall().getCallId(), reporter.reportPayload))
                        .subscribe(body -> { }, error -> Log.e("CallStatsReporter", "report failed", error));
                return;
            }
            case 20:
                Log.d("Chat", "Message stored locally: " + target);
                return;
            case 21:
                ((UserAppsViewModel) target).refreshImage();
                return;
            case 22: {
                // After the new page is laid out the list shows its newest message.
                GroupChatFragment fragment = ((GroupChatLayoutManager) target).fragment;
                fragment.isLoading = false;
                RecyclerView list = fragment.messagesView;
                if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                    list.scrollToPosition(0);
                }
                return;
            }
            case 23:
                // All message pages are in.
                ((MutableLiveData<Boolean>) target).postValue(Boolean.TRUE);
                return;
            case 24:
                ((android.app.Dialog) target).dismiss();
                return;
            case 25:
                ((EditReminderFragment) target).navigateUp();
                return;
            case 26: {
                // The location did not come in time: the ride end is given up.
                CurrentRideFragment fragment = (CurrentRideFragment) target;
                if (fragment.rideEnding) {
                    fragment.rideEnding = false;
                    fragment.dismissProgress();
                }
                return;
            }
            case 27:
                // The camera may be used now: the photo capture starts.
                ((AccountSettingsFragment) target).dispatchPhotosIntent(true);
                return;
            case 28: {
                ContactsViewModel viewModel = (ContactsViewModel) target;
                viewModel.currentUser = viewModel.contactStore.getUserById(viewModel.userId);
                return;
            }
            default: {
                // Each tick tells whether every other participant of the call has gone.
                CallTimerHolder timers = ((RepeatingTimerTask) target).callTimers;
                boolean othersGone = true;
                for (CallParticipantHolder participant : timers.participants) {
                    othersGone &= participant.isUserSelf() || !participant.isActive();
                }
                timers.connectionEvents.postEvent(othersGone);
                return;
            }
        }
    }
}
