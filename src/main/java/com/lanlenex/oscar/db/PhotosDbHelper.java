/*
 * Opens photos.db at schema version 4 and creates a single photos table on first use.
 */
package com.lanlenex.oscar.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PhotosDbHelper extends SQLiteOpenHelper {


    public PhotosDbHelper(Context context) {
        super(context, "photos.db", null, 4);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE photos (photoid TEXT, fromid TEXT, toid TEXT, description TEXT, created INTEGER, url TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // An upgrade changes no schema: whatever the old and new versions are, it only blanks the
        // description of every photo row.
        ContentValues values = new ContentValues();
        values.put("description", "");
        sqLiteDatabase.update("photos", values, null, null);
    }
}
