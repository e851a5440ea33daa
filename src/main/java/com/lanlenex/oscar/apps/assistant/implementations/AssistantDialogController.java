/*
 * Serves as the base controller for a voice assistant. It turns listening changes into one-shot
 * start and stop events, and it can record an AssistantDialog that is uploaded when the dialog
 * ends. The constructor pulls the executor, API client, preferences and project config from the
 * application's AppComponent, so subclass code can rely on them. startDialog and endDialog work as
 * a pair: start sets listening and creates the dialog only when recording is enabled, addLine
 * appends to it while it exists, and end posts the stop event, sets the status, sends the dialog
 * and clears it.
 */
package com.lanlenex.oscar.apps.assistant.implementations;

import androidx.constraintlayout.motion.widget.v;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.room.q;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.assistant.IntArrayHolder;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.assistant.AssistantCommandResponse;
import com.lanlenex.oscar.model.assistant.AssistantDialog;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.events.EventLiveData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base of the voice assistant: tracks the listening state and records the assistant dialog,
 * which is sent to the server when the dialog ends.
 */
public abstract class AssistantDialogController {
    public static final int DEFAULT_INT = 0;

    /**
     * Read and cleared by release(); when it is null, release() does nothing.
     */
    public static AssistantDialogController instance;

    public EventLiveData<Boolean> startEvents = new EventLiveData<>();
    public EventLiveData<Boolean> stopEvents = new EventLiveData<>();
    public final EventLiveData<Boolean> micEvents = new EventLiveData<>();
    public final EventLiveData<Boolean> ttsEvents = new EventLiveData<>();
    public final EventLiveData<IntArrayHolder> commandEvents = new EventLiveData<>();
    public boolean listening;
    public boolean wasListening;
    public boolean eventSent;
    /**
     * Checked by release() to decide whether onDialogStopped must run before the reset.
     */
    public boolean recordingActive;
    public final NavController navController;
    public final BaseActivity activity;
    public AppExecutors taskExecutor;
    public ApiRepository apiClient;
    public UserPreferences preferences;
    /**
     * Non-null only between a startDialog made with recording enabled and the next endDialog;
     * addLine and endDialog skip their work while it is null.
     */
    public AssistantDialog dialog;
    public ProjectConfigHolder session;
    public String language;
    public String country;

    /**
     * appendLine stamps each entry with the current time as HH:mm:ss (for example 14:05:09) on the
     * caller's thread, then hands the time and text to a q task on taskExecutor.executor.
     */
    public class TranscriptLog {
        public MutableLiveData<String> lines;

        public TranscriptLog() {
            lines = new MutableLiveData<>();
        }

        public void appendLine(final String line) {
            final Date time = new Date();
            // A new formatter is built on every call, so no SimpleDateFormat instance, which is
            // not thread-safe, is shared between calls.
            final String timeString =
                    new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(time);
            taskExecutor.diskIO.execute(new q(this, timeString, line, 5));
        }
    }

    public class StatusFeed {
        public MutableLiveData<String> status;

        public StatusFeed() {
            status = new MutableLiveData<>();
        }

        /**
         * The status is handed to a v task on the executor rather than written on the caller's
         * thread.
         */
        public void postStatus(final String status) {
            taskExecutor.diskIO.execute(new v(this, status, 20));
        }
    }

    public final TranscriptLog transcript;
    public final StatusFeed statusFeed;

    /**
     * The activity's application must be an OscarApplication whose appComponent is an
     * AppComponent, or the casts below throw ClassCastException.
     */
    public AssistantDialogController(final BaseActivity activity) {
        this.activity = activity;
        this.navController = activity.getNavController();
        transcript = new TranscriptLog();
        statusFeed = new StatusFeed();

        final OscarApplication oscarApplication = (OscarApplication) activity.getApplication();
        final AppComponent appComponent = (AppComponent) oscarApplication.appComponent;
        taskExecutor = appComponent.appExecutorsProvider.get();
        apiClient = appComponent.apiRepositoryProvider.get();
        preferences = appComponent.userPreferencesProvider.get();
        session = appComponent.projectConfigHolderProvider.get();

        language = preferences.getLanguage();
        // This must stay after taskExecutor is assigned, because appendLine submits its work to
        // that executor.
        transcript.appendLine("Assistant language: " + language);
        country = preferences.getFirstName();
    }

    /**
     * An active recording is stopped first, then onDialogStarted runs, and only after both is the
     * shared instance cleared.
     */
    public static void release() {
        if (instance != null) {
            if (instance.recordingActive) {
                instance.onDialogStopped();
            }
            instance.onDialogStarted();
            instance = null;
        }
    }

    /**
     * Listening is switched on even when recording is disabled; in that case no dialog is created,
     * so later addLine calls are ignored.
     */
    public void startDialog(@AssistantDialog.Trigger String inputText, boolean addFirstLine) {
        setListening(true);
        if (session.getConfig().isAssistantRecordingEnabled()) {
            dialog = new AssistantDialog(inputText);
        }
    }

    /**
     * A start event is posted only on a change to true while wasListening is false. A stop event
     * is posted only when wasListening is true and a start was sent. For example, with
     * wasListening true and eventSent true, setListening(false) posts false on stopEvents and
     * clears eventSent.
     */
    public final void setListening(boolean listening) {
        this.listening = listening;
        if (this.listening && !wasListening) {
            startEvents.postEvent(true);
            eventSent = true;
        }
        if (!this.listening && wasListening && eventSent) {
            stopEvents.postEvent(false);
            eventSent = false;
        }
    }

    public abstract void onDialogStarted();
    public abstract void onDialogStopped();
    public abstract void onReset();
    public abstract void handleCommandResponse(AssistantCommandResponse r);

    /**
     * For dialog logging purposes
     */
    public void addLine(String type, String title, String text) {
        if (dialog != null) {
            dialog.addLine(true, type, title, text);
        }
    }

    /**
     * The upload sends the user's cookie together with the dialog, and the request's result is
     * handled by the two callbacks passed to subscribe.
     */
    public void endDialog(@AssistantDialog.Status final String status) {
        setListening(false);
        if (session.getConfig().isAssistantRecordingEnabled()) {
            if (dialog != null) {
                dialog.setStatus(status);
                apiClient.applySchedulers(apiClient.apiService.createDialog(
                        apiClient.userSession.getCookie(), dialog))
                        .subscribe(androidx.room.e.x,
                                new androidx.core.app.b(this, 22));
                // Clearing the dialog here means a second endDialog sends nothing and later
                // addLine calls do nothing until a new dialog starts.
                dialog = null;
            }
        }
    }

}
