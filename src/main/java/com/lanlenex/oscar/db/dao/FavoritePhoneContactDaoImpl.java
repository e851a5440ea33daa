/*
 * Persists FavoritePhoneContact rows in favorite_phone_contacts through a RoomDatabase. The
 * constructor builds three reusable pieces: an insertion adapter, a shared delete keyed by
 * record_id, and a shared delete that clears the table. Every write runs __db.assertNotSuspendingTransaction(), a() and k(),
 * calls p() only on success, and calls l() in a finally. The three reads each bind a fresh
 * RoomSQLiteQuery, map cursor rows to new FavoritePhoneContact objects, and release the query
 * afterwards. Lookups compare text columns with SQL equality, so a null argument never matches a
 * row.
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

import com.lanlenex.oscar.db.model.FavoritePhoneContact;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FavoritePhoneContactDaoImpl implements FavoritePhoneContactDao {
  /**
   * Shared by the adapter, both delete statements and all the reads.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<FavoritePhoneContact> __insertionAdapterOfFavoritePhoneContact;

  /**
   * Created once here; deleteByRecordId obtains it, binds and runs it, then passes it back to
   * release.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByRecordId;

  /**
   * Takes no arguments; deleteAll obtains it, runs it and passes it back to release.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FavoritePhoneContactDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoritePhoneContact = new EntityInsertionAdapter<FavoritePhoneContact>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a recordID of 0 into NULL before it reaches record_id, while any
        // other value is written as given; for example, 0 is stored as NULL and 42 as 42. OR
        // IGNORE skips a row that conflicts with a uniqueness constraint instead of failing, so
        // inserting a contact that already exists leaves the stored copy untouched.
        return "INSERT OR IGNORE INTO `favorite_phone_contacts` (`record_id`,`contact_id`,`owner_id`,`name`,`phone`,`avatar`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final FavoritePhoneContact entity) {
        // recordID has no null branch; 0 is the value the nullif in the SQL treats specially.
        statement.bindLong(1, entity.getRecordID());
        if (entity.getContactID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getContactID());
        }
        // Placeholders 2 to 6 follow the SQL column order: contact_id, owner_id, name, phone,
        // avatar. A null getter result becomes SQL NULL.
        if (entity.getOwnerID() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getOwnerID());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPhone());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAvatar());
        }
      }
    };
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteByRecordId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favorite_phone_contacts WHERE record_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favorite_phone_contacts ";
        return _query;
      }
    };
    new AtomicBoolean(false);
  }

  /**
   * Inserts one contact by passing it to the adapter's f. p() is reached only if that call returns
   * normally, and l() runs regardless.
   */
  @Override
  public void insert(final FavoritePhoneContact contact) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoritePhoneContact.insert(contact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose record_id equals recordID. A recordID with no matching row deletes
   * nothing and does not raise an error. The statement is obtained and bound before k(), and the
   * finally releases it after l(), so it goes back even when execution throws.
   */
  @Override
  public void deleteByRecordId(final long recordID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRecordId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, recordID);
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByRecordId.release(_stmt);
    }
  }

  /**
   * Removes every row in favorite_phone_contacts, since the SQL has no WHERE clause. It follows
   * the same order as deleteByRecordId: obtain, bracket, then release after l(), but with nothing
   * to bind.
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
   * Returns the contact whose contact_id and owner_id both match, or null when none does. If
   * several rows match, only the first one the cursor yields is mapped. A null for either argument
   * binds SQL NULL, which equality never matches, so the result is null.
   */
  @Override
  public FavoritePhoneContact getContact(final String contactID, final String ownerID) {
    final String _sql = "SELECT * FROM favorite_phone_contacts WHERE contact_id = ?    AND owner_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (contactID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactID);
    }
    _argIndex = 2;
    if (ownerID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordID = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfContactID = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
      final int _cursorIndexOfOwnerID = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final FavoritePhoneContact _result;
      if (_cursor.moveToFirst()) {
        _result = new FavoritePhoneContact();
        final long _tmpRecordID;
        // record_id is read with getLong and has no null check, unlike the text columns that
        // follow.
        _tmpRecordID = _cursor.getLong(_cursorIndexOfRecordID);
        _result.setRecordID(_tmpRecordID);
        final String _tmpContactID;
        if (_cursor.isNull(_cursorIndexOfContactID)) {
          _tmpContactID = null;
        } else {
          _tmpContactID = _cursor.getString(_cursorIndexOfContactID);
        }
        _result.setContactID(_tmpContactID);
        final String _tmpOwnerID;
        if (_cursor.isNull(_cursorIndexOfOwnerID)) {
          _tmpOwnerID = null;
        } else {
          _tmpOwnerID = _cursor.getString(_cursorIndexOfOwnerID);
        }
        _result.setOwnerID(_tmpOwnerID);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _result.setPhone(_tmpPhone);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        // The cursor is not advanced past the first row.
        _result.setAvatar(_tmpAvatar);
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
   * Returns every contact of one owner, in whatever order SQLite yields them, because the query
   * has no ORDER BY. An unknown or null owner gives an empty list, not null.
   */
  @Override
  public List<FavoritePhoneContact> getContactsByOwner(final String ownerID) {
    final String _sql = "SELECT *            FROM favorite_phone_contacts            WHERE owner_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ownerID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordID = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfContactID = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
      final int _cursorIndexOfOwnerID = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      // Presized to the row count; each loop pass builds a separate FavoritePhoneContact.
      final List<FavoritePhoneContact> _result = new ArrayList<FavoritePhoneContact>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FavoritePhoneContact _item;
        _item = new FavoritePhoneContact();
        final long _tmpRecordID;
        _tmpRecordID = _cursor.getLong(_cursorIndexOfRecordID);
        _item.setRecordID(_tmpRecordID);
        final String _tmpContactID;
        if (_cursor.isNull(_cursorIndexOfContactID)) {
          _tmpContactID = null;
        } else {
          _tmpContactID = _cursor.getString(_cursorIndexOfContactID);
        }
        _item.setContactID(_tmpContactID);
        final String _tmpOwnerID;
        if (_cursor.isNull(_cursorIndexOfOwnerID)) {
          _tmpOwnerID = null;
        } else {
          _tmpOwnerID = _cursor.getString(_cursorIndexOfOwnerID);
        }
        _item.setOwnerID(_tmpOwnerID);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _item.setPhone(_tmpPhone);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        _item.setAvatar(_tmpAvatar);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a contact by owner, name and phone, each compared with SQL = against the stored text. It
   * returns the first match mapped as in getContact, or null when there is no match or when any
   * argument is null.
   */
  @Override
  public FavoritePhoneContact getContactByDetails(final String ownerID, final String name,
      final String phone) {
    final String _sql = "SELECT *  FROM favorite_phone_contacts  WHERE owner_id = ?    AND name = ?    AND phone = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (ownerID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerID);
    }
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 3;
    if (phone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phone);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordID = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfContactID = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
      final int _cursorIndexOfOwnerID = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final FavoritePhoneContact _result;
      if (_cursor.moveToFirst()) {
        _result = new FavoritePhoneContact();
        final long _tmpRecordID;
        _tmpRecordID = _cursor.getLong(_cursorIndexOfRecordID);
        _result.setRecordID(_tmpRecordID);
        final String _tmpContactID;
        if (_cursor.isNull(_cursorIndexOfContactID)) {
          _tmpContactID = null;
        } else {
          _tmpContactID = _cursor.getString(_cursorIndexOfContactID);
        }
        _result.setContactID(_tmpContactID);
        final String _tmpOwnerID;
        if (_cursor.isNull(_cursorIndexOfOwnerID)) {
          _tmpOwnerID = null;
        } else {
          _tmpOwnerID = _cursor.getString(_cursorIndexOfOwnerID);
        }
        _result.setOwnerID(_tmpOwnerID);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _result.setPhone(_tmpPhone);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        _result.setAvatar(_tmpAvatar);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
