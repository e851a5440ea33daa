/*
 * Stores taxi stations in the taxi_stations table, flattening each station's Address into five
 * columns on write and rebuilding it on read. The constructor builds one INSERT OR REPLACE
 * adapter, shared by insert and insertAll, plus two fixed DELETE statements reused across calls.
 * Every write follows the same order on __db: preparatory calls first, then the statement inside a
 * try ending in p(), then l() in a finally. The delete methods also hand their statement back
 * after l().
 */
package com.lanlenex.oscar.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlenex.oscar.model.TaxiStation;
import com.lanlenex.oscar.model.remote.Address;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class TaxiStationDaoImpl implements TaxiStationDao {
  public final RoomDatabase __db;

  /**
   * Adapter for insert and insertAll. With INSERT OR REPLACE, a station whose key already exists
   * replaces the stored row.
   */
  public final EntityInsertionAdapter<TaxiStation> __insertionAdapterOfTaxiStation;

  /**
   * Built once and holds a DELETE by id with one placeholder, which is bound fresh on each
   * deleteById call.
   */
  public final SharedSQLiteStatement __deleteByIdStatement;

  public final SharedSQLiteStatement __deleteAllStatement;

  public TaxiStationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaxiStation = new EntityInsertionAdapter<TaxiStation>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `taxi_stations` (`id`,`name`,`city`,`zip`,`country`,`number`,`street`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, com.lanlenex.oscar.model.TaxiStation value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final Address _tmpAddress = value.getAddress();
        if (_tmpAddress != null) {
          if (_tmpAddress.getCity() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpAddress.getCity());
          }
          if (_tmpAddress.getZip() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpAddress.getZip());
          }
          if (_tmpAddress.getCountry() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpAddress.getCountry());
          }
          if (_tmpAddress.getNumber() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpAddress.getNumber());
          }
          if (_tmpAddress.getStreet() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpAddress.getStreet());
          }
        } else {
          // A station without an Address sends all five address placeholders down the j1 path, the
          // same path a single null field takes.
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
      }
    };
    this.__deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM taxi_stations WHERE id = ?";
        return _query;
      }
    };
    this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM taxi_stations";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<TaxiStation> taxiStations) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaxiStation.insert(taxiStations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final TaxiStation taxiStation) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaxiStation.insert(taxiStation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final String taxiStationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteByIdStatement.acquire();
    int _argIndex = 1;
    if (taxiStationID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taxiStationID);
    }
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    // Same flow as deleteById, but with nothing to bind, so the statement removes every row.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteAllStatement.acquire();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<TaxiStation> getAll() {
    final String _sql = "SELECT * FROM taxi_stations";
    // Zero arguments because the query has no placeholders. All rows come back in whatever order
    // the cursor yields them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
      // An empty table gives an empty list, not null.
      final List<TaxiStation> _result = new ArrayList<TaxiStation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // An Address is created for every row, even when all five address columns are NULL. A
        // station saved without an address therefore reads back with a non-null Address whose
        // fields are all null.
        final Address _tmpAddress;
        _tmpAddress = new Address();
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _tmpAddress.setCity(_tmpCity);
        final String _tmpZip;
        if (_cursor.isNull(_cursorIndexOfZip)) {
          _tmpZip = null;
        } else {
          _tmpZip = _cursor.getString(_cursorIndexOfZip);
        }
        _tmpAddress.setZip(_tmpZip);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        _tmpAddress.setCountry(_tmpCountry);
        final String _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        }
        _tmpAddress.setNumber(_tmpNumber);
        final String _tmpStreet;
        if (_cursor.isNull(_cursorIndexOfStreet)) {
          _tmpStreet = null;
        } else {
          _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
        }
        _tmpAddress.setStreet(_tmpStreet);
        final TaxiStation _item;
        _item = new TaxiStation();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        _item.setAddress(_tmpAddress);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every exit, including a throw while mapping
      // a row.
      _cursor.close();
      _statement.release();
    }
  }
}
