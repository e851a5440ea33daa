/*
 * Requests a video call with one member, by id, through the API client and runs the callback on
 * each successful emission, returning the Disposable so the caller can cancel the request.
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
                .subscribe(newUser -> onSuccess.run(), e -> {
                });
    }
}
