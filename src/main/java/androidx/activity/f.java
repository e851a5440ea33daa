/*
 * Runs one of many small actions, chosen by an integer id fixed at construction, against a single
 * target object passed in with it. run() switches on that id, casts the target to the type that
 * branch expects and performs the action, so a mismatched id and target fails with
 * ClassCastException. Several branches post a runnable field of their target again on a handler,
 * so repeated runs form timed loops: the clock refresh, the call ping and the repeating task.
 * Other branches act once per run, such as load timeouts, animations and cleanup.
 */
package androidx.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;


import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.AppsFragment;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.adapters.ConversationAdapter;
import com.lanlenex.oscar.apps.AdminModeFragment;
import com.lanlenex.oscar.apps.OperatorTopBarFragment;
import com.lanlenex.oscar.apps.assistant.AssistantLogsFragment;
import com.lanlenex.oscar.apps.assistant.implementations.SpeechAssistant;
import com.lanlenex.oscar.apps.auth.SetupAccountFragment;
import com.lanlenex.oscar.apps.contacts.ContactFragment;
import com.lanlenex.oscar.apps.reminder.EditReminderFragment;
import com.lanlenex.oscar.apps.screensaver.ScreenSaverFragment;
import com.lanlenex.oscar.apps.settings.AccountSettingsFragment;
import com.lanlenex.oscar.apps.viewmodels.LoadingViewModel;
import com.lanlenex.oscar.apps.viewmodels.calls.CallPingHandler;
import com.lanlenex.oscar.apps.viewmodels.calls.CallPinger;
import com.lanlenex.oscar.apps.viewmodels.calls.CallTimer;
import com.lanlenex.oscar.apps.viewmodels.calls.CallTimerTask;
import com.lanlenex.oscar.apps.viewmodels.calls.PingResponseHandler;
import com.lanlenex.oscar.apps.calls.IncomingCallFragment;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.NotificationRepository;
import com.lanlenex.oscar.repositories.SensorRepository;
import com.lanlenex.oscar.services.audio.TtsProgressListener;
import com.lanlenex.oscar.util.AppLauncher;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.oscar.util.RepeatingTask;
import com.lanlenex.oscar.util.SoundPlayer;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public final class f implements Runnable {
    /**
     * Branch selector for run(); ids 7 to 27 have their own case and any other value falls to the
     * RepeatingTask branch.
     */
    public final int taskId;
    /**
     * Target of the action; its runtime type must match what the branch for taskId casts it to.
     */
    public final Object target;

    /**
     * The argument order is target then id, while the fields are listed id then target.
     */
    public f(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 7:
                ((AppsFragment) this.target).dismissProgress();
                return;
            case 8:
                ((OscarApplication) this.target).broadcastRepository.sendBroadcast(OscarApplication.getInstance(), "appClosed");
                return;
            case 9:
                ((ConversationAdapter) this.target).notifyDataSetChanged();
                return;
            case 10:
                AdminModeFragment adminModeFragment = (AdminModeFragment) this.target;
                int i = AdminModeFragment.DEFAULT_FLAG;
                adminModeFragment.navigateUp();
                return;
            case 11:
                OperatorTopBarFragment operatorTopBarFragment = (OperatorTopBarFragment) this.target;
                int initialValue = OperatorTopBarFragment.INITIAL_VALUE;
                // Throws NullPointerException on a null target before any view is touched.
                Objects.requireNonNull(operatorTopBarFragment);
                Date date = new Date();
                TextView textView = operatorTopBarFragment.dateView;
                // Each view is checked on its own; a null one is skipped, but the refresh is still
                // rescheduled below.
                if (textView != null) {
                    textView.setText(DateUtils.formatDate(date, "EEEE dd MMMM yyyy"));
                }
                TextView timeTextView = operatorTopBarFragment.timeView;
                if (timeTextView != null) {
                    timeTextView.setText(DateUtils.formatDate(date, "hh:mm a"));
                }
                // Reposts the fragment's refreshTask after 2000 ms.
                operatorTopBarFragment.handler.postDelayed(operatorTopBarFragment.refreshTask, 2000L);
                return;
            case 12:
                AssistantLogsFragment assistantLogsFragment = (AssistantLogsFragment) this.target;
                // Scrolls only while the auto-scroll box is checked, so older log lines can be
                // read without being pulled down.
                if (assistantLogsFragment.binding.enabledCheckBox.isChecked()) {
                    assistantLogsFragment.binding.contentScrollView.fullScroll(View.FOCUS_DOWN);
                    return;
                }
                return;
            case 13:
                SpeechAssistant speechListener = (SpeechAssistant) this.target;
                // Stop comes before start so the current listening session is ended before a new
                // one begins.
                speechListener.stopListening();
                speechListener.startListening();
                return;
            case 14:
                SetupAccountFragment setupAccountFragment = (SetupAccountFragment) this.target;
                setupAccountFragment.nextButton.setEnabled(true);
                ProgressDialog progressDialog = setupAccountFragment.progressDialog4;
                // Dismisses only a dialog that exists and is showing; the button is re-enabled
                // either way.
                if (progressDialog != null && progressDialog.isShowing()) {
                    setupAccountFragment.progressDialog4.dismiss();
                    return;
                }
                return;
            case 15:
                ContactFragment contactFragment = (ContactFragment) this.target;
                // Waits 950 ms, then grows the close button to full scale over 250 ms.
                contactFragment.closeButton.animate().setDuration(250L).setStartDelay(950L).scaleX(1.0f).scaleY(1.0f).start();
                return;
            case 16:
                ((EditReminderFragment) this.target).navigateUp();
                return;
            case 17:
                ScreenSaverFragment screenSaverFragment = (ScreenSaverFragment) this.target;
                int initialIndex = ScreenSaverFragment.INITIAL_INDEX;
                screenSaverFragment.showNextImage();
                return;
            case 18:
                AccountSettingsFragment accountSettingsFragment = (AccountSettingsFragment) this.target;
                // Timeout check: when the user is already loaded the task does nothing; otherwise
                // the failure is reported to Crashlytics.
                if (accountSettingsFragment.user == null) {
                    FirebaseCrashlytics.getInstance().recordException(new Exception("AccountSettingsFragment. User has not been loaded in 6 sec"));
                    // Without an attached activity there is no context for the Toast, so only the
                    // report is made.
                    if (accountSettingsFragment.getActivity() != null) {
                        accountSettingsFragment.dismissProgress();
                        Toast.makeText(accountSettingsFragment.getActivity(), R.string.error_loading_data, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    return;
                }
                return;
            case 19:
                LoadingViewModel loadingViewModel = (LoadingViewModel) this.target;
                // Acts only while requestPending is false and then sets it, so the timeout error
                // is emitted at most once until something clears the flag.
                if (!loadingViewModel.requestPending) {
                    TimeoutException timeoutException = new TimeoutException("Data has not been loaded for 10000 ms");
                    loadingViewModel.requestPending = true;
                    loadingViewModel.loadingState.postValue(Boolean.FALSE);
                    loadingViewModel.errorState.postValue(timeoutException);
                    return;
                }
                return;
            case 20:
                CallPinger callPinger = (CallPinger) this.target;
                Disposable disposable = callPinger.pingDisposable;
                // Disposes a still-live earlier ping subscription so at most one ping request is
                // outstanding.
                if (!(disposable == null || disposable.isDisposed())) {
                    callPinger.pingDisposable.dispose();
                }
                ApiRepository apiRepository = callPinger.callApi;
                String callId = callPinger.getCallId2();
                // Sends the ping with the session token and call id; PingResponseHandler receives
                // the response and CallPingHandler with 1 receives errors.
                callPinger.pingDisposable = apiRepository.applySchedulers(apiRepository.apiService.pingCall(apiRepository.userSession.getCookie(), callId)).subscribe(new PingResponseHandler(callPinger), new CallPingHandler(callPinger, 1));
                // Reposts pingRunnable after the call's ping interval, so the ping repeats for as
                // long as that runnable keeps being posted.
                callPinger.handler.postDelayed(callPinger.pingRunnable, callPinger.callResponse.getCall().getPingInterval());
                return;
            case 21:
                // Updates the call clock and, every check interval, asks whether the call is still active
                CallTimerTask callTimerTask = (CallTimerTask) this.target;
                // Formats tickCount as minutes:seconds with seconds padded to two digits, e.g. 125
                // gives "2" and "05", shown as 2:05.
                String minutes = String.valueOf(callTimerTask.timer.tickCount / 60);
                int seconds = callTimerTask.timer.tickCount % 60;
                String secondsText = String.valueOf(seconds);
                if (seconds < 10) {
                    secondsText = "0" + secondsText;
                }
                // A failure while emitting the elapsed text is printed and does not stop the tick.
                try {
                    callTimerTask.timer.elapsedEvent.postEvent(minutes + ":" + secondsText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int callActiveCheckInterval = callTimerTask.timer.preferences.getConfig().getCallActiveCheckInterval();
                // An interval of 0 turns off the active-call checks; the clock still advances.
                if (callActiveCheckInterval == 0) {
                    callTimerTask.timer.tickCount++;
                    return;
                }
                CallTimer callTimer = callTimerTask.timer;
                int ticks = callTimer.tickCount;
                // On every positive multiple of the interval, TRUE goes to statusEvent and
                // elapsedSeconds records the tick of that check; e.g. interval 60 fires at 60,
                // 120, 180.
                if (ticks > 0 && ticks % callActiveCheckInterval == 0) {
                    callTimer.statusEvent.postEvent(Boolean.TRUE);
                    CallTimer checkedTimer = callTimerTask.timer;
                    checkedTimer.elapsedSeconds = checkedTimer.tickCount;
                }
                CallTimer currentTimer = callTimerTask.timer;
                // Ticks since the last check: below 15 shows the plain end-call message, 15 to 30
                // a countdown of 30 minus sinceCheck, above 30 sends FALSE. With a check at 60,
                // tick 80 gives sinceCheck 20 and a countdown of 10, and tick 91 gives 31.
                int sinceCheck = currentTimer.tickCount - currentTimer.elapsedSeconds;
                if (sinceCheck < 15) {
                    String message = currentTimer.context.getString(R.string.message_end_call);
                    callTimerTask.timer.timeText.postValue(message);
                } else if (sinceCheck <= 30) {
                    String message = currentTimer.context.getString(R.string.message_end_call_with_countdown, Integer.valueOf(30 - sinceCheck));
                    callTimerTask.timer.timeText.postValue(message);
                } else {
                    currentTimer.statusEvent.postEvent(Boolean.FALSE);
                    // After this reset, sinceCheck on later ticks equals tickCount until the next
                    // check sets elapsedSeconds again.
                    callTimerTask.timer.elapsedSeconds = 0;
                }
                // Incremented last on this path so the checks above use the count from before this
                // tick.
                callTimerTask.timer.tickCount++;
                return;
            case 22:
                IncomingCallFragment incomingCallFragment = (IncomingCallFragment) this.target;
                // The image fades in over 500 ms; the name's 500 ms start delay makes it slide
                // into place and fade in only after the image is done.
                incomingCallFragment.userImageView.animate().alpha(1.0f).setDuration(500).start();
                incomingCallFragment.userNameView.animate().translationY(0.0f).alpha(1.0f).setDuration(350).setStartDelay(500).start();
                return;
            case 23:
                ((SoundPlayer) this.target).release();
                return;
            case 24:
                NotificationRepository notificationRepository = (NotificationRepository) this.target;
                // Removes stored notifications whose type is active_call or active_webinar in one
                // call.
                notificationRepository.notificationDao.deleteByTypes("active_call", "active_webinar");
                return;
            case 25:
                SensorRepository sensorRepository = (SensorRepository) this.target;
                int defaultValue = SensorRepository.DEFAULT_VALUE;
                Objects.requireNonNull(sensorRepository);
                ArrayList arrayList = new ArrayList();
                try {
                    JSONObject jSONObject = new JSONObject();
                    // Each call pairs a sensor name with a second key name; a JSONException from
                    // any of them ends the whole pass, printed and swallowed.
                    sensorRepository.addMeasurementValues(arrayList, jSONObject, "ambient_light", "ambient_light");
                    sensorRepository.addMeasurementValues(arrayList, jSONObject, "distance_counter", "distance");
                    sensorRepository.addMeasurementValues(arrayList, jSONObject, "sound", "sound");
                    sensorRepository.addMeasurementValues(arrayList, jSONObject, "step_counter", "steps");
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        String str = (String) it.next();
                        if (jSONObject.has(str)) {
                            jSONObject.getJSONObject(str);
                        }
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case 26:
                ((TtsProgressListener) this.target).player.stop();
                return;
            case 27:
                Runnable runnable = (Runnable) this.target;
                // A null runnable is ignored rather than run.
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            default:
                RepeatingTask repeatingTask = (RepeatingTask) this.target;
                // A paused task neither ticks nor posts tickRunnable again, so the loop stops
                // until something posts it anew.
                if (!repeatingTask.paused) {
                    // The calendar is set to the current time before tick(), so tick works from
                    // now rather than from the previous run.
                    repeatingTask.calendar.setTimeInMillis(System.currentTimeMillis());
                    repeatingTask.tick();
                    // The next delay is read after tick() has run.
                    long delay = repeatingTask.getDelay();
                    repeatingTask.handler.postDelayed(repeatingTask.tickRunnable, delay);
                    return;
                }
                return;
        }
    }
}
