/*
 * The result of one request to the conversation service: onSuccess with the typed value, or
 * onError with the core error; exactly one of them is called per request.
 */
package com.obrenor.clientcore;

import com.obrenor.clientcore.action_listener.CoreConversationApiError;

public interface ICoreAPIActionListener<T> {
    void onSuccess(T result);

    void onError(CoreConversationApiError apiError);
}
