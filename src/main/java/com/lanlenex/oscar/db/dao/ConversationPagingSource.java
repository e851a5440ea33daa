/*
 * Turns each page of a Room limit-offset query into ConversationItem objects in two passes over
 * the same cursor. The first pass gathers every non-null id into tmpMap with an empty status list,
 * the cursor is rewound, and owner.attachStatuses fills those lists in one call. The
 * second pass builds a ChatItem from the first twelve columns, takes its status list from tmpMap
 * by id, and adds the sender columns and the minute-group flag. tmpMap is the only state shared
 * between the passes, so the fetch must run after the first loop and before the second.
 */
package com.lanlenex.oscar.db.dao;

import androidx.collection.ArrayMap;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import com.lanlenex.oscar.db.converters.JsonConverters;
import com.lanlenex.oscar.db.model.ChatItem;
import com.lanlenex.oscar.db.model.ChatItemStatus;
import com.lanlenex.oscar.db.model.ConversationItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *  Converts chat item rows, together with their statuses, into conversation items for paging.
 */
public class ConversationPagingSource extends LimitOffsetDataSource<ConversationItem> {
    /**
     * Kept only for owner, which supplies the status fetch that convertRows uses.
     */
    public final ChatItemDaoImpl owner;

    /**
     * Every argument except statusMapper goes unchanged to LimitOffsetDataSource, which runs the
     * query and calls convertRows with each page's cursor.
     */
    public ConversationPagingSource(ChatItemDaoImpl statusMapper, RoomDatabase db, RoomSQLiteQuery sqLiteQuery, boolean inTransaction, boolean isLimitQuery, String... tables) {
        super(db, sqLiteQuery, inTransaction, isLimitQuery, tables);
        owner = statusMapper;
    }

    @Override
    public List<ConversationItem> convertRows(Cursor cursor) {
        // Column positions are looked up by name once, before any row is read, and reused for
        // every row in both passes.
        final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
        final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
        final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "message");
        final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
        final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "sender_id");
        final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "isSent");
        final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "imageDiscPath");
        final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
        final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "delivered");
        final int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "seen");
        final int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "isFirstInMinsGroup");
        final int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "senderID");
        final int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "senderFirstName");
        final int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "senderAvatar");
        final ArrayMap<String, ArrayList<ChatItemStatus>> tmpMap = new ArrayMap<String, ArrayList<ChatItemStatus>>();
        // A repeated id reuses the list already in tmpMap, so a message that appears on several
        // rows shares one status list; rows with a null id add no key.
        while (cursor.moveToNext()) {
            if (!cursor.isNull(columnIndexOrThrow)) {
                final String tmpKey = cursor.getString(columnIndexOrThrow);

                if (tmpMap.get(tmpKey) == null) {
                    tmpMap.put(tmpKey, new ArrayList<ChatItemStatus>());
                }
            }
        }
        // The first loop leaves the cursor past its last row. Moving to -1 puts it before row 0,
        // so the second loop's first moveToNext reads row 0 again; without this step the result
        // would be empty.
        cursor.moveToPosition(-1);
        // Fill the map with the statuses of every message id
        owner.attachStatuses(tmpMap);
        // Sized to the row count because every row yields exactly one ConversationItem, even when
        // its chat item is null.
        final ArrayList<ConversationItem> _result = new ArrayList<ConversationItem>(cursor.getCount());
        while (cursor.moveToNext()) {
            final ChatItem _tmpChatItem;
            // The chat item is null only when all twelve chat columns are null; columns 13 to 16
            // are not part of this test. For example, a row with only sender data still produces
            // an item that carries the sender data and a null chat item.
            if (!(cursor.isNull(columnIndexOrThrow) && cursor.isNull(columnIndexOrThrow2) && cursor.isNull(columnIndexOrThrow3) && cursor.isNull(columnIndexOrThrow4) && cursor.isNull(columnIndexOrThrow5) && cursor.isNull(columnIndexOrThrow6) && cursor.isNull(columnIndexOrThrow7) && cursor.isNull(columnIndexOrThrow8) && cursor.isNull(columnIndexOrThrow9) && cursor.isNull(columnIndexOrThrow10) && cursor.isNull(columnIndexOrThrow11) && cursor.isNull(columnIndexOrThrow12))) {
                _tmpChatItem = new ChatItem();
                final String _tmpId;
                if (cursor.isNull(columnIndexOrThrow)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getString(columnIndexOrThrow);
                }
                _tmpChatItem.setId(_tmpId);
                final String _tmpType;
                if (cursor.isNull(columnIndexOrThrow2)) {
                    _tmpType = null;
                } else {
                    _tmpType = cursor.getString(columnIndexOrThrow2);
                }
                _tmpChatItem.setType(_tmpType);
                final String _tmpUrl;
                if (cursor.isNull(columnIndexOrThrow3)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = cursor.getString(columnIndexOrThrow3);
                }
                _tmpChatItem.setUrl(_tmpUrl);
                final String _tmpGroupID;
                if (cursor.isNull(columnIndexOrThrow4)) {
                    _tmpGroupID = null;
                } else {
                    _tmpGroupID = cursor.getString(columnIndexOrThrow4);
                }
                _tmpChatItem.setGroupID(_tmpGroupID);
                final String _tmpMessage;
                if (cursor.isNull(columnIndexOrThrow5)) {
                    _tmpMessage = null;
                } else {
                    _tmpMessage = cursor.getString(columnIndexOrThrow5);
                }
                _tmpChatItem.setMessage(_tmpMessage);
                final Date _tmpCreatedAt;
                // created_at is read as text and parsed by JsonConverters.parseDate, so a null or
                // unparseable value becomes a null date.
                _tmpCreatedAt = JsonConverters.parseDate(cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6));
                _tmpChatItem.setCreatedAt(_tmpCreatedAt);
                final String _tmpSenderID;
                if (cursor.isNull(columnIndexOrThrow7)) {
                    _tmpSenderID = null;
                } else {
                    _tmpSenderID = cursor.getString(columnIndexOrThrow7);
                }
                _tmpChatItem.setSenderID(_tmpSenderID);
                final Boolean _tmpIsSent;
                // isSent keeps three states: a null column stays null, 0 becomes false, and any
                // other value, such as 1, becomes true.
                final Integer _tmp;
                if (cursor.isNull(columnIndexOrThrow8)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getInt(columnIndexOrThrow8);
                }
                if (_tmp == null) {
                    _tmpIsSent = null;
                } else {
                    _tmpIsSent = _tmp != 0;
                }
                _tmpChatItem.setSent(_tmpIsSent);
                final String _tmpImageDiscPath;
                if (cursor.isNull(columnIndexOrThrow9)) {
                    _tmpImageDiscPath = null;
                } else {
                    _tmpImageDiscPath = cursor.getString(columnIndexOrThrow9);
                }
                _tmpChatItem.setImageDiscPath(_tmpImageDiscPath);
                // The three JSON columns become lists, and a null column gives an empty list
                // instead of null.
                _tmpChatItem.setAttachments(JsonConverters.parseAttachments(cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10)));

                _tmpChatItem.setDelivered(JsonConverters.parseDeliveredInfos(cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11)));

                _tmpChatItem.setSeen(JsonConverters.parseSeenInfos(cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12)));

            } else {
                _tmpChatItem = null;
            }
            final ArrayList<ChatItemStatus> _tmpStatusesCollection;
            // Statuses are matched by the row's id again; an id the fetch added nothing for still
            // finds the empty list created in the first pass.
            if (! cursor.isNull(columnIndexOrThrow)) {
                final String _tmpKey = cursor.getString(columnIndexOrThrow);
                _tmpStatusesCollection = tmpMap.get(_tmpKey);
            } else {
                _tmpStatusesCollection = null;
            }
            // A null id has no map entry, so a fresh empty list stands in and the statuses are
            // never null.
            ArrayList<ChatItemStatus> _tempStatusesCollection = _tmpStatusesCollection != null ? _tmpStatusesCollection : new ArrayList<>();

            ConversationItem item = new ConversationItem();

            // This value is read outside the chat-item test, so the flag survives when the chat
            // item is null; it is converted the same way as isSent, so 0 gives false.
            final Boolean _tmpIsFirstInMinsGroup;
            final Integer _tmp_3;
            if (cursor.isNull(columnIndexOrThrow13)) {
                _tmp_3 = null;
            } else {
                _tmp_3 = cursor.getInt(columnIndexOrThrow13);
            }
            if (_tmp_3 == null) {
                _tmpIsFirstInMinsGroup = null;
            } else {
                _tmpIsFirstInMinsGroup = _tmp_3 != 0;
            }
            item.setFirstInMinsGroup(_tmpIsFirstInMinsGroup);

            // senderID is read from its own column and set on the ConversationItem, while
            // sender_id above goes onto the ChatItem.
            final String _tmpSenderId_1;
            if (cursor.isNull(columnIndexOrThrow14)) {
                _tmpSenderId_1 = null;
            } else {
                _tmpSenderId_1 = cursor.getString(columnIndexOrThrow14);
            }
            item.setSenderID(_tmpSenderId_1);

            final String _tmpSenderFirstName;
            if (cursor.isNull(columnIndexOrThrow15)) {
                _tmpSenderFirstName = null;
            } else {
                _tmpSenderFirstName = cursor.getString(columnIndexOrThrow15);
            }
            item.setSenderFirstName(_tmpSenderFirstName);

            final String _tmpSenderAvatar;
            if (cursor.isNull(columnIndexOrThrow16)) {
                _tmpSenderAvatar = null;
            } else {
                _tmpSenderAvatar = cursor.getString(columnIndexOrThrow16);
            }
            item.setSenderAvatar(_tmpSenderAvatar);

            // The chat item may be null when all twelve chat columns were null, but the statuses
            // are always set.
            item.setChatItem(_tmpChatItem);
            item.setStatuses(_tempStatusesCollection);
            _result.add(item);
        }

        // Items follow the cursor's row order, one item per row.
        return _result;
    }
}
