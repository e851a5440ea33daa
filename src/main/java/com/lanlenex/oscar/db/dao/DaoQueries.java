/*
 * The plain Room calls the hand-written DAOs share: a write run in its own transaction, a query
 * read into a list through a row mapper, the first row of such a query, and LiveData that reruns
 * a query whenever one of the named tables changes. Arguments are bound in order as parameters.
 */
package com.lanlenex.oscar.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class DaoQueries {

    /**
     * Builds one object from the cursor's current row.
     */
    interface RowMapper<T> {
        T map(Cursor cursor);
    }

    private DaoQueries() {
    }

    static void execute(RoomDatabase database, String sql, Object... args) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = database.compileStatement(sql);
        SimpleSQLiteQuery.bind(statement, args);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            try {
                statement.close();
            } catch (IOException ignored) {
                // Nothing more to release.
            }
            database.endTransaction();
        }
    }

    static <T> List<T> list(RoomDatabase database, RowMapper<T> mapper, String sql, Object... args) {
        database.assertNotSuspendingTransaction();
        try (Cursor cursor = database.query(new SimpleSQLiteQuery(sql, args))) {
            List<T> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(mapper.map(cursor));
            }
            return result;
        }
    }

    static <T> T first(RoomDatabase database, RowMapper<T> mapper, String sql, Object... args) {
        List<T> result = list(database, mapper, sql, args);
        return result.isEmpty() ? null : result.get(0);
    }

    static <T> LiveData<List<T>> observeList(RoomDatabase database, String[] tables, RowMapper<T> mapper, String sql, Object... args) {
        return database.getInvalidationTracker().createLiveData(tables, false, () -> list(database, mapper, sql, args));
    }

    static <T> LiveData<T> observeFirst(RoomDatabase database, String[] tables, RowMapper<T> mapper, String sql, Object... args) {
        return database.getInvalidationTracker().createLiveData(tables, false, () -> first(database, mapper, sql, args));
    }

    /**
     * "?,?,?" for count values, for an IN list.
     */
    static String placeholders(int count) {
        StringBuilder builder = new StringBuilder();
        StringUtil.appendPlaceholders(builder, count);
        return builder.toString();
    }

    static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    static boolean flag(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column)) != 0;
    }
}
