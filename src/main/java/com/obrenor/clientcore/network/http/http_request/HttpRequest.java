/*
 * Base of every REST request: it holds the caller's listener and a client reference (a fresh
 * UUID) that send() returns at once and some bodies carry. send() queues the call on the given
 * Retrofit with the shared headers. The default callback turns a 2xx reply into onSuccess with
 * the body and anything else, or no reply, into onError with the error body or the failure text.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.utils.logger.Log;

import java.io.IOException;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public abstract class HttpRequest<T> {
    private final ICoreAPIActionListener<T> listener;
    private final String clientReference = UUID.randomUUID().toString();

    public HttpRequest(ICoreAPIActionListener<T> listener) {
        this.listener = listener;
    }

    public abstract String send(Retrofit retrofit, HeaderData headerData);

    public ICoreAPIActionListener<T> getListener() {
        return listener;
    }

    public String getClientReference() {
        return clientReference;
    }

    public Callback<T> getDefaultCallBack() {
        return new Callback<T>() {
            @Override
            public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                Log.d(getClass().getName(), "HttpRequest:send():onResponse: " + response);
                if (listener == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                    return;
                }
                String type = HttpRequest.this.getClass().getSimpleName() + " failed";
                try {
                    listener.onError(CoreConversationApiError.generalError(type, response.errorBody() != null ? response.errorBody().string() : null));
                } catch (IOException e) {
                    listener.onError(CoreConversationApiError.generalError(type, response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
                if (listener != null) {
                    listener.onError(CoreConversationApiError.generalError(HttpRequest.this.getClass().getSimpleName() + " failed", t.getMessage()));
                }
            }
        };
    }
}
