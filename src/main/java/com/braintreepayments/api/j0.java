/*
 * Result callbacks of background lookups that carry five objects, bundled in one class. Kinds:
 * - 0 (the five-argument constructor) a Dialogflow answer for one recognised phrase (a parser,
 *   b the phrase iterator, c the command holder, d event name, e the phrase): an unmatched phrase
 *   tries the next one; otherwise the answer becomes the Command (reply text, action as code,
 *   parameters, parameters of the output contexts, deep link from the webhook payload, whether
 *   the intent ends the interaction), the loading event ends and the command is posted.
 * - 2 the two users of an activity-log entry (a formatter, b from id, c to id, d context, e the
 *   row's callback, whose target is the row holder): the row's description names them.
 */
package com.braintreepayments.api;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.google.cloud.dialogflow.v2.Context;
import com.google.cloud.dialogflow.v2.DetectIntentResponse;
import com.google.cloud.dialogflow.v2.QueryResult;
import com.google.protobuf.Value;
import com.lanlenex.oscar.adapters.UserActivityAdapter;
import com.lanlenex.oscar.apps.assistant.parser.Command;
import com.lanlenex.oscar.apps.assistant.parser.DialogFlowParser;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.util.EventLogFormatter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class j0 implements AppExecutors.ResultCallback2 {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final int kind;

    public j0(Object a, Object b, Object c, Object d, Object e, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.kind = kind;
    }

    public j0(Object a, Object b, Object c, Object d, Object e) {
        this(a, b, c, d, e, 0);
    }

    @Override
    public void onResult(Object result) {
        if (kind == 2) {
            Pair<FullUser, FullUser> users = (Pair<FullUser, FullUser>) result;
            String from = users != null && users.first != null ? EventLogFormatter.getFullName(users.first) : (String) b;
            String to = users != null && users.second != null ? EventLogFormatter.getFullName(users.second) : (String) c;
            UserActivityAdapter.ActivityViewHolder holder =
                    (UserActivityAdapter.ActivityViewHolder) ((androidx.room.v) e).target;
            holder.descriptionText.setText(from + " \u2192 " + to);
            return;
        }
        DialogFlowParser parser = (DialogFlowParser) a;
        Iterator<String> phrases = (Iterator<String>) b;
        MutableLiveData<Command> commands = (MutableLiveData<Command>) c;
        DetectIntentResponse response = (DetectIntentResponse) result;
        QueryResult answer = response != null ? response.getQueryResult() : null;
        boolean matched = answer != null && answer.hasIntent() && !answer.getIntent().getIsFallback();
        if (!matched && phrases.hasNext()) {
            parser.requestNext(commands, phrases, (String) d);
            return;
        }
        parser.loadingEvent.postEvent(false);
        if (answer == null) {
            commands.setValue(null);
            return;
        }
        Command command = new Command((String) e);
        command.resultText = answer.getFulfillmentText();
        command.code = answer.getAction().isEmpty() ? null : answer.getAction();
        command.params = parser.structToMap(answer.getParameters());
        Map<String, String> contextParams = new HashMap<>();
        for (Context context : answer.getOutputContextsList()) {
            contextParams.putAll(parser.structToMap(context.getParameters()));
        }
        command.contextParams = contextParams;
        Value deepLink = answer.getWebhookPayload().getFieldsMap().get("deepLink");
        command.deepLink = deepLink != null ? deepLink.getStringValue() : null;
        command.endInteraction = answer.getIntent().getEndInteraction() || answer.getAllRequiredParamsPresent();
        parser.notifyStatus("DialogFlow answered: " + answer.getIntent().getDisplayName());
        commands.setValue(command);
    }
}
