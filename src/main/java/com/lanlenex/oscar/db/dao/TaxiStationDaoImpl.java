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
      public String b() {
        return "INSERT OR REPLACE INTO `taxi_stations` (`id`,`name`,`city`,`zip`,`country`,`number`,`street`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void d(SupportSQLiteStatement stmt, com.lanlenex.oscar.model.TaxiStation value) {
        if (value.getId() == null) {
          stmt.j1(1);
        } else {
          stmt.A0(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.j1(2);
        } else {
          stmt.A0(2, value.getName());
        }
        final Address _tmpAddress = value.getAddress();
        if (_tmpAddress != null) {
          if (_tmpAddress.getCity() == null) {
            stmt.j1(3);
          } else {
            stmt.A0(3, _tmpAddress.getCity());
          }
          if (_tmpAddress.getZip() == null) {
            stmt.j1(4);
          } else {
            stmt.A0(4, _tmpAddress.getZip());
          }
          if (_tmpAddress.getCountry() == null) {
            stmt.j1(5);
          } else {
            stmt.A0(5, _tmpAddress.getCountry());
          }
          if (_tmpAddress.getNumber() == null) {
            stmt.j1(6);
          } else {
            stmt.A0(6, _tmpAddress.getNumber());
          }
          if (_tmpAddress.getStreet() == null) {
            stmt.j1(7);
          } else {
            stmt.A0(7, _tmpAddress.getStreet());
          }
        } else {
          // A station without an Address sends all five address placeholders down the j1 path, the
          // same path a single null field takes.
          stmt.j1(3);
          stmt.j1(4);
          stmt.j1(5);
          stmt.j1(6);
          stmt.j1(7);
        }
      }
    };
    this.__deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String b() {
        final String _query = "DELETE FROM taxi_stations WHERE id = ?";
        return _query;
      }
    };
    this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String b() {
        final String _query = "DELETE FROM taxi_stations";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<TaxiStation> taxiStations) {
    __db.b();
    __db.a();
    __db.k();
    try {
      __insertionAdapterOfTaxiStation.e(taxiStations);
      __db.p();
    } finally {
      __db.l();
    }
  }

  @Override
  public void insert(final TaxiStation taxiStation) {
    __db.b();
    __db.a();
    __db.k();
    try {
      __insertionAdapterOfTaxiStation.f(taxiStation);
      __db.p();
    } finally {
      __db.l();
    }
  }

  @Override
  public void deleteById(final String taxiStationID) {
    __db.b();
    final SupportSQLiteStatement _stmt = __deleteByIdStatement.a();
    int _argIndex = 1;
    if (taxiStationID == null) {
      _stmt.j1(_argIndex);
    } else {
      _stmt.A0(_argIndex, taxiStationID);
    }
    __db.a();
    __db.k();
    try {
      _stmt.z();
      __db.p();
    } finally {
      __db.l();
      __deleteByIdStatement.c(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    // Same flow as deleteById, but with nothing to bind, so the statement removes every row.
    __db.b();
    final SupportSQLiteStatement _stmt = __deleteAllStatement.a();
    __db.a();
    __db.k();
    try {
      _stmt.z();
      __db.p();
    } finally {
      __db.l();
      __deleteAllStatement.c(_stmt);
    }
  }

  @Override
  public List<TaxiStation> getAll() {
    final String _sql = "SELECT * FROM taxi_stations";
    // Zero arguments because the query has no placeholders. All rows come back in whatever order
    // the cursor yields them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.n(_sql, 0);
    __db.b();
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.b(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.b(_cursor, "name");
      final int _cursorIndexOfCity = CursorUtil.b(_cursor, "city");
      final int _cursorIndexOfZip = CursorUtil.b(_cursor, "zip");
      final int _cursorIndexOfCountry = CursorUtil.b(_cursor, "country");
      final int _cursorIndexOfNumber = CursorUtil.b(_cursor, "number");
      final int _cursorIndexOfStreet = CursorUtil.b(_cursor, "street");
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
