/*
 * The REST side of the network layer: the shared headers (auth token, session id, user agent),
 * the default host, and sending a request to it or to another host.
 */
package com.obrenor.clientcore.network.http;

import android.content.Context;

import com.google.gson.Gson;
import com.obrenor.clientcore.network.http.http_request.HttpRequest;

public interface IHttpManager {
    void clearData();

    String getAuthToken();

    String getSessionId();

    String getUserAgent();

    <T> String sendRequest(Context context, HttpRequest<T> request, String restEnvironment, Gson gson);

    void setAuthToken(String authToken);

    void setRestEnvironmentHost(String restEnvironmentHost);

    void setSessionId(String sessionId);

    void setUserAgent(String userAgent);
}
