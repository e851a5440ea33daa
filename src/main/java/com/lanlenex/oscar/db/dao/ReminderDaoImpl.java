/*
 * Maps Reminder objects to and from rows of the reminders table, and joins that table with
 * medications for the medication reads. Writes go through one INSERT OR REPLACE adapter and two
 * reusable DELETE statements, each run between __db.beginTransaction() and __db.endTransaction(), with __db.setTransactionSuccessful() reached only
 * after the work returns normally. Reads come in two shapes. Synchronous methods run a
 * RoomSQLiteQuery once and release it in finally. LiveData methods hand a Callable to __db.e_3.b;
 * each call() reruns the same bound query, and the query is released only in the Callable's
 * finalize. Every read converts a row the same way, and the only state shared between calls is the
 * four final fields set in the constructor.
 */
package com.lanlenex.oscar.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlenex.oscar.db.converters.JsonConverters;
import com.lanlenex.oscar.model.Medication;
import com.lanlenex.oscar.model.MedicationReminder;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.ReminderTime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Overrides each query method of ReminderDao. No per-call state is kept in fields: every method
 * holds its statement, cursor and result in locals, so calls do not leave data behind for the next
 * one.
 */
public final class ReminderDaoImpl extends ReminderDao {
    /**
     * Every method goes through this handle. The Callables inside the LiveData methods read it
     * through ReminderDaoImpl.this each time they run, not only when the LiveData is created.
     */
    public final RoomDatabase __db;
    /**
     * Holds DELETE FROM reminders. deleteAll acquires it, runs it and hands it back in finally, so
     * one statement object is reused from call to call instead of being built each time.
     */
    public final SharedSQLiteStatement __deleteAllStatement;
    /**
     * Holds the one-parameter DELETE that matches on the id column. deleteById binds
     * parameter 1 afresh before every run, so no earlier binding carries over.
     */
    public final SharedSQLiteStatement __deleteByIdStatement;
    /**
     * Binds all fourteen columns of a Reminder for INSERT OR REPLACE. It is used by insert and
     * insertAll, and through insertAll by replaceAll as well.
     */
    public final EntityInsertionAdapter<Reminder> __insertionAdapterOfReminder;

    /**
     * Builds the insertion adapter and the two delete statements against the given RoomDatabase.
     * Nothing runs against the database here; each object only supplies its SQL text through
     * createQuery, to be used when a DAO method needs it.
     */
    public ReminderDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfReminder = new EntityInsertionAdapter<Reminder>(roomDatabase) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // The column order fixes the parameter indices used in bind: 1 is id and 12 is
                // finishedAt, then 13 is reminder_hour and 14 is reminder_minutes. Adding a column
                // needs a new ? and a bind call at the matching index. With OR REPLACE, a row that
                // breaks a uniqueness constraint deletes the old row and stores the new one,
                // instead of making the insert fail.
                return "INSERT OR REPLACE INTO `reminders` (`id`,`userId`,`name`,`repetition`,`done`,`date`,`originalDate`,`unparsedDate`,`appId`,`startDate`,`finishDate`,`finishedAt`,`reminder_hour`,`reminder_minutes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, Reminder value) {
                // Each string field is checked by itself, so a missing value is written as SQL
                // NULL rather than passed to bindString. The same check repeats for userId, name,
                // repetition, unparsedDate and appId.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getUserId());
                }
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                if (value.getRepetition() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getRepetition());
                }
                // done is stored as an integer: true becomes 1 and false becomes 0. Every reader
                // below turns any nonzero value back into true.
                statement.bindLong(5, value.isDone() ? 1 : 0);
                // date and originalDate go to bindLong as plain numbers. The readers map a NULL in
                // either column to a null Long, not to 0.
                statement.bindLong(6, value.getDate());
                statement.bindLong(7, value.getOriginalDate());
                if (value.getUnparsedDate() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getUnparsedDate());
                }
                if (value.getAppId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getAppId());
                }
                // The three date fields are stored as the text that JsonConverters.formatDate
                // returns. The readers hand that text to JsonConverters.parseDate, so the two
                // converters must stay inverse for a date to come back unchanged. A null result
                // from formatDate is stored as SQL NULL.
                String _tmp = JsonConverters.formatDate(value.getStartDate());
                if (_tmp == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp);
                }
                String _tmp2 = JsonConverters.formatDate(value.getFinishDate());
                if (_tmp2 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp2);
                }
                String _tmp3 = JsonConverters.formatDate(value.getFinishedAt());
                if (_tmp3 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp3);
                }
                // The nested ReminderTime is split into two integer columns. For a time of 8:30,
                // index 13 gets 8 and index 14 gets 30. A null time leaves both columns NULL,
                // which is exactly the case the readers map back to a null time.
                ReminderTime _tmpTime = value.getTime();
                if (_tmpTime != null) {
                    statement.bindLong(13, _tmpTime.getHour());
                    statement.bindLong(14, _tmpTime.getMinutes());
                    // Returning here skips the two bindNull calls below, so those calls run only
                    // when the reminder has no time.
                    return;
                }
                statement.bindNull(13);
                statement.bindNull(14);
            }
        };
        // The DELETE has no placeholders, so deleteAll never binds anything before running it, and
        // every row of the table is removed.
        this.__deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM reminders";
            }
        };
        // The WHERE clause compares against the id column, not userId, so the argument given to
        // deleteById is matched with each row's id.
        this.__deleteByIdStatement = new SharedSQLiteStatement(roomDatabase) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM reminders WHERE id = ?";
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * Writes one reminder and returns the row id from insertAndReturnId. The adapter call and
     * __db.setTransactionSuccessful() sit inside try, so p() is reached only if the insert returns normally. __db.endTransaction() in
     * finally runs on both success and failure. k() comes before the try, so l() is never reached
     * when k() itself throws.
     */
    @Override // com.lanlenex.oscar.db.dao.ReminderDao
    public long insert(Reminder reminder) {
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase roomDatabase = this.__db;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            // insertAndReturnId gives back the SQLite row id of the written row, and that value
            // becomes this method's result.
            long _result = this.__insertionAdapterOfReminder.insertAndReturnId(reminder);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Writes the whole list inside one k()/l() bracket. Either every row goes in and p() is
     * reached, or an exception skips p() and the bracket is closed without it. An empty list still
     * opens and closes the bracket.
     */
    @Override // com.lanlenex.oscar.db.dao.ReminderDao
    public void insertAll(List<Reminder> reminders) {
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase roomDatabase = this.__db;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            // The list goes to e just as it was received; this method makes no null or empty check
            // of its own.
            this.__insertionAdapterOfReminder.insert(reminders);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Empties the reminders table. The shared statement is acquired before the bracket opens and
     * released after l(), so it is handed back even when running the DELETE throws.
     */
    @Override // com.lanlenex.oscar.db.dao.ReminderDao
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__deleteAllStatement.acquire();
        RoomDatabase roomDatabase = this.__db;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Removes the rows whose id column equals the argument. A null argument is bound as SQL NULL,
     * and because NULL = NULL is never true in SQL, such a call deletes nothing.
     */
    @Override // com.lanlenex.oscar.db.dao.ReminderDao
    public void deleteById(String id) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__deleteByIdStatement.acquire();
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, id);
        }
        RoomDatabase roomDatabase = this.__db;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // The release sits in finally after l(). The statement is therefore handed back only
            // once the bracket is closed, and a failing DELETE still returns it for reuse.
            this.__deleteByIdStatement.release(_stmt);
        }
    }

    // Runs deleteById and getAllSync on Room's query executor when the LiveData becomes active.
    @Override // com.lanlenex.oscar.db.dao.ReminderDao
    public LiveData<List<Reminder>> delete(final String id) {
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"reminders"}, false, new Callable<List<Reminder>>() {

            @Override // java.util.concurrent.Callable
            public List<Reminder> call() throws Exception {
                deleteById(id);
                return getAllSync();
            }
        });
    }

    // Clears the table and inserts the given reminders within one transaction.
    @Override // com.lanlenex.oscar.db.dao.ReminderDao
    public void replaceAll(List<Reminder> reminders) {
        // Order matters: deleteAll must run before insertAll, or the new rows would be removed
        // with the old ones. Both inner methods open and close their own k()/l() brackets inside
        // this outer one. The outer p() is reached only if neither throws, and l() runs either
        // way. Example: with rows A and B stored, a call with [C] leaves only C, and an empty list
        // leaves the table empty.
        RoomDatabase roomDatabase = this.__db;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            deleteAll();
            insertAll(reminders);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Reads every row of reminders on the calling thread and returns them in the order the cursor
     * yields them. An empty table gives an empty list, never null.
     */
    @Override // com.lanlenex.oscar.db.dao.ReminderDao
    public List<Reminder> getAllSync() {
        Reminder _item;
        // Zero is the bound-parameter count, matching the query text, which has no ? placeholders.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM reminders;", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Each index variable is taken once, before the loop, from b with the column's name,
            // and is reused for every row. The names must match the columns listed in the insert
            // adapter's SQL.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition");
            int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfOriginalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "originalDate");
            int _cursorIndexOfUnparsedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unparsedDate");
            int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
            int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
            int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
            int _cursorIndexOfReminderHour = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_hour");
            int _cursorIndexOfReminderMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_minutes");
            // getCount() only sets the list's starting capacity. The rows themselves are added one
            // by one in the loop.
            List<Reminder> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                ReminderTime _tmpTime = null;
                // A ReminderTime is built unless both time columns are NULL. Hour 8 with minutes
                // 30 gives 8:30, and both NULL gives a null time. If only one column is NULL, a
                // ReminderTime is still created, and that field takes whatever getInt returns for
                // the NULL column.
                if (!(_cursor.isNull(_cursorIndexOfReminderHour) && _cursor.isNull(_cursorIndexOfReminderMinutes))) {
                    _tmpTime = new ReminderTime();
                    _tmpTime.setHour(_cursor.getInt(_cursorIndexOfReminderHour));
                    _tmpTime.setMinutes(_cursor.getInt(_cursorIndexOfReminderMinutes));
                }
                _item = new Reminder();
                _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
                _item.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
                _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                _item.setRepetition(_cursor.isNull(_cursorIndexOfRepetition) ? null : _cursor.getString(_cursorIndexOfRepetition));
                // Any nonzero integer in done reads as true: a stored 1 becomes true and a stored
                // 0 becomes false.
                _item.setDone(_cursor.getInt(_cursorIndexOfDone) != 0);
                // A NULL date becomes a null Long instead of 0, so a missing date stays distinct
                // from a real timestamp of zero.
                _item.setDate(_cursor.isNull(_cursorIndexOfDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDate)));
                _item.setOriginalDate(_cursor.isNull(_cursorIndexOfOriginalDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfOriginalDate)));
                _item.setUnparsedDate(_cursor.isNull(_cursorIndexOfUnparsedDate) ? null : _cursor.getString(_cursorIndexOfUnparsedDate));
                _item.setAppId(_cursor.isNull(_cursorIndexOfAppId) ? null : _cursor.getString(_cursorIndexOfAppId));
                // The stored text, or null for a NULL column, goes through
                // JsonConverters.parseDate. The result for null input is decided by that
                // converter, not here.
                _item.setStartDate(JsonConverters.parseDate(_cursor.isNull(_cursorIndexOfStartDate) ? null : _cursor.getString(_cursorIndexOfStartDate)));
                _item.setFinishDate(JsonConverters.parseDate(_cursor.isNull(_cursorIndexOfFinishDate) ? null : _cursor.getString(_cursorIndexOfFinishDate)));
                _item.setFinishedAt(JsonConverters.parseDate(_cursor.isNull(_cursorIndexOfFinishedAt) ? null : _cursor.getString(_cursorIndexOfFinishedAt)));
                // The time is attached last, after the scalar fields, using the object built or
                // left null by the check at the top of the loop.
                _item.setTime(_tmpTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both the cursor and the query are freed in finally, so an exception while mapping a
            // row still releases them.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The filter is on the id column, so ownerId is compared with each row's id and userId plays
     * no part. A null ownerId binds NULL and returns an empty list. The rows are mapped exactly as
     * in getAllSync.
     */
    @Override // com.lanlenex.oscar.db.dao.ReminderDao
    public List<Reminder> getAllSyncForOwner(String ownerId) {
        Reminder _item;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM reminders WHERE id = ?", 1);
        if (ownerId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, ownerId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition");
            int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfOriginalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "originalDate");
            int _cursorIndexOfUnparsedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unparsedDate");
            int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
            int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
            int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
            int _cursorIndexOfReminderHour = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_hour");
            int _cursorIndexOfReminderMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_minutes");
            // With an id filter the list usually holds at most the rows sharing that one id; it is
            // still a list, and an empty one when nothing matches.
            List<Reminder> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                ReminderTime _tmpTime = null;
                if (!(_cursor.isNull(_cursorIndexOfReminderHour) && _cursor.isNull(_cursorIndexOfReminderMinutes))) {
                    _tmpTime = new ReminderTime();
                    _tmpTime.setHour(_cursor.getInt(_cursorIndexOfReminderHour));
                    _tmpTime.setMinutes(_cursor.getInt(_cursorIndexOfReminderMinutes));
                }
                _item = new Reminder();
                _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
                _item.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
                _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                _item.setRepetition(_cursor.isNull(_cursorIndexOfRepetition) ? null : _cursor.getString(_cursorIndexOfRepetition));
                _item.setDone(_cursor.getInt(_cursorIndexOfDone) != 0);
                _item.setDate(_cursor.isNull(_cursorIndexOfDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDate)));
                _item.setOriginalDate(_cursor.isNull(_cursorIndexOfOriginalDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfOriginalDate)));
                _item.setUnparsedDate(_cursor.isNull(_cursorIndexOfUnparsedDate) ? null : _cursor.getString(_cursorIndexOfUnparsedDate));
                _item.setAppId(_cursor.isNull(_cursorIndexOfAppId) ? null : _cursor.getString(_cursorIndexOfAppId));
                _item.setStartDate(JsonConverters.parseDate(_cursor.isNull(_cursorIndexOfStartDate) ? null : _cursor.getString(_cursorIndexOfStartDate)));
                _item.setFinishDate(JsonConverters.parseDate(_cursor.isNull(_cursorIndexOfFinishDate) ? null : _cursor.getString(_cursorIndexOfFinishDate)));
                _item.setFinishedAt(JsonConverters.parseDate(_cursor.isNull(_cursorIndexOfFinishedAt) ? null : _cursor.getString(_cursorIndexOfFinishedAt)));
                _item.setTime(_tmpTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * LiveData counterpart of getAllSyncForOwner, with the same id filter and the same row
     * mapping. The query is bound once, here, and reused by every call() of the Callable, so its
     * parameter cannot change after this method returns.
     */
    @Override // com.lanlenex.oscar.db.dao.ReminderDao
    public LiveData<List<Reminder>> getAllForOwner(String ownerId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM reminders WHERE id = ?", 1);
        if (ownerId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, ownerId);
        }
        // The array names only reminders, the one table this query reads, and is passed to e_3.b
        // together with the Callable that builds each list.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"reminders"}, false, new Callable<List<Reminder>>() {

            @Override // java.util.concurrent.Callable
            public List<Reminder> call() throws Exception {
                Reminder _item;
                Cursor _cursor = DBUtil.query(ReminderDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition");
                    int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfOriginalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "originalDate");
                    int _cursorIndexOfUnparsedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unparsedDate");
                    int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
                    int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
                    int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
                    int _cursorIndexOfReminderHour = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_hour");
                    int _cursorIndexOfReminderMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_minutes");
                    List<Reminder> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        ReminderTime _tmpTime = null;
                        if (!(_cursor.isNull(_cursorIndexOfReminderHour) && _cursor.isNull(_cursorIndexOfReminderMinutes))) {
                            _tmpTime = new ReminderTime();
                            _tmpTime.setHour(_cursor.getInt(_cursorIndexOfReminderHour));
                            _tmpTime.setMinutes(_cursor.getInt(_cursorIndexOfReminderMinutes));
                        }
                        _item = new Reminder();
                        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
                        _item.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
                        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                        _item.setRepetition(_cursor.isNull(_cursorIndexOfRepetition) ? null : _cursor.getString(_cursorIndexOfRepetition));
                        _item.setDone(_cursor.getInt(_cursorIndexOfDone) != 0);
                        _item.setDate(_cursor.isNull(_cursorIndexOfDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDate)));
                        _item.setOriginalDate(_cursor.isNull(_cursorIndexOfOriginalDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfOriginalDate)));
                        _item.setUnparsedDate(_cursor.isNull(_cursorIndexOfUnparsedDate) ? null : _cursor.getString(_cursorIndexOfUnparsedDate));
                        _item.setAppId(_cursor.isNull(_cursorIndexOfAppId) ? null : _cursor.getString(_cursorIndexOfAppId));
                        _item.setStartDate(JsonConverters.parseDate(_cursor.isNull(_cursorIndexOfStartDate) ? null : _cursor.getString(_cursorIndexOfStartDate)));
                        _item.setFinishDate(JsonConverters.parseDate(_cursor.isNull(_cursorIndexOfFinishDate) ? null : _cursor.getString(_cursorIndexOfFinishDate)));
                        _item.setFinishedAt(JsonConverters.parseDate(_cursor.isNull(_cursorIndexOfFinishedAt) ? null : _cursor.getString(_cursorIndexOfFinishedAt)));
                        _item.setTime(_tmpTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement outlives this call and is
                    // freed in finalize.
                    _cursor.close();
                }
            }

            // The shared query is released only when this Callable is finalized, that is, after it
            // becomes unreachable and is collected. Until then every call() reuses the same bound
            // statement.
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Matches on userId, unlike the id-based owner methods, and keeps only rows whose done is 0.
     * Example: for owner U with rows (U, done 0), (U, done 1) and (V, done 0), only the first is
     * emitted.
     */
    @Override // com.lanlenex.oscar.db.dao.ReminderDao
    public LiveData<List<Reminder>> getPendingLiveForOwner(String ownerId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM reminders WHERE userId = ? AND done = 0", 1);
        if (ownerId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, ownerId);
        }
        // Only reminders is listed, matching the single table in the FROM clause.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"reminders"}, false, new Callable<List<Reminder>>() {

            @Override // java.util.concurrent.Callable
            public List<Reminder> call() throws Exception {
                Reminder _item;
                Cursor _cursor = DBUtil.query(ReminderDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition");
                    int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfOriginalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "originalDate");
                    int _cursorIndexOfUnparsedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unparsedDate");
                    int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
                    int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
                    int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
                    int _cursorIndexOfReminderHour = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_hour");
                    int _cursorIndexOfReminderMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_minutes");
                    List<Reminder> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        ReminderTime _tmpTime = null;
                        if (!(_cursor.isNull(_cursorIndexOfReminderHour) && _cursor.isNull(_cursorIndexOfReminderMinutes))) {
                            _tmpTime = new ReminderTime();
                            _tmpTime.setHour(_cursor.getInt(_cursorIndexOfReminderHour));
                            _tmpTime.setMinutes(_cursor.getInt(_cursorIndexOfReminderMinutes));
                        }
                        _item = new Reminder();
                        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
                        _item.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
                        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                        _item.setRepetition(_cursor.isNull(_cursorIndexOfRepetition) ? null : _cursor.getString(_cursorIndexOfRepetition));
                        // Always false here, since the query keeps only rows whose stored done is
                        // 0 and the test below is != 0.
                        _item.setDone(_cursor.getInt(_cursorIndexOfDone) != 0);
                        _item.setDate(_cursor.isNull(_cursorIndexOfDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDate)));
                        _item.setOriginalDate(_cursor.isNull(_cursorIndexOfOriginalDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfOriginalDate)));
                        _item.setUnparsedDate(_cursor.isNull(_cursorIndexOfUnparsedDate) ? null : _cursor.getString(_cursorIndexOfUnparsedDate));
                        _item.setAppId(_cursor.isNull(_cursorIndexOfAppId) ? null : _cursor.getString(_cursorIndexOfAppId));
                        _item.setStartDate(JsonConverters.parseDate(_cursor.isNull(_cursorIndexOfStartDate) ? null : _cursor.getString(_cursorIndexOfStartDate)));
                        _item.setFinishDate(JsonConverters.parseDate(_cursor.isNull(_cursorIndexOfFinishDate) ? null : _cursor.getString(_cursorIndexOfFinishDate)));
                        _item.setFinishedAt(JsonConverters.parseDate(_cursor.isNull(_cursorIndexOfFinishedAt) ? null : _cursor.getString(_cursorIndexOfFinishedAt)));
                        _item.setTime(_tmpTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Frees the bound query when the Callable is collected. call() never does so, because
            // the same statement serves every rerun.
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Watches the whole table with no parameters. Each call() returns every row, or an empty list
     * when the table has none.
     */
    @Override // com.lanlenex.oscar.db.dao.ReminderDao
    public LiveData<List<Reminder>> getAllLive() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM reminders;", 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"reminders"}, false, new Callable<List<Reminder>>() {

            @Override // java.util.concurrent.Callable
            public List<Reminder> call() throws Exception {
                Reminder _item;
                Cursor _cursor = DBUtil.query(ReminderDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition");
                    int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfOriginalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "originalDate");
                    int _cursorIndexOfUnparsedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unparsedDate");
                    int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
                    int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
                    int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
                    int _cursorIndexOfReminderHour = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_hour");
                    int _cursorIndexOfReminderMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_minutes");
                    List<Reminder> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        ReminderTime _tmpTime = null;
                        if (!(_cursor.isNull(_cursorIndexOfReminderHour) && _cursor.isNull(_cursorIndexOfReminderMinutes))) {
                            _tmpTime = new ReminderTime();
                            _tmpTime.setHour(_cursor.getInt(_cursorIndexOfReminderHour));
                            _tmpTime.setMinutes(_cursor.getInt(_cursorIndexOfReminderMinutes));
                        }
                        _item = new Reminder();
                        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
                        _item.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
                        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                        _item.setRepetition(_cursor.isNull(_cursorIndexOfRepetition) ? null : _cursor.getString(_cursorIndexOfRepetition));
                        _item.setDone(_cursor.getInt(_cursorIndexOfDone) != 0);
                        _item.setDate(_cursor.isNull(_cursorIndexOfDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDate)));
                        _item.setOriginalDate(_cursor.isNull(_cursorIndexOfOriginalDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfOriginalDate)));
                        _item.setUnparsedDate(_cursor.isNull(_cursorIndexOfUnparsedDate) ? null : _cursor.getString(_cursorIndexOfUnparsedDate));
                        _item.setAppId(_cursor.isNull(_cursorIndexOfAppId) ? null : _cursor.getString(_cursorIndexOfAppId));
                        _item.setStartDate(JsonConverters.parseDate(_cursor.isNull(_cursorIndexOfStartDate) ? null : _cursor.getString(_cursorIndexOfStartDate)));
                        _item.setFinishDate(JsonConverters.parseDate(_cursor.isNull(_cursorIndexOfFinishDate) ? null : _cursor.getString(_cursorIndexOfFinishDate)));
                        _item.setFinishedAt(JsonConverters.parseDate(_cursor.isNull(_cursorIndexOfFinishedAt) ? null : _cursor.getString(_cursorIndexOfFinishedAt)));
                        _item.setTime(_tmpTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing only the cursor keeps _statement usable for the next call(); the
                    // query is freed in finalize below.
                    _cursor.close();
                }
            }

            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * The SQL expects ownerId, then appId, then the timestamp twice, which is why the binds do not
     * follow the Java argument order. A row qualifies when userId matches, appId matches or is
     * NULL, and date is either after the timestamp or before it while done is 0. Example with
     * timestamp 1000: date 1500 is kept whatever done is, date 500 only when done is 0, and date
     * 1000 fits neither branch and is dropped.
     */
    @Override // com.lanlenex.oscar.db.dao.ReminderDao
    public LiveData<List<Reminder>> getLiveForOwnerInRange(String ownerId, String appId, long threeDaysAgoTimestamp) {
        // ORDER BY date ASC puts the earliest rows, which includes the overdue ones, at the front
        // of each emitted list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM reminders WHERE userId = ?    AND (appId = ? OR appId IS NULL)   AND  (date > ? OR (done = 0 AND date < ?)) ORDER BY date ASC", 4);
        if (ownerId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, ownerId);
        }
        // A null appId binds NULL. Since appId = NULL is never true, only rows whose appId IS NULL
        // then pass that clause.
        if (appId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, appId);
        }
        // The same value feeds both date comparisons, so the lower edge for upcoming rows and the
        // cutoff for overdue rows are the same instant.
        _statement.bindLong(3, threeDaysAgoTimestamp);
        _statement.bindLong(4, threeDaysAgoTimestamp);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"reminders"}, false, new Callable<List<Reminder>>() {

            @Override // java.util.concurrent.Callable
            public List<Reminder> call() throws Exception {
                Reminder _item;
                Cursor _cursor = DBUtil.query(ReminderDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition");
                    int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfOriginalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "originalDate");
                    int _cursorIndexOfUnparsedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unparsedDate");
                    int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
                    int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
                    int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
                    int _cursorIndexOfReminderHour = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_hour");
                    int _cursorIndexOfReminderMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_minutes");
                    List<Reminder> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        ReminderTime _tmpTime = null;
                        if (!(_cursor.isNull(_cursorIndexOfReminderHour) && _cursor.isNull(_cursorIndexOfReminderMinutes))) {
                            _tmpTime = new ReminderTime();
                            _tmpTime.setHour(_cursor.getInt(_cursorIndexOfReminderHour));
                            _tmpTime.setMinutes(_cursor.getInt(_cursorIndexOfReminderMinutes));
                        }
                        _item = new Reminder();
                        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
                        _item.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
                        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                        _item.setRepetition(_cursor.isNull(_cursorIndexOfRepetition) ? null : _cursor.getString(_cursorIndexOfRepetition));
                        _item.setDone(_cursor.getInt(_cursorIndexOfDone) != 0);
                        _item.setDate(_cursor.isNull(_cursorIndexOfDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDate)));
                        _item.setOriginalDate(_cursor.isNull(_cursorIndexOfOriginalDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfOriginalDate)));
                        _item.setUnparsedDate(_cursor.isNull(_cursorIndexOfUnparsedDate) ? null : _cursor.getString(_cursorIndexOfUnparsedDate));
                        _item.setAppId(_cursor.isNull(_cursorIndexOfAppId) ? null : _cursor.getString(_cursorIndexOfAppId));
                        _item.setStartDate(JsonConverters.parseDate(_cursor.isNull(_cursorIndexOfStartDate) ? null : _cursor.getString(_cursorIndexOfStartDate)));
                        _item.setFinishDate(JsonConverters.parseDate(_cursor.isNull(_cursorIndexOfFinishDate) ? null : _cursor.getString(_cursorIndexOfFinishDate)));
                        _item.setFinishedAt(JsonConverters.parseDate(_cursor.isNull(_cursorIndexOfFinishedAt) ? null : _cursor.getString(_cursorIndexOfFinishedAt)));
                        _item.setTime(_tmpTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the four-parameter query once the Callable is finalized; every earlier
            // call() reran it with the bindings set in getLiveForOwnerInRange.
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Pairs each medication with its reminder through an inner join on medication.reminderID =
     * reminder.id, so a medication without a matching reminder, or a reminder with no medication,
     * yields no row. Only rows with the given userId and a date strictly between the two bounds
     * are kept, sorted by date. Every column is aliased, so the mapper reads by fixed position: 0
     * to 10 hold reminder fields, 11 to 22 medication fields, and 23 holds the medication's
     * finishAt again.
     */
    @Override // com.lanlenex.oscar.db.dao.ReminderDao
    public LiveData<List<MedicationReminder>> getMedicationRemindersLive(String ownerId, long midnightTimestamp, long limitTimestamp) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT reminder.id AS reminder_id,     reminder.userId AS reminder_userId,     reminder.name AS reminder_name,     reminder.repetition AS reminder_repetition,     reminder.done AS reminder_done,     reminder.date AS reminder_date,     reminder.originalDate AS reminder_originalDate,     reminder.unparsedDate AS reminder_unparsedDate,     reminder.startDate AS reminder_startDate,     reminder.appId AS reminder_appId,     reminder.finishedAt AS reminder_finishedAt,     medication.id AS medication_id,     medication.reminderID AS medication_reminderID,     medication.name AS medication_name,     medication.ownerID AS medication_ownerID,     medication.form AS medication_form,     medication.dose AS medication_dose,     medication.reminderType AS medication_reminderType,     medication.reminderFrequency AS medication_reminderFrequency,     medication.createdBy AS medication_createdBy,     medication.createdAt AS medication_createdAt,     medication.startAt AS medication_startAt,     medication.finishAt AS medication_finishAt,     medication.finishAt AS reminder_finishDate FROM medications medication JOIN reminders reminder ON medication.reminderID = reminder.id WHERE userId = ?    AND date > ?    AND date < ? ORDER BY date", 3);
        if (ownerId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, ownerId);
        }
        // Both bounds are exclusive. With midnight 0 and limit 86400000, a date of exactly 0 or
        // exactly 86400000 is left out, and anything strictly between them is kept.
        _statement.bindLong(2, midnightTimestamp);
        _statement.bindLong(3, limitTimestamp);
        // Both medications and reminders are listed because the joined result depends on rows in
        // each table.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"medications", "reminders"}, false, new Callable<List<MedicationReminder>>() {

            @Override // java.util.concurrent.Callable
            public List<MedicationReminder> call() throws Exception {
                MedicationReminder medicationReminder;
                // _tmp is set to true here and again at the end of each row, so the done
                // expression below reduces to whether column 4 is nonzero.
                boolean _tmp = true;
                Cursor _cursor = DBUtil.query(ReminderDaoImpl.this.__db, _statement, false, null);
                try {
                    List<MedicationReminder> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Reminder _tmpReminder = null;
                        // The reminder stays null only when all twelve of its columns, 0 to 10 and
                        // 23, are NULL. Otherwise it is built, even if most of its fields are
                        // NULL.
                        if (!(_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(10) && _cursor.isNull(23))) {
                            _tmpReminder = new Reminder();
                            _tmpReminder.setId(_cursor.isNull(0) ? null : _cursor.getString(0));
                            _tmpReminder.setUserId(_cursor.isNull(1) ? null : _cursor.getString(1));
                            _tmpReminder.setName(_cursor.isNull(2) ? null : _cursor.getString(2));
                            _tmpReminder.setRepetition(_cursor.isNull(3) ? null : _cursor.getString(3));
                            _tmpReminder.setDone(_cursor.getInt(4) != 0 ? _tmp : false);
                            _tmpReminder.setDate(_cursor.isNull(5) ? null : Long.valueOf(_cursor.getLong(5)));
                            _tmpReminder.setOriginalDate(_cursor.isNull(6) ? null : Long.valueOf(_cursor.getLong(6)));
                            _tmpReminder.setUnparsedDate(_cursor.isNull(7) ? null : _cursor.getString(7));
                            // Positions follow the SELECT list, in which startDate comes before
                            // appId. Reordering that list without changing these indices would put
                            // values into the wrong fields.
                            _tmpReminder.setStartDate(JsonConverters.parseDate(_cursor.isNull(8) ? null : _cursor.getString(8)));
                            _tmpReminder.setAppId(_cursor.isNull(9) ? null : _cursor.getString(9));
                            _tmpReminder.setFinishedAt(JsonConverters.parseDate(_cursor.isNull(10) ? null : _cursor.getString(10)));
                            // The reminder's finishDate comes from column 23, which is
                            // medication.finishAt, not from the reminders table's own finishDate.
                            // The SELECT list has no hour or minute columns, so setTime is never
                            // called for these reminders.
                            _tmpReminder.setFinishDate(JsonConverters.parseDate(_cursor.isNull(23) ? null : _cursor.getString(23)));
                        }
                        Medication _tmpMedication = null;
                        // The medication stays null only if every one of columns 11 to 22 is NULL,
                        // mirroring the reminder check above.
                        if (!(_cursor.isNull(11) && _cursor.isNull(12) && _cursor.isNull(13) && _cursor.isNull(14) && _cursor.isNull(15) && _cursor.isNull(16) && _cursor.isNull(17) && _cursor.isNull(18) && _cursor.isNull(19) && _cursor.isNull(20) && _cursor.isNull(21) && _cursor.isNull(22))) {
                            _tmpMedication = new Medication();
                            _tmpMedication.setId(_cursor.isNull(11) ? null : _cursor.getString(11));
                            _tmpMedication.setReminderID(_cursor.isNull(12) ? null : _cursor.getString(12));
                            _tmpMedication.setName(_cursor.isNull(13) ? null : _cursor.getString(13));
                            _tmpMedication.setOwnerID(_cursor.isNull(14) ? null : _cursor.getString(14));
                            _tmpMedication.setForm(_cursor.isNull(15) ? null : _cursor.getString(15));
                            // dose and reminderFrequency are read with getInt and have no NULL
                            // check, unlike the text columns around them.
                            _tmpMedication.setDose(_cursor.getInt(16));
                            _tmpMedication.setReminderType(_cursor.isNull(17) ? null : _cursor.getString(17));
                            _tmpMedication.setReminderFrequency(_cursor.getInt(18));
                            _tmpMedication.setCreatedBy(_cursor.isNull(19) ? null : _cursor.getString(19));
                            // createdAt, startAt and finishAt are stored as text and go through
                            // JsonConverters.parseDate, just like the reminder dates.
                            _tmpMedication.setCreatedAt(JsonConverters.parseDate(_cursor.isNull(20) ? null : _cursor.getString(20)));
                            _tmpMedication.setStartAt(JsonConverters.parseDate(_cursor.isNull(21) ? null : _cursor.getString(21)));
                            _tmpMedication.setFinishAt(JsonConverters.parseDate(_cursor.isNull(22) ? null : _cursor.getString(22)));
                        }
                        // Each cursor row yields one MedicationReminder, so a reminder linked to
                        // three medications appears three times, once with each medication.
                        medicationReminder = new MedicationReminder();
                        medicationReminder.setReminder(_tmpReminder);
                        medicationReminder.setMedication(_tmpMedication);
                        _result.add(medicationReminder);
                        _tmp = true;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The three-parameter join query lives until this Callable is finalized, and every
            // rerun of call() reuses its bindings.
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Applies no owner filter, so it returns not-done rows of every user whose date lies strictly
     * between the bounds. Example: with bounds 100 and 200, date 150 with done 0 is kept, while
     * 100, 200, and 150 with done 1 are not.
     */
    @Override // com.lanlenex.oscar.db.dao.ReminderDao
    public LiveData<List<Reminder>> getLiveBetween(long midnightTimestamp, long limitTimestamp) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM reminders WHERE date > ?    AND date < ?   AND done = 0", 2);
        _statement.bindLong(1, midnightTimestamp);
        _statement.bindLong(2, limitTimestamp);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"reminders"}, false, new Callable<List<Reminder>>() {

            @Override // java.util.concurrent.Callable
            public List<Reminder> call() throws Exception {
                Reminder _item;
                Cursor _cursor = DBUtil.query(ReminderDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition");
                    int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfOriginalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "originalDate");
                    int _cursorIndexOfUnparsedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unparsedDate");
                    int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
                    int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
                    int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
                    int _cursorIndexOfReminderHour = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_hour");
                    int _cursorIndexOfReminderMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_minutes");
                    List<Reminder> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        ReminderTime _tmpTime = null;
                        if (!(_cursor.isNull(_cursorIndexOfReminderHour) && _cursor.isNull(_cursorIndexOfReminderMinutes))) {
                            _tmpTime = new ReminderTime();
                            _tmpTime.setHour(_cursor.getInt(_cursorIndexOfReminderHour));
                            _tmpTime.setMinutes(_cursor.getInt(_cursorIndexOfReminderMinutes));
                        }
                        _item = new Reminder();
                        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
                        _item.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
                        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                        _item.setRepetition(_cursor.isNull(_cursorIndexOfRepetition) ? null : _cursor.getString(_cursorIndexOfRepetition));
                        _item.setDone(_cursor.getInt(_cursorIndexOfDone) != 0);
                        _item.setDate(_cursor.isNull(_cursorIndexOfDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDate)));
                        _item.setOriginalDate(_cursor.isNull(_cursorIndexOfOriginalDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfOriginalDate)));
                        _item.setUnparsedDate(_cursor.isNull(_cursorIndexOfUnparsedDate) ? null : _cursor.getString(_cursorIndexOfUnparsedDate));
                        _item.setAppId(_cursor.isNull(_cursorIndexOfAppId) ? null : _cursor.getString(_cursorIndexOfAppId));
                        _item.setStartDate(JsonConverters.parseDate(_cursor.isNull(_cursorIndexOfStartDate) ? null : _cursor.getString(_cursorIndexOfStartDate)));
                        _item.setFinishDate(JsonConverters.parseDate(_cursor.isNull(_cursorIndexOfFinishDate) ? null : _cursor.getString(_cursorIndexOfFinishDate)));
                        _item.setFinishedAt(JsonConverters.parseDate(_cursor.isNull(_cursorIndexOfFinishedAt) ? null : _cursor.getString(_cursorIndexOfFinishedAt)));
                        _item.setTime(_tmpTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Called only on collection of the Callable, so the two timestamp bindings stay fixed
            // for the life of the returned LiveData.
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns the first row whose id equals taskId, or null when none matches. A null taskId binds
     * NULL and so always yields null. If several rows share that id, only the one the cursor puts
     * first is used.
     */
    @Override // com.lanlenex.oscar.db.dao.ReminderDao
    public Reminder getByIdSync(String taskId) {
        Reminder _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM reminders WHERE id = ?", 1);
        if (taskId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, taskId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition");
            int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfOriginalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "originalDate");
            int _cursorIndexOfUnparsedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unparsedDate");
            int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
            int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
            int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
            int _cursorIndexOfReminderHour = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_hour");
            int _cursorIndexOfReminderMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_minutes");
            // moveToFirst is false on an empty cursor, and that path is the one that returns null.
            if (_cursor.moveToFirst()) {
                ReminderTime _tmpTime = null;
                if (!(_cursor.isNull(_cursorIndexOfReminderHour) && _cursor.isNull(_cursorIndexOfReminderMinutes))) {
                    _tmpTime = new ReminderTime();
                    _tmpTime.setHour(_cursor.getInt(_cursorIndexOfReminderHour));
                    _tmpTime.setMinutes(_cursor.getInt(_cursorIndexOfReminderMinutes));
                }
                _result = new Reminder();
                _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
                _result.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
                _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                _result.setRepetition(_cursor.isNull(_cursorIndexOfRepetition) ? null : _cursor.getString(_cursorIndexOfRepetition));
                _result.setDone(_cursor.getInt(_cursorIndexOfDone) != 0);
                _result.setDate(_cursor.isNull(_cursorIndexOfDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDate)));
                _result.setOriginalDate(_cursor.isNull(_cursorIndexOfOriginalDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfOriginalDate)));
                _result.setUnparsedDate(_cursor.isNull(_cursorIndexOfUnparsedDate) ? null : _cursor.getString(_cursorIndexOfUnparsedDate));
                _result.setAppId(_cursor.isNull(_cursorIndexOfAppId) ? null : _cursor.getString(_cursorIndexOfAppId));
                _result.setStartDate(JsonConverters.parseDate(_cursor.isNull(_cursorIndexOfStartDate) ? null : _cursor.getString(_cursorIndexOfStartDate)));
                _result.setFinishDate(JsonConverters.parseDate(_cursor.isNull(_cursorIndexOfFinishDate) ? null : _cursor.getString(_cursorIndexOfFinishDate)));
                _result.setFinishedAt(JsonConverters.parseDate(_cursor.isNull(_cursorIndexOfFinishedAt) ? null : _cursor.getString(_cursorIndexOfFinishedAt)));
                _result.setTime(_tmpTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The query is released together with the cursor because nothing reuses it after this
            // synchronous read.
            _statement.release();
        }
    }

    /**
     * The LEFT JOIN keeps the reminder even when no medication points at it; medication.finishAt,
     * and with it the aliased finishDate, is then NULL. The result has two columns named
     * finishDate: the reminders table's own, through reminder.*, and the aliased
     * medication.finishAt.
     */
    @Override // com.lanlenex.oscar.db.dao.ReminderDao
    public LiveData<Reminder> getLiveById(String reminderId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT reminder.*,   medication.finishAt AS finishDate FROM reminders reminder    LEFT JOIN medications medication ON reminder.id = medication.reminderID WHERE reminder.id = ?", 1);
        if (reminderId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, reminderId);
        }
        // Both tables are listed because the emitted reminder depends on rows in reminders and in
        // medications.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"reminders", "medications"}, false, new Callable<Reminder>() {

            @Override // java.util.concurrent.Callable
            public Reminder call() throws Exception {
                Reminder _result;
                Cursor _cursor = DBUtil.query(ReminderDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition");
                    int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfOriginalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "originalDate");
                    int _cursorIndexOfUnparsedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unparsedDate");
                    int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
                    int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
                    int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
                    int _cursorIndexOfReminderHour = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_hour");
                    int _cursorIndexOfReminderMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_minutes");
                    // Both finishDate index variables come from b with the same name, so they are
                    // used in the order shown below.
                    int _cursorIndexOfFinishDate2 = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
                    // When one reminder is linked to several medications, the join yields several
                    // rows and only the first is mapped. When nothing matches, the emitted value
                    // is null rather than an empty Reminder.
                    if (_cursor.moveToFirst()) {
                        ReminderTime _tmpTime = null;
                        if (!(_cursor.isNull(_cursorIndexOfReminderHour) && _cursor.isNull(_cursorIndexOfReminderMinutes))) {
                            _tmpTime = new ReminderTime();
                            _tmpTime.setHour(_cursor.getInt(_cursorIndexOfReminderHour));
                            _tmpTime.setMinutes(_cursor.getInt(_cursorIndexOfReminderMinutes));
                        }
                        _result = new Reminder();
                        _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
                        _result.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
                        _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                        _result.setRepetition(_cursor.isNull(_cursorIndexOfRepetition) ? null : _cursor.getString(_cursorIndexOfRepetition));
                        _result.setDone(_cursor.getInt(_cursorIndexOfDone) != 0);
                        _result.setDate(_cursor.isNull(_cursorIndexOfDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDate)));
                        _result.setOriginalDate(_cursor.isNull(_cursorIndexOfOriginalDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfOriginalDate)));
                        _result.setUnparsedDate(_cursor.isNull(_cursorIndexOfUnparsedDate) ? null : _cursor.getString(_cursorIndexOfUnparsedDate));
                        _result.setAppId(_cursor.isNull(_cursorIndexOfAppId) ? null : _cursor.getString(_cursorIndexOfAppId));
                        _result.setStartDate(JsonConverters.parseDate(_cursor.isNull(_cursorIndexOfStartDate) ? null : _cursor.getString(_cursorIndexOfStartDate)));
                        _result.setFinishDate(JsonConverters.parseDate(_cursor.isNull(_cursorIndexOfFinishDate) ? null : _cursor.getString(_cursorIndexOfFinishDate)));
                        _result.setFinishedAt(JsonConverters.parseDate(_cursor.isNull(_cursorIndexOfFinishedAt) ? null : _cursor.getString(_cursorIndexOfFinishedAt)));
                        // setFinishDate runs a second time here, and this later value, read
                        // through _cursorIndexOfFinishDate2, is the one left on the reminder.
                        _result.setFinishDate(JsonConverters.parseDate(_cursor.isNull(_cursorIndexOfFinishDate2) ? null : _cursor.getString(_cursorIndexOfFinishDate2)));
                        _result.setTime(_tmpTime);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The single-parameter join query is released only at finalization, since each call()
            // after a table change runs it again.
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Same join and row mapping as getLiveById, plus an exact match on date. Example: with time
     * 1700, a reminder whose date is 1700 is emitted, while one whose date is 1699 or 1701
     * produces null.
     */
    @Override // com.lanlenex.oscar.db.dao.ReminderDao
    public LiveData<Reminder> getLiveByIdAndTime(String reminderId, long time) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT reminder.*,   medication.finishAt AS finishDate FROM reminders reminder    LEFT JOIN medications medication ON reminder.id = medication.reminderID WHERE reminder.id = ?    AND date = ?", 2);
        if (reminderId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, reminderId);
        }
        // time is compared with = against the stored long, so only a reminder whose date equals
        // exactly the value passed in can match.
        _statement.bindLong(2, time);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"reminders", "medications"}, false, new Callable<Reminder>() {

            @Override // java.util.concurrent.Callable
            public Reminder call() throws Exception {
                Reminder _result;
                Cursor _cursor = DBUtil.query(ReminderDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition");
                    int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfOriginalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "originalDate");
                    int _cursorIndexOfUnparsedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unparsedDate");
                    int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
                    int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
                    int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
                    int _cursorIndexOfReminderHour = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_hour");
                    int _cursorIndexOfReminderMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_minutes");
                    int _cursorIndexOfFinishDate2 = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
                    // Only the first joined row is mapped; with several linked medications, the
                    // finishDate kept is the one on whichever row the cursor returns first.
                    if (_cursor.moveToFirst()) {
                        ReminderTime _tmpTime = null;
                        if (!(_cursor.isNull(_cursorIndexOfReminderHour) && _cursor.isNull(_cursorIndexOfReminderMinutes))) {
                            _tmpTime = new ReminderTime();
                            _tmpTime.setHour(_cursor.getInt(_cursorIndexOfReminderHour));
                            _tmpTime.setMinutes(_cursor.getInt(_cursorIndexOfReminderMinutes));
                        }
                        _result = new Reminder();
                        _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
                        _result.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
                        _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                        _result.setRepetition(_cursor.isNull(_cursorIndexOfRepetition) ? null : _cursor.getString(_cursorIndexOfRepetition));
                        _result.setDone(_cursor.getInt(_cursorIndexOfDone) != 0);
                        _result.setDate(_cursor.isNull(_cursorIndexOfDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDate)));
                        _result.setOriginalDate(_cursor.isNull(_cursorIndexOfOriginalDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfOriginalDate)));
                        _result.setUnparsedDate(_cursor.isNull(_cursorIndexOfUnparsedDate) ? null : _cursor.getString(_cursorIndexOfUnparsedDate));
                        _result.setAppId(_cursor.isNull(_cursorIndexOfAppId) ? null : _cursor.getString(_cursorIndexOfAppId));
                        _result.setStartDate(JsonConverters.parseDate(_cursor.isNull(_cursorIndexOfStartDate) ? null : _cursor.getString(_cursorIndexOfStartDate)));
                        _result.setFinishDate(JsonConverters.parseDate(_cursor.isNull(_cursorIndexOfFinishDate) ? null : _cursor.getString(_cursorIndexOfFinishDate)));
                        _result.setFinishedAt(JsonConverters.parseDate(_cursor.isNull(_cursorIndexOfFinishedAt) ? null : _cursor.getString(_cursorIndexOfFinishedAt)));
                        // As in getLiveById, this second setFinishDate overwrites the one above,
                        // so the value read through _cursorIndexOfFinishDate2 is what the reminder
                        // carries.
                        _result.setFinishDate(JsonConverters.parseDate(_cursor.isNull(_cursorIndexOfFinishDate2) ? null : _cursor.getString(_cursorIndexOfFinishDate2)));
                        _result.setTime(_tmpTime);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Frees the two-parameter query when the Callable is finalized. Until then the
            // reminder id and the time bound in getLiveByIdAndTime stay fixed for every rerun.
            public void finalize() {
                _statement.release();
            }
        });
    }
}
