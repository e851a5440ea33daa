/*
 * The debug tools, opened from the settings menu: their rows switch the server (the address screen
 * with the stored host), load the user's data into a file, show the currency and the unread count,
 * and drop the database.
 */
package com.lanlenex.oscar.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.settings.SettingsMenuTest;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class DebugToolsTest {
    @After
    public void stop() {
        AppStart.server.close();
    }

    private static void tap(DebugFragment debug, String title) throws Exception {
        for (int i = 0; i < debug.actionsLayout.getChildCount(); i++) {
            if (((TextView) debug.actionsLayout.getChildAt(i).findViewById(R.id.title)).getText().toString().equals(title)) {
                debug.actionsLayout.getChildAt(i).performClick();
                AppStart.settle();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The number of taxi stations the database holds. */
    private static int stations(DebugFragment debug) {
        android.database.Cursor stations = debug.database.getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM taxi_stations");
        stations.moveToFirst();
        return stations.getInt(0);
    }

    @Test
    public void theRowsDoTheirWork() throws Exception {
        DebugFragment debug = (DebugFragment) SettingsMenuTest.open(SettingsMenuTest.openMenu(), "Debug tools");
        assertEquals(5, debug.actionsLayout.getChildCount());

        tap(debug, "Switch server");
        Intent started = shadowOf(debug.getActivity()).getNextStartedActivity();
        assertEquals(ChangeBaseUrlActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(AppStart.server.url, started.getStringExtra("url"));

        tap(debug, "Data load");
        File saved = new File(debug.getActivity().getFilesDir(), "New_response.txt");
        HomeScreen.waitFor(saved::exists);
        assertTrue(saved.exists());

        tap(debug, "Unread messages count ");
        HomeScreen.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("Unread "));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Unread "));

        HomeScreen.waitFor(() -> stations(debug) > 0);
        android.database.Cursor stations = debug.database.getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM taxi_stations");
        stations.moveToFirst();
        assertTrue(stations.getInt(0) > 0);
        tap(debug, "Drop database");
        HomeScreen.waitFor(() -> stations(debug) == 0);
        stations = debug.database.getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM taxi_stations");
        stations.moveToFirst();
        assertEquals(0, stations.getInt(0));
    }
}
