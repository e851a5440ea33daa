/*
 * Shows a full-screen alert for the Reminder passed under the "reminder" argument. onCreate
 * cancels that reminder's notification, dismisses the screensaver and builds a ReminderAudioPlayer
 * for it. onCreateView sets the views to their hidden or offset start states, posts the entry
 * animations, fills in the date and name, and starts playback. The alert closes through closeAlert
 * when the player's completion event delivers true. onDestroy releases the player and makes the
 * screensaver listen again.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.ClickDispatcher;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.ReminderActivity;
import com.lanlenex.oscar.apps.reminder.ReminderAudioPlayer;
import com.lanlenex.oscar.apps.reminder.ReminderNotificationHelper;
import com.lanlenex.oscar.apps.viewmodels.ReminderViewModel;
import com.lanlenex.oscar.apps.viewmodels.screensaver.ScreenSaverViewModel;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.oscar.util.events.EventObserver;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;

import java.util.Date;

public class ReminderAlertFragment extends BaseFragment {

    public ReminderViewModel reminderViewModel;
    public Reminder reminder;
    public ReminderAudioPlayer reminderNotifier;

    public ImageButton closeButton;
    public ImageButton doneButton;
    public ImageButton snoozeButton;
    public TextView eventView;
    public LinearLayout snoozeLayout;
    public LinearLayout doneLayout;

    public TextView userNameView;
    public TextView doneTextView;
    public TextView snoozeTextView;
    public AppExecutors executor;
    public ScreenSaverViewModel screensaverViewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        AppComponent applicationComponent = (AppComponent) getOscarApplication().appComponent;
        accountManager = applicationComponent.accountManagerHelperProvider.get();
        apiService = applicationComponent.apiRepositoryProvider.get();
        analyticsTracker = applicationComponent.eventTracker();
        repository = applicationComponent.connectivityRepositoryProvider.get();
        appSettings = applicationComponent.appLauncherProvider.get();
        callManager = applicationComponent.callRepository();
        callViewModel = applicationComponent.virtualCallStateProvider.get();
        remoteConfig = applicationComponent.projectConfigHolderProvider.get();
        userSettings = applicationComponent.userPreferencesProvider.get();
        // The executor is injected here because onCreate passes it to ReminderAudioPlayer.
        // onAttach must therefore run before onCreate.
        executor = applicationComponent.appExecutorsProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so each alert gets its own ReminderViewModel.
        this.reminderViewModel = new ViewModelProvider(this).get(ReminderViewModel.class);

        AnalyticsLogger.logSelectContent(getClass().getSimpleName(), "VIEW");

        if (getArguments() != null) {
            // Without arguments, reminder stays null and is passed that way to the notification
            // helper and the player. onCreateView later calls reminder.getDate() and so needs a
            // real reminder.
            reminder = getArguments().getParcelable("reminder");
        }
        ReminderNotificationHelper.getInstance().cancelNotification(getActivity(), reminder);
        reminderNotifier = new ReminderAudioPlayer(getActivity(), executor, reminder);

        // Scoped to the activity, so this is the same ScreenSaverViewModel other screens use. The
        // dismiss here is paired with startListening in onDestroy.
        screensaverViewModel = new ViewModelProvider(getActivity()).get(ScreenSaverViewModel.class);
        screensaverViewModel.dismissScreenSaver();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reminder_alert, container, false);
        closeButton = view.findViewById(R.id.close);
        userNameView = view.findViewById(R.id.user_name);
        doneButton = view.findViewById(R.id.done);
        snoozeButton = view.findViewById(R.id.snooze);
        eventView = view.findViewById(R.id.event);
        doneTextView = view.findViewById(R.id.done_text);
        snoozeTextView = view.findViewById(R.id.snooze_text);
        doneLayout = view.findViewById(R.id.done_layout);
        snoozeLayout = view.findViewById(R.id.snooze_layout);

        // These are the animation start values. The done and snooze rows start at zero scale, and
        // the name starts 150 px above its place but fully opaque.
        doneLayout.setScaleX(0.0f);
        doneLayout.setScaleY(0.0f);
        snoozeLayout.setScaleX(0.0f);
        snoozeLayout.setScaleY(0.0f);
        userNameView.setTranslationY(-150.0f);
        userNameView.setAlpha(1.0f);

        // view.post queues the runnable until after this method returns, so the start values set
        // above are already in place when it runs.
        view.post(new ReminderAnimationRunnable(this, 0));

       closeButton.setVisibility(View.VISIBLE);
       closeButton.setScaleX(0.0f);
       closeButton.setScaleY(0.0f);
       closeButton.post(new ReminderRunnable(this, 0));

       // The event text starts invisible and 150 px higher, and its own posted runnable takes it
       // from there.
       eventView.setVisibility(View.VISIBLE);
       eventView.setTranslationY(-150.0f);
       eventView.setAlpha(0.0f);
       eventView.post(new ReminderAnimationRunnable(this, 1));

        androidx.activity.e.attachPressAnimation(doneButton);
        androidx.activity.e.attachPressAnimation(snoozeButton);
        androidx.activity.e.attachPressAnimation(closeButton);
        closeButton.setOnClickListener(new ReminderClickListener(this, 0));

        // These fresh LayoutParams replace the event view's existing ones, so only WRAP_CONTENT,
        // the top margin and horizontal centring remain. The 200 dp margin is converted with the
        // display density: at density 2.0 it becomes (int) 400.0 = 400 px, and fractional results
        // are truncated.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        float scale = getResources().getDisplayMetrics().density;
        params.topMargin = (int) (scale * 200.0f);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        eventView.setLayoutParams(params);

        snoozeButton.setImageResource(2131231122);
        snoozeTextView.setText(R.string.remind_later);
        doneButton.setImageResource(2131231188);
        doneTextView.setText(R.string.done);

        // reminder.getDate() is passed to Date(long), which reads it as milliseconds since the
        // epoch.
        Date date = new Date(reminder.getDate());
        eventView.setText(DateUtils.formatDate(getActivity(), date));
        userNameView.setText(reminder.getName());
        // Done marks the reminder done (ClickDispatcher 20); once saved, the reader stops and the
        // alert closes.
        doneButton.setOnClickListener(new ClickDispatcher(this, 20));
        snoozeButton.setOnClickListener(new ReminderClickListener(this, 1));


        // Only a true event closes the alert. False values are ignored, and the observer stops
        // with the view lifecycle.
        reminderNotifier.completionEvent.observe(getViewLifecycleOwner(), new EventObserver((ValueCallback<Boolean>) b -> {
            if (b) {
                closeAlert();
            }
        }, 0));

        // Playback starts only after the views are filled and the completion observer is
        // registered.
        reminderNotifier.initTts();

        return view;
    }

    /**
     * Inside ReminderActivity the whole activity finishes. In any other host the fragment pops
     * itself with navigateUp.
     */
    public final void closeAlert() {
        if (getActivity() instanceof ReminderActivity) {
            getActivityAs(ReminderActivity.class).finish();
        } else {
            navigateUp();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The soft keyboard is hidden using this view's window token, so an alert that appears
        // over a text field doesn't leave the keyboard open.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onDestroy() {
        // The player is released before super.onDestroy. startListening reverses the
        // dismissScreenSaver call made in onCreate.
        reminderNotifier.stop();
        screensaverViewModel.startListening();
        super.onDestroy();
    }
}
