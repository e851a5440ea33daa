/*
 * The messages database opens under Robolectric with the app's compiled resources loaded, and an
 * old database gets the status columns on upgrade.
 */
package com.lanlenex.oscar.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanlenex.oscar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessagesDbHelperTest {

    @Test
    public void opensWithTheAppsResourcesAndUpgradesFromVersion3() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Oscar", app.getString(R.string.app_name));

        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("messages.db"), null);
        old.execSQL("CREATE TABLE messages (messageid TEXT, fromid TEXT, toid TEXT, created INTEGER, content TEXT, unique (messageid))");
        old.execSQL("INSERT INTO messages (messageid, content) VALUES ('m1', 'hi')");
        old.setVersion(3);
        old.close();

        try (MessagesDbHelper helper = new MessagesDbHelper(app);
             Cursor c = helper.getReadableDatabase()
                     .rawQuery("SELECT status, status_time FROM messages WHERE messageid = 'm1'", null)) {
            c.moveToFirst();
            assertEquals(2, c.getInt(0));
        }
    }
}
