/*
 * Core error value that carries a type, message, tid and conversation id, and can be thrown or
 * passed as a Throwable. The constructor is private, so every instance comes from a static
 * factory. Some factories resolve the type from Android string resources through a Context, while
 * others use a literal type. NexmoApiError.fromCoreError copies the four fields across.
 */
package com.obrenor.clientcore.action_listener;

import android.content.Context;

import com.obrenor.client.R;
import com.obrenor.clientcore.NexmoConversationServiceError;
import com.obrenor.utils.logger.Log;

public class CoreConversationApiError extends Throwable {
    private static final String TAG = CoreConversationApiError.class.getSimpleName();

    private final String type;
    private final String message;
    private final String tid;
    private final String conversationId;

    /**
     * super() is never given the message, so the Throwable's own detail message stays null and
     * only the overridden getMessage returns it.
     */
    private CoreConversationApiError(String type, String message, String tid, String conversationId) {
        Log.d(TAG, "CoreConversationApiError ctr with type: " + type + " message: " + message + " tid: " + tid + " conversationId: " + conversationId);
        this.type = type;
        this.message = message;
        this.tid = tid;
        this.conversationId = conversationId;
    }

    public static CoreConversationApiError badTokenError(Context context, String message) {
        // context must be non-null because the type is read from a string resource.
        return new CoreConversationApiError(context.getString(R.string.bad_authToken), message, null, null);
    }

    public static CoreConversationApiError connectionProblem(Context context, String message) {
        return new CoreConversationApiError(context.getString(R.string.connection_problem_type), message, null, null);
    }

    public static CoreConversationApiError emptyResultError() {
        return new CoreConversationApiError("emptyResultError", "empty Result Error", null, null);
    }

    /**
     * The only factory that fills tid; apart from it, only illegalDTMF sets conversationId.
     */
    public static CoreConversationApiError eventError(String type, String message, String tid, String conversationId) {
        return new CoreConversationApiError(type, message, tid, conversationId);
    }

    public static CoreConversationApiError generalError(String type, String message) {
        return new CoreConversationApiError(type, message, null, null);
    }

    public static CoreConversationApiError illegalDTMF(String conversationId) {
        return new CoreConversationApiError("illegalDTMF", "illegal DTMF", null, conversationId);
    }

    public static CoreConversationApiError invalidArgs(Context context, String message) {
        return new CoreConversationApiError(context.getString(R.string.invalid_args_type), message, null, null);
    }

    /**
     * An error the core client found itself: an invalid-arguments error with its message, for the
     * given conversation (may be null).
     */
    public static CoreConversationApiError convertApiError(Context context, NexmoConversationServiceError error, String conversationId) {
        return new CoreConversationApiError(context.getString(R.string.invalid_args_type), error.getMessage(), null, conversationId);
    }

    public static CoreConversationApiError invalidNetworkState(Context context, String message) {
        return new CoreConversationApiError(context.getString(R.string.invalid_network_state_type), message, null, null);

    }

    public String getType() {
        return type;
    }

    public String getTid() {
        return tid;
    }

    public String getConversationId() {
        return conversationId;
    }

    /**
     * Returns the stored field, so Throwable's toString, which goes through getMessage, also shows
     * this message.
     */
    @Override
    public String getMessage() {
        return message;
    }
}
