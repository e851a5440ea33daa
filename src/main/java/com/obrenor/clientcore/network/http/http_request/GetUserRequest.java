/*
 * Fetches one user's details by user id through a single asynchronous HTTP call. send builds the
 * service from the given Retrofit and enqueues the lookup with the token, session id and user
 * agent from the headers. It passes the reply to the inherited default callback, which delivers a
 * User to the listener, and returns the client reference without waiting.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

public class GetUserRequest extends HttpRequest<User> {

    private static final String TAG = GetUserRequest.class.getName();

    private final String userId;

    public GetUserRequest(String userId, ICoreAPIActionListener<User> listener) {
        super(listener);
        Log.d(TAG, "GetUserRequest:GetUserRequest() userId: " + userId);
        this.userId = userId;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData headers) {

        NexmoClientHttpService nexmoClientHttpService = retrofit.create(NexmoClientHttpService.class);
        Log.d(TAG, "GetUserRequest:send() retrofit: " + retrofit + " nexmoClientHttpService: " + nexmoClientHttpService);

        nexmoClientHttpService
                .getUserInfo(headers.getAuthToken(), headers.getSessionId(), headers.getUserAgent(), userId)
                .enqueue(getDefaultCallBack());

        return getClientReference();
    }
}
