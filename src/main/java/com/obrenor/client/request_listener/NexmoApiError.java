/*
 * Public-facing error value holding a type, a message, a tid and a conversation id. It is built
 * directly, by copying the four fields of a CoreConversationApiError, or as a missing-parameters
 * error. All fields are final and set once in the constructor. equals and hashCode compare the
 * same four fields, so equal instances behave alike as map keys or set members.
 */
package com.obrenor.client.request_listener;

import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.utils.logger.Log;

import java.util.Objects;

public class NexmoApiError {
    private static final String TAG = NexmoApiError.class.getName();
    private static final String MISSING_PARAMS = "missing-params";
    private final String type;
    private final String message;
    private final String tid;
    private final String conversationId;

    /**
     * Logs all four values at debug level before storing them, and any of them may be null.
     */
    public NexmoApiError(final String type, final String message, final String tid, final String conversationId) {
        Log.d(TAG, "NexmoApiError ctr with type: " + type + " message: " + message + " tid: " + tid + " conversationId: " + conversationId);

        this.type = type;
        this.message = message;
        this.tid = tid;
        this.conversationId = conversationId;
    }

    /**
     * Copies the fields one-to-one; a null coreError throws NullPointerException at the first
     * getter call.
     */
    public static NexmoApiError fromCoreError(final CoreConversationApiError coreError) {
        return new NexmoApiError(coreError.getType(), coreError.getMessage(), coreError.getTid(), coreError.getConversationId());
    }

    public static NexmoApiError missingParams(final String message) {
        // The type is fixed to the MISSING_PARAMS constant, and tid and conversationId stay null.
        return new NexmoApiError(MISSING_PARAMS, message, null, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NexmoApiError that = (NexmoApiError) o;
        if (!Objects.equals(tid, that.tid)) return false;
        if (!Objects.equals(conversationId, that.conversationId))
            return false;
        if (!Objects.equals(type, that.type))
            return false;
        return Objects.equals(message, that.message);
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getMessage() {
        return message;
    }

    public String getTid() {
        return tid;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Null fields count as 0. For example, with only tid set to "a" (hash 97) and the rest
        // null, the result goes 97, 3007, 93217, then 2889727.
        int result = tid != null ? tid.hashCode() : 0;
        result = 31 * result + (conversationId != null ? conversationId.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        return result;
    }
}
