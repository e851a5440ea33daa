/*
 * The result of one client request: onSuccess with the typed value, or onError with the error;
 * exactly one of them is called per request.
 */
package com.obrenor.client.request_listener;

public interface NexmoRequestListener<T> {
    void onSuccess(T result);

    void onError(NexmoApiError apiError);
}
