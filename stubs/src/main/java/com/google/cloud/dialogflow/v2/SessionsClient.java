/*
 * Stand-in for Dialogflow's sessions client (Google's agent can't be reached): detectIntent
 * answers in English from a small rule table for the intents the app's assistant handles, in
 * Dialogflow's own reply messages, so the app's parser and handlers run on them. Text: "how many
 * notifications" (notifications), "what is my name" (userName), "call the operator"
 * (callOperator), "send a call request" (sendCallRequest), "call <name>" (call, name), "open
 * <app>" (openApp, appName), "show settings|contacts|dashboard" (a deep link in the webhook
 * payload), "remind me to <what> at <h>[:mm]" (createReminder, reminder-name, reminder-time; the
 * next such hour), "reminders for today|tomorrow" (reminders, date; without a day it asks which),
 * anything else the fallback intent (unrecognizedInput). Events: no_input_infinite ends the dialog
 * quietly, any other event greets the user named in its "username" parameter.
 */
package com.google.cloud.dialogflow.v2;

import com.google.protobuf.Struct;
import com.google.protobuf.Value;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SessionsClient {
    private static final Pattern CALL = Pattern.compile("^call (.+)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern OPEN = Pattern.compile("^open (?:the )?(.+)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern SHOW = Pattern.compile("^(?:show|go to) (?:the |my )?(settings|contacts|dashboard)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern REMIND = Pattern.compile("^remind me to (.+?)(?: at (\\d{1,2})(?::(\\d{2}))?)?$", Pattern.CASE_INSENSITIVE);
    private static final Pattern REMINDERS = Pattern.compile("^(?:what are )?(?:my )?reminders(?: for)?(?: (today|tomorrow))?\\??$", Pattern.CASE_INSENSITIVE);

    private boolean shutdown;

    private SessionsClient() {
    }

    public static SessionsClient create(SessionsSettings settings) {
        return new SessionsClient();
    }

    public void shutdown() {
        shutdown = true;
    }

    public DetectIntentResponse detectIntent(DetectIntentRequest request) {
        if (shutdown) throw new IllegalStateException("the sessions client is shut down");
        QueryInput input = request.getQueryInput();
        QueryResult.Builder result = input.hasEvent() ? event(input.getEvent()) : text(input.getText().getText());
        return DetectIntentResponse.newBuilder().setResponseId(UUID.randomUUID().toString()).setQueryResult(result).build();
    }

    private static QueryResult.Builder answer(String intent, String action, String reply, boolean complete) {
        return QueryResult.newBuilder()
                .setIntent(Intent.newBuilder().setDisplayName(intent).build())
                .setAction(action)
                .setFulfillmentText(reply)
                .setAllRequiredParamsPresent(complete);
    }

    private static Struct params(String... keysAndValues) {
        Struct.Builder struct = Struct.newBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            struct.putFields(keysAndValues[i], Value.newBuilder().setStringValue(keysAndValues[i + 1]).build());
        }
        return struct.build();
    }

    private static QueryResult.Builder event(EventInput event) {
        if ("no_input_infinite".equals(event.getName())) {
            return answer("No input", "", "", true)
                    .setIntent(Intent.newBuilder().setDisplayName("No input").setEndInteraction(true).build());
        }
        Value user = event.getParameters().getFieldsMap().get("username");
        String name = user != null && !user.getStringValue().isEmpty() ? " " + user.getStringValue() : "";
        return answer("Welcome", "", "Hello" + name + ", how can I help you?", false);
    }

    private static String stamp(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(calendar.getTime());
    }

    private static QueryResult.Builder text(String said) {
        String text = said.trim();
        Matcher m;
        if (text.toLowerCase(Locale.ROOT).contains("notification")) {
            return answer("Notifications count", "notifications", "", true);
        }
        if (text.equalsIgnoreCase("what is my name") || text.equalsIgnoreCase("who am i")) {
            return answer("User name", "userName", "", true);
        }
        if (text.equalsIgnoreCase("call the operator") || text.equalsIgnoreCase("call operator")) {
            return answer("Call operator", "callOperator", "Calling the operator", true);
        }
        if (text.equalsIgnoreCase("send a call request") || text.equalsIgnoreCase("call me back")) {
            return answer("Call request", "sendCallRequest", "I have asked for a call", true);
        }
        if ((m = CALL.matcher(text)).matches()) {
            return answer("Call", "call", "Calling " + m.group(1), true).setParameters(params("name", m.group(1)));
        }
        if ((m = SHOW.matcher(text)).matches()) {
            return answer("Deep link", "", "Opening " + m.group(1), true)
                    .setWebhookPayload(params("deepLink", "oscar://app-open?type=" + m.group(1).toLowerCase(Locale.ROOT)));
        }
        if ((m = OPEN.matcher(text)).matches()) {
            return answer("Open app", "openApp", "Opening " + m.group(1), true).setParameters(params("appName", m.group(1)));
        }
        if ((m = REMIND.matcher(text)).matches()) {
            if (m.group(2) == null) {
                return answer("Create reminder", "createReminder", "At what time should I remind you?", false)
                        .setParameters(params("reminder-name", m.group(1)));
            }
            Calendar at = Calendar.getInstance();
            at.set(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(2)));
            at.set(Calendar.MINUTE, m.group(3) != null ? Integer.parseInt(m.group(3)) : 0);
            at.set(Calendar.SECOND, 0);
            if (at.before(Calendar.getInstance())) at.add(Calendar.DAY_OF_MONTH, 1);
            return answer("Create reminder", "createReminder", "I will remind you to " + m.group(1), true)
                    .setParameters(params("reminder-name", m.group(1), "reminder-time", stamp(at)));
        }
        if ((m = REMINDERS.matcher(text)).matches()) {
            if (m.group(1) == null) {
                return answer("Reminders", "reminders", "For which day?", false);
            }
            Calendar day = Calendar.getInstance();
            if ("tomorrow".equalsIgnoreCase(m.group(1))) day.add(Calendar.DAY_OF_MONTH, 1);
            return answer("Reminders", "reminders", "Your reminders for " + m.group(1), true)
                    .setParameters(params("date", stamp(day)));
        }
        return answer("Default Fallback Intent", "unrecognizedInput", "Sorry, I did not understand that.", false)
                .setIntent(Intent.newBuilder().setDisplayName("Default Fallback Intent").setIsFallback(true).build());
    }
}
