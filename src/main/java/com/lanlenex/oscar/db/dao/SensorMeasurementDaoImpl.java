/*
 * Reads and writes sensor_measurements rows for the SensorMeasurementDao interface, mapping each
 * SensorMeasurement field to one column. The constructor builds two statement adapters once, and
 * every call shares them. The INSERT OR REPLACE adapter serves insert, and the UPDATE adapter
 * keyed on measurement_id and type serves update. Both writes make the same sequence of calls
 * on __db: the adapter call and p() sit inside a try, and l() sits in a finally. The two queries
 * bind their arguments, walk the cursor into new SensorMeasurement objects, and always close the
 * cursor and release the query afterwards.
 */
package com.lanlenex.oscar.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlenex.oscar.db.model.SensorMeasurement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unchecked")
public final class SensorMeasurementDaoImpl implements SensorMeasurementDao {
  /**
   * Database given to the constructor. Both adapters are built on this same instance, and every
   * method calls into it before touching a statement or cursor.
   */
  public final RoomDatabase __db;

  /**
   * Write adapter for insert. Because its SQL is INSERT OR REPLACE, a row that collides with an
   * existing key replaces the stored row instead of failing.
   */
  public final EntityInsertionAdapter<SensorMeasurement> __insertionAdapterOfSensorMeasurement;

  /**
   * Adapter used by update. Its statement changes an existing row found by measurement_id and
   * type, and leaves the table untouched when no row matches.
   */
  public final EntityDeletionOrUpdateAdapter<SensorMeasurement> __updateAdapterOfSensorMeasurement;

  public SensorMeasurementDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSensorMeasurement = new EntityInsertionAdapter<SensorMeasurement>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes placeholder indices 1 to 7 that d() binds below, so adding
        // or reordering a column means changing both places together.
        return "INSERT OR REPLACE INTO `sensor_measurements` (`type`,`measurement_id`,`created`,`date`,`time`,`value`,`is_uploaded`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, com.lanlenex.oscar.db.model.SensorMeasurement value) {
        if (value.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getType());
        }
        if (value.getMeasurementID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMeasurementID());
        }
        stmt.bindLong(3, value.getCreated());
        if (value.getDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDate());
        }
        if (value.getTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTime());
        }
        stmt.bindDouble(6, value.getValue());
        final int _tmp;
        // The boolean is stored as an integer, true as 1 and false as 0, which matches the != 0
        // test used when rows are read back.
        _tmp = value.isUploaded() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    // Allocated but never stored.
    new AtomicBoolean(false);
    this.__updateAdapterOfSensorMeasurement = new EntityDeletionOrUpdateAdapter<SensorMeasurement>(__db) {
      @Override
      public String createQuery() {
        // Nine placeholders: 1 to 7 set every column, and 8 and 9 select the row. Placeholders 8
        // and 9 take their values from the same getters as 2 and 1, so the row is found by the
        // object's own key and its key columns are rewritten with identical values.
        return "UPDATE OR ABORT `sensor_measurements` SET `type` = ?,`measurement_id` = ?,`created` = ?,`date` = ?,`time` = ?,`value` = ?,`is_uploaded` = ? WHERE `measurement_id` = ? AND `type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, com.lanlenex.oscar.db.model.SensorMeasurement value) {
        if (value.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getType());
        }
        if (value.getMeasurementID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMeasurementID());
        }
        stmt.bindLong(3, value.getCreated());
        if (value.getDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDate());
        }
        if (value.getTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTime());
        }
        stmt.bindDouble(6, value.getValue());
        final int _tmp;
        _tmp = value.isUploaded() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // The WHERE clause lists measurement_id before type, so the key is bound in the reverse
        // order of placeholders 1 and 2. For type A and ID B this gives ?1=A, ?2=B, ?8=B, ?9=A.
        if (value.getMeasurementID() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMeasurementID());
        }
        if (value.getType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getType());
        }
      }
    };
    // Allocated but never stored.
    new AtomicBoolean(false);
  }

  @Override
  public void insert(final SensorMeasurement measurement) {
    // The calls on __db before the try run first. p() is reached only if the adapter call returns
    // normally, while l() in the finally runs on both success and failure, so this order must be
    // kept.
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSensorMeasurement.insert(measurement);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SensorMeasurement measurement) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __updateAdapterOfSensorMeasurement.handle(measurement);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SensorMeasurement> getAllBySensor(final String type) {
    // Only rows with is_uploaded = 0 come back, so measurements already flagged as uploaded are
    // skipped even when their type matches.
    final String _sql = "SELECT * FROM sensor_measurements WHERE is_uploaded = 0   AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the row loop and reused for every row.
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMeasurementID = CursorUtil.getColumnIndexOrThrow(_cursor, "measurement_id");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded");
      // Capacity is preset to the row count. With no matching rows the loop never runs, and an
      // empty list, not null, is returned.
      final List<SensorMeasurement> _result = new ArrayList<SensorMeasurement>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SensorMeasurement _item;
        _item = new SensorMeasurement();
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpMeasurementID;
        if (_cursor.isNull(_cursorIndexOfMeasurementID)) {
          _tmpMeasurementID = null;
        } else {
          _tmpMeasurementID = _cursor.getString(_cursorIndexOfMeasurementID);
        }
        _item.setMeasurementID(_tmpMeasurementID);
        // created, value and is_uploaded are read straight into primitives with no isNull check,
        // unlike the string columns.
        final long _tmpCreated;
        _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
        _item.setCreated(_tmpCreated);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        final double _tmpValue;
        _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final boolean _tmpUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploaded);
        // Any nonzero stored value counts as uploaded: 1 and also 2 give true, and only 0 gives
        // false.
        _tmpUploaded = _tmp != 0;
        _item.setUploaded(_tmpUploaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on return and on exceptions alike, so the cursor is closed and the query released
      // even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SensorMeasurement find(final String measurementId, final String type) {
    // Matches on both key columns with no ORDER BY. If several rows matched, only the first one
    // the cursor returns would be used below.
    final String _sql = "SELECT * FROM sensor_measurements WHERE measurement_id = ?   AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (measurementId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, measurementId);
    }
    // Placeholder 1 is the measurement ID and placeholder 2 the type, matching their order in the
    // WHERE clause.
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMeasurementID = CursorUtil.getColumnIndexOrThrow(_cursor, "measurement_id");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded");
      final SensorMeasurement _result;
      // Only the first row is mapped. When the cursor is empty the method returns null, so callers
      // must check for it.
      if (_cursor.moveToFirst()) {
        _result = new SensorMeasurement();
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpMeasurementID;
        if (_cursor.isNull(_cursorIndexOfMeasurementID)) {
          _tmpMeasurementID = null;
        } else {
          _tmpMeasurementID = _cursor.getString(_cursorIndexOfMeasurementID);
        }
        _result.setMeasurementID(_tmpMeasurementID);
        final long _tmpCreated;
        _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
        _result.setCreated(_tmpCreated);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _result.setDate(_tmpDate);
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        _result.setTime(_tmpTime);
        final double _tmpValue;
        _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
        _result.setValue(_tmpValue);
        final boolean _tmpUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp != 0;
        _result.setUploaded(_tmpUploaded);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The same cleanup as in getAllBySensor, also reached when the query finds no row.
      _cursor.close();
      _statement.release();
    }
  }
}
