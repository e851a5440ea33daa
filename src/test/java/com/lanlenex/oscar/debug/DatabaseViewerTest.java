/*
 * The database viewer (the debug screen's "database" button starts it; nothing in the app opens
 * the debug screen itself): the rides the driver's dashboard stored, and the stored users, shown
 * as table rows from the menu.
 */
package com.lanlenex.oscar.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.rides.Screens;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class DatabaseViewerTest {
    @After
    public void stop() {
        AppStart.server.close();
    }

    private static String table(DatabaseViewerActivity viewer) {
        StringBuilder text = new StringBuilder();
        for (int r = 0; r < viewer.resultTable.getChildCount(); r++) {
            TableRow row = (TableRow) viewer.resultTable.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                View cell = row.getChildAt(c);
                text.append(cell instanceof TextView ? ((TextView) cell).getText() : "").append('|');
            }
            text.append('\n');
        }
        return text.toString();
    }

    @Test
    public void ridesAndUsersOfTheDatabase() throws Exception {
        Screens.plan(30);
        MainActivity main = Screens.dashboard();
        DatabaseViewerActivity viewer = (DatabaseViewerActivity) AppStart.start(new Intent(main, DatabaseViewerActivity.class));
        shadowOf(viewer).clickMenuItem(R.id.menu_rides);
        AppStart.settle();
        HomeScreen.waitFor(() -> table(viewer).contains("|Main Station|"));
        String rides = table(viewer);
        assertTrue(rides, rides.contains("|u-anna|u-tom|") && rides.contains("|Main Station|"));
        // Each ride value sits under its own header.
        String[] rows = rides.split("\n");
        java.util.List<String> header = java.util.Arrays.asList(rows[0].split("\\|", -1));
        String[] ride = rows[1].split("\\|", -1);
        assertEquals(header.size(), ride.length);
        assertEquals("u-tom", ride[header.indexOf("driver id")]);
        assertEquals("Main Station", ride[header.indexOf("from station name")]);
        shadowOf(viewer).clickMenuItem(R.id.menu_show_users);
        AppStart.settle();
        HomeScreen.waitFor(() -> table(viewer).contains("u-anna|Anna|Berg|"));
        String users = table(viewer);
        assertTrue(users, users.contains("u-anna|Anna|Berg|"));
    }
}
