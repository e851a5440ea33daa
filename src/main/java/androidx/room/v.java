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

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cardinalcommerce.a.y0;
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
import com.lanlenex.oscar.apps.NewsSourceSnackbarTask;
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

import okhttp3.ResponseBody;

import retrofit2.HttpException;

// Shared callback implementation; the behaviour is selected by dispatchId.
public final class v implements ConnectivityRepository.Callback2, ValueCallback, EventLogFormatter.EventListener, Predicate, Consumer,
        CheckableContactAdapter.ContactCheckListener, AppExecutors.ResultCallback2, SubscriberKit.AudioStatsListener {
    /**
     * Receiver of every callback. It is never reassigned, and its runtime type must match the cast
     * made by the method and branch that will run.
     */
    public final Object target;
    /**
     * Chooses the branch in accept, onResult, test and invoke. Ids with no matching case,
     * including unlisted ones, take the default branch of that method.
     */
    public final int dispatchId;

    public v(Object target, int dispatchId) {
        this.dispatchId = dispatchId;
        this.target = target;
    }

    @Override
    public void accept(Object o) {
        switch (dispatchId) {
            case 14:
                FeedbackFragment feedbackFragment = (FeedbackFragment) target;
                ResponseBody response = (ResponseBody) o;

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
                    newsAppFragment.getActivity().runOnUiThread(new NewsSourceSnackbarTask(newsAppFragment));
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
                // HttpException picks a message by status. Other errors show the unknown error,
                // and in both cases the button and dialog are reset.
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
                if (setupAccountFragment.getActivity() != null) {
                    Toast.makeText(setupAccountFragment.getActivity(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
                    setupAccountFragment.nextButton.setEnabled(true);
                    if (setupAccountFragment.progressDialog4 != null && setupAccountFragment.progressDialog4.isShowing()) {
                        setupAccountFragment.progressDialog4.dismiss();
                    }
                }
                return;
        }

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
                            apiRepository.userSession.getCookie(), userId, request))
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
    public void onResult(Object o) {
        switch (dispatchId) {
            case 19:
                RemoteAdminFragment remoteAdminFragment = (RemoteAdminFragment) target;
                FullUser fullUser = (FullUser) o;

                // The FullUser value is ignored. Any delivery just triggers a refresh of the admin
                // view model.
                remoteAdminFragment.adminViewModel.refreshContacts();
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
                androidx.navigation.NavDirections navAction = DeepLinkRouter.createNavAction(baseFragment.remoteConfig.getConfig().getSubscriptionInfoUrl(), null, false, isPaid, null);
                DeepLinkRouter.navigateSafely(baseFragment.navigateUpController(), navAction);
                return;
        }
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
                    List favouriteContacts = com.facebook.appevents.ml.h.filter(contacts, d.t);
                    Disposable disposable = seniorHomeFragment.apiService.setFavourites(seniorHomeFragment.preferences.getUserId(), favouriteContacts).subscribe(e.p, d.u);
                    // The subscription is kept in createDisposables rather than dropped, so it
                    // lives and ends with that container.
                    seniorHomeFragment.createDisposables.add(disposable);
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
                // inputs are passed to y0.hideKeyboard on success and failure alike.
                if (successful != null && successful) {
                    changePasswordFragment.startActivity(MainActivity.createLoginIntent(changePasswordFragment.getActivity(), true));
                }
                y0.hideKeyboard(changePasswordFragment.binding.confirmPasswordInput);
                y0.hideKeyboard(changePasswordFragment.binding.newPasswordInput);
                y0.hideKeyboard(changePasswordFragment.binding.usernameInput);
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
                PaymentChooseFragment paymentReceiver = (PaymentChooseFragment) target;
                FragmentManager fragmentManager = (FragmentManager) o;

                Objects.requireNonNull(paymentReceiver);

                {
                    PaymentChooseFragment paymentChooseFragment = paymentReceiver;

                    // A new transaction on the supplied manager removes the outer
                    // PaymentChooseFragment and is committed allowing state loss.
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(paymentChooseFragment);
                    transaction.commitAllowingStateLoss();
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
                holder.applyCallState(participantAdapter.muted, participantAdapter.layoutMode, ParticipantAdapter.isSameParticipant(holder, participantAdapter.activeParticipant));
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

}
