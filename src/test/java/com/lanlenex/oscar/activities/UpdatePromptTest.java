/*
 * The forced-update prompt on MainActivity: a carer's update request reaches the senior's app as
 * update:requested and opens the prompt for the newer version the server holds; an appVersion
 * broadcast of a required version opens a prompt that only updates or exits, one of an older
 * version opens none.
 */
package com.lanlenex.oscar.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.testing.AppStart;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.engineio.client.Transport;

import org.json.JSONObject;
import org.junit.Test;

public class UpdatePromptTest extends AppTest {
    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void carersUpdateRequestOpensThePromptOnTheSeniorsApp() throws Exception {
        MainActivity main = (MainActivity) launchSignedIn();
        String ben = post("/api/v2/user/login", null, "{\"email\": \"ben@oscar.test\", \"password\": \"ben-pass\"}").getString("cookie");
        // the carer's app asks over its own socket session
        Socket carer = IO.socket(AppStart.server.url);
        carer.io().on("transport", args -> ((Transport) args[0]).on("requestHeaders",
                headers -> ((Map<String, List<String>>) headers[0]).put("Cookie", Collections.singletonList(ben))));
        JSONObject request = new JSONObject().put("seniorId", "u-anna");
        carer.on(Socket.EVENT_CONNECT, args -> carer.emit("update:request", request));
        carer.connect();
        AppStart.settle();
        // the request goes from the carer's socket through the server to the app's socket
        HomeScreen.waitFor(() -> main.activeDialog != null && main.activeDialog.isShowing());
        carer.close();

        assertTrue(main.activeDialog.isShowing());
        assertTrue(message(main.activeDialog).startsWith("A new version of Oscar is available."));
    }

    private static android.app.Activity launchSignedIn() throws Exception {
        AppStart.signIn("anna@oscar.test", "anna-pass");
        return AppStart.launch();
    }

    @Test
    public void requiredVersionOnlyUpdatesOrExitsAndAnOlderOneOpensNothing() throws Exception {
        MainActivity main = (MainActivity) launchSignedIn();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(main);

        broadcasts.sendBroadcast(new Intent("appVersion").putExtra("data", "{\"success\": true, \"data\": {\"versions\": {\"android\": {\"code\": 419, \"required\": true}}}}"));
        AppStart.settle();
        assertNull(main.activeDialog);

        broadcasts.sendBroadcast(new Intent("appVersion").putExtra("data", "{\"success\": true, \"data\": {\"versions\": {\"android\": "
                + "{\"code\": 421, \"required\": true, \"news\": [\"Bigger buttons\"]}}}}"));
        AppStart.settle();
        assertTrue(message(main.activeDialog).contains("This update is required !\n\nNews in update:\n- Bigger buttons"));
        assertEquals("Exit", main.activeDialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        main.activeDialog.onBackPressed();
        assertTrue(main.activeDialog.isShowing());
    }
}
