/*
 * Deletes the activity.db file, then requests a sync of the session user's activity starting
 * thirty days before now, through the socket connection held by the OscarApplication.
 */
package com.lanlenex.oscar.db;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.facebook.appevents.ml.h;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.network.SocketApi;
import com.lanlenex.oscar.util.DateUtils;

import java.util.Calendar;

public class AppDatabaseCallback extends RoomDatabase.Callback {
    public final Context context;

    public AppDatabaseCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        context.deleteDatabase("activity.db");
        String str = AppDatabase.session.getUserId();
        Calendar cal = Calendar.getInstance();
        // Adding -30 to DAY_OF_MONTH lets Calendar borrow from earlier months, so on the 10th the
        // result falls in the previous month.
        cal.add(Calendar.DAY_OF_MONTH, -30);
        String date = DateUtils.formatDate(cal.getTime());
        OscarApplication application = OscarApplication.getInstance();
        SyncRequest request = new SyncRequest(str, date, 0);
        SocketApi socketHandler = application.socketConnection;
        // When no socket handler exists, no sync is sent and the message goes to h.logError
        // instead.
        if (socketHandler != null) {
            request.invoke(socketHandler);
        } else {
            h.logError("Socket connection is null");
        }
    }
}
