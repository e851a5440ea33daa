/*
 * Backs PendingTaskDao with Room plumbing over the pending_tasks table. The constructor prepares
 * one insertion adapter and two reusable delete statements, all tied to the same database. Each
 * write acquires its statement, runs it inside a transaction and releases it afterwards. Reads
 * come back as LiveData built by the invalidation tracker, which reruns the mapped query whenever
 * pending_tasks changes. The bound query stays alive until its callable is finalized.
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

import com.lanlenex.oscar.db.model.PendingTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PendingTaskDaoImpl implements PendingTaskDao {
    public final RoomDatabase database;

    /**
     * Turns a PendingTask into an INSERT OR REPLACE; insert reuses it, so the statement text is
     * built only once.
     */
    public final EntityInsertionAdapter<PendingTask> insertionAdapter;

    /**
     * Compiled once and shared. Every acquire must be followed by a release, which deleteById does
     * in its finally block.
     */
    public final SharedSQLiteStatement deleteByIdStatement;

    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Only builds objects here. No SQL is prepared until a method acquires a statement, because
     * the adapter and shared statements get their text through createQuery at that point.
     */
    public PendingTaskDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PendingTask>(database) {
            @NonNull
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `pending_tasks` (`id`,`type`,`taskJson`,`createdAt`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement, final PendingTask entity) {
                // Parameters are 1-based and must follow the column order in the query: id, type,
                // taskJson, createdAt. A null type, taskJson or createdAt is written as SQL NULL.
                statement.bindLong(1, entity.getId());
                if (entity.getType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getType());
                }
                if (entity.getTaskJson() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTaskJson());
                }
                // createdAt is bound as text, so getByType's ORDER BY createdAt DESC compares
                // strings. For example, '9' sorts ahead of '10' because '9' is greater than '1' at
                // the first character.
                if (entity.getCreatedAt() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCreatedAt());
                }
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @NonNull
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM pending_tasks WHERE id = ?";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @NonNull
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM pending_tasks";
                return _query;
            }
        };
    }

    /**
     * If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls it back.
     * The statement is released only after the transaction ends, so it never returns to the pool
     * while it is still in use.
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
    public LiveData<List<PendingTask>> getAll() {
        final String _sql = "SELECT * FROM pending_tasks";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query is acquired once and reused for every rerun. Passing false means the reads are
        // not wrapped in a transaction. The LiveData recomputes after any write to pending_tasks.
        return this.database.getInvalidationTracker().createLiveData(new String[] {"pending_tasks"}, false, new Callable<List<PendingTask>>() {
            @Override
            public List<PendingTask> call() throws Exception {
                // The cursor is closed in finally, so it is released even when a column lookup
                // throws because a column is missing.
                final Cursor _cursor = DBUtil.query(PendingTaskDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfTaskJson = CursorUtil.getColumnIndexOrThrow(_cursor, "taskJson");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final List<PendingTask> _result = new ArrayList<PendingTask>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PendingTask _item;
                        _item = new PendingTask();
                        final int _tmpId;
                        // id is read with getInt and no null check; every other column may come
                        // back as null.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(_tmpType);
                        final String _tmpTaskJson;
                        if (_cursor.isNull(_cursorIndexOfTaskJson)) {
                            _tmpTaskJson = null;
                        } else {
                            _tmpTaskJson = _cursor.getString(_cursorIndexOfTaskJson);
                        }
                        _item.setTaskJson(_tmpTaskJson);
                        final String _tmpCreatedAt;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmpCreatedAt = null;
                        } else {
                            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                        }
                        _item.setCreatedAt(_tmpCreatedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the pooled query when this callable is garbage collected. The LiveData holds
            // the callable, so the bound arguments stay valid for as long as the LiveData exists.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<PendingTask>> getByType(final String type) {
        // Rows come newest first by the text of createdAt. A null type binds NULL, and type = NULL
        // is never true in SQL, so a null argument always yields an empty list.
        final String _sql = "SELECT * FROM pending_tasks WHERE type = ? ORDER BY createdAt DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (type == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, type);
        }
        return this.database.getInvalidationTracker().createLiveData(new String[] {"pending_tasks"}, false, new Callable<List<PendingTask>>() {
            @Override
            public List<PendingTask> call() throws Exception {
                final Cursor _cursor = DBUtil.query(PendingTaskDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfTaskJson = CursorUtil.getColumnIndexOrThrow(_cursor, "taskJson");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final List<PendingTask> _result = new ArrayList<PendingTask>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PendingTask _item;
                        _item = new PendingTask();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(_tmpType);
                        final String _tmpTaskJson;
                        if (_cursor.isNull(_cursorIndexOfTaskJson)) {
                            _tmpTaskJson = null;
                        } else {
                            _tmpTaskJson = _cursor.getString(_cursorIndexOfTaskJson);
                        }
                        _item.setTaskJson(_tmpTaskJson);
                        final String _tmpCreatedAt;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmpCreatedAt = null;
                        } else {
                            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                        }
                        _item.setCreatedAt(_tmpCreatedAt);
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

    @Override
    public LiveData<PendingTask> getByTaskJson(final String taskJson) {
        // taskJson is matched by exact string equality; if several rows match, only the first row
        // the database returns is mapped.
        final String _sql = "SELECT * FROM pending_tasks WHERE taskJson = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (taskJson == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, taskJson);
        }
        return this.database.getInvalidationTracker().createLiveData(new String[] {"pending_tasks"}, false, new Callable<PendingTask>() {
            @Override
            public PendingTask call() throws Exception {
                final Cursor _cursor = DBUtil.query(PendingTaskDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfTaskJson = CursorUtil.getColumnIndexOrThrow(_cursor, "taskJson");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final PendingTask _result;
                    // With no matching row the LiveData value is null, not an empty task. A null
                    // taskJson also ends here, because = NULL never matches.
                    if (_cursor.moveToFirst()) {
                        _result = new PendingTask();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _result.setType(_tmpType);
                        final String _tmpTaskJson;
                        if (_cursor.isNull(_cursorIndexOfTaskJson)) {
                            _tmpTaskJson = null;
                        } else {
                            _tmpTaskJson = _cursor.getString(_cursorIndexOfTaskJson);
                        }
                        _result.setTaskJson(_tmpTaskJson);
                        final String _tmpCreatedAt;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmpCreatedAt = null;
                        } else {
                            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                        }
                        _result.setCreatedAt(_tmpCreatedAt);
                    } else {
                        _result = null;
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
     * An id with no row deletes nothing and raises no error. The id is bound before the
     * transaction begins, and the statement is released after the transaction ends.
     */
    @Override
    public void deleteById(final int id) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
        _stmt.bindLong(1, id);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByIdStatement.release(_stmt);
        }
    }

    /**
     * The adapter binds and runs the insert inside this transaction. If binding or the insert
     * throws, setTransactionSuccessful is skipped and endTransaction rolls the write back.
     */
    @Override
    public void insert(final PendingTask task) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(task);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
