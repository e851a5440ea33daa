/*
 * Callable that runs one blocking job, picked by taskType, for an executor thread. Type 0 treats
 * the receiver as a DialogFlowParser and sends either an event query or a text query to that
 * parser's session, returning the DetectIntentResponse or null on failure. Any other type treats
 * the receiver as a LocalUserRepository, loads two users by id from its DAO and returns them as a
 * pair. The eventName and text fields mean different things in each branch.
 */
package com.lanlenex.oscar.apps.assistant.parser;

import android.util.Pair;

import com.google.cloud.dialogflow.v2.DetectIntentRequest;
import com.google.cloud.dialogflow.v2.DetectIntentResponse;
import com.google.cloud.dialogflow.v2.EventInput;
import com.google.cloud.dialogflow.v2.QueryInput;
import com.google.cloud.dialogflow.v2.TextInput;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.protobuf.Struct;
import com.google.protobuf.Value;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.repositories.LocalUserRepository;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public final class RequestTask implements Callable {
    public final String eventName;
    public final String text;
    public final Object receiver;
    /**
     * Only 0 selects the intent request; every other value falls to the default user lookup.
     */
    public final int taskType;

    public RequestTask(Object instance, String eventName, String messageText, int type) {
        this.taskType = type;
        this.receiver = instance;
        this.eventName = eventName;
        this.text = messageText;
    }

    @Override
    public final Object call() {
        switch(taskType) {
            case 0:
                DialogFlowParser dialogFlowParser = (DialogFlowParser) receiver;
                String eventName = this.eventName;
                String messageText = this.text;

                QueryInput queryInput;
                // An event name takes priority: when it is non-null the message text is ignored
                // and the parser's trigger is sent as the event's "username" parameter, and only a
                // null event name sends messageText as a text query.
                if (eventName != null) {
                    dialogFlowParser.notifyStatus("Send request to DialogFlow with event '"
                            + eventName + "', user name '" + dialogFlowParser.trigger + "'");

                    queryInput = QueryInput.newBuilder()
                            .setEvent(EventInput.newBuilder()
                                    .setName(eventName)
                                    .setLanguageCode(dialogFlowParser.getLanguageCode())
                                    .setParameters(Struct.newBuilder()
                                            .putFields("username", Value.newBuilder().setStringValue(dialogFlowParser.trigger).build())
                                            .build())
                                    .build()).build();

                } else {
                    dialogFlowParser.notifyStatus("Send request to DialogFlow with text '" + messageText + "'");

                    queryInput = QueryInput.newBuilder()
                            .setText(TextInput.newBuilder()
                                    .setText(messageText)
                                    .setLanguageCode(dialogFlowParser.getLanguageCode())
                                    .build()).build();
                }

                // The session path comes from the parser's sessionName, so every request from one
                // parser instance goes to the same conversation.
                DetectIntentRequest detectIntentRequest =
                        DetectIntentRequest.newBuilder()
                                .setSession(dialogFlowParser.sessionName.toString())
                                .setQueryInput(queryInput)
                                .build();
                // Any Throwable from the call is recorded to Crashlytics and swallowed, so the
                // caller receives null and has to handle that case.
                DetectIntentResponse response = null;
                try {
                    response = dialogFlowParser.sessionsClient.detectIntent(detectIntentRequest);
                } catch (Throwable err) {
                    FirebaseCrashlytics.getInstance().recordException(err);
                }

                return response;
            default:
                LocalUserRepository userRepository = (LocalUserRepository) receiver;
                // In this branch eventName carries a value that is matched against user ids as the
                // friend, and text carries the current user's id.
                String phoneNumber = this.eventName;
                String userId = this.text;
                FullUser friendInfo = null;
                FullUser currentUserInfo = null;
                // Both ids are fetched in one query and matched back by id in the loop instead of
                // by result position. An id with no row leaves its slot null, and if both ids are
                // equal the same user fills both slots.
                List<FullUser> users = userRepository.userDao.getByIds(Arrays.asList(phoneNumber, userId));
                for(FullUser user: users){
                    if (phoneNumber != null && phoneNumber.equals(user.getUserID())){
                        friendInfo = user;
                    }
                    if (userId != null && userId.equals(user.getUserID())){
                        currentUserInfo = user;
                    }
                }
                // The first element is the user matching phoneNumber and the second is the one
                // matching userId; either may be null.
                return Pair.create(friendInfo, currentUserInfo);
        }
    }
}
