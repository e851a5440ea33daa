/*
 * Sees every failed request of the core client, so errors that end the session can change the
 * connection state.
 */
package com.obrenor.clientcore.action_listener;

public interface ICoreClientActionErrorHandler {
    void handleError(CoreConversationApiError apiError);
}
