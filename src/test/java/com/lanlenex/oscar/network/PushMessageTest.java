/*
 * A data message built here, as the host hands it to the app, goes through
 * FirebaseCloudMessagingService's type dispatch to its handler: an account activation for the
 * signed-in user sets the flag and broadcasts accountActivated; one for another user is ignored.
 */
package com.lanlenex.oscar.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import com.google.firebase.messaging.RemoteMessage;
import com.lanlenex.oscar.OscarApplication;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private static RemoteMessage activation(String type, String userId) {
        return new RemoteMessage.Builder("oscar@fcm.test").addData("type", type)
                .addData("data", "{\"user\":{\"id\":\"" + userId + "\"}}").build();
    }

    @Test
    public void accountActivationReachesItsHandlerForTheSignedInUserOnly() {
        OscarApplication app = (OscarApplication) RuntimeEnvironment.getApplication();
        app.preferences.usersPrefs.edit().putString("id", "u-anna").commit();
        List<Intent> received = LocalBroadcasts.received(app, "accountActivated");
        FirebaseCloudMessagingService service = Robolectric.setupService(FirebaseCloudMessagingService.class);

        service.onMessageReceived(activation("account:activated", "u-ben"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.preferences.usersPrefs.getBoolean("is_account_activated", false));

        service.onMessageReceived(activation("account:activated", "u-anna"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.preferences.usersPrefs.getBoolean("is_account_activated", false));
        assertEquals(1, received.size());
    }
}
