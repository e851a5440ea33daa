/*
 * Runs a voice assistant on Android's SpeechRecognizer. Recognized phrases either wake the
 * assistant through configured activation keywords or, once a dialog is listening, go to a
 * CommandParser. Its Command results arrive asynchronously through one-shot LiveData observers and
 * drive spoken replies, deep links, reminders, calls and app launches. createRecognizer mutes the
 * notification stream, attaches a RecognitionListener and starts listening, while
 * destroyRecognizer restores the stream. speak, finishUserInforming, startListening and
 * stopListening hand the microphone back and forth with spoken output, and a repeating watchdog
 * rebuilds the recognizer when its callbacks stop arriving.
 */
package com.lanlenex.oscar.apps.assistant.implementations;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.braintreepayments.api.f0;
import com.google.cloud.dialogflow.v2.SessionsClient;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.adapters.ParticipantMatcher;
import com.lanlenex.oscar.apps.assistant.AssistantSpeechTask;
import com.lanlenex.oscar.apps.assistant.IntArrayHolder;
import com.lanlenex.oscar.apps.assistant.parser.Command;
import com.lanlenex.oscar.apps.assistant.parser.CommandParser;
import com.lanlenex.oscar.apps.assistant.parser.DialogFlowParser;
import com.lanlenex.oscar.apps.viewmodels.LookupCallback;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.OneTimeObserver;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.assistant.AssistantCommandResponse;
import com.lanlenex.oscar.model.assistant.AssistantDialog;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.GroupChatRepository;
import com.lanlenex.oscar.repositories.NotificationRepository;
import com.lanlenex.oscar.repositories.ReminderRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.AppLauncher;
import com.lanlenex.oscar.util.CallRequestManager;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.RepeatingTask;
import com.lanlenex.oscar.util.UserPreferences;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SpeechAssistant extends AssistantDialogController {
    public static final int DEFAULT_FLAGS =
            0;

    public CommandParser nlpParser;
    public Resources localeResources;

    /**
     * Time of the last recognizer callback, in epoch milliseconds. The value -1 means stopped: the
     * watchdog only acts while this is positive.
     */
    public long lastSpeechTime = -1;
    /**
     * Ticks every 10 seconds while the assistant is resumed; started in onReset and stopped in
     * onDialogStopped.
     */
    public RepeatingTask recognizerWatchdog;
    /**
     * Speech playback most recently started by speak; destroyRecognizer stops it.
     */
    public AssistantSpeechTask pendingRequest;
    /**
     * Ten samples at the quiet level 128, created on the first stopListening and then reused for
     * every later idle post.
     */
    public int[] idleLevels;
    /**
     * Number of RMS samples written into levelBuffer since the last flush, from 0 to 9 between
     * calls.
     */
    public int levelCount = 0;
    public int[] levelBuffer = new int[10];
    /**
     * Command currently being acted on. speak uses it to tag dialog lines, and finishUserInforming
     * reads it to decide whether to end the dialog, then clears it.
     */
    public Command parseResult;

    /**
     * Notification-stream mute state found before createRecognizer muted it, so destroyRecognizer
     * can put it back.
     */
    public boolean wasMuted;

    public SpeechRecognizer speechRecognizer;
    public AppLauncher navigator;
    public ReminderRepository reminderRepository;
    public LocalUserRepository callRepository;
    public GroupChatRepository userRepository;
    public NotificationRepository notificationRepository;
    public AppExecutors executor;
    public CallRequestManager operatorCallManager;
    public ProjectConfigHolder configManager;
    public ApiRepository apiClient2;
    public UserPreferences userSession;


    /**
     * Pulls every dependency from the application's AppComponent. It then builds the parser and a
     * Resources object pinned to the assistant's language instead of the device locale.
     */
    public SpeechAssistant(BaseActivity baseActivity) {
        super(baseActivity);
        
        AppComponent appComponent = (AppComponent) ((OscarApplication) baseActivity.getApplication()).appComponent;
        taskExecutor = appComponent.appExecutorsProvider.get();
        apiClient = appComponent.apiRepositoryProvider.get();
        preferences = appComponent.userPreferencesProvider.get();
        session = appComponent.projectConfigHolderProvider.get();

        navigator = appComponent.appLauncherProvider.get();
        reminderRepository = appComponent.reminderRepositoryProvider.get();
        callRepository = appComponent.userRepository2Provider.get();
        userRepository = appComponent.groupChatRepositoryProvider.get();
        notificationRepository = appComponent.notificationRepositoryProvider.get();
        executor = appComponent.appExecutorsProvider.get();
        operatorCallManager = appComponent.callRequestManagerProvider.get();
        configManager = appComponent.projectConfigHolderProvider.get();
        userSession = appComponent.userPreferencesProvider.get();
        apiClient2 = appComponent.apiRepositoryProvider.get();
        // Recreates the recognizer when it has reported nothing for 10 seconds
        recognizerWatchdog = new RepeatingTask() {
            @Override
            public void tick() {
                // A -1 timestamp (stopped, or no callback yet) skips the check entirely. Example:
                // last callback at t=0 and a tick at t=12000 gives 12000 > 10000, so the
                // recognizer is rebuilt.
                if (lastSpeechTime > 0) {
                    long time = System.currentTimeMillis();
                    if (time - lastSpeechTime > 10 * 1000) {
                        transcript.appendLine("!!! Recognizer is frozen. Recreating...");
                        destroyRecognizer();

                        // Recreation waits 1 second after the teardown before building a new
                        // recognizer.
                        new Handler().postDelayed(() -> {
                            createRecognizer();
                        }, 1000);
                    }
                }
            }

            @Override
            public long getDelay() {
                return 10 * 1000;
            }
        };

        // The parser shares the transcript, status feed and mic event channels, so its progress
        // shows up in the same places as this class's own.
        nlpParser = new DialogFlowParser(baseActivity, language, country, transcript, statusFeed, micEvents);

        Configuration appConfig = baseActivity.getResources()
                .getConfiguration();

        // Copies the app configuration and overrides only the locale. Strings from localeResources
        // then follow the assistant's language, while the activity's own resources are left
        // unchanged.
        Configuration localeConfig = new Configuration(appConfig);
        Locale locale = new Locale(language);
        localeConfig.setLocale(locale);
        Context localeContext = baseActivity.createConfigurationContext(localeConfig);

        localeResources = localeContext.getResources();
    }

    @Override
    public void startDialog(@AssistantDialog.Trigger String trigger, boolean reset) {
        super.startDialog(trigger, reset);

        // Clears any partial transcript shown from an earlier dialog.
        statusFeed.postStatus("");

        if (reset) {
            stopListening();
            finishUserInforming();

            new Handler().postDelayed(new AssistantResetTask(this, 0), 1000);
        }
    }

    @Override
    public void onDialogStarted() {
        transcript.appendLine("CLOSE Assistant");

        // The cast assumes nlpParser is always the DialogFlowParser built in the constructor.
        if (nlpParser != null) {
            SessionsClient sessionsClient = ((DialogFlowParser) nlpParser).sessionsClient;
            if (sessionsClient != null) {
                sessionsClient.shutdown();
            }
        }
    }

    @Override
    public void endDialog(@AssistantDialog.Status String status) {
        super.endDialog(status);

        statusFeed.postStatus("");
    }

    @Override
    public void onDialogStopped() {
        transcript.appendLine("PAUSE Assistant");
        recordingActive = false;
        destroyRecognizer();
        endDialog(null);
        lastSpeechTime = -1;
        recognizerWatchdog.stop();
    }

    @Override
    public void onReset() {
        transcript.appendLine("RESUME Assistant");
        recordingActive = true;
        createRecognizer();
        recognizerWatchdog.start();
    }

    @Override
    public void handleCommandResponse(AssistantCommandResponse event) {
        if (!listening) {
            transcript.appendLine("runCommand -> activate ");
            startDialog("auto", false);
        }

        transcript.appendLine("Handle event " + event.getEvent());

        // Any speech in progress is cut and the previous command is closed out before the new
        // event is parsed.
        stopListening();
        finishUserInforming();

        String name = event.getEvent();
        if (listening) {
            transcript.appendLine("Parsing event...");
            // The event is sent with a single empty phrase, so the parser works from the event
            // name rather than from spoken text.
            LiveData<Command> request = nlpParser.parse(activity, Collections.singletonList(""), name);
            new OneTimeObserver<>(request, new AssistantNotificationHandler(this, 0));
        }
    }

    /**
     * Does nothing when no recognizer exists. Otherwise it cancels and destroys it, stops any
     * pending speech and restores the notification stream to the mute state saved in
     * createRecognizer.
     */
    public final void destroyRecognizer() {
        transcript.appendLine("Destroy speech recognizer");

        if (speechRecognizer != null) {
            speechRecognizer.cancel();
            speechRecognizer.destroy();

            if (pendingRequest != null) {
                pendingRequest.stop();
            }

            AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.setStreamMute(AudioManager.STREAM_NOTIFICATION, wasMuted);
                transcript.appendLine("restore audio");
            }
        }
    }

    /**
     * Formats a string resource in the assistant's language rather than the device language.
     */
    public final String getLocalizedString(int id, Object... formatArgs) {
        return localeResources.getString(id, formatArgs);
    }

    /**
     * Dispatches a parsed Command. A null result counts as no match: the user is told so and the
     * dialog ends. A deep link wins over the code switch, and each code either answers at once or
     * starts an asynchronous lookup whose observer finishes the reply.
     */
    public void handleParseResult(Command parsedCommand) {
        parseResult = parsedCommand;
        if (parsedCommand == null) {
            reportNothingFound();
            endDialog(null);
            return;
        }

        String input = parsedCommand.triggerText;
        if (dialog != null) {
            dialog.addLine(false, input);
        }

        String outputText = parsedCommand.resultText;
        // Coded commands are left to speak their own text inside the switch, so the reply is not
        // said twice.
        if (outputText != null && parsedCommand.code == null) {
            speak(outputText);
        }

        if (parsedCommand.deepLink != null) {
            addLine(null, parseResult.code, parseResult.deepLink);

            // The command is closed out and listening resumes before the target screen is
            // launched.
            finishUserInforming();
            startListening();

            navigator.launchAppByUrl(navController, activity, parsedCommand.deepLink, userSession.getUserId(), false, R.id.nav_main, true, null);
            return;
        }

        String code = parsedCommand.code;
        if (code != null) {
            switch (code) {
                case "notifications": {
                    // The unread count is read once and handed to AssistantNotificationHandler
                    // mode 2 to phrase the answer.
                    LiveData unreadCount = notificationRepository.getUnreadCount();
                    new OneTimeObserver<>(unreadCount, new AssistantNotificationHandler(this, 2));

                    break;
                }

                case "userName": {
                    LiveData currentUser = callRepository.getCurrentUser();
                    new OneTimeObserver<>(currentUser, new AssistantNotificationHandler(this, 3));

                    break;
                }

                // Both call codes go through requestCall. The parser's reply text is passed to the
                // result handler rather than spoken here.
                case "sendCallRequest": {
                    requestCall(outputText);

                    break;
                }

                case "callOperator": {
                    requestCall(outputText);

                    break;
                }

                case "createReminder": {
                    // A reminder is created only when both a parsable reminder-time and a
                    // reminder-name are present. Otherwise the parser's reply, typically a
                    // follow-up question, is spoken instead.
                    Map<String, String> params = parsedCommand.params;

                    String timeRaw = params.get("reminder-time");
                    Date time = null;
                    if (timeRaw != null) {
                        try {
                            // A value that fails this pattern is swallowed and leaves time null,
                            // which then takes the same path as a missing value.
                            time = DateUtils.parseDate(timeRaw, "yyyy-MM-dd'T'HH:mm:ssZ");
                        } catch (ParseException ignored) {
                        }
                    }

                    if (time == null) {
                        speak(outputText);
                        break;
                    }

                    String name = params.get("reminder-name");
                    if (name == null) {
                        speak(outputText);
                        break;
                    }

                    Reminder createdReminder = new Reminder();
                    createdReminder.setUserId(userSession.getUserId());
                    createdReminder.setName(name);
                    createdReminder.setDate(time.getTime());
                    // Repetition type 0 is always used, whatever the user said.
                    createdReminder.setRepetitionType(0);
                    createdReminder.generateFinalized();
                    apiClient2.applySchedulers(apiClient2.apiService.createReminder(apiClient2.userSession.getCookie(), createdReminder))
                            .subscribe(new GroupCallHandler(this, outputText, 1), androidx.room.e.y);

                    break;
                }

                case "reminders": {
                    // Until the parser marks the interaction as finished, its reply is only
                    // spoken, so it can keep asking for the date.
                    if (parsedCommand.endInteraction) {
                        Map<String, String> params = parsedCommand.params;
                        Map<String, String> contextParams = parsedCommand.contextParams;
                        String dateRaw = params.get("date");
                        Date date = null;
                        if (dateRaw != null) {
                            try {
                                date = DateUtils.parseDate(dateRaw, "yyyy-MM-dd'T'HH:mm:ssZ");
                            } catch (ParseException ignored) {
                            }
                        }

                        if (date == null) {
                            reportNothingFound();
                            break;
                        }

                        // On the lower bound only hour and minute are reset, so seconds and
                        // milliseconds from the parsed date are kept there; the upper bound ends
                        // at the last millisecond of the day. Example: a parsed time of 14:30:15
                        // gives a search from 00:00:15 to 23:59:59.999 on that day.
                        Calendar minCal = Calendar.getInstance();
                        minCal.setTime(date);
                        minCal.set(Calendar.HOUR_OF_DAY, 0);
                        minCal.set(Calendar.MINUTE, 0);

                        long min = minCal.getTimeInMillis();

                        Calendar maxCal = Calendar.getInstance();
                        maxCal.setTime(date);
                        maxCal.set(Calendar.HOUR_OF_DAY, 23);
                        maxCal.set(Calendar.MINUTE, 59);
                        maxCal.set(Calendar.SECOND, 59);
                        maxCal.set(Calendar.MILLISECOND, 999);

                        long max = maxCal.getTimeInMillis();

                        transcript.appendLine("Search reminders for date " + date + ". Result range: from " + minCal.getTime() + " to " + maxCal.getTime());

                        // Reminders stored locally within the day range are read once; context
                        // parameters and the reply text go to the observer.
                        LiveData rangeItems = reminderRepository.dao.getLiveBetween(min, max);
                        new OneTimeObserver<>(rangeItems, new f0(this, contextParams, outputText, 5));
                    } else {
                        speak(outputText);
                    }

                    break;
                }

                case "call": {
                    String name = parsedCommand.params.get("name");
                    if (name != null) {
                        // The name is compared case-insensitively with the configured operator
                        // contact name. A match skips the contact lookup and requests a call as
                        // callOperator does, and a missing name does nothing.
                        if (!name.equalsIgnoreCase(configManager.getConfig().getOperatorContactName())) {
                            LiveData contact = callRepository.contactDao.findByName(userSession.getUserId(), name);
                            new OneTimeObserver<>(contact, new androidx.room.h(this, name, 17));
                        } else {
                            requestCall(outputText);
                        }
                    }

                    break;
                }

                case "openApp": {
                    String appName = parsedCommand.params.get("appName");
                    if (appName == null) {
                        reportNothingFound();
                        break;
                    }

                    // Two-stage lookup: LookupCallback searches the user's installed apps for
                    // appName and publishes into appResult, whose single value then reaches
                    // AssistantResultHandler mode 2.
                    MutableLiveData appResult = new MutableLiveData<>();
                    LiveData apps = navigator.projectRepository.userToAppsDao.getByUserIdLive(navigator.preferences.getUserId());
                    new OneTimeObserver<>(apps, new LookupCallback(appResult, appName));
                    new OneTimeObserver<>(appResult, new AssistantResultHandler(this, 2));

                    break;
                }

                case "sendNoInputInfinite": {
                    // Replays the conversation with the fixed no_input_infinite event instead of
                    // user speech.
                    LiveData<Command> request = nlpParser.parse(activity, Collections.singletonList(""), "no_input_infinite");
                    new OneTimeObserver<>(request, new AssistantResultHandler(this, 0));

                    break;
                }


                // Unrecognized input and any unknown code both end the dialog after the no-match
                // message.
                case "unrecognizedInput":
                default: {
                    reportNothingFound();
                    endDialog(null);
                    break;
                }
            }
        }
    }

    /**
     * Closes out the current command. The dialog ends only when the command asked to end the
     * interaction, using its dialogStatus parameter as the end status when parameters exist. The
     * command is then always cleared and the mic event channel gets false.
     */
    public final void finishUserInforming() {
        transcript.appendLine("Finished user informing");

        if (parseResult != null && parseResult.endInteraction) {
            if (parseResult.params != null) {
                endDialog(parseResult.params.get("dialogStatus"));
            } else {
                endDialog(null);
            }

            transcript.appendLine("Oscar Assistant is deactivated");
        }

        parseResult = null;
        micEvents.postEvent(false);
    }

    /**
     * Routes recognizer output. While no dialog is listening, phrases only matter when one matches
     * an activation keyword; otherwise the recognizer is restarted to keep waiting. While
     * listening, phrases go to the parser, and null or empty input becomes the no_input request.
     * Outside a dialog, empty input just restarts listening.
     */
    public void handleSpeechResults(List<String> stringArrayList) {
        if (stringArrayList != null && !stringArrayList.isEmpty()) {
            if (!listening) {
                boolean activationRequested = false;
                // Stops at the first keyword that matches any phrase, so one hit is enough to
                // activate.
                for (String keyword : configManager.getConfig().getAssistantActivationKeywords()) {
                    if (com.facebook.appevents.ml.h.any(stringArrayList, new ParticipantMatcher(keyword, 1))) {
                        activationRequested = true;
                        break;
                    }
                }

                if (activationRequested) {
                    startDialog("user", true);
                    transcript.appendLine("Oscar Assistant is activated");
                } else {
                    startListening();
                }

                return;
            }

            transcript.appendLine("Parsing request...");

            LiveData<Command> request = nlpParser.parse(activity, stringArrayList, null);
            new OneTimeObserver<>(request, new AssistantResultHandler(this, 1));
        } else {
            if (listening) {
                // A single no_input phrase stands for silence, letting the parser choose its
                // reply.
                List<String> list = Collections.singletonList("no_input");
                LiveData<Command> request = nlpParser.parse(activity, list, null);
                new OneTimeObserver<>(request, new AssistantNotificationHandler(this, 1));
            } else {
                startListening();
            }
        }
    }

    /**
     * Speaks the localized no-matches message; the caller decides whether the dialog ends too.
     */
    public final void reportNothingFound() {
        transcript.appendLine("Nothing found. Informing user...");
        speak(localeResources.getString(R.string.voice_assistant_no_matches_found));
    }

    /**
     * Records text as an assistant line in the dialog and plays it. It is tagged with the current
     * command's code and deep link when one is active, and AssistantResetTask mode 1 is attached
     * to run once playback completes.
     */
    public final void speak(CharSequence text) {
        AssistantResetTask callback = new AssistantResetTask(this, 1);

        if (parseResult != null) {
            addLine(text.toString(), parseResult.code, parseResult.deepLink);
        } else {
            String message = text.toString();
            if (dialog != null) {
                dialog.addLine(true, message, null, null);
            }
        }

        AssistantSpeechTask task = new AssistantSpeechTask(activity, executor, text, false, false, false);
        // Kept in a field so destroyRecognizer can stop this playback if the assistant is paused.
        pendingRequest = task;
        task.language = language;

        new OneTimeObserver<>(task.shutdownEvent, new RunnableAdapter(callback));

        // Listening is stopped before playback starts.
        stopListening();
        pendingRequest.initTts();
    }

    /**
     * Starts a call request through CallRequestManager. The outcome and the reply text go to
     * GroupCallHandler mode 0.
     */
    public final void requestCall(String outputText) {
        LiveData operatorCall = operatorCallManager.requestCall(activity, navController, false, null);
        new OneTimeObserver<>(operatorCall, new GroupCallHandler(this, outputText, 0));
    }

    /**
     * Requires speechRecognizer to be non-null. It asks for up to 5 free-form hypotheses in the
     * assistant's language, with partial results, and uses 5000 ms for both the silence and
     * minimum input lengths.
     */
    public final void startListening() {
        transcript.appendLine("Start listening");

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, activity.getPackageName());
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
        intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, 5000);
        intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS, 5000);
        intent.putExtra("android.speech.extra.DICTATION_MODE", true);
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);

        speechRecognizer.startListening(intent);
    }

    /**
     * Returns early with only a transcript line when the device offers no recognition service, so
     * speechRecognizer stays as it was. Otherwise it mutes notifications, builds the recognizer
     * and its listener, and starts listening.
     */
    public final void createRecognizer() {
        if (!SpeechRecognizer.isRecognitionAvailable(activity)) {
            transcript.appendLine("Speech recognizer is not available. Shutting down.");
            return;
        }

        transcript.appendLine("Create speech recognizer");

        // A recognizer kept by stopListening is released before a new one replaces it; speech
        // in progress goes on.
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }

        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // The prior mute state is read only above API 23. On older versions wasMuted keeps its
            // last value, which starts as false.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                wasMuted = audioManager.isStreamMute(AudioManager.STREAM_NOTIFICATION);
            }

            audioManager.setStreamMute(AudioManager.STREAM_NOTIFICATION, true);
            transcript.appendLine("mute audio");
        }

        // Collects partial hypotheses for the current utterance. The list is used when the
        // recognizer finishes with no final match, and it is cleared after every hand-off.
        final List<String> partialResults = new ArrayList<>();

        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(activity);
        speechRecognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle params) {
                transcript.appendLine("---------------");
                transcript.appendLine("Ready to listen");
                // Every callback refreshes lastSpeechTime, so only a recognizer that has gone
                // silent for over 10 seconds trips the watchdog.
                lastSpeechTime = System.currentTimeMillis();
            }

            @Override
            public void onBeginningOfSpeech() {
                transcript.appendLine("Speech started");
                lastSpeechTime = System.currentTimeMillis();
            }

            // Maps the RMS value to a level from 128 to 255 and publishes every 10 samples
            @Override
            synchronized public void onRmsChanged(float rmsdB) {
                int level;
                if (rmsdB < 2) {
                    level = 128;
                } else if (rmsdB < 10) {
                    level = 128 + (int) ((rmsdB - 2) * 127 / 8f);
                } else {
                    level = 255;
                }

                // The full array is posted and a new one is allocated, so the posted samples are
                // never overwritten by later ones.
                levelBuffer[levelCount++] = level;
                if (levelCount == levelBuffer.length) {
                    commandEvents.postEvent(new IntArrayHolder(levelBuffer));

                    levelCount = 0;
                    levelBuffer = new int[10];
                }
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
                transcript.appendLine("onBufferReceived " + buffer);
            }

            @Override
            public void onEndOfSpeech() {
                transcript.appendLine("Speech ended");
                lastSpeechTime = System.currentTimeMillis();
            }

            @Override
            public void onError(int error) {
                // No-match errors are routine at the end of an utterance, so they are not logged.
                if (error != SpeechRecognizer.ERROR_NO_MATCH) {
                    transcript.appendLine("Error " + error);
                }


                lastSpeechTime = System.currentTimeMillis();
                switch (error) {
                    case SpeechRecognizer.ERROR_NO_MATCH: {
                        // No final match: handle the collected partial results
                        if (partialResults.isEmpty()) {
                            transcript.appendLine("No parse results");
                        } else {
                            transcript.appendLine("Parsed speech [partial]: " + partialResults);
                        }

                        handleSpeechResults(partialResults);
                        partialResults.clear();

                        break;
                    }

                    case SpeechRecognizer.ERROR_RECOGNIZER_BUSY: {
                        // Recognizer busy: wait and try again later
                        destroyRecognizer();
                        new Handler().postDelayed(SpeechAssistant.this::createRecognizer, 2000);

                        break;
                    }

                    // Any other error simply restarts listening on the same recognizer.
                    default: {
                        startListening();
                    }
                }
            }

            @Override
            public void onResults(Bundle results) {
                lastSpeechTime = System.currentTimeMillis();
                // The hypotheses may be null; handleSpeechResults treats null like an empty list.
                ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                transcript.appendLine("Parsed speech: " + matches);
                handleSpeechResults(matches);
                partialResults.clear();
            }

            @Override
            public void onPartialResults(Bundle partialResults1) {
                lastSpeechTime = System.currentTimeMillis();

                ArrayList<String> matches = partialResults1.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                transcript.appendLine("onPartialResults: " + matches);

                // Only the first hypothesis is shown live, and only while a dialog is listening,
                // so ambient speech before activation is not displayed.
                if (listening && matches != null && !matches.isEmpty()) {
                    statusFeed.postStatus(matches.get(0));
                }

                // Unstable text is read under a raw extra key, not a SpeechRecognizer constant,
                // and may be absent.
                ArrayList<String> unstableData = partialResults1.getStringArrayList("android.speech.extra.UNSTABLE_TEXT");
                transcript.appendLine("onPartialResults [unstable]: " + unstableData);

                if (matches != null) {
                    partialResults.addAll(matches);
                }

                if (unstableData != null) {
                    partialResults.addAll(unstableData);
                }

                // Drops every empty hypothesis so that blank partials alone leave the list empty.
                partialResults.removeAll(Collections.singletonList(""));
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
                transcript.appendLine("onEvent " + eventType + ", " + params);
            }
        });

        startListening();
    }

    /**
     * Does nothing without a recognizer. Otherwise it cancels it, keeping it for later listening,
     * and posts the flat idle levels, so a level display falls back to silence.
     */
    public final void stopListening() {
        if (speechRecognizer != null) {
            transcript.appendLine("Stop listening");
            speechRecognizer.cancel();

            if (idleLevels == null) {
                idleLevels = new int[10];
                for (int i = 0; i < idleLevels.length; i++) {
                    idleLevels[i] = 128;
                }
            }

            commandEvents.postEvent(new IntArrayHolder(idleLevels));
        }
    }
}
