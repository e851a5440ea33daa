/*
 * Login against the stand-in backend through the app's ApiService as ApiServiceFactory builds it
 * (with SessionInterceptor): the Set-Cookie session is stored and opens later calls; a wrong
 * password is refused and stores nothing, and a call without the session is refused; a call whose
 * session the backend no longer knows (401) waits while the app's account helper logs in again with
 * the stored credentials, and is then answered.
 */
package com.lanlenex.oscar.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.remote.DataLoadResponse;
import com.lanlenex.oscar.model.remote.EmailLoginRequest;
import com.lanlenex.oscar.model.remote.LoginResponse;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.testing.StandInServer;
import com.lanlenex.oscar.util.UserPreferences;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class ApiLoginTest {
    private StandInServer server;
    private UserPreferences prefs;
    private ApiService api;

    @Before
    public void startServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = StandInServer.start().pointAppAt(context);
        prefs = new UserPreferences(context);
        api = ApiServiceFactory.createApiService(new AppExecutors(), new ConnectivityRepository(), prefs, prefs.getHostUrl(), false);
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void loginStoresTheSessionThatOpensLaterCalls() throws Exception {
        retrofit2.Response<Response<LoginResponse>> login = api.emailLogin(null, new EmailLoginRequest("anna@oscar.test", "anna-pass")).execute();

        assertTrue(login.body().isSuccess());
        assertEquals("u-anna", login.body().getData().getUser().getUserID());
        assertTrue(prefs.getCookie().startsWith("sid="));
        assertEquals("Anna", api.loadUserData(prefs.getCookie(), "u-anna").blockingFirst().getData().getUser().getFirst());
    }

    @Test
    public void wrongPasswordAndMissingSessionAreRefused() throws Exception {
        assertEquals(401, api.emailLogin(null, new EmailLoginRequest("anna@oscar.test", "nope")).execute().code());
        assertNull(prefs.getCookie());
        try {
            api.loadUserData(null, "u-anna").blockingFirst();
            throw new AssertionError("served without a session");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
    }

    @Test
    public void expiredSessionLogsInAgainWithTheStoredCredentials() throws Exception {
        ApiRepository api = ((OscarApplication) RuntimeEnvironment.getApplication()).account.apiClient;
        api.reconfigure(new AppExecutors(), new ConnectivityRepository(), api.userSession, server.url, false);
        api.userSession.usersPrefs.edit().putString("id", "u-anna").putString("cookie", "sid=0")
                .putString("email", "anna@oscar.test").putString("pass", "anna-pass").commit();

        Future<Response<DataLoadResponse>> data = Executors.newSingleThreadExecutor()
                .submit(() -> api.apiService.loadUserData(api.userSession.getCookie(), "u-anna").blockingFirst());
        for (int i = 0; i < 1200 && !data.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertTrue(data.get().isSuccess());
        assertTrue(api.userSession.getCookie().startsWith("sid=") && !"sid=0".equals(api.userSession.getCookie()));
    }
}
