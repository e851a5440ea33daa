/*
 * Assistant parser backed by the Dialogflow sessions API. The constructor takes an executor and
 * user preferences from the app's dependency component, then builds a SessionsClient from
 * service-account credentials in a raw resource, with a random session id for this instance. parse
 * posts a loading event, copies the input words and calls requestNext. requestNext takes the next
 * word, posts it to the status feed and runs a RequestTask of type 0 on the disk-IO executor,
 * handing the iterator, the result holder, the event name and the word to a callback object.
 * Results reach the caller through the returned LiveData.
 */
package com.lanlenex.oscar.apps.assistant.parser;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.q;

import com.braintreepayments.api.j0;
import com.google.api.gax.core.FixedCredentialsProvider;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.auth.oauth2.ServiceAccountCredentials;
import com.google.cloud.dialogflow.v2.SessionName;
import com.google.cloud.dialogflow.v2.SessionsClient;
import com.google.cloud.dialogflow.v2.SessionsSettings;
import com.google.protobuf.Struct;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.assistant.implementations.AssistantDialogController;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.events.EventLiveData;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DialogFlowParser extends CommandParser {
    public AppExecutors executor;
    public UserPreferences localeSource;

    public SessionsClient sessionsClient;
    public SessionName sessionName;
    public static final int UNSET_VALUE = 0;
    public int retryCount = UNSET_VALUE;
    public DialogFlowParser(Context context, String id, String trigger,
                            AssistantDialogController.TranscriptLog statusListener,
                            AssistantDialogController.StatusFeed options,
                            EventLiveData<Boolean> loadingEvent) {
        super(id, trigger, statusListener, options, loadingEvent);
        OscarApplication application = (OscarApplication) context.getApplicationContext();
        AppComponent appComponent = (AppComponent) application.appComponent;

        executor = appComponent.appExecutorsProvider.get();

        localeSource = appComponent.userPreferencesProvider.get();

        //get the session id
        try {

            // Instantiates a input stream resource for authentication.
            GoogleCredentials credentials;
            try (InputStream stream = context.getResources().openRawResource(R.raw.oscarassistantdemo_mtoe_713b9570e34d)) {

                // Instantiates authentication credentials.
                credentials = GoogleCredentials.fromStream(stream);
            }
            // The cast requires the resource to hold service-account credentials; their project id
            // forms the first part of the session path.
            String projectId = ((ServiceAccountCredentials)credentials).getProjectId();
            // Instantiates a client.
            SessionsSettings.Builder settingsBuilder = SessionsSettings.newBuilder();

            SessionsSettings sessionsSettings =
                    settingsBuilder.setCredentialsProvider(FixedCredentialsProvider.create(credentials)).build();
            sessionsClient = SessionsClient.create(sessionsSettings);
            // A new random UUID per parser gives each instance its own conversation, so
            // conversation context does not carry from one instance to the next.
            sessionName = SessionName.of(projectId, UUID.randomUUID().toString());

        }catch (IOException ie){
            ie.printStackTrace();
        }

    }

    @Override
    public LiveData<Command> parse(Context context, List<String> inputParams, String eventName) {
        loadingEvent.postEvent(true);
        MutableLiveData<Command> _commands = new MutableLiveData<>();
        // The input is copied, so the iterator walks a private list that the caller cannot change
        // during the sequence.
        List<String> inputList = new ArrayList<>(inputParams);
        Iterator<String> iterator = inputList.iterator();

        // parse returns at once with the holder; its value is set later from the background work.
        requestNext(_commands, iterator, eventName);
        return _commands;
    }

    /**
     * The language is read from preferences on every call, so a change applies to the next
     * request, and every value other than "cs" is sent unchanged.
     */
    public final String getLanguageCode() {
        // "cs" is sent to DialogFlow as "pl".
        if ("cs".equals(localeSource.getLanguage())) {
            return "pl";
        }

        return localeSource.getLanguage();
    }

    @SuppressWarnings("ConstantConditions")
    public final Map<String, String> structToMap(Struct struct) {
        Map<String, String> result = new HashMap<>();

        Map<String, com.google.protobuf.Value> map = struct.getFieldsMap();
        for (String key : map.keySet()) {
            com.google.protobuf.Value value = map.get(key);
            String string = value.getStringValue();
            result.put(key, string);
        }

        return result;
    }

    public final void requestNext(MutableLiveData<Command> _commands, Iterator<String> iterator, String eventName) {
        // next() is called without a hasNext check, so a word must remain; with an empty input
        // list, parse throws NoSuchElementException here.
        String inputText = iterator.next();
        options.postStatus(inputText);

        AppExecutors executor = this.executor;
        // Task type 0 selects the intent-request branch, and the same eventName is sent with every
        // word of the sequence.
        RequestTask task = new RequestTask(this, eventName, inputText, 0);
        j0 callback = new j0(this, iterator, _commands, eventName, inputText);
        // The blocking detectIntent call runs on the disk-IO executor instead of the calling
        // thread.
        executor.diskIO.execute(new q(executor, task, callback, 7));
    }
}
