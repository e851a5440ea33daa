/*
 * Opens messages.db at schema version 5, holding one messages table whose messageid column is
 * unique.
 */
package com.lanlenex.oscar.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessagesDbHelper extends SQLiteOpenHelper {

    public MessagesDbHelper(Context context){
        super(context, "messages.db", null, 5);
    }
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS messages (messageid TEXT , fromid TEXT , toid TEXT, created INTEGER, status INTEGER, status_time INTEGER, " +
                "content TEXT, unique (messageid));");
    }


    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // When the table is missing it is created whole, already holding every column, and there is
        // nothing left to alter.
        if (DatabaseUtils.longForQuery(sqLiteDatabase, "SELECT count(*) FROM sqlite_master WHERE type='table' AND name='messages'", null) == 0) {
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS messages (messageid TEXT , fromid TEXT , toid TEXT, created INTEGER, status INTEGER, status_time INTEGER, " +
                    "content TEXT, unique (messageid));");
            return;
        }
        // Only databases older than version 4 get the status column, while status_time is added on
        // every upgrade; afterwards every row's status is set to 2. For example, an upgrade from 3
        // adds both columns and then fills status.
        if( oldVersion < 4 ) sqLiteDatabase.execSQL("ALTER TABLE messages ADD COLUMN status INTEGER");
        sqLiteDatabase.execSQL("ALTER TABLE messages ADD COLUMN status_time INTEGER");
        ContentValues values = new ContentValues();
        values.put("status", Integer.valueOf(2));
        sqLiteDatabase.update("messages", values, null, null);
    }
}
