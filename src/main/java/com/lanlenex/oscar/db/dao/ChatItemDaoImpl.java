/*
 * Reads and writes chat messages, their per-user statuses and saved image paths in the chat_items,
 * chat_item_statuses and chat_image_disc_path tables, and serves read-only queries that also join
 * group_participants. The constructor builds the insert adapters and the reusable delete and
 * update statements once; write methods bind values into them, while read methods build a fresh
 * statement, bind it, walk a cursor and copy each column into a model object. Readers that return
 * ConversationItem scan their cursor twice: first to collect message ids, then, after
 * attachStatuses has loaded the matching status rows, to pair each message with its status list.
 * Nearly every method follows one call order on the shared database: b, then a and k, the work, p
 * only if the work finished without throwing, and l in a finally block. LiveData and paging
 * readers build their statement once and keep it bound for repeated runs, releasing it only when
 * the callable is finalized.
 */
package com.lanlenex.oscar.db.dao;

import androidx.collection.ArrayMap;
import androidx.room.EntityInsertionAdapter;
import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.db.converters.JsonConverters;
import com.lanlenex.oscar.db.model.ChatImageDiscPath;
import com.lanlenex.oscar.db.model.ChatItem;
import com.lanlenex.oscar.db.model.ChatItemStatus;
import com.lanlenex.oscar.db.model.ConversationItem;
import com.lanlenex.oscar.db.model.Image;
import com.lanlenex.oscar.db.model.SeenMessageData;
import com.lanlenex.oscar.model.DeviceImage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements the ChatDao methods over one database handle; the statement-holding fields are shared
 * by every caller, so a method that borrows a statement from them hands it back in its finally
 * block, as the delete and update methods do.
 */
public final class ChatItemDaoImpl extends ChatDao {
    /**
     * Every query, cursor and bracket call in this class goes through this handle; it is set once
     * in the constructor and never replaced.
     */
    public final RoomDatabase database;

    /**
     * Writes one chat_items row per ChatItem; its SQL comes from b() in the constructor and its
     * twelve values are bound by d() in the column order listed there.
     */
    public final EntityInsertionAdapter<ChatItem> chatItemInsertionAdapter;

    /**
     * Writes chat_item_statuses rows; both insertStatuses and upsertStatuses use this same
     * adapter, so the two methods behave identically.
     */
    public final EntityInsertionAdapter<ChatItemStatus> chatItemStatusInsertionAdapter;

    /**
     * Writes one chat_image_disc_path row pairing a chat item id with a path;
     * countImagesWithoutStoredDiscPath reads this table, while getImagesWithoutDiscPath reads the
     * imageDiscPath column of chat_items instead.
     */
    public final EntityInsertionAdapter<ChatImageDiscPath> chatImageDiscPathInsertionAdapter;

    /**
     * Supplies the single-id delete SQL; deleteById borrows a statement from it per call.
     */
    public final SharedSQLiteStatement deleteChatItemByIdStatement;

    /**
     * Supplies the delete-everything SQL used by deleteAll.
     */
    public final SharedSQLiteStatement deleteAllChatItemsStatement;

    /**
     * Supplies the five-placeholder update SQL that updateChatItem binds.
     */
    public final SharedSQLiteStatement updateChatItemStatement;

    public ChatItemDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // Each adapter pairs an SQL string from b() with a binder d(); the binder's placeholder
        // positions start at 1 and must follow the column list in b(), so adding a column means
        // changing the string and every position after it.
        this.chatItemInsertionAdapter = new EntityInsertionAdapter<ChatItem>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes a row that clashes with an existing key or unique
                // constraint replace the stored row instead of failing, which lets a message that
                // is already stored be written again.
                return "INSERT OR REPLACE INTO `chat_items` (`id`,`type`,`url`,`group_id`,`message`,`created_at`,`sender_id`,`isSent`,`imageDiscPath`,`attachments`,`delivered`,`seen`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatItem value) {
                // Every nullable field follows one rule: a null value is passed to j1 with its
                // position, anything else to A0 with its position and value; the readers below
                // turn a NULL column back into null.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getType());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUrl());
                }
                if (value.getGroupID() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getGroupID());
                }
                if (value.getMessage() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMessage());
                }
                // created_at is stored as the string JsonConverters.formatDate returns, and every
                // reader hands it back to JsonConverters.parseDate, so the two must stay inverse
                // of each other; a null result leaves the column NULL.
                final String _tmp = JsonConverters.formatDate(value.getCreatedAt());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                if (value.getSenderID() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getSenderID());
                }
                // isSent is a nullable Boolean stored as 1 for true, 0 for false and NULL for
                // null; the readers map any non-zero value back to true, so a stored 1 reads as
                // true, 0 as false and NULL as null.
                final Integer _tmp_1 = value.isSent() == null ? null : (value.isSent() ? 1 : 0);
                if (_tmp_1 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp_1);
                }
                if (value.getImageDiscPath() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getImageDiscPath());
                }
                // attachments, delivered and seen are stored as JSON text produced by
                // JsonConverters.gson and read back through parseAttachments, parseDeliveredInfos
                // and parseSeenInfos, so a change to one of those types must keep both directions
                // compatible.
                final String _tmp_2 = JsonConverters.gson.toJson(value.getAttachments());
                if (_tmp_2 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_2);
                }
                final String _tmp_3 = JsonConverters.gson.toJson(value.getDelivered());
                if (_tmp_3 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_3);
                }
                final String _tmp_4 = JsonConverters.gson.toJson(value.getSeen());
                if (_tmp_4 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_4);
                }
            }
        };
        // Status rows bind message id, user id, the int status and updated_at in that order;
        // status goes to H0 with no null branch, and updated_at is bound as the string it already
        // is, with no date conversion.
        this.chatItemStatusInsertionAdapter = new EntityInsertionAdapter<ChatItemStatus>(__db) {
            @Override
            public String createQuery() {
                // The values written to status are compared with 2 by getUnseenConversationItems
                // and getSeenMessages, so both of those queries depend on what this column holds.
                return "INSERT OR REPLACE INTO `chat_item_statuses` (`message_id`,`user_id`,`status`,`updated_at`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatItemStatus value) {
                if (value.getMessageID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getMessageID());
                }
                if (value.getUserID() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUserID());
                }
                stmt.bindLong(3, value.getStatus());
                if (value.getUpdatedAt() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUpdatedAt());
                }
            }
        };
        // Disc path rows hold two nullable strings, chat item id then path, bound at positions 1
        // and 2.
        this.chatImageDiscPathInsertionAdapter = new EntityInsertionAdapter<ChatImageDiscPath>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `chat_image_disc_path` (`chat_item_id`,`image_disc_path`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatImageDiscPath value) {
                if (value.getChatItemID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getChatItemID());
                }
                if (value.getImageDiscPath() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getImageDiscPath());
                }
            }
        };
        new AtomicBoolean(false);
        // The delete and update holders only supply SQL; each call borrows a statement from them
        // with a() and hands it back with c() once the work is done.
        this.deleteChatItemByIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Takes one id at placeholder 1, bound in deleteById.
                final String _query = "DELETE FROM chat_items WHERE id = ?";
                return _query;
            }
        };
        this.deleteAllChatItemsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no placeholders and matches every chat_items row.
                final String _query = "DELETE FROM chat_items";
                return _query;
            }
        };
        this.updateChatItemStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders in order are the new id, isSent, created_at, url and then the old
                // id in the WHERE; updateChatItem binds them in this order, which differs from the
                // order of its own parameters.
                final String _query = "UPDATE chat_items SET id = ?,    isSent = ?,     created_at = ?,     url = ? WHERE id = ? ";
                return _query;
            }
        };
    }

    @Override
    public void insertChatItem(final ChatItem item) {
        // Writes a single row inside its own bracket; when reached from insertConversationItem,
        // this bracket sits inside the outer one there.
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            chatItemInsertionAdapter.insert(item);
            // Reached only if the write returned normally; an exception skips p and goes straight
            // to l in the finally block.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertConversation(final ConversationItem item) {
        // Stores the chat item and its statuses in one transaction
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // The item is written before its statuses, each through a method with its own inner
            // bracket, so both inner p and l calls happen before the outer p.
            insertChatItem(item.getChatItem());
            insertChatItemStatuses(item.getStatuses());
            // Reached only when both writes succeeded; if insertStatuses throws, the outer p is
            // skipped and l still runs.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertChatItems(final List<ChatItem> items) {
        // The whole list goes through one bracket, so a throw on any element skips p for the whole
        // call rather than for that element alone.
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            chatItemInsertionAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertChatItemStatuses(final List<ChatItemStatus> items) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Statuses take the REPLACE conflict rule from the adapter's SQL, so a status that
            // clashes with a stored key overwrites it instead of throwing.
            chatItemStatusInsertionAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertImageDiscPath(final ChatImageDiscPath path) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Stores the path only in chat_image_disc_path; the imageDiscPath column of chat_items
            // is not written by this call, so getImagesWithoutDiscPath is unaffected by it.
            chatImageDiscPathInsertionAdapter.insert(path);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateChatItemStatuses(final List<ChatItemStatus> items) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Runs the same adapter call as insertStatuses, so the two names lead to identical SQL
            // and conflict handling.
            chatItemStatusInsertionAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteConversation(final String id) {
        database.assertNotSuspendingTransaction();
        // The statement is borrowed and bound before a and k, so binding happens outside the
        // bracket; c returns it in the finally block whether the delete succeeded or threw.
        final SupportSQLiteStatement _stmt = deleteChatItemByIdStatement.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and since id = NULL is never true in SQL, no row is deleted in
        // that case.
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Returned after l so the holder can hand the same statement to the next caller.
            deleteChatItemByIdStatement.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // No values are bound because the SQL has no placeholders; the rest follows the same
        // borrow, bracket and return order as deleteById.
        final SupportSQLiteStatement _stmt = deleteAllChatItemsStatement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllChatItemsStatement.release(_stmt);
        }
    }

    @Override
    public void updateChatItem(final String oldItemID, final String newItemID, final String createdAt, final String newURL,
                  final boolean isSent) {
        // Binding follows the SQL's placeholder order, not the parameter list: newItemID at 1,
        // isSent at 2, createdAt at 3, newURL at 4, oldItemID at 5. Example:
        // updateChatItem("tmp-1", "42", t, u, true) sets id to 42, isSent to 1, created_at to t
        // and url to u on the row whose id was tmp-1.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateChatItemStatement.acquire();
        int _argIndex = 1;
        if (newItemID == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, newItemID);
        }
        _argIndex = 2;
        // The primitive flag is written as 1 or 0, so this path never stores NULL in isSent,
        // unlike insertChatItem with a null Boolean.
        final int _tmp = isSent ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 3;
        // createdAt is bound exactly as given, without JsonConverters.formatDate, so callers must
        // pass text that JsonConverters.parseDate in the readers can turn back into a date.
        if (createdAt == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, createdAt);
        }
        _argIndex = 4;
        if (newURL == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, newURL);
        }
        _argIndex = 5;
        // A null oldItemID makes the WHERE test id = NULL, which matches no row, so nothing is
        // updated.
        if (oldItemID == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldItemID);
        }
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Handed back after l on every path so the next updateChatItem call can reuse it.
            updateChatItemStatement.release(_stmt);
        }
    }

    @Override
    public ChatItem getChatItem(final String id) {
        // Builds a new statement on each call, with one placeholder for the id; it is released in
        // the inner finally block.
        final String _sql = "SELECT * FROM chat_items WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
                // Column positions are resolved by name once before any row is read, so the
                // mapping below does not depend on where each column sits in the table.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
                final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                final int _cursorIndexOfSenderID = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
                final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
                final int _cursorIndexOfImageDiscPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDiscPath");
                final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                final int _cursorIndexOfDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "delivered");
                final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
                final ChatItem _result;
                // Only the first row is read; if no row has this id, the method returns null
                // rather than an empty ChatItem.
                if (_cursor.moveToFirst()) {
                    _result = new ChatItem();
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    _result.setId(_tmpId);
                    final String _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                    }
                    _result.setType(_tmpType);
                    final String _tmpUrl;
                    if (_cursor.isNull(_cursorIndexOfUrl)) {
                        _tmpUrl = null;
                    } else {
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                    }
                    _result.setUrl(_tmpUrl);
                    final String _tmpGroupID;
                    if (_cursor.isNull(_cursorIndexOfGroupID)) {
                        _tmpGroupID = null;
                    } else {
                        _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
                    }
                    _result.setGroupID(_tmpGroupID);
                    final String _tmpMessage;
                    if (_cursor.isNull(_cursorIndexOfMessage)) {
                        _tmpMessage = null;
                    } else {
                        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                    }
                    _result.setMessage(_tmpMessage);
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
                    }
                    // parseDate receives null when the column is NULL; what it returns then is
                    // decided in JsonConverters.
                    _result.setCreatedAt(JsonConverters.parseDate(_tmp));
                    final String _tmpSenderID;
                    if (_cursor.isNull(_cursorIndexOfSenderID)) {
                        _tmpSenderID = null;
                    } else {
                        _tmpSenderID = _cursor.getString(_cursorIndexOfSenderID);
                    }
                    _result.setSenderID(_tmpSenderID);
                    final Integer _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfSent)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfSent);
                    }
                    // A stored 0 gives false, any other number true, and NULL leaves isSent null,
                    // mirroring the 1, 0 or NULL written by the insert adapter.
                    _result.setSent(_tmp_1 == null ? null : _tmp_1 != 0);
                    final String _tmpImageDiscPath;
                    if (_cursor.isNull(_cursorIndexOfImageDiscPath)) {
                        _tmpImageDiscPath = null;
                    } else {
                        _tmpImageDiscPath = _cursor.getString(_cursorIndexOfImageDiscPath);
                    }
                    _result.setImageDiscPath(_tmpImageDiscPath);
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfAttachments)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfAttachments);
                    }
                    _result.setAttachments(JsonConverters.parseAttachments(_tmp_2));
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfDelivered)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfDelivered);
                    }
                    _result.setDelivered(JsonConverters.parseDeliveredInfos(_tmp_3));
                    final String _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfSeen)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfSeen);
                    }
                    _result.setSeen(JsonConverters.parseSeenInfos(_tmp_4));
                } else {
                    _result = null;
                }
                // p runs once the row is fully copied and before the return; the cursor is closed
                // and the statement released in the inner finally, and l runs in the outer one, on
                // every path.
                database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<ConversationItem> getConversationItems(final String groupID) {
        // Reads every message of one group, in the order SQLite yields them since the SQL sets no
        // ORDER BY, and returns each paired with its status rows.
        final String _sql = "SELECT *FROM chat_items WHERE group_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null groupID binds NULL, and group_id = NULL matches no row, so the result is an empty
        // list.
        if (groupID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, groupID);
        }
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(database, _statement, true, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
                final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                final int _cursorIndexOfSenderID = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
                final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
                final int _cursorIndexOfImageDiscPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDiscPath");
                final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                final int _cursorIndexOfDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "delivered");
                final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
                // First pass: one entry per distinct non-null message id, each with an empty list
                // for attachStatuses to fill; a repeated id keeps the list put for its first row.
                final ArrayMap<String, ArrayList<ChatItemStatus>> _collectionStatuses = new ArrayMap<String, ArrayList<ChatItemStatus>>();
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        String _tmpKey;
                        _tmpKey = _cursor.getString(_cursorIndexOfId);
                        if (_collectionStatuses.get(_tmpKey) == null) {
                            _collectionStatuses.put(_tmpKey, new ArrayList<ChatItemStatus>());
                        }
                    }
                }
                // Moves back before the first row so the second moveToNext loop starts at row one
                // again; without it the second loop would see no rows, since the first left the
                // cursor past the end.
                _cursor.moveToPosition(-1);
                // Loads the statuses for all collected ids in batch queries of at most 999 ids,
                // instead of one query per message.
                attachStatuses(_collectionStatuses);
                // One ConversationItem is added per cursor row, so the row count sizes the list
                // exactly.
                final List<ConversationItem> _result = new ArrayList<ConversationItem>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ConversationItem _item;
                    final ChatItem _item_1;
                    // A row with every chat_items column NULL gives a ConversationItem whose chat
                    // item is null, rather than a ChatItem holding only nulls.
                    if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfType)
                            && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfGroupID)
                            && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfCreatedAt)
                            && _cursor.isNull(_cursorIndexOfSenderID) && _cursor.isNull(_cursorIndexOfSent)
                            && _cursor.isNull(_cursorIndexOfImageDiscPath) && _cursor.isNull(_cursorIndexOfAttachments)
                            && _cursor.isNull(_cursorIndexOfDelivered) && _cursor.isNull(_cursorIndexOfSeen)) {
                        _item_1 = null;
                    } else {
                        _item_1 = new ChatItem();
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        _item_1.setId(_tmpId);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item_1.setType(_tmpType);
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        _item_1.setUrl(_tmpUrl);
                        final String _tmpGroupID;
                        if (_cursor.isNull(_cursorIndexOfGroupID)) {
                            _tmpGroupID = null;
                        } else {
                            _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
                        }
                        _item_1.setGroupID(_tmpGroupID);
                        final String _tmpMessage;
                        if (_cursor.isNull(_cursorIndexOfMessage)) {
                            _tmpMessage = null;
                        } else {
                            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                        }
                        _item_1.setMessage(_tmpMessage);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
                        }
                        _item_1.setCreatedAt(JsonConverters.parseDate(_tmp));
                        final String _tmpSenderID;
                        if (_cursor.isNull(_cursorIndexOfSenderID)) {
                            _tmpSenderID = null;
                        } else {
                            _tmpSenderID = _cursor.getString(_cursorIndexOfSenderID);
                        }
                        _item_1.setSenderID(_tmpSenderID);
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSent)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfSent);
                        }
                        _item_1.setSent(_tmp_1 == null ? null : _tmp_1 != 0);
                        final String _tmpImageDiscPath;
                        if (_cursor.isNull(_cursorIndexOfImageDiscPath)) {
                            _tmpImageDiscPath = null;
                        } else {
                            _tmpImageDiscPath = _cursor.getString(_cursorIndexOfImageDiscPath);
                        }
                        _item_1.setImageDiscPath(_tmpImageDiscPath);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfAttachments)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfAttachments);
                        }
                        _item_1.setAttachments(JsonConverters.parseAttachments(_tmp_2));
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfDelivered)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfDelivered);
                        }
                        _item_1.setDelivered(JsonConverters.parseDeliveredInfos(_tmp_3));
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfSeen)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfSeen);
                        }
                        _item_1.setSeen(JsonConverters.parseSeenInfos(_tmp_4));
                    }
                    // A row with a NULL id, or an id missing from the map, gets a new empty list,
                    // so every item built here has a non-null status list.
                    ArrayList<ChatItemStatus> _tmpStatusesCollection = null;
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final String _key = _cursor.getString(_cursorIndexOfId);
                        _tmpStatusesCollection = _collectionStatuses.get(_key);
                    }
                    if (_tmpStatusesCollection == null) {
                        _tmpStatusesCollection = new ArrayList<ChatItemStatus>();
                    }
                    _item = new ConversationItem();
                    _item.setChatItem(_item_1);
                    _item.setStatuses(_tmpStatusesCollection);
                    _result.add(_item);
                }
                // p follows the second pass, so the message rows and the status rows read by
                // attachStatuses are both fetched inside the same a, k and l bracket.
                database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<List<ConversationItem>> getUnseenConversationItems(final String currentUserID) {
        // The WHERE tests on status columns reject the NULLs a LEFT JOIN gives for messages
        // without a matching status, so only messages with a status row for this user remain; rows
        // with status 2 and the user's own messages are dropped, and the rest come newest first.
        final String _sql = "SELECT *FROM chat_items chat_item LEFT JOIN chat_item_statuses status ON chat_item.id = status.message_id WHERE status.user_id = ?    AND status.status <> 2   AND chat_item.sender_id <> ? ORDER BY created_at DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The same user id is bound at both placeholders: first against status.user_id, then
        // against chat_item.sender_id. A null id makes both comparisons unknown for every row, so
        // the result is always empty.
        if (currentUserID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, currentUserID);
        }
        _argIndex = 2;
        if (currentUserID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, currentUserID);
        }
        // The statement is built once per call of this method and run again each time the callable
        // runs; it is released only in finalize, so call() closes the cursor but leaves the
        // statement bound.
        return database.getInvalidationTracker().createLiveData(new String[]{"chat_item_statuses",
                        "chat_items"}, true, new Callable<List<ConversationItem>>() {
            @Override
            public List<ConversationItem> call() throws Exception {
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    // SELECT * over the join also returns the status columns, but their names
                    // (message_id, user_id, status, updated_at) differ from every chat_items
                    // column, so the name lookups below still land on the chat item's own columns.
                    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                        final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
                        final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                        final int _cursorIndexOfSenderID = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
                        final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
                        final int _cursorIndexOfImageDiscPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDiscPath");
                        final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                        final int _cursorIndexOfDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "delivered");
                        final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
                        final ArrayMap<String, ArrayList<ChatItemStatus>> _collectionStatuses = new ArrayMap<String, ArrayList<ChatItemStatus>>();
                        // Same two-pass scheme as getConversationItems: collect ids, rewind,
                        // attach statuses, then build the items.
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                String _tmpKey;
                                _tmpKey = _cursor.getString(_cursorIndexOfId);
                                if (_collectionStatuses.get(_tmpKey) == null) {
                                    _collectionStatuses.put(_tmpKey, new ArrayList<ChatItemStatus>());
                                }
                            }
                        }
                        _cursor.moveToPosition(-1);
                        // attachStatuses loads every status of each message by message_id alone,
                        // not only the current user's row that the WHERE matched, so each item's
                        // list can also hold other users' statuses.
                        ChatItemDaoImpl.this.attachStatuses(_collectionStatuses);
                        final List<ConversationItem> _result = new ArrayList<ConversationItem>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final ConversationItem _item;
                            final ChatItem _item_1;
                            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfType)
                                    && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfGroupID)
                                    && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfCreatedAt)
                                    && _cursor.isNull(_cursorIndexOfSenderID) && _cursor.isNull(_cursorIndexOfSent)
                                    && _cursor.isNull(_cursorIndexOfImageDiscPath) && _cursor.isNull(_cursorIndexOfAttachments)
                                    && _cursor.isNull(_cursorIndexOfDelivered) && _cursor.isNull(_cursorIndexOfSeen)) {
                                _item_1 = null;
                            } else {
                                _item_1 = new ChatItem();
                                final String _tmpId;
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = _cursor.getString(_cursorIndexOfId);
                                }
                                _item_1.setId(_tmpId);
                                final String _tmpType;
                                if (_cursor.isNull(_cursorIndexOfType)) {
                                    _tmpType = null;
                                } else {
                                    _tmpType = _cursor.getString(_cursorIndexOfType);
                                }
                                _item_1.setType(_tmpType);
                                final String _tmpUrl;
                                if (_cursor.isNull(_cursorIndexOfUrl)) {
                                    _tmpUrl = null;
                                } else {
                                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                                }
                                _item_1.setUrl(_tmpUrl);
                                final String _tmpGroupID;
                                if (_cursor.isNull(_cursorIndexOfGroupID)) {
                                    _tmpGroupID = null;
                                } else {
                                    _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
                                }
                                _item_1.setGroupID(_tmpGroupID);
                                final String _tmpMessage;
                                if (_cursor.isNull(_cursorIndexOfMessage)) {
                                    _tmpMessage = null;
                                } else {
                                    _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                                }
                                _item_1.setMessage(_tmpMessage);
                                final String _tmp;
                                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
                                }
                                _item_1.setCreatedAt(JsonConverters.parseDate(_tmp));
                                final String _tmpSenderID;
                                if (_cursor.isNull(_cursorIndexOfSenderID)) {
                                    _tmpSenderID = null;
                                } else {
                                    _tmpSenderID = _cursor.getString(_cursorIndexOfSenderID);
                                }
                                _item_1.setSenderID(_tmpSenderID);
                                final Integer _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfSent)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getInt(_cursorIndexOfSent);
                                }
                                _item_1.setSent(_tmp_1 == null ? null : _tmp_1 != 0);
                                final String _tmpImageDiscPath;
                                if (_cursor.isNull(_cursorIndexOfImageDiscPath)) {
                                    _tmpImageDiscPath = null;
                                } else {
                                    _tmpImageDiscPath = _cursor.getString(_cursorIndexOfImageDiscPath);
                                }
                                _item_1.setImageDiscPath(_tmpImageDiscPath);
                                final String _tmp_2;
                                if (_cursor.isNull(_cursorIndexOfAttachments)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = _cursor.getString(_cursorIndexOfAttachments);
                                }
                                _item_1.setAttachments(JsonConverters.parseAttachments(_tmp_2));
                                final String _tmp_3;
                                if (_cursor.isNull(_cursorIndexOfDelivered)) {
                                    _tmp_3 = null;
                                } else {
                                    _tmp_3 = _cursor.getString(_cursorIndexOfDelivered);
                                }
                                _item_1.setDelivered(JsonConverters.parseDeliveredInfos(_tmp_3));
                                final String _tmp_4;
                                if (_cursor.isNull(_cursorIndexOfSeen)) {
                                    _tmp_4 = null;
                                } else {
                                    _tmp_4 = _cursor.getString(_cursorIndexOfSeen);
                                }
                                _item_1.setSeen(JsonConverters.parseSeenInfos(_tmp_4));
                            }
                            ArrayList<ChatItemStatus> _tmpStatusesCollection = null;
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final String _key = _cursor.getString(_cursorIndexOfId);
                                _tmpStatusesCollection = _collectionStatuses.get(_key);
                            }
                            if (_tmpStatusesCollection == null) {
                                _tmpStatusesCollection = new ArrayList<ChatItemStatus>();
                            }
                            _item = new ConversationItem();
                            _item.setChatItem(_item_1);
                            _item.setStatuses(_tmpStatusesCollection);
                            _result.add(_item);
                        }
                        // p only after both passes, so the item rows and their status rows are
                        // read inside one a, k and l bracket on each run.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<ChatItem> getImagesWithoutDiscPath() {
        // Selects picture rows whose own imageDiscPath column is NULL, oldest first; this test
        // ignores the chat_image_disc_path table, so its rows can differ from what
        // countImagesWithoutStoredDiscPath counts.
        final String _sql = "SELECT image.* FROM chat_items image WHERE type = 'picture'    AND imageDiscPath IS NULL ORDER BY created_at ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        // Runs with only database.assertNotSuspendingTransaction() before it and no a, k, p, l bracket, unlike the conversation
        // readers.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfSenderID = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
            final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
            final int _cursorIndexOfImageDiscPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDiscPath");
            final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
            final int _cursorIndexOfDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "delivered");
            final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
            // Every row becomes a ChatItem with no all-NULL check, because image.* yields only
            // chat_items columns and the query has no outer join.
            final List<ChatItem> _result = new ArrayList<ChatItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatItem _item;
                _item = new ChatItem();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _item.setType(_tmpType);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);
                final String _tmpGroupID;
                if (_cursor.isNull(_cursorIndexOfGroupID)) {
                    _tmpGroupID = null;
                } else {
                    _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
                }
                _item.setGroupID(_tmpGroupID);
                final String _tmpMessage;
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _tmpMessage = null;
                } else {
                    _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                }
                _item.setMessage(_tmpMessage);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                _item.setCreatedAt(JsonConverters.parseDate(_tmp));
                final String _tmpSenderID;
                if (_cursor.isNull(_cursorIndexOfSenderID)) {
                    _tmpSenderID = null;
                } else {
                    _tmpSenderID = _cursor.getString(_cursorIndexOfSenderID);
                }
                _item.setSenderID(_tmpSenderID);
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSent)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfSent);
                }
                _item.setSent(_tmp_1 == null ? null : _tmp_1 != 0);
                final String _tmpImageDiscPath;
                if (_cursor.isNull(_cursorIndexOfImageDiscPath)) {
                    _tmpImageDiscPath = null;
                } else {
                    _tmpImageDiscPath = _cursor.getString(_cursorIndexOfImageDiscPath);
                }
                _item.setImageDiscPath(_tmpImageDiscPath);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfAttachments)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfAttachments);
                }
                _item.setAttachments(JsonConverters.parseAttachments(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDelivered)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfDelivered);
                }
                _item.setDelivered(JsonConverters.parseDeliveredInfos(_tmp_3));
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfSeen)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfSeen);
                }
                _item.setSeen(JsonConverters.parseSeenInfos(_tmp_4));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countImagesWithoutStoredDiscPath() {
        // Counts picture items with no chat_image_disc_path row, or whose row holds a NULL path,
        // since the LEFT JOIN gives NULL where no row matches and IS NULL keeps it. Example: three
        // pictures, one with a stored path, one whose row holds NULL, one with no row, gives 2.
        final String _sql = "SELECT COUNT(1) FROM chat_items image LEFT JOIN chat_image_disc_path disc_path ON disc_path.chat_item_id = image.id WHERE type = 'picture'    AND disc_path.image_disc_path IS NULL ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            // COUNT yields one row even when nothing matches, so column 0 of the first row holds
            // the number; 0 is returned if the cursor is still empty.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<ConversationItem> observeConversationItem(final String itemID) {
        // Watches one message by id and yields a single ConversationItem on each run, or null when
        // no row matches.
        final String _sql = "SELECT * FROM chat_items WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (itemID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, itemID);
        }
        return database.getInvalidationTracker().createLiveData(new String[]{"chat_item_statuses",
                        "chat_items"}, true, new Callable<ConversationItem>() {
            @Override
            public ConversationItem call() throws Exception {
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                        final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
                        final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                        final int _cursorIndexOfSenderID = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
                        final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
                        final int _cursorIndexOfImageDiscPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDiscPath");
                        final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                        final int _cursorIndexOfDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "delivered");
                        final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
                        // Builds the id-to-list map in a first pass even though only the first row
                        // is used, so the result carries the same status loading as the list
                        // readers.
                        final ArrayMap<String, ArrayList<ChatItemStatus>> _collectionStatuses = new ArrayMap<String, ArrayList<ChatItemStatus>>();
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                String _tmpKey;
                                _tmpKey = _cursor.getString(_cursorIndexOfId);
                                if (_collectionStatuses.get(_tmpKey) == null) {
                                    _collectionStatuses.put(_tmpKey, new ArrayList<ChatItemStatus>());
                                }
                            }
                        }
                        _cursor.moveToPosition(-1);
                        ChatItemDaoImpl.this.attachStatuses(_collectionStatuses);
                        final ConversationItem _result;
                        // Only the first row is turned into the result; any further rows are
                        // ignored.
                        if (_cursor.moveToFirst()) {
                            final ChatItem _item;
                            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfType)
                                    && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfGroupID)
                                    && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfCreatedAt)
                                    && _cursor.isNull(_cursorIndexOfSenderID) && _cursor.isNull(_cursorIndexOfSent)
                                    && _cursor.isNull(_cursorIndexOfImageDiscPath) && _cursor.isNull(_cursorIndexOfAttachments)
                                    && _cursor.isNull(_cursorIndexOfDelivered) && _cursor.isNull(_cursorIndexOfSeen)) {
                                _item = null;
                            } else {
                                _item = new ChatItem();
                                final String _tmpId;
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = _cursor.getString(_cursorIndexOfId);
                                }
                                _item.setId(_tmpId);
                                final String _tmpType;
                                if (_cursor.isNull(_cursorIndexOfType)) {
                                    _tmpType = null;
                                } else {
                                    _tmpType = _cursor.getString(_cursorIndexOfType);
                                }
                                _item.setType(_tmpType);
                                final String _tmpUrl;
                                if (_cursor.isNull(_cursorIndexOfUrl)) {
                                    _tmpUrl = null;
                                } else {
                                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                                }
                                _item.setUrl(_tmpUrl);
                                final String _tmpGroupID;
                                if (_cursor.isNull(_cursorIndexOfGroupID)) {
                                    _tmpGroupID = null;
                                } else {
                                    _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
                                }
                                _item.setGroupID(_tmpGroupID);
                                final String _tmpMessage;
                                if (_cursor.isNull(_cursorIndexOfMessage)) {
                                    _tmpMessage = null;
                                } else {
                                    _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                                }
                                _item.setMessage(_tmpMessage);
                                final String _tmp;
                                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
                                }
                                _item.setCreatedAt(JsonConverters.parseDate(_tmp));
                                final String _tmpSenderID;
                                if (_cursor.isNull(_cursorIndexOfSenderID)) {
                                    _tmpSenderID = null;
                                } else {
                                    _tmpSenderID = _cursor.getString(_cursorIndexOfSenderID);
                                }
                                _item.setSenderID(_tmpSenderID);
                                final Integer _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfSent)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getInt(_cursorIndexOfSent);
                                }
                                _item.setSent(_tmp_1 == null ? null : _tmp_1 != 0);
                                final String _tmpImageDiscPath;
                                if (_cursor.isNull(_cursorIndexOfImageDiscPath)) {
                                    _tmpImageDiscPath = null;
                                } else {
                                    _tmpImageDiscPath = _cursor.getString(_cursorIndexOfImageDiscPath);
                                }
                                _item.setImageDiscPath(_tmpImageDiscPath);
                                final String _tmp_2;
                                if (_cursor.isNull(_cursorIndexOfAttachments)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = _cursor.getString(_cursorIndexOfAttachments);
                                }
                                _item.setAttachments(JsonConverters.parseAttachments(_tmp_2));
                                final String _tmp_3;
                                if (_cursor.isNull(_cursorIndexOfDelivered)) {
                                    _tmp_3 = null;
                                } else {
                                    _tmp_3 = _cursor.getString(_cursorIndexOfDelivered);
                                }
                                _item.setDelivered(JsonConverters.parseDeliveredInfos(_tmp_3));
                                final String _tmp_4;
                                if (_cursor.isNull(_cursorIndexOfSeen)) {
                                    _tmp_4 = null;
                                } else {
                                    _tmp_4 = _cursor.getString(_cursorIndexOfSeen);
                                }
                                _item.setSeen(JsonConverters.parseSeenInfos(_tmp_4));
                            }
                            ArrayList<ChatItemStatus> _tmpStatusesCollection = null;
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final String _key = _cursor.getString(_cursorIndexOfId);
                                _tmpStatusesCollection = _collectionStatuses.get(_key);
                            }
                            if (_tmpStatusesCollection == null) {
                                _tmpStatusesCollection = new ArrayList<ChatItemStatus>();
                            }
                            _result = new ConversationItem();
                            _result.setChatItem(_item);
                            _result.setStatuses(_tmpStatusesCollection);
                        } else {
                            // null tells observers that no message with this id existed when this
                            // run happened.
                            _result = null;
                        }
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns a factory of paging sources over one group's messages, newest first, each row
     * extended with a first-in-minute flag and the sender's participant details.
     */
    @Override
    public DataSource.Factory<Integer, ConversationItem> getConversationItemsDataSource(final String groupID) {
        // isFirstInMinsGroup is 1 when this row is the earliest message in its group from the same
        // sender within the same clock minute: strftime('%s', ...) gives epoch seconds, dividing
        // by 60 groups them into minute buckets, the subquery orders a bucket by created_at and
        // keeps one row, and CASE compares that row's id and url to this row's. Example: one
        // sender at 10:00:05 and 10:00:50 share a bucket, so the first gets 1 and the second 0;
        // 10:00:59 and 10:01:01 land in different buckets and both get 1.
        final String _sql = "SELECT entity.*,        (SELECT CASE                     WHEN grouped_entities.id = entity.id                       AND  grouped_entities.url = entity.url                     THEN 1                     ELSE 0                END         FROM chat_items grouped_entities         WHERE group_id = ?            AND strftime('%s', datetime(grouped_entities.created_at)) / 60 = strftime('%s', datetime(entity.created_at)) / 60            AND grouped_entities.sender_id = entity.sender_id         ORDER BY grouped_entities.created_at         LIMIT 1) isFirstInMinsGroup,        sender_participant.user_id as senderID,        sender_participant.first_name as senderFirstName,        sender_participant.avatar_url as senderAvatar FROM chat_items entity        LEFT JOIN group_participants sender_participant            ON entity.sender_id = sender_participant.user_id AND entity.group_id = sender_participant.group_id WHERE entity.group_id = ? ORDER BY entity.created_at DESC";
        // The CASE needs url = url to be true, and NULL never equals NULL in SQL, so a row with a
        // NULL url always gets 0. senderID, senderFirstName and senderAvatar come from a LEFT JOIN
        // on sender and group, so they are NULL when the sender has no group_participants row in
        // that group.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // groupID is bound twice: placeholder 1 is the subquery's group filter and placeholder 2
        // the outer WHERE; a null groupID matches nothing in either place.
        int _argIndex = 1;
        if (groupID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, groupID);
        }
        _argIndex = 2;
        if (groupID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, groupID);
        }
        return new DataSource.Factory<Integer, ConversationItem>() {
            @Override
            public DataSource<Integer, ConversationItem> create() {
                // A new ConversationPagingSource is made on each call of a(), and every one of
                // them receives the same statement bound above rather than a fresh copy.
                return new ConversationPagingSource(ChatItemDaoImpl.this, database, _statement, true, true, "chat_item_statuses",
                        "chat_items", "group_participants");
            }
        };
    }

    @Override
    public LiveData<Image> getLatestImage(final String userID) {
        // Finds the newest picture across every group the user belongs to: participant rows pick
        // the groups, the join brings their messages, and the WHERE on image.type drops
        // participants whose groups have no picture, so the LEFT JOIN behaves like an inner join
        // here. DESC with LIMIT 1 keeps only the latest; with no match the value is null.
        final String _sql = "SELECT image.id AS imageID,   image.url AS url,   image.sender_id AS fromUserID,   image.message AS description,    image.created_at AS createdAt FROM group_participants participant    LEFT JOIN chat_items image ON image.group_id = participant.group_id WHERE participant.user_id = ?   AND image.type = 'picture' ORDER BY image.created_at DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userID);
        }
        return database.getInvalidationTracker().createLiveData(new String[]{"group_participants",
                        "chat_items"}, false, new Callable<Image>() {
            @Override
            public Image call() throws Exception {
                // Runs with no a, k, p, l bracket around the query, unlike the other LiveData
                // readers in this class.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Image _result;
                    if (_cursor.moveToFirst()) {
                        _result = new Image();
                        final String _tmpImageID;
                        // Columns are read by position, 0 to 4 in the SELECT's alias order, so
                        // reordering the SELECT list requires changing these indexes.
                        if (_cursor.isNull(0)) {
                            _tmpImageID = null;
                        } else {
                            _tmpImageID = _cursor.getString(0);
                        }
                        _result.setImageID(_tmpImageID);
                        final String _tmpUrl;
                        if (_cursor.isNull(1)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(1);
                        }
                        _result.setUrl(_tmpUrl);
                        final String _tmpFromUserID;
                        if (_cursor.isNull(2)) {
                            _tmpFromUserID = null;
                        } else {
                            _tmpFromUserID = _cursor.getString(2);
                        }
                        _result.setFromUserID(_tmpFromUserID);
                        final String _tmpDescription;
                        if (_cursor.isNull(3)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(3);
                        }
                        _result.setDescription(_tmpDescription);
                        // createdAt is stored as date text, so it goes through
                        // JsonConverters.parseDate like the other readers of created_at; a NULL
                        // column or unparsable text gives 0.
                        final long _tmpCreatedAt;
                        final String _tmpCreatedAtText;
                        if (_cursor.isNull(4)) {
                            _tmpCreatedAtText = null;
                        } else {
                            _tmpCreatedAtText = _cursor.getString(4);
                        }
                        final Date _tmpCreatedAtDate = JsonConverters.parseDate(_tmpCreatedAtText);
                        _tmpCreatedAt = _tmpCreatedAtDate == null ? 0 : _tmpCreatedAtDate.getTime();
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

    @Override
    public List<DeviceImage> getGroupImages(final String groupID) {
        // Lists one group's pictures oldest first, reading only url, created_at and message.
        final String _sql = "SELECT image.url AS url,   image.created_at AS createdAt,    image.message AS description FROM chat_items image WHERE group_id = ?    AND type = 'picture' ORDER BY created_at ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (groupID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, groupID);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Fixed positions follow the SELECT list order: url, createdAt, description.
            final int _cursorIndexOfUrl = 0;
            final int _cursorIndexOfCreatedAt = 1;
            final int _cursorIndexOfDescription = 2;
            final List<DeviceImage> _result = new ArrayList<DeviceImage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DeviceImage _item;
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final Date _tmpCreatedAt;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                // The stored text is turned back into a Date with the same parser the ChatItem
                // readers use.
                _tmpCreatedAt = JsonConverters.parseDate(_tmp);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                // DeviceImage takes its values in the order url, parsed date, description.
                _item = new DeviceImage(_tmpUrl, _tmpCreatedAt, _tmpDescription);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<SeenMessageData>> getSeenMessages(final String groupID, final String currentUserID) {
        // The CTE lists, for every other participant of the group, each group message on which
        // that participant has status 2, keyed by user id joined with message id. The outer query
        // keeps, per participant, only the row for their newest such message, then groups those
        // rows by message and joins the first names with ", ". Example: A has status 2 on m1 and
        // the newer m2, B only on m1; A keeps m2 and B keeps m1, giving (m2, "A") and (m1, "B").
        final String _sql = "WITH participant2message_statuses AS                (SELECT participant.user_id || message.id AS row_id,                        participant.user_id,                        participant.first_name,                        message.id AS message_id,                        message.created_at AS message_created_at                 FROM group_participants participant                        JOIN chat_items message                            ON message.group_id = participant.group_id                        JOIN chat_item_statuses status                            ON status.message_id = message.id AND status.user_id = participant.user_id                 WHERE participant.user_id <> ?                   AND participant.group_id = ?                    AND status.status = 2)            SELECT message_id,                    group_concat(first_name, ', ') AS seen_by_users             FROM participant2message_statuses participant2status             WHERE participant2status.row_id = (SELECT row_id                                                FROM participant2message_statuses                                                WHERE user_id = participant2status.user_id                                                ORDER BY message_created_at DESC                                                LIMIT 1)             GROUP BY message_id ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Binding follows the SQL, currentUserID at 1 and groupID at 2, the reverse of the
        // method's parameter order. A null currentUserID makes user_id <> NULL unknown for every
        // row, so the result is empty.
        int _argIndex = 1;
        if (currentUserID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, currentUserID);
        }
        _argIndex = 2;
        if (groupID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, groupID);
        }
        return database.getInvalidationTracker().createLiveData(new String[]{"group_participants", "chat_items",
                "chat_item_statuses"}, true, new Callable<List<SeenMessageData>>() {
            @Override
            public List<SeenMessageData> call() throws Exception {
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    // The outer query has no ORDER BY, so neither the message order nor the order
                    // of names inside seen_by_users is fixed by this SQL.
                    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                    try {
                        // Fixed positions follow the SELECT list order: message_id, then
                        // seen_by_users.
                        final int _cursorIndexOfMessageID = 0;
                        final int _cursorIndexOfSeenByUsers = 1;
                        final List<SeenMessageData> _result = new ArrayList<SeenMessageData>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final SeenMessageData _item;
                            _item = new SeenMessageData();
                            final String _tmpMessageID;
                            if (_cursor.isNull(_cursorIndexOfMessageID)) {
                                _tmpMessageID = null;
                            } else {
                                _tmpMessageID = _cursor.getString(_cursorIndexOfMessageID);
                            }
                            _item.setMessageID(_tmpMessageID);
                            final String _tmpSeenByUsers;
                            if (_cursor.isNull(_cursorIndexOfSeenByUsers)) {
                                _tmpSeenByUsers = null;
                            } else {
                                _tmpSeenByUsers = _cursor.getString(_cursorIndexOfSeenByUsers);
                            }
                            _item.setSeenByUsers(_tmpSeenByUsers);
                            _result.add(_item);
                        }
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Fills the map's lists with the chat_item_statuses rows whose message_id is one of the map's
     * keys; callers first create an empty list per key and read the lists afterwards, so this must
     * run between their two cursor passes.
     */
    public final void attachStatuses(final ArrayMap<String, ArrayList<ChatItemStatus>> map) {
        final Set<String> __mapKeySet = map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Large key sets are queried in chunks of 999 keys
        if (map.size() > 999) {
            ArrayMap<String, ArrayList<ChatItemStatus>> _tmpInnerMap = new ArrayMap<String, ArrayList<ChatItemStatus>>(999);
            int _tmpIndex = 0;
            int __tmpIndex = 0;
            final int __limit = map.size();
            while (_tmpIndex < __limit) {
                // Entries are copied index by index with h and l; __tmpIndex counts entries in the
                // current inner map and resets after each recursive call, while _tmpIndex walks
                // the whole outer map.
                _tmpInnerMap.put(map.keyAt(_tmpIndex), map.valueAt(_tmpIndex));
                _tmpIndex++;
                __tmpIndex++;
                if (__tmpIndex == 999) {
                    attachStatuses(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<ChatItemStatus>>(999);
                    __tmpIndex = 0;
                }
            }
            // Sends the last, partly filled inner map; skipped when the total is an exact multiple
            // of 999, because the call inside the loop already handled the final chunk.
            if (__tmpIndex > 0) {
                attachStatuses(_tmpInnerMap);
            }
            // Returning here keeps the large map from being put into a single IN list below.
            return;
        }
        // The SQL is assembled as prefix, then v0.b called with the key count, then the closing
        // parenthesis; _argCount equals that key count, so the finished SQL must hold exactly one
        // placeholder per key.
        final StringBuilder _stringBuilder = new StringBuilder();
        final String _queryPrefix = "SELECT `message_id`,`user_id`,`status`,`updated_at` FROM `chat_item_statuses` WHERE `message_id` IN (";
        _stringBuilder.append(_queryPrefix);
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        final String _querySuffix = ")";
        _stringBuilder.append(_querySuffix);
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound at positions 1 to n in key-set iteration order; a null key binds NULL,
        // which an IN list never matches, so such a key gets no statuses.
        for (final String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Opens no bracket of its own; in the conversation readers it runs inside theirs.
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // If message_id cannot be located in the result, the method returns with every list
            // left as it was; the finally block still closes the cursor.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "message_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Fixed positions follow the SELECT list order: message_id, user_id, status,
            // updated_at.
            final int _cursorIndexOfMessageID = 0;
            final int _cursorIndexOfUserID = 1;
            final int _cursorIndexOfStatus = 2;
            final int _cursorIndexOfUpdatedAt = 3;
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                    // A status row whose message_id has no entry in the map is skipped; otherwise
                    // it is appended, so a message with several users' statuses gets one element
                    // per row, in cursor order.
                    final ArrayList<ChatItemStatus> _tmpRelation = map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final ChatItemStatus _item_1;
                        _item_1 = new ChatItemStatus();
                        final String _tmpMessageID;
                        if (_cursor.isNull(_cursorIndexOfMessageID)) {
                            _tmpMessageID = null;
                        } else {
                            _tmpMessageID = _cursor.getString(_cursorIndexOfMessageID);
                        }
                        _item_1.setMessageID(_tmpMessageID);
                        final String _tmpUserID;
                        if (_cursor.isNull(_cursorIndexOfUserID)) {
                            _tmpUserID = null;
                        } else {
                            _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
                        }
                        _item_1.setUserID(_tmpUserID);
                        final int _tmpStatus;
                        // status is read with getInt and no null branch, matching the adapter that
                        // binds it through H0 with no null branch.
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        _item_1.setStatus(_tmpStatus);
                        final String _tmpUpdatedAt;
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null;
                        } else {
                            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                        }
                        _item_1.setUpdatedAt(_tmpUpdatedAt);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
