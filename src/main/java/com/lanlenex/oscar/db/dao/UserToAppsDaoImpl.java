/*
 * Stores a user_apps text value against a user_id in user_to_apps and reads it back by user_id,
 * either directly or as LiveData. Writes use a replace-on-conflict insert and a table-wide delete,
 * each run inside the same __db.assertNotSuspendingTransaction(), a(), k(), p(), l() order as the other DAOs. Reads map at most
 * the first matching row into a new UserToApps and return null when nothing matches. The LiveData
 * read binds its argument once and keeps the statement until its Callable is finalized.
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

import com.lanlenex.oscar.model.UserToApps;

import java.util.concurrent.Callable;

public final class UserToAppsDaoImpl implements UserToAppsDao {
  /**
   * Shared by the insert, the delete and both reads.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<UserToApps> __insertionAdapterOfUserToApps;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserToAppsDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserToApps = new EntityInsertionAdapter<UserToApps>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes a row that conflicts on a uniqueness constraint and stores the new
        // one. Calling insert again for an existing key therefore overwrites it, unlike the OR
        // IGNORE inserts in the other DAOs, which skip it.
        return "INSERT OR REPLACE INTO `user_to_apps` (`user_id`,`user_apps`) VALUES (?,?)";
      }

      // Placeholder 1 is user_id and placeholder 2 is user_apps, matching the column list above; a
      // null getter result becomes SQL NULL.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final UserToApps entity) {
        if (entity.getUserID() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserID());
        }
        if (entity.getUserApps() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserApps());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_to_apps";
        return _query;
      }
    };
  }

  /**
   * Writes one mapping through the adapter's f. p() is reached only if that call returns normally,
   * and l() always runs.
   */
  @Override
  public void insert(final UserToApps userToApps) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserToApps.insert(userToApps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the whole table. The shared statement is obtained before k() and released after l() in
   * the same finally, even when execution throws.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns the mapping for userId, or null when no row matches. A null userId binds SQL NULL,
   * which equality never matches, so it also returns null. Only the first row is read.
   */
  @Override
  public UserToApps getByUserId(final String userId) {
    final String _sql = "SELECT * FROM user_to_apps WHERE user_id = ?";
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
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfUserApps = CursorUtil.getColumnIndexOrThrow(_cursor, "user_apps");
      final UserToApps _result;
      if (_cursor.moveToFirst()) {
        _result = new UserToApps();
        final String _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        _result.setUserID(_tmpUserID);
        final String _tmpUserApps;
        if (_cursor.isNull(_cursorIndexOfUserApps)) {
          _tmpUserApps = null;
        } else {
          _tmpUserApps = _cursor.getString(_cursorIndexOfUserApps);
        }
        _result.setUserApps(_tmpUserApps);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData version of getByUserId. userId is bound once here, so every run of call() re-reads
   * the same user, and a missing row makes call() return null.
   */
  @Override
  public LiveData<UserToApps> getByUserIdLive(final String userId) {
    final String _sql = "SELECT * FROM user_to_apps WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"user_to_apps"}, false, new Callable<UserToApps>() {
      @Override
      public UserToApps call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfUserApps = CursorUtil.getColumnIndexOrThrow(_cursor, "user_apps");
          final UserToApps _result;
          if (_cursor.moveToFirst()) {
            _result = new UserToApps();
            final String _tmpUserID;
            if (_cursor.isNull(_cursorIndexOfUserID)) {
              _tmpUserID = null;
            } else {
              _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            }
            _result.setUserID(_tmpUserID);
            final String _tmpUserApps;
            if (_cursor.isNull(_cursorIndexOfUserApps)) {
              _tmpUserApps = null;
            } else {
              _tmpUserApps = _cursor.getString(_cursorIndexOfUserApps);
            }
            _result.setUserApps(_tmpUserApps);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the statement is reused on the next call()
          // run.
          _cursor.close();
        }
      }

      // The bound statement is released only when the garbage collector finalizes this Callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
