/*
 * Stores and reads UserActivity rows in the user_activity table through a RoomDatabase. Writes go
 * through one insertion adapter whose SQL text and bind order are fixed in the constructor. Each
 * read builds a RoomSQLiteQuery, binds its arguments by 1-based position, and copies each cursor
 * row into a new UserActivity column by column. The two LiveData methods bind their arguments once
 * and hand a Callable to the database's e_3 object along with the table name, so the query and its
 * arguments stay fixed for the lifetime of the returned LiveData. On the way in, detail passes
 * through f.toJsonString; on the way out, it passes through f.toJsonObject.
 */
package com.lanlenex.oscar.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlenex.oscar.db.model.UserActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class UserActivityDaoImpl implements UserActivityDao {
  /**
   * Shared by every method here, including the Callables built for the LiveData reads.
   */
  public final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert; it holds the INSERT OR IGNORE text
   * and the column-to-placeholder binding.
   */
  public final EntityInsertionAdapter<UserActivity> __insertionAdapterOfUserActivity;

  public UserActivityDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserActivity = new EntityInsertionAdapter<UserActivity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means a row that would break a uniqueness or primary key constraint is skipped
        // without an error, so inserting an activity that already exists leaves the stored row
        // unchanged instead of updating it.
        return "INSERT OR IGNORE INTO `user_activity` (`activity_id`,`user_id`,`detail`,`event`,`timestamp`,`level`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final UserActivity entity) {
        // Placeholder numbers follow the column list in the SQL above: 1 activity_id, 2 user_id, 3
        // detail, 4 event, 5 timestamp, 6 level. Changing one side without the other would write
        // values into the wrong columns.
        if (entity.getActivityID() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getActivityID());
        }
        if (entity.getUserID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserID());
        }
        // detail is stored in its string form
        final String _tmp = com.facebook.internal.logging.monitor.f.toJsonString(entity.getDetail());
        // A null result from f.toJsonString is written as SQL NULL rather than being passed to
        // bindString.
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        // event and level have no null branch and are always bound as numbers.
        statement.bindLong(4, entity.getEvent());
        if (entity.getTimestamp() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTimestamp());
        }
        statement.bindLong(6, entity.getLevel());
      }
    };
  }

  /**
   * Inserts every given activity through one statement from the adapter, rebinding all six
   * placeholders and executing once per element. The work sits between __db.beginTransaction() and __db.endTransaction();
   * __db.setTransactionSuccessful() is reached only after the loop and the statement release both finish without
   * throwing. An empty argument list still runs the whole bracket and writes nothing. A null array
   * throws at the for-each.
   */
  @Override
  public void insertActivities(final UserActivity... activities) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The adapter binds and inserts each row in turn and gives its statement back even when a
      // row throws.
      __insertionAdapterOfUserActivity.insert(activities);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path, whether or not p() was reached.
      __db.endTransaction();
    }
  }

  /**
   * Returns the largest timestamp string among this user's rows that have a non-null timestamp.
   * MAX without GROUP BY yields exactly one row. So for a user with no matching rows, or for a
   * null userId (user_id = NULL is never true in SQL), that row holds NULL and the method returns
   * null.
   */
  @Override
  public String getLastActivityId(final String userId) {
    final String _sql = "SELECT MAX(timestamp) FROM user_activity WHERE user_id = ?    AND timestamp IS NOT NULL ORDER BY timestamp DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // The aggregate query produces one row, so the else branch is reached only if the cursor
      // comes back empty.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and then the statement is released, even when reading the result
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to limit rows for one user and one event code, newest timestamp first, skipping
   * rows whose timestamp is NULL. For example, userId "u1", event 3 and limit 10 bind ?1="u1",
   * ?2=3 and ?3=10. A limit of 0 yields an empty list, and in SQLite a negative LIMIT removes the
   * cap. A null userId matches no row, so the result is an empty list, never null.
   */
  @Override
  public List<UserActivity> getActivities(final String userId, final int event, final int limit) {
    final String _sql = "SELECT * FROM user_activity WHERE user_id = ?    AND event = ?    AND timestamp IS NOT NULL ORDER BY timestamp DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, event);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column's index is fetched once, before the loop, and reused for every row.
      final int _cursorIndexOfActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      // Presized to the row count; the list stays empty, not null, when nothing matches.
      final List<UserActivity> _result = new ArrayList<UserActivity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserActivity _item;
        _item = new UserActivity();
        final String _tmpActivityID;
        if (_cursor.isNull(_cursorIndexOfActivityID)) {
          _tmpActivityID = null;
        } else {
          _tmpActivityID = _cursor.getString(_cursorIndexOfActivityID);
        }
        _item.setActivityID(_tmpActivityID);
        final String _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        _item.setUserID(_tmpUserID);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDetail)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDetail);
        }
        // The raw text, possibly null, goes through f.toJsonObject before it reaches setDetail; it
        // is never set directly.
        _item.setDetail(com.facebook.internal.logging.monitor.f.toJsonObject(_tmp));
        final int _tmpEvent;
        _tmpEvent = _cursor.getInt(_cursorIndexOfEvent);
        _item.setEvent(_tmpEvent);
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        _item.setTimestamp(_tmpTimestamp);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same filter and order as getActivities, but without the event and limit conditions, returned
   * as LiveData. userId is bound here, outside the Callable, so every run of call() reads the same
   * user; observing a different user needs a new call to this method.
   */
  @Override
  public LiveData<List<UserActivity>> observeActivitiesByUser(final String userId) {
    final String _sql = "SELECT * FROM user_activity WHERE user_id = ?    AND timestamp IS NOT NULL ORDER BY timestamp DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"user_activity"}, false, new Callable<List<UserActivity>>() {
      @Override
      public List<UserActivity> call() throws Exception {
        // call() reuses the statement captured from the enclosing method and never rebinds it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
          final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final List<UserActivity> _result = new ArrayList<UserActivity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserActivity _item;
            _item = new UserActivity();
            final String _tmpActivityID;
            if (_cursor.isNull(_cursorIndexOfActivityID)) {
              _tmpActivityID = null;
            } else {
              _tmpActivityID = _cursor.getString(_cursorIndexOfActivityID);
            }
            _item.setActivityID(_tmpActivityID);
            final String _tmpUserID;
            if (_cursor.isNull(_cursorIndexOfUserID)) {
              _tmpUserID = null;
            } else {
              _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            }
            _item.setUserID(_tmpUserID);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDetail)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDetail);
            }
            _item.setDetail(com.facebook.internal.logging.monitor.f.toJsonObject(_tmp));
            final int _tmpEvent;
            _tmpEvent = _cursor.getInt(_cursorIndexOfEvent);
            _item.setEvent(_tmpEvent);
            final String _tmpTimestamp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            }
            _item.setTimestamp(_tmpTimestamp);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item.setLevel(_tmpLevel);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement has to last across repeated call() runs,
          // so it is released in finalize instead.
          _cursor.close();
        }
      }

      // On this path the bound statement is released only here, when the garbage collector
      // finalizes the Callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData read of a user's most recent timestamped activities across all event codes, newest
   * first. userId and limit are bound once here; for example, limit 5 keeps at most the five
   * latest rows in every list this LiveData emits.
   */
  @Override
  public LiveData<List<UserActivity>> getRecentUserActivitiesLive(final String userId,
      final int limit) {
    final String _sql = "SELECT * FROM user_activity WHERE user_id = ?    AND timestamp IS NOT NULL ORDER BY timestamp DESC  LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // The Callable below maps rows exactly as observeActivitiesByUser does; only the bound SQL
    // differs, by its LIMIT.
    return __db.getInvalidationTracker().createLiveData(new String[] {"user_activity"}, false, new Callable<List<UserActivity>>() {
      @Override
      public List<UserActivity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
          final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final List<UserActivity> _result = new ArrayList<UserActivity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserActivity _item;
            _item = new UserActivity();
            final String _tmpActivityID;
            if (_cursor.isNull(_cursorIndexOfActivityID)) {
              _tmpActivityID = null;
            } else {
              _tmpActivityID = _cursor.getString(_cursorIndexOfActivityID);
            }
            _item.setActivityID(_tmpActivityID);
            final String _tmpUserID;
            if (_cursor.isNull(_cursorIndexOfUserID)) {
              _tmpUserID = null;
            } else {
              _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            }
            _item.setUserID(_tmpUserID);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDetail)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDetail);
            }
            _item.setDetail(com.facebook.internal.logging.monitor.f.toJsonObject(_tmp));
            final int _tmpEvent;
            _tmpEvent = _cursor.getInt(_cursorIndexOfEvent);
            _item.setEvent(_tmpEvent);
            final String _tmpTimestamp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            }
            _item.setTimestamp(_tmpTimestamp);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item.setLevel(_tmpLevel);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in observeActivitiesByUser, the statement is released only when this Callable is
      // finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
