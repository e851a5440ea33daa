/*
 * Builds a Retrofit implementation of ApiService for one host URL. It assembles an OkHttp client
 * with 20-second connect, read and write timeouts, a basic logging interceptor, and a
 * SessionInterceptor fed by the executors, connectivity repository and user preferences. The
 * client is then paired with a Gson converter, an RxJava3 call adapter and the app's main-thread
 * executor for callbacks. When isUnsafeHost is true, the client gets a custom SSL socket factory
 * and hostname verifier in place of the defaults.
 */
package com.lanlenex.oscar.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.network.interceptors.SessionInterceptor;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.util.UserPreferences;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServiceFactory {

    public static ApiService createApiService(final AppExecutors appExecutors,
                                              final ConnectivityRepository connectivityRepository,
                                              final UserPreferences userSession,
                                              final String hostUrl,
                                              final boolean isUnsafeHost) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT);
        // BASIC logs the request line and the response status with body size, but not headers or
        // bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        final OkHttpClient.Builder httpClient;

        if (isUnsafeHost) {
            try {
                final TrustManager[] trustAllCerts = new TrustManager[]{ new TrustAllCertificates() };
                final SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, trustAllCerts, new SecureRandom());
                final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

                httpClient = new OkHttpClient.Builder();
                httpClient.sslSocketFactory(sslSocketFactory,
                  (X509TrustManager) trustAllCerts[0]);
                final TrustAllHostnames hostnameVerifier = TrustAllHostnames.INSTANCE;
                // a different hostname verifier resets the builder's cached state
                httpClient.hostnameVerifier(hostnameVerifier);
            } catch (Exception exception) {
                // Any failure while setting up the SSL context is rethrown unchecked, so the
                // caller gets no ApiService at all.
                throw new RuntimeException(exception);
            }
        } else {
            httpClient = new OkHttpClient.Builder();
        }

        // Each limit applies to its own phase: connecting, each read and each write may take up to
        // 20 seconds.
        final TimeUnit unit = TimeUnit.SECONDS;
        httpClient.connectTimeout(20L, unit);
        httpClient.readTimeout(20L, unit);
        httpClient.writeTimeout(20L, unit);

        final SessionInterceptor sessionInterceptor =
          new SessionInterceptor(appExecutors, connectivityRepository, userSession);

        // Application interceptors run in the order added, so logging sees each request before
        // SessionInterceptor changes it and sees the response after SessionInterceptor returns it.
        httpClient.addInterceptor(logging);
        httpClient.addInterceptor(sessionInterceptor);

        final Gson gson = new GsonBuilder()
          .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
          .create();

        // baseUrl throws IllegalArgumentException if hostUrl is not a valid HTTP URL or if its
        // path does not end in a slash.
        Retrofit retrofit = new Retrofit.Builder()
          .baseUrl(hostUrl)
          .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
          .client(httpClient.build())
          // Retrofit answers on the main thread only where it sees Dalvik; the app's callbacks expect it on any host
          .callbackExecutor(appExecutors.mainThread)
          .build();

        return retrofit.create(ApiService.class);
    }
}
