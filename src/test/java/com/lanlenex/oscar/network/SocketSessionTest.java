/*
 * The socket session against the stand-in backend, through SocketService built from the
 * collaborators the app hands it: it connects with the login's cookie and sends what was emitted
 * offline; a server event (connection:taken) reaches its handler, which broadcasts "disconnected";
 * a refused session (AuthorizationFailed) disconnects and drops the cookie; after a dropped session
 * connects again, a server event is handled once.
 */
package com.lanlenex.oscar.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;


import com.lanlenex.oscar.R;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.remote.EmailLoginRequest;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.testing.StandInServer;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.accounts.AccountManagerHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SocketSessionTest {
    private final List<SocketService> sockets = new ArrayList<>();
    private Context context;
    private StandInServer server;
    private UserPreferences prefs;
    private ApiService api;

    @Before
    public void logIn() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = StandInServer.start().pointAppAt(context);
        prefs = new UserPreferences(context);
        api = ApiServiceFactory.createApiService(new AppExecutors(), new ConnectivityRepository(), prefs, prefs.getHostUrl(), false);
        api.emailLogin(null, new EmailLoginRequest("anna@oscar.test", "anna-pass")).execute();
    }

    @After
    public void stop() {
        for (SocketService socket : sockets) {
            socket.disconnect();
        }
        server.close();
    }

    private SocketService socket() {
        ConnectivityRepository connectivity = new ConnectivityRepository();
        AccountManagerHelper accounts = new AccountManagerHelper(context, AccountManager.get(context), new ApiRepository(api, prefs), null, null, connectivity, null, prefs, null);
        ConnectionManager events = new ConnectionManager(context, accounts, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, prefs);
        SocketService socket = new SocketService(context, accounts, events, connectivity, null, null, null, prefs);
        sockets.add(socket);
        return socket;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void emitMadeOfflineIsSentWhenTheCookieSessionConnects() throws Exception {
        SocketService socket = socket();
        assertFalse(socket.sendStatus(1));

        socket.connect();

        await(() -> api.loadUserData(prefs.getCookie(), "u-anna").blockingFirst().getData().getUser().getUserStatus() == 1);
        assertTrue(socket.isConnected());
    }

    @Test
    public void serverEventReachesItsHandler() throws Exception {
        List<Intent> received = LocalBroadcasts.received(context, "disconnected");
        SocketService first = socket();
        first.connect();
        await(first::isConnected);

        socket().connect();

        await(() -> !received.isEmpty());
        assertEquals(context.getString(R.string.you_were_disconnected_logged_on_another), received.get(0).getStringExtra("reason"));
    }

    @Test
    public void serverEventIsHandledOnceAfterTheSessionConnectsAgain() throws Exception {
        List<Intent> received = LocalBroadcasts.received(context, "disconnected");
        SocketService first = socket();
        first.connect();
        await(first::isConnected);
        // another session takes over and leaves again; the app connects once more, as it does
        // whenever its socket is no longer connected
        SocketService other = socket();
        other.connect();
        await(() -> !received.isEmpty() && !first.isConnected());
        other.disconnect();
        first.connect();
        await(first::isConnected);
        received.clear();

        socket().connect();

        await(() -> !received.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
    }

    @Test
    public void refusedSessionDisconnectsAndDropsTheCookie() throws Exception {
        prefs.usersPrefs.edit().putString("cookie", "sid=0").commit();
        SocketService socket = socket();

        socket.connect();

        await(() -> prefs.getCookie() == null);
        assertNull(socket.socket);
    }
}
