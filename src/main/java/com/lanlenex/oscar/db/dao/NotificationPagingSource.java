/*
 * Turns each page of notification rows, loaded by Room's limit/offset paging base class, into
 * NotificationModel objects. The constructor only hands the database, query, flags and watched
 * tables to the superclass. The superclass runs the query one page at a time and calls convertRows
 * with a cursor for each page. convertRows looks up every column position once, then walks the
 * cursor row by row, copying text columns with a null check and turning integer flag columns into
 * booleans. Nothing is kept between calls, so each page gets its own new list.
 */
package com.lanlenex.oscar.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import com.lanlenex.oscar.db.model.NotificationModel;

import java.util.ArrayList;
import java.util.List;

    /** Paged source that maps notification rows to {@link NotificationModel}s. */
    public class NotificationPagingSource extends LimitOffsetDataSource<NotificationModel> {
        /**
         * The factory argument is neither stored nor passed on; only the remaining arguments reach
         * the superclass. The names in tables are the ones the superclass watches, and a write to
         * any of them invalidates the pages already loaded.
         */
        public NotificationPagingSource(
                NotificationDaoImpl.NotificationSourceFactory unused,
                RoomDatabase database,
                RoomSQLiteQuery sourceQuery,
                boolean inTransaction,
                boolean countQuery,
                String... tables
        ) {
            // The two boolean flags are passed through in the order they arrive, so callers must
            // supply them in the order the superclass expects.
            super(database, sourceQuery, inTransaction, countQuery, tables);
        }

        /**
         * Called by the superclass once per loaded page. It returns one model per row, in cursor
         * order, and an empty list for a page with no rows. The loop opens with moveToNext, so it
         * relies on the cursor starting before its first row.
         */
        @Override
        public List<NotificationModel> convertRows(Cursor cursor) {
            // getColumnIndexOrThrow throws when a name is missing, so the query must select all
            // twenty-five of these columns under exactly these names. Resolving the indexes once
            // per page keeps the per-row work to plain indexed reads.
            int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(cursor, "requestId");
            int cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            int cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
            int cursorIndexOfFromAvatarUrl = CursorUtil.getColumnIndexOrThrow(cursor, "fromAvatarUrl");
            int cursorIndexOfFromFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "fromFirstName");
            int cursorIndexOfFromLast = CursorUtil.getColumnIndexOrThrow(cursor, "fromLast");
            int cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(cursor, "fromId");
            int cursorIndexOfFromUserStatus = CursorUtil.getColumnIndexOrThrow(cursor, "fromUserStatus");
            int cursorIndexOfFromGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "fromGroupId");
            int cursorIndexOfToId = CursorUtil.getColumnIndexOrThrow(cursor, "toId");
            int cursorIndexOfToFirst = CursorUtil.getColumnIndexOrThrow(cursor, "toFirst");
            int cursorIndexOfToLast = CursorUtil.getColumnIndexOrThrow(cursor, "toLast");
            int cursorIndexOfToAvatarUrl = CursorUtil.getColumnIndexOrThrow(cursor, "toAvatarUrl");
            int cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(cursor, "receiverId");
            int cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            int cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(cursor, "seen");
            int cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(cursor, "link");
            int cursorIndexOfIsForSenior = CursorUtil.getColumnIndexOrThrow(cursor, "isForSenior");
            int cursorIndexOfShowInFullscreen = CursorUtil.getColumnIndexOrThrow(cursor, "showInFullscreen");
            int cursorIndexOfIsShown = CursorUtil.getColumnIndexOrThrow(cursor, "isShown");
            int cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(cursor, "event");
            // The list is sized to the page's row count up front, so adding rows never regrows it;
            // a page of 0 rows gives an empty list.
            List<NotificationModel> mappedList = new ArrayList<>(cursor.getCount());
            // Each pass builds a fresh model, so no value carries over from one row to the next.
            while (cursor.moveToNext()) {
                final NotificationModel mappedItem = new NotificationModel();
                String tmpId;
                // Text columns are null-checked first so that SQL NULL becomes Java null instead
                // of depending on what getString does for NULL. Every string field below follows
                // the same pattern.
                if (cursor.isNull(cursorIndexOfId)) {
                    tmpId = null;
                } else {
                    tmpId = cursor.getString(cursorIndexOfId);
                }
                mappedItem.setId(tmpId);
                String tmpType;
                if (cursor.isNull(cursorIndexOfType)) {
                    tmpType = null;
                } else {
                    tmpType = cursor.getString(cursorIndexOfType);
                }
                mappedItem.setType(tmpType);
                String tmpRequestId;
                if (cursor.isNull(cursorIndexOfRequestId)) {
                    tmpRequestId = null;
                } else {
                    tmpRequestId = cursor.getString(cursorIndexOfRequestId);
                }
                mappedItem.setRequestId(tmpRequestId);
                String tmpMessage;
                if (cursor.isNull(cursorIndexOfMessage)) {
                    tmpMessage = null;
                } else {
                    tmpMessage = cursor.getString(cursorIndexOfMessage);
                }
                mappedItem.setMessage(tmpMessage);
                String tmpTitle;
                if (cursor.isNull(cursorIndexOfTitle)) {
                    tmpTitle = null;
                } else {
                    tmpTitle = cursor.getString(cursorIndexOfTitle);
                }
                mappedItem.setTitle(tmpTitle);
                String tmpImageUrl;
                if (cursor.isNull(cursorIndexOfImageUrl)) {
                    tmpImageUrl = null;
                } else {
                    tmpImageUrl = cursor.getString(cursorIndexOfImageUrl);
                }
                mappedItem.setImageUrl(tmpImageUrl);
                String tmpFromAvatarUrl;
                if (cursor.isNull(cursorIndexOfFromAvatarUrl)) {
                    tmpFromAvatarUrl = null;
                } else {
                    tmpFromAvatarUrl = cursor.getString(cursorIndexOfFromAvatarUrl);
                }
                mappedItem.setFromAvatarUrl(tmpFromAvatarUrl);
                String tmpFromFirstName;
                if (cursor.isNull(cursorIndexOfFromFirstName)) {
                    tmpFromFirstName = null;
                } else {
                    tmpFromFirstName = cursor.getString(cursorIndexOfFromFirstName);
                }
                mappedItem.setFromFirstName(tmpFromFirstName);
                String tmpFromLast;
                if (cursor.isNull(cursorIndexOfFromLast)) {
                    tmpFromLast = null;
                } else {
                    tmpFromLast = cursor.getString(cursorIndexOfFromLast);
                }
                mappedItem.setFromLast(tmpFromLast);
                String tmpFromId;
                if (cursor.isNull(cursorIndexOfFromId)) {
                    tmpFromId = null;
                } else {
                    tmpFromId = cursor.getString(cursorIndexOfFromId);
                }
                mappedItem.setFromId(tmpFromId);
                String tmpFromUserStatus;
                if (cursor.isNull(cursorIndexOfFromUserStatus)) {
                    tmpFromUserStatus = null;
                } else {
                    tmpFromUserStatus = cursor.getString(cursorIndexOfFromUserStatus);
                }
                mappedItem.setFromUserStatus(tmpFromUserStatus);
                String tmpFromGroupId;
                if (cursor.isNull(cursorIndexOfFromGroupId)) {
                    tmpFromGroupId = null;
                } else {
                    tmpFromGroupId = cursor.getString(cursorIndexOfFromGroupId);
                }
                mappedItem.setFromGroupId(tmpFromGroupId);
                String tmpToId;
                if (cursor.isNull(cursorIndexOfToId)) {
                    tmpToId = null;
                } else {
                    tmpToId = cursor.getString(cursorIndexOfToId);
                }
                mappedItem.setToId(tmpToId);
                String tmpToFirst;
                if (cursor.isNull(cursorIndexOfToFirst)) {
                    tmpToFirst = null;
                } else {
                    tmpToFirst = cursor.getString(cursorIndexOfToFirst);
                }
                mappedItem.setToFirst(tmpToFirst);
                String tmpToLast;
                if (cursor.isNull(cursorIndexOfToLast)) {
                    tmpToLast = null;
                } else {
                    tmpToLast = cursor.getString(cursorIndexOfToLast);
                }
                mappedItem.setToLast(tmpToLast);
                String tmpToAvatarUrl;
                if (cursor.isNull(cursorIndexOfToAvatarUrl)) {
                    tmpToAvatarUrl = null;
                } else {
                    tmpToAvatarUrl = cursor.getString(cursorIndexOfToAvatarUrl);
                }
                mappedItem.setToAvatarUrl(tmpToAvatarUrl);
                String tmpReceiverId;
                if (cursor.isNull(cursorIndexOfReceiverId)) {
                    tmpReceiverId = null;
                } else {
                    tmpReceiverId = cursor.getString(cursorIndexOfReceiverId);
                }
                mappedItem.setReceiverId(tmpReceiverId);
                String tmpOwnerId;
                if (cursor.isNull(cursorIndexOfOwnerId)) {
                    tmpOwnerId = null;
                } else {
                    tmpOwnerId = cursor.getString(cursorIndexOfOwnerId);
                }
                mappedItem.setOwnerId(tmpOwnerId);
                // createdAt is read as a long with no null check, so the column is expected to
                // always hold a number.
                final long tmpCreatedAt;
                tmpCreatedAt = cursor.getLong(cursorIndexOfCreatedAt);
                mappedItem.setCreatedAt(tmpCreatedAt);
                final int tmpSeen;
                // Flags are stored as integers and any nonzero value maps to true: 1 gives true, 0
                // gives false, and 2 would also give true. seen, isForSenior, showInFullscreen and
                // isShown all follow this rule, and like createdAt none of them is null-checked.
                tmpSeen = cursor.getInt(cursorIndexOfSeen);
                mappedItem.setSeen(tmpSeen != 0);
                String tmpLink;
                if (cursor.isNull(cursorIndexOfLink)) {
                    tmpLink = null;
                } else {
                    tmpLink = cursor.getString(cursorIndexOfLink);
                }
                mappedItem.setLink(tmpLink);
                int tmpIsForSenior;
                // The value passes through two locals before the comparison, but the result is the
                // same as for the other flags.
                final int rawIsForSenior;
                rawIsForSenior = cursor.getInt(cursorIndexOfIsForSenior);
                tmpIsForSenior = rawIsForSenior;
                mappedItem.setForSenior(tmpIsForSenior != 0);
                int tmpShowInFullscreen;
                tmpShowInFullscreen = cursor.getInt(cursorIndexOfShowInFullscreen);
                mappedItem.setShowInFullscreen(tmpShowInFullscreen != 0);
                int tmpIsShown;
                tmpIsShown = cursor.getInt(cursorIndexOfIsShown);
                mappedItem.setShown(tmpIsShown != 0);
                String tmpEvent;
                if (cursor.isNull(cursorIndexOfEvent)) {
                    tmpEvent = null;
                } else {
                    tmpEvent = cursor.getString(cursorIndexOfEvent);
                }
                mappedItem.setEvent(tmpEvent);
                // Rows are appended in the order the cursor returns them, so each page keeps the
                // query's sort order.
                mappedList.add(mappedItem);
            }
            return mappedList;
        }
    }
