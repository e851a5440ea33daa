/*
 * An error the core client finds itself (not one the conversation service sent), with its
 * message; CoreConversationApiError.convertApiError turns it into the error listeners get.
 */
package com.obrenor.clientcore;

public class NexmoConversationServiceError extends Exception {
    public NexmoConversationServiceError(String message) {
        super(message);
    }
}
