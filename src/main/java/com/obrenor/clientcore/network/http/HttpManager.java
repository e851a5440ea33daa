/*
 * Sends REST requests through one OkHttp client that pins the host's public-key hashes and logs
 * traffic at the host's configured level. It also holds the headers shared by every request: the
 * auth token, session id and user agent. Each sendRequest builds a fresh Retrofit for either the
 * per-call environment URL or the stored default host, then hands it and the headers to the
 * request, whose answers come back on the main thread. setAuthToken must be called before any
 * send, because without a token the request's listener gets a bad-token error and nothing is
 * sent. clearData drops only the token.
 */
package com.obrenor.clientcore.network.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.network.NetworkManager;
import com.obrenor.clientcore.network.http.http_request.HeaderData;
import com.obrenor.clientcore.network.http.http_request.HttpRequest;
import com.obrenor.utils.logger.Log;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager implements IHttpManager {
    private static final String
            TAG = HttpManager.class.getName();

    /**
     * A single instance is passed to every request, so a header changed through a setter applies
     * to all later sends.
     */
    private final HeaderData headerData;
    private String restEnvironmentHost;
    /**
     * Built once in the constructor and reused for every send. It is null when the host has no
     * domain or a pin hash is rejected, and buildService then returns null.
     */
    private OkHttpClient httpClient;

    public HttpManager(NetworkManager.HostInfo host) {
        headerData = new HeaderData();
        restEnvironmentHost = host.url;
        httpClient = createHttpClient(host);
    }

    private static Retrofit buildService(
            String restEnvironmentHost,
            Gson gson,
            OkHttpClient httpClient
    ) {
        Log.d(TAG, "HttpManager:buildService() with restEnvironmentHost: " + restEnvironmentHost + " gson: " + gson);

        // Without a client there is nothing to build on, so the caller receives null instead of a
        // Retrofit.
        if (httpClient == null)
            return null;

        // Falls back to a default Gson converter when the caller supplies no Gson of its own.
        GsonConverterFactory factory = gson == null ? GsonConverterFactory.create() : GsonConverterFactory.create(gson);

        return new Retrofit.Builder()
                .baseUrl(restEnvironmentHost)
                .addConverterFactory(factory)
                .client(httpClient)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();

    }

    private static OkHttpClient createHttpClient(NetworkManager.HostInfo host) {
        CertificatePinner.Builder pinBuilder = new CertificatePinner.Builder();
        String domain = host.getDomain();
        // Pins are bound to the domain taken from the host URL, so with no domain no client is
        // created.
        if (domain == null) {
            Log.w(TAG, "HttpManager:createHttpClient() - Invalid URL for httpClient: " + host.url);
            return null;
        }
        // Each hash becomes a "sha256/..." pin for the domain. A single rejected hash makes the
        // method return no client at all rather than one with only some of the pins.
        for (String sha256Hash: host.publicKeyHashes) {
            try {
                pinBuilder.add(domain, "sha256/" + sha256Hash);
            } catch (IllegalArgumentException ex) {
                Log.w(TAG, "HttpManager:createHttpClient invalid pin hash");
                return null;
            }
        }
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(Log.get());
        logging.setLevel(com.obrenor.utils.Log.getHttpInterceptorLogLevel(host.logLevel));
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(logging);
        builder.certificatePinner(pinBuilder.build());
        return new OkHttpClient(builder);
    }

    @Override
    public void clearData() {
        headerData.setAuthToken(null);
    }

    @Override
    public String getAuthToken() {
        Log.d(TAG, "HttpManager:getAuthToken()");
        return headerData.getAuthToken();

    }

    @Override
    public String getSessionId() {
        return headerData.getSessionId();
    }

    @Override
    public String getUserAgent() {
        return headerData.getUserAgent();
    }

    @Override
    public <T> String sendRequest(
            Context context,
            HttpRequest<T> request,
            String restEnvironment,
            Gson gson
    ) {
        Log.d(TAG, "HttpManager:sendRequest() with request: " + request + " url: " + restEnvironment + " gson: " + gson);

        // A non-null environment passed to this call overrides the stored host for this request
        // only, without changing restEnvironmentHost.
        String restEnvironmentHostToUse = (restEnvironment != null) ? restEnvironment : restEnvironmentHost;

        // Verify that the authToken has been initialized or return failure
        if (headerData.getAuthToken() == null) {
            request.getListener()
                    .onError(CoreConversationApiError.badTokenError(context, "The authToken was never initialized."));
            return null;
        }

        // A new Retrofit is built on every send so that the chosen base URL and converter apply
        // per call, while the pinned OkHttp client is shared.
        Retrofit retrofit = buildService(restEnvironmentHostToUse, gson, httpClient);
        if (retrofit == null) {
            request.getListener()
                    .onError(CoreConversationApiError.generalError(TAG + " failed", "Invalid environment configuration"));
            return null;
        }
        return request.send(retrofit, headerData);
    }

    @Override
    public void setAuthToken(String authToken) {
        Log.d(TAG, "HttpManager:setAuthToken()");

        headerData.setAuthToken(authToken);
    }

    @Override
    public void setRestEnvironmentHost(String restEnvironmentHost) {
        Log.d(TAG, "HttpManager:setRestEnvironmentHost() with: " + restEnvironmentHost);

        this.restEnvironmentHost = restEnvironmentHost;
    }

    @Override
    public void setSessionId(String sessionId) {
        headerData.setSessionId(sessionId);
    }

    @Override
    public void setUserAgent(String userAgent) {
        headerData.setUserAgent(userAgent);
    }
}
