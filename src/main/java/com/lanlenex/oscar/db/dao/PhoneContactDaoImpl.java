/*
 * Backs PhoneContactDao over the phone_contacts table. The constructor prepares one insertion
 * adapter for INSERT OR REPLACE and one shared delete statement, both bound to the same database.
 * Every write runs inside its own transaction, so a failure leaves the table unchanged. The reads
 * are LiveData from the invalidation tracker; they rerun the query after any write to
 * phone_contacts, map each row to a PhoneContact, and release the pooled query when their callable
 * is finalized.
 */
package com.lanlenex.oscar.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlenex.oscar.db.model.PhoneContact;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PhoneContactDaoImpl implements PhoneContactDao {
    public final RoomDatabase database;

    /**
     * Used by both insertAll and insertAndReturnId, so single and bulk inserts share the same
     * column binding.
     */
    public final EntityInsertionAdapter<PhoneContact> insertionAdapter;

    /**
     * Compiled once and reused; deleteAll pairs each acquire with a release in its finally block.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public PhoneContactDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PhoneContact>(database) {
            @NonNull
            @Override
            public String createQuery() {
                // Unlike the pending-task insert there is no nullif, so all eight values are bound
                // exactly as given. OR REPLACE makes a row that clashes with an existing key
                // overwrite the old row, so inserting a contact again updates it.
                return "INSERT OR REPLACE INTO `phone_contacts` (`contactId`,`name`,`email`,`imageUrl`,`number`,`conversationId`,`type`,`isFavourite`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement, final PhoneContact entity) {
                // Parameters are 1-based in the column order of the query. Each nullable text
                // field is written as SQL NULL when its getter returns null.
                if (entity.getContactId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getContactId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getEmail() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getEmail());
                }
                if (entity.getImageUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getImageUrl());
                }
                if (entity.getNumber() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getNumber());
                }
                if (entity.getConversationId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getConversationId());
                }
                if (entity.getType() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getType());
                }
                // isFavourite is stored as 1 or 0, and both reads turn any nonzero value back into
                // true.
                final int _tmp;
                _tmp = entity.isFavourite() ? 1 : 0;
                statement.bindLong(8, _tmp);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @NonNull
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM phone_contacts";
                return _query;
            }
        };
    }

    /**
     * If the delete throws, the transaction is never marked successful and endTransaction rolls it
     * back. The statement goes back to the pool only after the transaction has ended.
     */
    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public LiveData<List<PhoneContact>> getAll() {
        // Sorted by name. Unless the column declares another collation the comparison is binary,
        // so 'Zoe' sorts before 'adam'. Rows with a NULL name come first in ascending order.
        final String _sql = "SELECT * FROM phone_contacts ORDER BY name";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query is acquired once and rerun each time phone_contacts changes; false means the
        // read is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[] {"phone_contacts"}, false, new Callable<List<PhoneContact>>() {
            @Override
            public List<PhoneContact> call() throws Exception {
                // The cursor is closed in finally, so it is released even when a column lookup
                // throws.
                final Cursor _cursor = DBUtil.query(PhoneContactDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
                    final List<PhoneContact> _result = new ArrayList<PhoneContact>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PhoneContact _item;
                        _item = new PhoneContact();
                        final String _tmpContactId;
                        if (_cursor.isNull(_cursorIndexOfContactId)) {
                            _tmpContactId = null;
                        } else {
                            _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
                        }
                        _item.setContactId(_tmpContactId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        _item.setEmail(_tmpEmail);
                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        _item.setImageUrl(_tmpImageUrl);
                        final String _tmpNumber;
                        if (_cursor.isNull(_cursorIndexOfNumber)) {
                            _tmpNumber = null;
                        } else {
                            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        }
                        _item.setNumber(_tmpNumber);
                        final String _tmpConversationId;
                        if (_cursor.isNull(_cursorIndexOfConversationId)) {
                            _tmpConversationId = null;
                        } else {
                            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
                        }
                        _item.setConversationId(_tmpConversationId);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(_tmpType);
                        final boolean _tmpIsFavourite;
                        final int _tmp;
                        // A stored 1 gives true and 0 gives false; any other nonzero value also
                        // reads as true.
                        _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
                        _tmpIsFavourite = _tmp != 0;
                        _item.setFavourite(_tmpIsFavourite);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns the row id that the insert reports. The value is returned only after
     * setTransactionSuccessful, so the insert is committed when endTransaction runs in finally.
     */
    @Override
    public long insertAndReturnId(final PhoneContact contact) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final long _result = this.insertionAdapter.insertAndReturnId(contact);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * All contacts are written in one transaction, so if any row fails none of the list is kept.
     * An empty list commits without changing the table.
     */
    @Override
    public void insertAll(final List<PhoneContact> contacts) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(contacts);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<PhoneContact> getByNameAndNumber(final String name, final String number) {
        // Both name and number must match exactly. A null in either one binds NULL, which never
        // matches, so the LiveData then holds null.
        final String _sql = "SELECT * FROM phone_contacts WHERE name = ? AND number = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
        }
        if (number == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, number);
        }
        return this.database.getInvalidationTracker().createLiveData(new String[] {"phone_contacts"}, false, new Callable<PhoneContact>() {
            @Override
            public PhoneContact call() throws Exception {
                final Cursor _cursor = DBUtil.query(PhoneContactDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
                    final PhoneContact _result;
                    // Only the first matching row is mapped, so other rows with the same name and
                    // number are ignored. If nothing matches, the value is null.
                    if (_cursor.moveToFirst()) {
                        _result = new PhoneContact();
                        final String _tmpContactId;
                        if (_cursor.isNull(_cursorIndexOfContactId)) {
                            _tmpContactId = null;
                        } else {
                            _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
                        }
                        _result.setContactId(_tmpContactId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _result.setName(_tmpName);
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        _result.setEmail(_tmpEmail);
                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        _result.setImageUrl(_tmpImageUrl);
                        final String _tmpNumber;
                        if (_cursor.isNull(_cursorIndexOfNumber)) {
                            _tmpNumber = null;
                        } else {
                            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        }
                        _result.setNumber(_tmpNumber);
                        final String _tmpConversationId;
                        if (_cursor.isNull(_cursorIndexOfConversationId)) {
                            _tmpConversationId = null;
                        } else {
                            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
                        }
                        _result.setConversationId(_tmpConversationId);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _result.setType(_tmpType);
                        final boolean _tmpIsFavourite;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
                        _tmpIsFavourite = _tmp != 0;
                        _result.setFavourite(_tmpIsFavourite);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Gives the pooled query back once the callable is garbage collected, so the bound
            // name and number stay valid while the LiveData is in use.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
