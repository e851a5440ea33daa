/*
 * Passes every request through, then acts on the status code. A 401 on a path other than login or
 * logout, while the user is logged in, blocks the calling thread until auto-login reports back. A
 * 500 is reported to Crashlytics, and any response that is not a 401 may have its cookies saved.
 * The response travels in a one-element list that is also the lock AutoLoginWaiter notifies, so
 * the caller always gets the list's first element.
 */
package com.lanlenex.oscar.network.interceptors;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.listenerInterface.StateListener;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SessionInterceptor implements Interceptor {
    /**
     * Used as the list index of the response that intercept returns.
     */
    public static final int DEFAULT_FLAG = 0;
    public AppExecutors executor;
    public ConnectivityRepository accountRepository;
    public UserPreferences serverConfig;

    public SessionInterceptor(AppExecutors executor, ConnectivityRepository accountRepository, UserPreferences serverConfig) {
        this.executor = executor;
        this.accountRepository = accountRepository;
        this.serverConfig = serverConfig;
    }

    public final void storeCookies(Response response) {
        // Cookies are stored only when at least one Set-Cookie header is present and the
        // response's host equals the host of the configured server URL. Responses from any other
        // host never touch the stored cookie.
        if (!response.headers().values("Set-Cookie").isEmpty() && URI.create(serverConfig.getHostUrl()).getHost().equals(response.request().url().host())) {
            for (String cookie : response.headers().values("Set-Cookie")) {
                if (cookie == null) {
                    FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Cookie == null. Request: " + response.request().url()));
                }
                // Every header value is passed with the same "cookie" key, including a null one
                // after it has been reported.
                androidx.appcompat.a.putString(serverConfig.usersPrefs, "cookie", cookie);
            }
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        List<Response> responses = new ArrayList<>();
        responses.add(response);

        switch (response.code()) {
            case 401:
                String path = chain.request().url().encodedPath();
                // the social log-ins (login/google, login/facebook) are log-ins too
                boolean isLogoutOrLogin = path.startsWith("/api/v2/user/login") || "/api/v2/user/logout".equals(path);

                // A 401 from login or logout, or any 401 while logged out, skips the wait. It also
                // skips cookie storage, because the break bypasses the default branch.
                if (!isLogoutOrLogin && serverConfig.isLoggedIn()) {
                    HttpUrl url = chain.request().url();
                    StateListener userWaiter = new AutoLoginWaiter(this, chain, responses);
                    OscarApplication.getInstance().account.loginWithStoredCredentials(userWaiter);

                    // Hold the request until auto-login reports back or the wait times out
                    synchronized (responses) {
                        try {
                            // Waits at most 20 seconds. If nothing notifies it, it returns after
                            // the timeout with whatever is at index 0, which starts as the
                            // original 401 response.
                            responses.wait(20_000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    return responses.get(DEFAULT_FLAG);
                }

                break;

            // Falling through means a 500 is both reported and has its cookies stored.
            case 500:
                String message = "Request failed with 500. Request: " + request + ". Response: " + response;
                FirebaseCrashlytics.getInstance().recordException(new IllegalStateException(message));
                // falls through to store the cookies
            default:
                storeCookies(response);
                break;
        }

        return responses.get(DEFAULT_FLAG);
    }
}
