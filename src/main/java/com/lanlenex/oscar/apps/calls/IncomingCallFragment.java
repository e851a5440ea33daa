/*
 * Runs the incoming-call screen: it rings, tells the backend and the stats reporter that the call
 * is ringing, and waits for the user to accept or decline. onAttach pulls dependencies from the
 * app component, onCreate reads the CallResponse from the arguments and builds the CallPinger
 * around it, and onCreateView picks the layout, wires the buttons and sends the ringing notices.
 * Ringing follows visibility: it starts in onResume and stops in onStop, onDestroy and endCall. If
 * the fragment is destroyed while accept is still enabled, the call is reported as rejected.
 */
package com.lanlenex.oscar.apps.calls;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.apps.assistant.ClickListener;
import com.lanlenex.oscar.apps.auth.ViewClickDispatcher;
import com.lanlenex.oscar.apps.viewmodels.calls.CallPinger;
import com.lanlenex.oscar.apps.calls.stats.CallStatsReporter;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.OneTimeObserver;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.lanlenex.oscar.util.RingtonePlayer;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;

import io.reactivex.rxjava3.disposables.Disposable;

public class IncomingCallFragment extends BaseFragment {
    public static final int DEFAULT_FLAG = 0;

    public ImageView userImageView;
    public TextView userNameView;
    public TextView groupNameView;
    public View acceptButton;
    public View declineButton;
    public CallPinger callViewModel3;
    public LocalUserRepository callRepository;
    public RingtonePlayer ringtonePlayer;
    public DisplayImageOptions displayOptions;

    public boolean unusedFlag;
    public CallResponse callResponse;
    public String callerUserId;
    public Disposable ringDisposable;
    public Disposable stateDisposable;
    public Disposable rejectDisposable;
    public boolean callHandled;
    public UserPreferences callTimer;

    /**
     * Called from onStop, onDestroy and endCall, so it can run several times; the null check
     * covers calls made before onCreate has assigned the player.
     */
    public void stopRinging() {
        RingtonePlayer player = this.ringtonePlayer;
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Stops the ringtone first, then either finishes the hosting CallActivity or pops this
     * fragment off the back stack when another activity hosts it.
     */
    public final void endCall() {
        stopRinging();
        if (getActivity() instanceof CallActivity) {
            getActivityAs(CallActivity.class).finish();
        } else {
            popBackStackFromView(getView());
        }
    }

    public final void reportRejected() {
        // Once callHandled is set, neither the rejected status nor the reject request is sent, so
        // a handled call is never rejected later from onDestroy.
        if (callHandled) {
            return;
        }
        CallStatsReporter statsReporter = callViewModel3.statsTracker;
        if (statsReporter != null) {
            statsReporter.addUserEvent("caller_status_rejected", callerUserId);
        }
        // The reject request uses the call id from the CallPinger; its result and error go to the
        // handlers built with kind 1.
        rejectDisposable = callViewModel3.callApi.rejectCall(
                callViewModel3.getCallId2()).subscribe(
                new IncomingCallResponseHandler(this, 1),
                new IncomingCallClickHandler(this, 1));
        // The static flag is cleared before endCall, so one set flag closes the screen only once.
        if (com.facebook.internal.logging.monitor.f.incomingCallCloseRequested) {
            com.facebook.internal.logging.monitor.f.incomingCallCloseRequested = false;
            endCall();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The BaseFragment fields are filled by hand from the app component; callTimer comes from
        // the same settings provider as userSettings.
        AppComponent c = (AppComponent) getOscarApplication().appComponent;
        accountManager = c.accountManagerHelperProvider.get();
        apiService = c.apiRepositoryProvider.get();
        analyticsTracker = c.eventTrackerProvider.get();
        appSettings = c.appLauncherProvider.get();
        callManager = c.callRepository();
        callViewModel = c.virtualCallStateProvider.get();
        repository = c.connectivityRepositoryProvider.get();
        remoteConfig = c.projectConfigHolderProvider.get();
        userSettings = c.userPreferencesProvider.get();

        callRepository = c.userRepository2Provider.get();
        callTimer = c.userPreferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsLogger.logSelectContent(getClass().getSimpleName(), "VIEW");
        // With no arguments, callResponse stays null and onCreateView fails when it reads
        // callResponse.getCall(), so this fragment needs its arguments.
        if (getArguments() != null) {
            callResponse = IncomingCallFragmentArgs.fromBundle(getArguments()).getCallResponse();
            callerUserId = callResponse.getCall().getCaller().getUserID();
        }

        callViewModel3 = new CallPinger(apiService, repository, new CallStatsReporter(callTimer, apiService));
        // The response is set right after construction, before subscribeCallUpdates and before
        // onCreateView asks for the call id.
        callViewModel3.callResponse = callResponse;
        // Subscribed here in onCreate, disposed in onDestroyView and renewed in onCreateView.
        stateDisposable = callViewModel3.subscribeCallUpdates(
                getActivity(), new IncomingCallClickHandler(this, 0));

        ringtonePlayer = RingtonePlayer.create(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The image-loader options for the caller picture are built on every view creation and
        // kept in displayOptions.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.showImageOnFail(2131231056);
        builder.showImageOnLoading(R.drawable.transparent);
        builder.displayer(new CircleBitmapDisplayer(Color.WHITE, 1.0F));
        displayOptions = builder.build();

        // Webinar calls get their own layout; both layouts must hold every id looked up below.
        View view = inflater.inflate((callResponse.getCall().isWebinar())
                ? R.layout.fragment_incoming_webinar : R.layout.fragment_incoming_call, container, false);

        userNameView = view.findViewById(R.id.user_name);
        userImageView = view.findViewById(R.id.user_image);

        groupNameView = view.findViewById(R.id.group_name);
        acceptButton = view.findViewById(R.id.accept_btn);
        declineButton = view.findViewById(R.id.decline_btn);
        // Starting state of the views; the runnable posted to the view runs from its message queue
        // after attachment.
        userImageView.setAlpha(0.0F);
        userNameView.setTranslationY(-150.0F);
        userNameView.setAlpha(1.0F);
        view.post(new IncomingCallRunnable(this, 0));

        androidx.activity.j.attachPressAnimation(acceptButton);
        androidx.activity.j.attachPressAnimation(declineButton);

        // Tell the backend that this device is ringing
        ApiRepository callApi = callViewModel3.callApi;
        String callId = callViewModel3.getCallId2();
        // A single request with no kept Disposable, so destroying the fragment does not cancel it.
        callApi.applySchedulers(callApi.apiService.notifyCallRinging(callApi.userSession.getCookie(), callId))
                .subscribe(CallErrorHandlers.ignoreGroupCallResponse, CallErrorHandlers.logCallError);

        CallStatsReporter ringingReporter = callViewModel3.statsTracker;
        if (ringingReporter != null) {
            ringingReporter.addUserEvent("caller_status_ringing", callerUserId);
        }
        callTimer.setLastCallTimestamp(0L);

        // Each handler is given this fragment and a kind number that selects its behaviour.
        acceptButton.setOnClickListener(new ClickListener(this, 6));
        declineButton.setOnClickListener(new ViewClickDispatcher(this, 2));

        // The caller's user data is observed once, and the result goes to the handler built with
        // kind 0.
        LiveData data = callRepository.observeUser(callerUserId);
        IncomingCallResponseHandler h = new IncomingCallResponseHandler(this, 0);
        new OneTimeObserver<>(data, h);

        // The statuses are logged in the order ringing, then notified, both for callerUserId.
        CallStatsReporter notifiedReporter = callViewModel3.statsTracker;
        if (notifiedReporter != null) {
            notifiedReporter.addUserEvent("caller_status_notified", callerUserId);
        }

        if (stateDisposable == null || stateDisposable.isDisposed()) {
            stateDisposable = callViewModel3.subscribeCallUpdates(
                    getActivity(), new IncomingCallClickHandler(this, 0));
        }

        return view;
    }

    @Override
    public void onDestroy() {
        stopRinging();
        // These two are disposed before reportRejected below, so a reject request started from
        // onDestroy is not cancelled here.
        disposeIfNeeded(ringDisposable);
        disposeIfNeeded(rejectDisposable);

        // A null button means the view was never created; in both cases the call counts as
        // rejected unless callHandled is set.
        if (acceptButton == null || acceptButton.isEnabled()) {
            reportRejected();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposeIfNeeded(stateDisposable);
    }

    @Override
    public void onResume() {
        super.onResume();
        ringtonePlayer.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopRinging();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
