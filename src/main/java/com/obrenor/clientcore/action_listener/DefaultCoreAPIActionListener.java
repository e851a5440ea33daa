/*
 * Wraps a caller's listener: a success goes straight to it; an error goes first to the error
 * handler (the core client, which may end the session) and then to the caller. A null caller
 * listener is allowed.
 */
package com.obrenor.clientcore.action_listener;

import com.obrenor.clientcore.ICoreAPIActionListener;

public class DefaultCoreAPIActionListener<T> implements ICoreAPIActionListener<T> {
    private final ICoreAPIActionListener<T> listener;
    private final ICoreClientActionErrorHandler errorHandler;

    public DefaultCoreAPIActionListener(ICoreAPIActionListener<T> listener, ICoreClientActionErrorHandler errorHandler) {
        this.listener = listener;
        this.errorHandler = errorHandler;
    }

    @Override
    public void onSuccess(T result) {
        if (listener != null) {
            listener.onSuccess(result);
        }
    }

    @Override
    public void onError(CoreConversationApiError apiError) {
        errorHandler.handleError(apiError);
        if (listener != null) {
            listener.onError(apiError);
        }
    }
}
