/*
 * Requests a video call with one member, by id, through the API client and runs the callback, if
 * any, on each successful emission; an error is shown on the fragment's activity through utils.
 * The Disposable is returned so the caller can cancel the request.
 */
package com.lanlenex.oscar.apps.calls;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Collections;

public class CallRepository {

    public com.lanlenex.oscar.network.ApiRepository apiClient;
    public com.lanlenex.oscar.util.CallErrorHandler utils;

    public CallRepository(com.lanlenex.oscar.network.ApiRepository apiClient) {
        this.apiClient = apiClient;
    }

    public Disposable subscribeTo(androidx.fragment.app.Fragment currentContact, String id, Runnable onSuccess) {
        return apiClient.createCall(null, Collections.singletonList(id), true, null)
                .subscribe(newUser -> {
                    if (onSuccess != null) onSuccess.run();
                }, new androidx.room.b(this, currentContact, 23));
    }
}
