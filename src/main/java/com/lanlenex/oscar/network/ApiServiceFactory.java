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

import okhttp3.x;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServiceFactory {

    public static ApiService createApiService(final AppExecutors appExecutors,
                                              final ConnectivityRepository connectivityRepository,
                                              final UserPreferences userSession,
                                              final String hostUrl,
                                              final boolean isUnsafeHost) {
        okhttp3.logging.a logging = new okhttp3.logging.a(okhttp3.logging.a.b.a);
        logging.c(okhttp3.logging.a.a_2.BODY);

        final x.a httpClient;

        if (isUnsafeHost) {
            try {
                final TrustManager[] trustAllCerts = new TrustManager[]{ new TrustAllCertificates() };
                final SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, trustAllCerts, new SecureRandom());
                final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

                httpClient = new x.a();
                httpClient.c(sslSocketFactory,
                  (X509TrustManager) trustAllCerts[0]);
                final TrustAllHostnames hostnameVerifier = TrustAllHostnames.INSTANCE;
                // a different hostname verifier resets the builder's cached state
                if (!com.facebook.internal.logging.monitor.f.c(hostnameVerifier, httpClient.t)) {
                    httpClient.C = null;
                }
                httpClient.t = hostnameVerifier;
            } catch (Exception exception) {
                throw new RuntimeException(exception);
            }
        } else {
            httpClient = new x.a();
        }

        final TimeUnit unit = TimeUnit.SECONDS;
        httpClient.x_2 = okhttp3.internal.c.b("timeout", 20L, unit);
        httpClient.y = okhttp3.internal.c.b("timeout", 20L, unit);
        httpClient.z = okhttp3.internal.c.b("timeout", 20L, unit);

        final SessionInterceptor sessionInterceptor =
          new SessionInterceptor(appExecutors, connectivityRepository, userSession);

        httpClient.c_5.add(logging);
        httpClient.c_5.add(sessionInterceptor);

        final Gson gson = new GsonBuilder()
          .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
          .create();

        Retrofit retrofit = new Retrofit.Builder()
          .baseUrl(hostUrl)
          .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
          .client(new x(httpClient))
          .build();

        return retrofit.create(ApiService.class);
    }
}
