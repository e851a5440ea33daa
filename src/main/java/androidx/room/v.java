/*
 * Routes callbacks from fragments, the network layer, background executors, call statistics,
 * payments and analytics to a single target object. Every interface method casts target to the
 * type its work needs and calls into it. Methods serving several interfaces switch on dispatchId,
 * and any id without a case falls to the default branch. Methods without a switch ignore
 * dispatchId, so for those only the target's type matters. The creator must pair each target with
 * the id its branch expects, or the cast throws ClassCastException at callback time.
 */
package androidx.room;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.arch.core.util.Function;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.viewpager2.widget.ViewPager2;

import com.braintreepayments.api.a0;
import com.braintreepayments.api.d0;
import com.braintreepayments.api.l4;
import com.braintreepayments.api.t;
import com.braintreepayments.api.x;
import com.cardinalcommerce.a.y0;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.opentok.android.SubscriberKit;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.NotificationBaseActivity;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.SeniorHomeFragment;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.adapters.CheckableContactAdapter;
import com.lanlenex.oscar.adapters.ReminderAdapter;
import com.lanlenex.oscar.apps.ChangePasswordFragment;
import com.lanlenex.oscar.apps.ConversationListFragment;
import com.lanlenex.oscar.apps.FeedbackFragment;
import com.lanlenex.oscar.apps.GroupsFragment;
import com.lanlenex.oscar.apps.NewsAppFragment;
import com.lanlenex.oscar.apps.NewsSnackbarRunnable;
import com.lanlenex.oscar.apps.NoConnectionFragment;
import com.lanlenex.oscar.apps.PaymentChooseFragment;
import com.lanlenex.oscar.apps.RemoteAdminFragment;
import com.lanlenex.oscar.apps.SalesFragment;
import com.lanlenex.oscar.apps.SetupNewClientFragment;
import com.lanlenex.oscar.apps.auth.LogInFragment;
import com.lanlenex.oscar.apps.auth.SetupAccountFragment;
import com.lanlenex.oscar.apps.calls.CallParticipantHolder;
import com.lanlenex.oscar.apps.calls.ParticipantAdapter;
import com.lanlenex.oscar.apps.calls.session.OpenTokSubscriberListener;
import com.lanlenex.oscar.apps.calls.stats.CallStatsReporter;
import com.lanlenex.oscar.apps.chat.NewGroupChatFragment;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.db.model.LocalConversation;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.helper.Predicate;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.SetManagedGroupsRequest;
import com.lanlenex.oscar.model.remote.call.CallReportPayload;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.util.EventLogFormatter;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import okhttp3.e0;

import retrofit2.HttpException;

// Shared callback implementation; the behaviour is selected by dispatchId.
public final class v implements Function, FragmentResultListener, com.braintreepayments.api.m,
        SynchronizationGuard.CriticalSection, AnalyticsEventLogger, Continuation, ConnectivityRepository.Callback2, ValueCallback, EventLogFormatter.EventListener, Predicate, Consumer,
        CheckableContactAdapter.ContactCheckListener, AppExecutors.ResultCallback2, SubscriberKit.AudioStatsListener {
    /**
     * Receiver of every callback. It is never reassigned, and its runtime type must match the cast
     * made by the method and branch that will run.
     */
    public final Object target;
    /**
     * Chooses the branch in accept, onValue, test, invoke and execute. Ids with no matching case,
     * including unlisted ones, take the default branch of that method.
     */
    public final int dispatchId;

    public v(Object target, int dispatchId) {
        this.dispatchId = dispatchId;
        this.target = target;
    }
    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        // The result listener assumes target is an x. A null target fails fast here, before the
        // bundle is touched.
        x fragment = (x) target;
        Objects.requireNonNull(fragment);
        // Bundle contents are unmarshalled with the given class loader, so values written by the
        // library's own classes can be read back.
        bundle.setClassLoader(t.class.getClassLoader());
        // The string under DROP_IN_EVENT_TYPE is mapped through two conversions to an int, and
        // only the values 3 and 6 trigger work here. Any other type skips straight to forwarding.
        int eventType = androidx.constraintlayout.core.g.c(androidx.activity.e.A(bundle.getString("DROP_IN_EVENT_TYPE")));
        if (eventType == 3) {
            a0 viewController = fragment.m;
            viewController.a();
        } else if (eventType == 6) {
            a0 viewController = fragment.m;
            // The resize and page append run only while d() is false, so the VAULT_MANAGER page is
            // not added again by a repeated event.
            if (!viewController.d()) {
                ViewPager2 viewPager2 = ((x) viewController.a).c;
                // The pager height comes from b(viewPager2) and is written back through its layout
                // params. Without requestLayout on the fragment's root view, the new height may
                // not be applied.
                int height = viewController.b(viewPager2);
                ViewGroup.LayoutParams layoutParams = viewPager2.getLayoutParams();
                layoutParams.height = height;
                viewPager2.setLayoutParams(layoutParams);
                View view = ((x) viewController.a).getView();
                if (view != null) {
                    view.requestLayout();
                }
                l4 pages = viewController.c;
                d0 vaultManager = d0.VAULT_MANAGER;
                List<d0> pageTypes = (List) pages.a;
                // The new page type is appended to the adapter's backing list, and
                // notifyDataSetChanged is then needed before the pager can show it.
                pageTypes.add(vaultManager);
                viewController.f.notifyDataSetChanged();
                viewController.b.a(viewPager2, 1, null);
            }
        }
        // getParentFragmentManager throws when the fragment is not attached. A detached fragment
        // therefore handles the event locally but does not forward it.
        if (!fragment.isAdded()) {
            return;
        }
        FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
        // Every event, handled or not, is re-published unchanged to the parent under
        // DROP_IN_EVENT_REQUEST_KEY.
        parentFragmentManager.setFragmentResult("DROP_IN_EVENT_REQUEST_KEY", bundle);
    }

    @Override
    public void accept(Object o) {
        switch (dispatchId) {
            case 14:
                FeedbackFragment feedbackFragment = (FeedbackFragment) target;
                e0 response = (e0) o;

                // The dialog is dismissed only if one exists and is showing, so a success after
                // the dialog has closed does not call dismiss twice.
                if (feedbackFragment.progressDialog2 != null && feedbackFragment.progressDialog2.isShowing()) {
                    feedbackFragment.progressDialog2.dismiss();
                }
                Toast.makeText(feedbackFragment.getActivity(), R.string.feedback_sent, Toast.LENGTH_SHORT).show();
                feedbackFragment.popBackStackFromView(feedbackFragment.getView());
                return;
            case 16:
                NewsAppFragment newsAppFragment = (NewsAppFragment) target;
                Throwable throwable = (Throwable) o;

                // This branch receives a Throwable but does not inspect it. When the fragment has
                // no activity, the error is dropped silently.
                if (newsAppFragment.getActivity() != null) {
                    newsAppFragment.getActivity().runOnUiThread(new NewsSnackbarRunnable(newsAppFragment));
                }
                return;
            case 22:
                SetupNewClientFragment setupNewClientFragment = (SetupNewClientFragment) target;
                Response contactsResponse = (Response) o;

                // The UI update is posted only while the fragment is still added and has an
                // activity. A response that arrives after detach is discarded.
                if (setupNewClientFragment.getActivity() != null && setupNewClientFragment.isAdded()) {
                    setupNewClientFragment.getActivity().runOnUiThread(new androidx.fragment.app.strictmode.a(setupNewClientFragment, contactsResponse, 7));
                }
                return;
            default:
                SetupAccountFragment setupAccountFragment = (SetupAccountFragment) target;
                Throwable throwable2 = (Throwable) o;

                Objects.requireNonNull(setupAccountFragment);
                // Only HttpException is handled. Other errors leave the button and dialog
                // untouched, so the screen stays in its pending state.
                if (throwable2 instanceof HttpException) {
                    int code = ((HttpException) throwable2).code();
                    if (setupAccountFragment.getActivity() != null) {
                        // Status 401 shows the email-exists message and 409 the already-exists
                        // message. Every other status, for example 500, shows the unknown error.
                        if (code == 401) {
                            Toast.makeText(setupAccountFragment.getActivity(), R.string.account_with_such_email_exists, Toast.LENGTH_SHORT).show();
                        } else if (code != 409) {
                            Toast.makeText(setupAccountFragment.getActivity(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(setupAccountFragment.getActivity(), R.string.account_already_exists, Toast.LENGTH_SHORT).show();
                        }
                        // The button is re-enabled and the dialog dismissed only when an activity
                        // is present, and in every such case after a toast has been shown.
                        setupAccountFragment.nextButton.setEnabled(true);
                        if (setupAccountFragment.progressDialog4 != null && setupAccountFragment.progressDialog4.isShowing()) {
                            setupAccountFragment.progressDialog4.dismiss();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }

    }

    @Override
    public Object apply(Object o) {
        // The database argument is unused. The call only invokes k() on the target and always
        // returns null.
        w roomDatabase = (w) target;
        androidx.sqlite.db.a db = (androidx.sqlite.db.a) o;

        roomDatabase.k();
        return null;
    }

    public void setManagedGroups(List list) {
        GroupsFragment groupsFragment = (GroupsFragment) target;
        Objects.requireNonNull(groupsFragment);
        list.toString();
        // Only exceptions thrown while building and subscribing to the request reach this catch,
        // such as a null apiRepository failing requireNonNull. Errors emitted later by the request
        // go to e.v instead.
        try {
            ApiRepository apiRepository = groupsFragment.apiService;
            String userId = groupsFragment.userSettings.getUserId();
            Objects.requireNonNull(apiRepository);
            // The full list is sent as the managed groups for the current user, authenticated with
            // the session's token.
            SetManagedGroupsRequest request = new SetManagedGroupsRequest(list);
            apiRepository.applySchedulers(
                    apiRepository.apiService.postSetManagedGroups(
                            apiRepository.userSession.getAuthToken(), userId, request))
                    .subscribe(d.H, e.v);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onEvent(Intent intent) {
        NotificationBaseActivity notificationBaseAc = (NotificationBaseActivity) target;

        Objects.requireNonNull(notificationBaseAc);

        // The bundle under arg_bundle is passed through as is, so a missing extra reaches
        // showInAppNotification as null.
        Bundle bundle = intent.getBundleExtra("arg_bundle");
        notificationBaseAc.showInAppNotification(bundle);
    }

    @Override
    public void onValue(Object o) {
        switch (dispatchId) {
            case 19:
                RemoteAdminFragment remoteAdminFragment = (RemoteAdminFragment) target;
                FullUser fullUser = (FullUser) o;

                // The FullUser value is ignored. Any delivery just triggers a refresh of the admin
                // view model.
                remoteAdminFragment.adminViewModel.refresh();
                return;
            default:
                BaseFragment baseFragment = (SalesFragment) target;
                FullUser fullUser2 = (FullUser) o;

                Objects.requireNonNull(baseFragment);
                // A user counts as paid unless paidUntil is exactly "-". For example, "-" gives
                // false and any date string gives true. paidUntil must not be null.
                boolean isPaid = !fullUser2.getPaidUntil().equals("-");

                // The nav action is built from the remote config's subscription info URL plus the
                // paid flag. navigateSafely then performs the navigation through the fragment's
                // controller.
                androidx.navigation.p navAction = DeepLinkRouter.createNavAction(baseFragment.remoteConfig.getConfig().getSubscriptionInfoUrl(), null, false, isPaid, null);
                DeepLinkRouter.navigateSafely(baseFragment.getNavController(), navAction);
                return;
        }
    }

    @Override
    public void f() {
        com.braintreepayments.api.x.a callback = (com.braintreepayments.api.x.a) target;

        // The callback is disabled before it is removed, so it cannot fire during removal.
        callback.setEnabled(false);
        callback.remove();
    }

    @Override
    public boolean test(Object o) {
        switch (dispatchId) {
            case 11:
                Predicate headerTest = (Predicate) target;
                ReminderAdapter.ReminderItem item = (ReminderAdapter.ReminderItem) o;

                // Header rows never match. Only reminder rows are checked, and they are checked
                // against the wrapped predicate held in target.
                if (item.header) {
                    return false;
                }
                return headerTest.test(item.reminder);
            case 13:
                LocalConversation conv = (LocalConversation) target;
                FullUser user = (FullUser) o;

                String loggingTag1 = ConversationListFragment.TAG;
                // Matches the user whose ID equals the conversation's user ID. The user ID must be
                // non-null.
                return user.getUserID().equals(conv.getUserId());
            case 21:
                ContactItem contact = (ContactItem) target;
                ContactItem item2 = (ContactItem) o;

                // Identity is by primary key only, so two contacts whose other fields differ still
                // match.
                return item2.sameContactByPrimaryKey(contact);
            default:
                FullUser user2 = (FullUser) target;
                CallParticipantHolder holder = (CallParticipantHolder) o;

                // Picks the participant holder belonging to the target user by comparing user IDs.
                return holder.getUserId().equals(user2.getUserID());
        }
    }

    @Override
    public void invoke(Object o) {
        switch (dispatchId) {
            case 8:
                SeniorHomeFragment seniorHomeFragment = (SeniorHomeFragment) target;
                List contacts = (List) o;

                Objects.requireNonNull(seniorHomeFragment);
                // A null contact list is ignored. Otherwise the list from p(contacts, d.t) is sent
                // as favourites for the stored user ID.
                if (contacts != null) {
                    List favouriteContacts = com.facebook.appevents.ml.h.p(contacts, d.t);
                    Disposable disposable = seniorHomeFragment.apiService.setFavourites(seniorHomeFragment.preferences.getUserId(), favouriteContacts).subscribe(e.p, d.u);
                    // The subscription is kept in createDisposables rather than dropped, so it
                    // lives and ends with that container.
                    seniorHomeFragment.createDisposables.b(disposable);
                }
                return;
            case 9:
                CallActivity callActivity = (CallActivity) target;
                String sessionID = (String) o;

                // Keeps the latest session ID on the activity, and each delivery overwrites the
                // previous one.
                callActivity.savedSessionId = sessionID;
                return;
            case 12:
                ChangePasswordFragment changePasswordFragment = (ChangePasswordFragment) target;
                Boolean successful = (Boolean) o;

                Objects.requireNonNull(changePasswordFragment);
                // Navigation to login happens only for a non-null true result. The three password
                // inputs are passed to y0.x on success and failure alike.
                if (successful != null && successful) {
                    changePasswordFragment.startActivity(MainActivity.createLoginIntent(changePasswordFragment.getActivity(), true));
                }
                y0.x(changePasswordFragment.binding.repeatPasswordInput);
                y0.x(changePasswordFragment.binding.newPasswordInput);
                y0.x(changePasswordFragment.binding.oldPasswordInput);
                return;
            case 17:
                NoConnectionFragment noConnectionFragment = (NoConnectionFragment) target;
                Boolean showAnimation = (Boolean) o;

                Objects.requireNonNull(noConnectionFragment);
                // The Boolean is passed through unchanged, with true as the second argument on
                // every call.
                noConnectionFragment.startRotationAnimation(showAnimation, true);
                return;
            case 18:
                PaymentChooseFragment.PaymentReceiver paymentReceiver = (PaymentChooseFragment.PaymentReceiver) target;
                FragmentManager fragmentManager = (FragmentManager) o;

                Objects.requireNonNull(paymentReceiver);

                {
                    PaymentChooseFragment paymentChooseFragment = paymentReceiver.outer;

                    // A new transaction on the supplied manager is built for the outer
                    // PaymentChooseFragment and then ended with d().
                    androidx.fragment.app.a transaction = new androidx.fragment.app.a(fragmentManager);
                    transaction.i(paymentChooseFragment);
                    transaction.d();
                }
                return;
            case 23:
                LogInFragment logInFragment = (LogInFragment) target;
                Boolean isShowing = (Boolean) o;

                // The Boolean is unboxed, so a null value throws here instead of choosing either
                // path.
                if (isShowing) {
                    logInFragment.showPleaseWait();
                } else {
                    logInFragment.dismissProgress();
                }
                return;
            case 24:
                LogInFragment.ForgotPasswordDialog forgotPasswordDialog = (LogInFragment.ForgotPasswordDialog) target;
                Integer id = (Integer) o;

                // The integer is a string resource ID resolved through the dialog, and it is shown
                // as the error on the mail input.
                forgotPasswordDialog.mailInput.setError(forgotPasswordDialog.getString(id));
                return;
            case 26:
                ParticipantAdapter participantAdapter = (ParticipantAdapter) target;
                CallParticipantHolder holder = (CallParticipantHolder) o;

                // Rebinds the holder with the adapter's current mute state, layout mode and
                // whether the holder is the active participant.
                holder.bind(participantAdapter.muted, participantAdapter.layoutMode, ParticipantAdapter.isActiveParticipant(holder, participantAdapter.activeParticipant));
                return;
            default:
                NewGroupChatFragment createGroupChatFragment = (NewGroupChatFragment) target;
                String chatTitle = (String) o;

                Objects.requireNonNull(createGroupChatFragment);
                // An empty title selects inactiveIcon and any non-empty title selects activeIcon.
                // The title text is set in both cases, and a null title throws.
                boolean nonEmptyTitle = !chatTitle.isEmpty();
                Drawable drawable = nonEmptyTitle ? createGroupChatFragment.activeIcon : createGroupChatFragment.inactiveIcon;
                createGroupChatFragment.createButton.setBackground(drawable);

                createGroupChatFragment.titleView.setText(chatTitle);
        }
    }

    @Override
    public void onAudioStats(SubscriberKit subscriberKit, SubscriberKit.SubscriberAudioStats subscriberAudioStats) {
        OpenTokSubscriberListener subscriberListener = (OpenTokSubscriberListener) target;
        CallStatsReporter statsReporter = subscriberListener.statsCollector;
        double timeStamp = subscriberAudioStats.timeStamp;
        int bytesReceived = subscriberAudioStats.audioBytesReceived;
        int packetsLost = subscriberAudioStats.audioPacketsLost;
        int packetsReceived = subscriberAudioStats.audioPacketsReceived;
        // Stats are kept per stream name. When no user data exists for that name, the sample is
        // dropped.
        CallReportPayload.UserData userDataByUsername = statsReporter.getUserData(subscriberListener.stream.getName());
        if (userDataByUsername != null) {
            // The double timestamp is cast to long, which truncates it. For example, 1234.9
            // becomes 1234, and all five values share that time.
            long time = (long) timeStamp;
            CallReportPayload.Value value = new CallReportPayload.Value(time, bytesReceived);
            CallReportPayload.Value value2 = new CallReportPayload.Value(time, packetsLost);
            CallReportPayload.Value value3 = new CallReportPayload.Value(time, packetsReceived);
            // (int) 0.0 is 0, so both loss-percent series always record 0 for each sample.
            CallReportPayload.Value value4 = new CallReportPayload.Value(time, (int) 0.0);
            CallReportPayload.Value value5 = new CallReportPayload.Value(time, (int) 0.0);
            userDataByUsername.audioPacketsLost.add(value2);
            userDataByUsername.audioBytesTransmitted.add(value);
            userDataByUsername.audioPacketsTransmitted.add(value3);
            userDataByUsername.audioReceivePacketLossPercent.add(value4);
            userDataByUsername.audioSendPacketLossPercent.add(value5);
        }
    }

    @Override
    public Object execute() {
        // Runs as a critical section under the synchronization guard, and the branch's result is
        // returned to the guard unchanged.
        switch (dispatchId) {
            case 3:
                Uploader uploader = (Uploader) target;

                return Uploader.i(uploader);

            default:
                ClientHealthMetricsStore healthMetricsStore = (ClientHealthMetricsStore) target;

                return healthMetricsStore.loadClientMetrics();
        }
    }

    @Override
    public void logEvent(String str, Bundle bundle) {
        // Forwards every event name and bundle to the proxy's static b, with target as the proxy.
        AnalyticsDeferredProxy.b((AnalyticsDeferredProxy) target, str, bundle);
    }

    @Override
    public Object then(Task task) {
        // The latch and the completed task are both handed to Utils.c, and its return value
        // becomes this continuation's result.
        CountDownLatch countdowns = (CountDownLatch) target;

        return Utils.c(countdowns, task);
    }
}
