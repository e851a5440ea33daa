/*
 * Bundles many small callbacks into one class: each instance captures two objects and an integer
 * tag, and whichever interface method the caller invokes switches on that tag to pick a body and
 * casts the captured objects to the types it needs. The callbacks cover payment-form configuration
 * results, transport scheduling and upload work, frame-processor errors, permission results, call
 * and chat network responses, subscription handling, account setup, in-app updates, SQL execution
 * and publisher video statistics. No state is shared between instances and nothing is mutated on
 * the instance itself after construction. The only ordering rule is that a callback must be built
 * with a tag matching the interface method through which it will later be called.
 */
package androidx.room;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.arch.core.util.Function;
import androidx.fragment.app.Fragment;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.opentok.android.PublisherKit;
import com.opentok.android.Stream;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.AppNavDirections;
import com.lanlenex.oscar.AppStartupTask;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.NotificationBaseActivity;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.analytics.AnalyticsTracker;
import com.lanlenex.oscar.apps.AdminUserListFragment;
import com.lanlenex.oscar.apps.CallRequestsFragment;
import com.lanlenex.oscar.apps.ChangePasswordFragment;
import com.lanlenex.oscar.apps.PaymentChooseFragment;
import com.lanlenex.oscar.apps.auth.AccountSetupRunnable;
import com.lanlenex.oscar.apps.auth.SetupAccountFragment;
import com.lanlenex.oscar.apps.auth.SignUpResultHandler;
import com.lanlenex.oscar.apps.calls.AcceptCallReceiver;
import com.lanlenex.oscar.apps.calls.CallRepository;
import com.lanlenex.oscar.apps.calls.DeclineCallReceiver;
import com.lanlenex.oscar.apps.calls.session.OpenTokPublisherListener;
import com.lanlenex.oscar.apps.calls.stats.VideoStats;
import com.lanlenex.oscar.apps.chat.ChatViewModel;
import com.lanlenex.oscar.apps.chat.GroupChatFragment;
import com.lanlenex.oscar.apps.chat.GroupChatLoadHandler;
import com.lanlenex.oscar.db.model.GroupChatMessage;
import com.lanlenex.oscar.db.model.Image;
import com.lanlenex.oscar.helper.BooleanCallback;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.CallRequest;
import com.lanlenex.oscar.model.DeviceImage;
import com.lanlenex.oscar.model.ImagePayload;
import com.lanlenex.oscar.model.projectconfig.ProjectConfig;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.GroupMessagesResponse;
import com.lanlenex.oscar.model.remote.LoginResponse;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.call.CallParticipant;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.model.remote.callrequest.CallRequestResponseData;
import com.lanlenex.oscar.receivers.SubscriptionReceiver;
import com.lanlenex.oscar.repositories.ChatRepository;
import com.lanlenex.oscar.repositories.ContactRepository;
import com.lanlenex.oscar.repositories.DeferredWrite;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.accounts.AccountManagerHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared callback implementation; {@link #tag} selects which body runs and
 * {@link #first} / {@link #second} hold the captured values.
 */
public final class b implements Function, BooleanCallback, OnSuccessListener, ValueCallback, AppExecutors.ResultCallback2, io.reactivex.rxjava3.functions.Consumer, PublisherKit.VideoStatsListener {

    /**
     * Each branch casts first and second to the concrete types it expects, so an instance built
     * with a tag and objects that do not match fails with a ClassCastException when the callback
     * fires, not when it is created.
     */
    public final Object second;
    public final Object first;

    public final int tag;

    /**
     * The tag must match the interface method that will be invoked; for example tag 13 is read
     * only by invoke, while any tag not listed in a method's switch falls through to that method's
     * default body.
     */
    public b(Object obj, Object obj2, int i) {
        this.tag = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public void onToggled(boolean z) {
        // The boolean reports whether the request succeeded; tags 11 and 14 act only on true,
        // while the default branch refreshes the list on both outcomes and saves only on true.
        switch (this.tag) {
            case 11:
                Fragment fragment = (BaseFragment) this.first;
                Runnable runnable = (Runnable) this.second;
                int i3 = BaseFragment.ZERO_INDEX;
                // Skips both the action and the toast once the fragment is detached, since no
                // activity is available to run against or to show a toast on.
                if (fragment.getActivity() != null) {
                    if (z) {
                        runnable.run();
                    } else {
                        // Duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(fragment.getActivity(), R.string.check_permissions, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                break;
            case 14:
                MainActivity mainActivity = (MainActivity) this.first;
                CallParticipant callParticipant = (CallParticipant) this.second;
                boolean bool = MainActivity.externalAppLaunched;
                Objects.requireNonNull(mainActivity);
                // A false result ends silently; the call is logged and started only after a true
                // result.
                if (z) {
                    AnalyticsTracker.logEvent("Call");
                    CallActivity.startGroupCall(mainActivity, callParticipant.getUserID(), callParticipant.getFirstName());
                    break;
                }
                break;
            default:
                AdminUserListFragment adminUserListFragment = (AdminUserListFragment) this.first;
                List list = (List) this.second;
                // Device photos are attached only on true (as in SeniorHomeFragment's contactsListener),
                // but the in-memory list and the adapter are updated on both outcomes.
                if (z) {
                    adminUserListFragment.getOscarApplication().appComponent.deviceContactsLoaderProvider.get().attachImages(adminUserListFragment.getActivity(), list);
                }
                adminUserListFragment.contactList = list;
                // The adapter receives its own ArrayList copy, so later changes to contactList do
                // not alter the adapter's items directly.
                adminUserListFragment.adapter.updateContacts(new ArrayList(list));
                break;
        }
    }

    @Override
    public void invoke(Object obj) {
        // Tag 13 forwards the captured Boolean and the incoming Boolean to MainActivity's state
        // handler; every other tag falls out of the switch into the password-field error handling
        // below.
        switch (this.tag) {
            case 13:
                MainActivity.handleConnectivityChange((MainActivity) this.first, (Boolean) this.second, (Boolean) obj);
                return;
            default:
                break;
        }
        Fragment fragment = (ChangePasswordFragment) this.first;
        EditText editText = (EditText) this.second;
        Integer num = (Integer) obj;
        int i = ChangePasswordFragment.PAGE_INDEX;
        Objects.requireNonNull(fragment);
        // The incoming value is a string resource id; a null id clears the field's error so a
        // previously shown message disappears once validation passes.
        if (num != null) {
            editText.setError(fragment.getString(num));
        } else {
            editText.setError(null);
        }
    }

    @Override
    public void accept(Object obj) {
        // Tags 21 and 24 handle incoming-call actions, 22 and 23 route errors, 26 and 27 handle
        // sent chat messages, and the default saves fetched group messages.
        switch (this.tag) {
            case 21:
                AcceptCallReceiver acceptCallReceiver = (AcceptCallReceiver) this.first;
                Context context = (Context) this.second;
                Response response = (Response) obj;
                Objects.requireNonNull(acceptCallReceiver);
                // Only a successful response opens the call screen and removes the notification; a
                // failed one goes to onCallError with a null argument and leaves the notification
                // in place.
                if (response.isSuccess()) {
                    context.startActivity(MainActivity.createCallIntent(context, (CallResponse) response.getData(), true, false, true));
                    acceptCallReceiver.dismissNotification(context);
                    return;
                }
                acceptCallReceiver.onCallError(context, null);
                return;
            // Tags 22 and 23 both pass true to handleError; tag 23 first takes the activity from
            // the captured fragment and casts it to BaseActivity.
            case 22:
                CallRepository callRepository = (CallRepository) this.first;
                BaseActivity baseActivity = (BaseActivity) this.second;
                Throwable th = (Throwable) obj;
                callRepository.utils.handleThrowable(baseActivity, th, true);
                return;
            case 23:
                CallRepository callRepository2 = (CallRepository) this.first;
                BaseFragment baseFragment = (BaseFragment) this.second;
                Throwable th2 = (Throwable) obj;
                callRepository2.utils.handleThrowable((BaseActivity) baseFragment.getActivity(), th2, true);
                return;
            // A decline failure is recorded to Crashlytics and the notification is dismissed
            // anyway, so the user is not left with a stale call prompt.
            case 24:
                DeclineCallReceiver declineCallReceiver = (DeclineCallReceiver) this.first;
                Context context2 = (Context) this.second;
                Throwable th3 = (Throwable) obj;
                Objects.requireNonNull(declineCallReceiver);
                FirebaseCrashlytics.getInstance().recordException(th3);
                declineCallReceiver.dismissNotification(context2);
                return;
            // Tag 26 finishes an image send: the spinner is hidden, the returned message is stored
            // with the local file path, and the queue moves on.
            case 26:
                GroupChatFragment groupChatFragment = (GroupChatFragment) this.first;
                ImagePayload imagePayload = (ImagePayload) this.second;
                Response response2 = (Response) obj;
                // Visibility 8 is View.GONE.
                groupChatFragment.sendProgress.setVisibility(View.GONE);
                // Storage happens only when the response succeeded and carried a message; a
                // failure or empty body skips saving but still runs the cleanup below.
                if (response2.isSuccess() && response2.getData() != null) {
                    GroupChatMessage groupChatMessage = (GroupChatMessage) response2.getData();
                    groupChatMessage.getMessage();
                    groupChatFragment.conversationRepository.saveGroupMessage(groupChatMessage, new GroupChatLoadHandler(groupChatFragment, 1), imagePayload.getFilePath());
                    groupChatFragment.messageRepository.postGroupMessage(groupChatMessage, com.lanlenex.oscar.helper.NoOpCallback.AFTER_MESSAGE_UPDATE);
                }
                // Runs on both success and failure so the progress state is cleared and the
                // remaining queued images are still sent after one fails.
                groupChatFragment.dismissProgress();
                groupChatFragment.sendPendingImages();
                Objects.toString(imagePayload);
                return;
            // Built by the two-argument constructor, which stores the string in first and the
            // fragment in second, the reverse of the main constructor's order.
            case 27:
                GroupChatFragment groupChatFragment2 = (GroupChatFragment) this.second;
                String str6 = (String) this.first;
                Response response3 = (Response) obj;
                groupChatFragment2.sendProgress.setVisibility(View.GONE);
                if (response3.isSuccess() && response3.getData() != null) {
                    GroupChatMessage groupChatMessage2 = (GroupChatMessage) response3.getData();
                    groupChatMessage2.getMessage();
                    ChatRepository chatRepository = groupChatFragment2.conversationRepository;
                    AppExecutors appExecutors = chatRepository.executor;
                    // The message and the captured string are written through a DeferredWrite on
                    // the repository's background executor, so this callback does not wait for the
                    // database write.
                    appExecutors.diskIO.execute(new DeferredWrite(chatRepository, groupChatMessage2, str6, true));
                    groupChatFragment2.messageRepository.postGroupMessage(groupChatMessage2, AppStartupTask.LOAD_GROUP_CHAT_URI);
                    return;
                }
                return;
            // Fetched group messages are saved on the background executor, and the next page is
            // requested when the response carries a previous cursor.
            default:
                ChatViewModel chatViewModel = (ChatViewModel) this.first;
                Runnable onSaved = (Runnable) this.second;
                Response response4 = (Response) obj;
                Objects.requireNonNull(chatViewModel);
                // A null data payload ends the callback without saving, without running onSaved
                // and without fetching further.
                GroupMessagesResponse groupMessagesResponse = (GroupMessagesResponse) response4.getData();
                if (groupMessagesResponse != null) {
                    if (groupMessagesResponse.getMessages() != null) {
                        ChatRepository contactRepository = chatViewModel.contactRepository;
                        List<GroupChatMessage> messages = groupMessagesResponse.getMessages();
                        AppExecutors contactExecutors = contactRepository.executor;
                        // The save task and the onSaved runnable are combined into a single job on
                        // the background executor; when messages are null neither runs, but the
                        // cursor check below still happens.
                        androidx.constraintlayout.motion.widget.v saveMessagesTask = new androidx.constraintlayout.motion.widget.v(contactRepository, messages, 29);
                        contactExecutors.diskIO.execute(new androidx.emoji2.text.f(contactExecutors, saveMessagesTask, onSaved, 9));
                    }
                    if (groupMessagesResponse.getPrevCursor() != null) {
                        // Passes 100, the previous cursor, null and a fixed callback to
                        // fetchAllMessages; a null previous cursor ends paging here.
                        chatViewModel.fetchAllMessages(100, groupMessagesResponse.getPrevCursor(), null, com.lanlenex.oscar.helper.NoOpCallback.AFTER_MESSAGE_PAGE_LOAD);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        MainActivity mainActivity = (MainActivity) this.first;
        AppUpdateManager appUpdateManager = (AppUpdateManager) this.second;
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
        boolean bool = MainActivity.externalAppLaunched;
        Objects.requireNonNull(mainActivity);
        // The update flow starts only when updateAvailability() returns 3; any other value does
        // nothing.
        if (appUpdateInfo.updateAvailability() == 3) {
            try {
                // 99 is the request code the update flow's result is delivered with; a
                // SendIntentException is recorded to Crashlytics instead of being thrown.
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, mainActivity, 99);
            } catch (IntentSender.SendIntentException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        String str = (String) this.first;
        Object[] objArr = (Object[]) this.second;
        ((SupportSQLiteDatabase) obj).execSQL(str, objArr);
        // The statement in first runs with the bind arguments in second on whichever database is
        // passed in; null is returned only because Function requires a return value.
        return null;
    }

    @Override
    public final void onVideoStats(PublisherKit publisherKit, PublisherKit.PublisherVideoStats[] publisherVideoStatsArr) {
        OpenTokPublisherListener openTokPublisherListener = (OpenTokPublisherListener) this.first;
        Stream stream = (Stream) this.second;
        // Each batch of publisher statistics is wrapped in a VideoStats and recorded under the
        // captured stream's name, so statistics from different streams are kept apart.
        openTokPublisherListener.statsCollector.addVideoStats(new VideoStats(publisherVideoStatsArr), stream.getName());
    }

    @Override
    public final void onResult(Object object) {
        switch (this.tag) {
            // Tag 15 merges a batch of call requests with the fetched user list and shows the
            // result.
            case 15:
                CallRequestsFragment callRequestsFragment = (CallRequestsFragment) this.first;
                CallRequestResponseData[] callRequestResponseDataArr = (CallRequestResponseData[]) this.second;
                List list = (List) object;
                int i = CallRequestsFragment.PAGE_INDEX;
                Objects.requireNonNull(callRequestsFragment);
                for (CallRequestResponseData callRequestResponseData : callRequestResponseDataArr) {
                    // Matches each request to a full user by ID; requests whose user is missing
                    // from the list are dropped entirely.
                    FullUser findUser = callRequestsFragment.findUser(list, callRequestResponseData.getUser().getUserID());
                    FullUser assignedTo = callRequestResponseData.getAssignedTo();
                    String reason = callRequestResponseData.getReason();
                    if (findUser != null) {
                        // The final false marks these requests differently from the single pushed
                        // request in tag 16, which passes true.
                        CallRequest callRequest = new CallRequest(callRequestResponseData.getCallRequestID(), callRequestResponseData.getCreatedAt(), findUser, assignedTo, reason, false);
                        // markIfNew runs before the assignment filter below, so a request that is
                        // then skipped has still been checked.
                        callRequestsFragment.markIfNew(callRequest);
                        if (assignedTo != null) {
                            // An assigned request is kept only when the project config shows
                            // assigned requests or the assignee is the current user; for example,
                            // one assigned to another user while the setting is off is skipped by
                            // the continue, and unassigned requests always pass.
                            if (callRequestsFragment.dataFactory.getProjectConfig().isShowAssignedCallRequests() || callRequestsFragment.dataFactory.getUserId().equals(assignedTo.getUserID())) {
                                callRequest.setAssignedTo(assignedTo);
                            } else {
                                // Requests assigned to someone else are hidden unless the project shows them.
                                continue;
                            }
                        }
                        if (reason != null) {
                            callRequest.setReason(reason);
                        }
                        // Requests are appended without a duplicate check here, unlike tag 16.
                        callRequestsFragment.callRequests.add(callRequest);
                    }
                }
                callRequestsFragment.showRequests(callRequestsFragment.callRequests);
                // The view model's pending requests are cleared only after the merged list is
                // shown.
                callRequestsFragment.requestsViewModel.callIds.clear();
                Objects.requireNonNull(callRequestsFragment.requestsViewModel);
                break;
            // Tag 16 handles a single pushed request, completing a partial user from the fetched
            // list.
            case 16:
                CallRequestsFragment receiver = (CallRequestsFragment) this.first;
                CallRequestResponseData callRequestResponseData2 = (CallRequestResponseData) this.second;
                List list2 = (List) object;
                Objects.requireNonNull(receiver);
                FullUser user = callRequestResponseData2.getUser();
                FullUser assignedTo2 = callRequestResponseData2.getAssignedTo();
                if (user != null) {
                    FullUser fullUser = user;
                    // A missing first name means the pushed user is partial, so it is replaced by
                    // the matching entry from the list, which may be null if no entry matches.
                    if (user.getFirst() == null) {
                        fullUser = receiver.findUser(list2, user.getUserID());
                    }
                    CallRequest callRequest2 = new CallRequest(callRequestResponseData2.getCallRequestID(), callRequestResponseData2.getCreatedAt(), fullUser, assignedTo2, callRequestResponseData2.getReason(), true);
                    // Added only when not already present, so a repeated push does not duplicate a
                    // row; the list is redisplayed either way.
                    if (!CallRequestsFragment.containsRequest(receiver, callRequest2)) {
                        receiver.callRequests.add(callRequest2);
                    }
                    CallRequestsFragment callRequestsFragment2 = receiver;
                    callRequestsFragment2.showRequests(callRequestsFragment2.callRequests);
                }
                break;
            // Tag 19 runs after a successful payment with the refreshed user, copying subscription
            // fields from the captured response body onto it.
            case 19:
                PaymentChooseFragment paymentChooseFragment = (PaymentChooseFragment) this.first;
                ResponseBody responseBody = (ResponseBody) this.second;
                FullUser subscribedUser = (FullUser) object;
                int i4 = PaymentChooseFragment.DEFAULT_TAB;
                Objects.requireNonNull(paymentChooseFragment);
                // A null user means the refresh failed, and nothing is saved, logged or navigated.
                if (subscribedUser != null) {
                    // The subscription ID defaults to the literal text null, while the other
                    // fields default to empty strings when the response lacks them.
                    String string = "null";
                    String str = "";
                    String str2 = "";
                    String str3 = "";
                    String str4 = "";
                    try {
                        // string() reads the body once, and a missing data object throws
                        // JSONException; either failure is caught, and the fields keep whatever
                        // values were read before it.
                        JSONObject jSONObject = new JSONObject(responseBody.string());
                        if (jSONObject.getJSONObject("data").has("subscriptionId")) {
                            string = jSONObject.getJSONObject("data").getString("subscriptionId");
                        }
                        if (jSONObject.getJSONObject("data").has("subscriptionPlan")) {
                            str2 = jSONObject.getJSONObject("data").getString("subscriptionPlan");
                        }
                        if (jSONObject.getJSONObject("data").has("paidUntil")) {
                            str3 = jSONObject.getJSONObject("data").getString("paidUntil");
                        }
                        str = jSONObject.getJSONObject("data").has("subscriptionType") ? jSONObject.getJSONObject("data").getString("subscriptionType") : "";
                        str4 = jSONObject.getJSONObject("data").has("subscriptionRole") ? jSONObject.getJSONObject("data").getString("subscriptionRole") : "";
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                    // The user is saved with these values even when parsing failed, so the
                    // defaults overwrite the previous subscription fields.
                    subscribedUser.setSubscriptionID(string);
                    subscribedUser.setSubscriptionPlan(str2);
                    subscribedUser.setPaidUntil(str3);
                    subscribedUser.setSubscriptionType(str);
                    subscribedUser.setSubscriptionRole(str4);
                    paymentChooseFragment.userRepository.saveUserAsync(subscribedUser);
                    // The analytics event is logged only the first time; the same key is then
                    // stored as true in preferences, so later payments skip the log.
                    Boolean valueOf = Boolean.valueOf(paymentChooseFragment.prefsHelper.usersPrefs.getBoolean("action_payment_success", false));
                    if (!valueOf.booleanValue()) {
                        String str5 = "SUBSCRIPTION_PLAN";
                        Bundle bundle = new Bundle();
                        bundle.putString(str5, str2);
                        bundle.putString("SUBSCRIPTION_TYPE", str);
                        FirebaseAnalytics providedEventManager = FirebaseAnalytics.getInstance(paymentChooseFragment.getActivity());
                        String key = "action_payment_success";
                        providedEventManager.logEvent(key, bundle);
                        androidx.activity.e.putBoolean(paymentChooseFragment.prefsHelper.usersPrefs, key, true);
                    }
                    // After saving, the app navigates to the payment-success screen and then
                    // cancels the pending subscription broadcast.
                    ActionOnlyNavDirections navigationAction = new ActionOnlyNavDirections(R.id.action_paymentChooseFragment_to_PaymentSuccessfulFragment);
                    DeepLinkRouter.navigateSafely(paymentChooseFragment.navigateUpController(), navigationAction);
                    Intent intent = new Intent(paymentChooseFragment.getActivity(), SubscriptionReceiver.class);
                    intent.addCategory("subscription");
                    // The request code and flags here must be identical to those used when the
                    // broadcast was scheduled, or a different PendingIntent is produced and the
                    // cancel below has no effect.
                    PendingIntent broadcast = PendingIntent.getBroadcast(paymentChooseFragment.getActivity(), 1251993, intent, 1140850688);
                    AlarmManager alarmManager = (AlarmManager) paymentChooseFragment.getActivity().getSystemService("alarm");
                    // The alarm is cancelled and then the PendingIntent itself, so it cannot be
                    // fired again by anything that still holds it.
                    alarmManager.cancel(broadcast);
                    broadcast.cancel();
                    return;
                }
                return;
            // Tag 20 completes account setup: the configuration and user are stored, the user is
            // fetched, the push token is sent, and the screen moves on.
            case 20:
                SetupAccountFragment setupAccountFragment = (SetupAccountFragment) this.first;
                LoginResponse loginResponse = (LoginResponse) this.second;
                FullUser fullUser2 = (FullUser) object;
                // The configuration is saved before the user, so later steps such as
                // callManager4.loginToNexmo() run with it already stored.
                setupAccountFragment.authRepository.saveProjectConfig(loginResponse.getConfig());
                UserPreferences userPreferences = setupAccountFragment.preferenceManager;
                ProjectConfig config = loginResponse.getConfig();
                Objects.requireNonNull(userPreferences);
                androidx.appcompat.a.putString(userPreferences.usersPrefs, "config", config.getOpentokKey());
                // The ID and first name come from the fetched user, while the project, roles and
                // country come from the login response.
                setupAccountFragment.preferenceManager.saveUser(fullUser2.getUserID(), fullUser2.getFirst(), loginResponse.getUser().getProject(), loginResponse.getUser().getRoles(), loginResponse.getUser().getCountry());
                setupAccountFragment.callManager4.loginToNexmo();
                // The user fetch is skipped when the fragment is detached; its result is handled
                // by SignUpResultHandler.
                if (setupAccountFragment.getActivity() != null) {
                    LocalUserRepository userRepository2 = setupAccountFragment.userRepository;
                    userRepository2.fetchUser(userRepository2.preferences.getUserId(), new SignUpResultHandler(setupAccountFragment));
                }
                boolean bool = OscarApplication.debugMode;
                OscarApplication.getInstance().connectSocket();
                AccountManagerHelper accountManagerHelper = setupAccountFragment.accountManager;
                Objects.requireNonNull(accountManagerHelper);
                // A null push token means none is available yet, so nothing is sent.
                String token = FirebaseInstanceId.getInstance().getToken();
                if (token != null) {
                    accountManagerHelper.sendToken(token);
                }
                if (setupAccountFragment.getActivity() != null) {
                    setupAccountFragment.getActivity().runOnUiThread(new AccountSetupRunnable(setupAccountFragment, 0));
                }
                // The account is created from the text fields' current contents and the stored
                // user ID only while the fragment still has an activity.
                if (setupAccountFragment.getActivity() != null) {
                    setupAccountFragment.getActivity().runOnUiThread(new androidx.activity.f(setupAccountFragment, 14));
                    setupAccountFragment.accountManager.createAccount(setupAccountFragment.emailField.getText().toString(), setupAccountFragment.passwordField.getText().toString(), setupAccountFragment.preferenceManager.getUserId(), null);
                    setupAccountFragment.preferenceManager.usersPrefs.edit().remove("pass").apply();
                    // The newAccount extra chooses between finishing the current activity and
                    // starting the main screen.
                    if (setupAccountFragment.getActivity().getIntent().getBooleanExtra("newAccount", false)) {
                        setupAccountFragment.getActivity().runOnUiThread(new AccountSetupRunnable(setupAccountFragment, 1));
                        setupAccountFragment.getActivity().finish();
                    } else {
                        setupAccountFragment.startActivity(NotificationBaseActivity.createMainIntent(setupAccountFragment.getActivity()));
                    }
                    return;
                }
                return;
            // The default branch opens the gallery at the tapped image once the full image list
            // arrives.
            default:
                GroupChatFragment groupChatFragment = (GroupChatFragment) this.first;
                Image image = (Image) this.second;
                List list3 = (List) object;
                Uri uri = GroupChatFragment.APP_OPEN_URI;
                Objects.requireNonNull(groupChatFragment);
                // Linear search for the first entry whose URL equals the tapped image's URL; for
                // URLs u0, u1, u2 and tapped u2 the index ends at 2, and when nothing matches it
                // becomes -1.
                int i3 = 0;
                while (true) {
                    if (i3 < list3.size()) {
                        if (((DeviceImage) list3.get(i3)).getUrl().equals(image.getUrl())) {
                            break;
                        } else {
                            i3++;
                        }
                    } else {
                        i3 = -1;
                        break;
                    }
                }
                // When no entry matches, nothing opens; otherwise the found index becomes the
                // gallery's starting position in the full array.
                if (i3 != -1) {
                    DeviceImage[] entities = (DeviceImage[]) list3.toArray(new DeviceImage[0]);
                    AppNavDirections.ActionGlobalGaleryDetail action = new AppNavDirections.ActionGlobalGaleryDetail(i3, entities);
                    DeepLinkRouter.navigateSafely(groupChatFragment.navigateUpController(), action);
                    return;
                }
                return;
        }
    }

    /**
     * Fixes the tag at 27 and stores the string in first and the fragment in second; accept's tag
     * 27 branch reads them in exactly this order.
     */
    public b(GroupChatFragment groupChatFragment, String str) {
        this.tag = 27;
        this.second = groupChatFragment;
        this.first = str;
    }
}
