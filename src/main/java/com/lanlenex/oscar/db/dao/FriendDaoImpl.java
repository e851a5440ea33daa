/*
 * Stores and reads the links between an owner account and its friends in the user_to_friends
 * table, and reads the friends' profiles by joining those links with the users table. Writes go
 * through one shared insertion adapter or one of two reusable delete statements, and each write
 * runs in its own transaction on __db. Blocking reads bind their arguments to a pooled query, walk
 * the cursor once and map every row into UserToFriend, FullUser or ContactItem objects. The
 * observe methods put the same mapping inside a Callable that Room's invalidation tracker re-runs
 * whenever a watched table changes. Cursors are closed after every run, and pooled queries are
 * returned either right after a blocking read or when an observer's Callable is finalized.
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

import com.lanlenex.oscar.db.UserToFriend;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.db.converters.JsonConverters;
import com.lanlenex.oscar.model.UsageInfo;
import com.lanlenex.oscar.model.remote.FullUser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The fields below are created once in the constructor and shared by every call on this instance.
 * The adapter and the two delete statements each keep one compiled statement tied to __db, so a
 * second caller of the same write method may get a freshly compiled statement while the cached one
 * is busy.
 */
@SuppressWarnings("unchecked")
public final class FriendDaoImpl implements ContactDao {
  /**
   * Database behind every transaction, cursor and invalidation tracker in the class. The same
   * instance is handed to the adapter and to both shared statements, so writes and reads always go
   * to the same database and notify the same tracker.
   */
  public final RoomDatabase __db;

  /**
   * Upsert helper shared by insertConversation and insertConversations. Its bind method fills the
   * three placeholders of the INSERT in column order, so any change to the column list in
   * createQuery has to be matched in bind.
   */
  public final EntityInsertionAdapter<UserToFriend> __insertionAdapterOfUserToFriend;

  /**
   * A single instance reused for every row read in the class. Its parseStringList method receives the raw
   * roles, groups and managedGroups text, null included, and its result is passed straight to the
   * matching FullUser setter.
   */
  public final JsonConverters __converters = new JsonConverters();

  /**
   * Statement that removes one owner–friend link, used by deleteContact. Each use acquires it and
   * releases it in a finally block, so the compiled statement can be reused by the next call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteFriend;

  /**
   * Statement that removes every link of one owner, used by deleteConversations with the same
   * acquire-and-release pairing.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteOwner;

  /**
   * Wires the three write helpers to the given database. Their createQuery methods run lazily,
   * when a statement is first acquired, so constructing the DAO does not touch the database.
   */
  public FriendDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies only the SQL text and the binding. Room's base class
    // compiles, caches and executes the statement for each object inserted.
    this.__insertionAdapterOfUserToFriend = new EntityInsertionAdapter<UserToFriend>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE turns a collision with any uniqueness constraint on user_to_friends
        // into a delete followed by an insert. Writing a link that already exists therefore
        // replaces its stored favourite flag instead of raising a constraint error. The backticks
        // quote the table and column names exactly as written.
        return "INSERT OR REPLACE INTO `user_to_friends` (`owner_id`,`friend_id`,`is_favourite`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserToFriend value) {
        // Placeholders are numbered from 1 and follow the column list above: 1 is owner_id, 2 is
        // friend_id and 3 is is_favourite. A null id is bound as SQL NULL explicitly, so every
        // slot receives a value for every object.
        if (value.ownerId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.ownerId);
        }
        if (value.friendId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.friendId);
        }
        final int _tmp;
        // SQLite has no boolean column type, so the flag is stored as an integer: true is written
        // as 1 and false as 0. The readers below treat any non-zero value as true.
        _tmp = value.isFavourite ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    // Shared delete that matches both columns. It removes only the row for the exact owner and
    // friend pair and leaves that friend's links to other owners in place.
    this.__preparedStmtOfDeleteFriend = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is owner_id and placeholder 2 is friend_id, which is the order in which
        // deleteContact binds its arguments. The run of spaces inside the text has no effect on
        // how SQLite parses it.
        final String _query = "DELETE FROM user_to_friends WHERE owner_id = ?    AND friend_id = ?";
        return _query;
      }
    };
    // Shared delete keyed on the owner alone, so one execution clears the owner's whole friend
    // list.
    this.__preparedStmtOfDeleteOwner = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only owner_id is compared. Rows in which this account appears as friend_id under some
        // other owner survive the delete.
        final String _query = "DELETE FROM user_to_friends WHERE owner_id = ?";
        return _query;
      }
    };
  }

  /**
   * Writes or replaces a single link in its own transaction. The row and the change notification
   * for user_to_friends are committed together, and a failure leaves the table as it was.
   */
  @Override
  public void insertConversation(final UserToFriend userToFriend) {
    // Room check that throws when the current thread is inside a suspending transaction, where a
    // blocking write like this must not run. Every blocking method in the class calls it before
    // touching the database.
    __db.assertNotSuspendingTransaction();
    // The transaction is opened before the insert and always closed in finally. Without the
    // finally, an exception from insert would leave the transaction open on this thread.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserToFriend.insert(userToFriend);
      // Success is marked only after insert returns. If insert throws, this line is skipped and
      // endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every element of the list inside one transaction, so either all rows are written or,
   * if any element fails, none are. An empty list simply opens and commits an empty transaction.
   */
  @Override
  public void insertConversations(final List<UserToFriend> userToFriend) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list overload binds and executes the adapter's single compiled statement once per
      // element, in list order. If two elements collide on a uniqueness constraint, OR REPLACE
      // leaves the later one in the table.
      __insertionAdapterOfUserToFriend.insert(userToFriend);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the link between ownerId and friendId. If no such row exists, nothing is deleted and
   * no error is raised, and repeating the call has no further effect.
   */
  @Override
  public void deleteContact(final String ownerId, final String friendId) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the cached compiled statement when no other call holds it, or a new one
    // otherwise. The release in finally hands the cached one back for the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFriend.acquire();
    // Arguments are bound before the transaction opens. A null id binds SQL NULL, and because
    // owner_id = NULL is never true in SQL, a null argument matches no row and deletes nothing.
    if (ownerId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, ownerId);
    }
    if (friendId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, friendId);
    }
    // The transaction groups the delete with its commit. When endTransaction finishes, Room's
    // invalidation tracker can see that user_to_friends changed and re-run the observers below
    // that watch it.
    __db.beginTransaction();
    try {
      // The returned count of deleted rows is discarded, so callers cannot tell from this method
      // whether a link existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction inside finally, so the statement is handed back even when
      // the delete or the commit throws.
      __preparedStmtOfDeleteFriend.release(_stmt);
    }
  }

  /**
   * Deletes all links owned by ownerId in one statement and one transaction. The users rows those
   * links pointed at stay in place, but they stop appearing in every owner-joined query below for
   * this owner.
   */
  @Override
  public void deleteConversations(final String ownerId) {
    __db.assertNotSuspendingTransaction();
    // Same acquire, bind, execute and release sequence as deleteContact, on the one-placeholder
    // statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOwner.acquire();
    if (ownerId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, ownerId);
    }
    __db.beginTransaction();
    try {
      // A single DELETE removes every matching row, so observers of user_to_friends see the
      // owner's list go empty in one refresh rather than shrinking row by row.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOwner.release(_stmt);
    }
  }

  /**
   * Returns the raw link rows of one owner as UserToFriend objects, without touching users. An
   * owner with no links gets an empty list, never null.
   */
  @Override
  public List<UserToFriend> getConversations(final String ownerId) {
    // There is no ORDER BY, so the list comes back in whatever order SQLite produces, and that
    // order is not guaranteed between calls.
    final String _sql = "SELECT * FROM user_to_friends WHERE owner_id = ? ";
    // Takes a pooled query object with one argument slot. It goes back to the pool through release
    // in the finally block, after the cursor has been closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    // The check comes after binding but before any database access, so a call from inside a
    // suspending transaction fails before a cursor is opened.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as returned rather than copied into memory first, and null
    // means there is no cancellation signal. The rows are read while the cursor stays open.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query, not once per row. If the result
      // lacks one of these columns, getColumnIndexOrThrow throws an IllegalArgumentException and
      // no list is returned.
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
      final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friend_id");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
      // Presizing with getCount means the list never has to grow while rows are added. A query
      // with no rows gives a capacity of 0 and an empty list.
      final List<UserToFriend> _result = new ArrayList<UserToFriend>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserToFriend _item;
        final String _tmpOwnerId;
        // Each text column is tested with isNull first, so a NULL id is carried into the object as
        // a Java null.
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _tmpOwnerId = null;
        } else {
          _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        }
        final String _tmpFriendId;
        if (_cursor.isNull(_cursorIndexOfFriendId)) {
          _tmpFriendId = null;
        } else {
          _tmpFriendId = _cursor.getString(_cursorIndexOfFriendId);
        }
        final boolean _tmpIsFavourite;
        final int _tmp;
        // The flag is read as an int and compared with zero: a stored 1 gives true, 0 gives false,
        // and any other non-zero value, for example 2, also gives true.
        _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
        _tmpIsFavourite = _tmp != 0;
        // The object is filled through its public fields after the no-argument constructor. These
        // are the same three fields the insertion adapter reads when writing.
        _item = new UserToFriend();
        _item.ownerId = _tmpOwnerId;
        _item.friendId = _tmpFriendId;
        _item.isFavourite = _tmpIsFavourite;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before its statement is released, and both steps run even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up the single link between ownerId and friendId, maps it the same way as
   * getConversations, and returns null when there is none.
   */
  @Override
  public UserToFriend getConversation(final String ownerId, final String friendId) {
    final String _sql = "SELECT * FROM user_to_friends WHERE owner_id = ?    AND friend_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Slot 1 holds ownerId and slot 2 holds friendId, the same order as the placeholders in the
    // WHERE clause above.
    int _argIndex = 1;
    _statement.bindString(_argIndex, ownerId);
    _argIndex = 2;
    if (friendId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, friendId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
      final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friend_id");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
      final UserToFriend _result;
      // Only the first row is read and any further matches are ignored. On an empty cursor
      // moveToFirst returns false, so the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpOwnerId;
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _tmpOwnerId = null;
        } else {
          _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        }
        final String _tmpFriendId;
        if (_cursor.isNull(_cursorIndexOfFriendId)) {
          _tmpFriendId = null;
        } else {
          _tmpFriendId = _cursor.getString(_cursorIndexOfFriendId);
        }
        final boolean _tmpIsFavourite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
        _tmpIsFavourite = _tmp != 0;
        _result = new UserToFriend();
        _result.ownerId = _tmpOwnerId;
        _result.friendId = _tmpFriendId;
        _result.isFavourite = _tmpIsFavourite;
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
   * Finds a link by friend_id alone, whichever owner it belongs to, and returns the first matching
   * row or null.
   */
  @Override
  public UserToFriend getConversationForUser(final String friendId) {
    // The alias user2friend only qualifies the column name. With no owner filter and no ORDER BY,
    // when several owners link to the same friend, the row that comes back first is not fixed.
    final String _sql = "SELECT * FROM user_to_friends user2friend WHERE user2friend.friend_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (friendId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, friendId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
      final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friend_id");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
      final UserToFriend _result;
      // An empty result is the only path to a null return; otherwise the first row is mapped like
      // the other link readers.
      if(_cursor.moveToFirst()) {
        final String _tmpOwnerId;
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _tmpOwnerId = null;
        } else {
          _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        }
        final String _tmpFriendId;
        if (_cursor.isNull(_cursorIndexOfFriendId)) {
          _tmpFriendId = null;
        } else {
          _tmpFriendId = _cursor.getString(_cursorIndexOfFriendId);
        }
        final boolean _tmpIsFavourite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
        _tmpIsFavourite = _tmp != 0;
        _result = new UserToFriend();
        _result.ownerId = _tmpOwnerId;
        _result.friendId = _tmpFriendId;
        _result.isFavourite = _tmpIsFavourite;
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
   * Returns live FullUser objects for the friends of ownerId whose first or last name equals name,
   * ignoring case. The query re-runs whenever user_to_friends or users changes while the LiveData
   * has active observers.
   */
  @Override
  public LiveData<List<FullUser>> findByName(final String ownerId, final String name) {
    // The inner join keeps only users that have a link row for this owner. LOWER on both sides
    // makes the match case-insensitive but exact: the name anna matches a first name Anna or a
    // last name ANNA, but not Annabel. SQLite's built-in LOWER folds only ASCII letters, so
    // accented letters must match in case.
    final String _sql = "SELECT user.*,    user2friend.is_favourite FROM user_to_friends user2friend    JOIN users user ON user.user_id = user2friend.friend_id WHERE user2friend.owner_id = ?    AND (LOWER(first) = LOWER(?) OR LOWER(last) = LOWER(?)) ";
    // Three slots are needed because the name appears twice in the SQL, once for first and once
    // for last.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    _argIndex = 2;
    // The name is bound into slot 2 here and again into slot 3 below. With a null name, both
    // comparisons become LOWER(NULL), which is never equal to anything, so the emitted list is
    // empty.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 3;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // The table array tells the tracker which tables trigger a re-run, false means the Callable is
    // not wrapped in a transaction, and the Callable produces each new value. The statement bound
    // above is captured by the Callable and reused unchanged on every run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_to_friends","users"}, false, new Callable<List<FullUser>>() {
      @Override
      public List<FullUser> call() throws Exception {
        // Each run opens a new cursor on the same bound statement. There is no
        // assertNotSuspendingTransaction here because this body runs on Room's query executor, not
        // on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are resolved by name on every run because user.* expands to whatever columns
          // the users table has. If any of the names below is absent, the lookup throws and that
          // run produces no value.
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "first");
          final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "last");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfBaseFriendID = CursorUtil.getColumnIndexOrThrow(_cursor, "base_friend_id");
          final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfGroupActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "group_activated");
          final int _cursorIndexOfRequestWaiting = CursorUtil.getColumnIndexOrThrow(_cursor, "request_waiting");
          final int _cursorIndexOfFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_friend");
          // is_favourite is looked up here and again as _cursorIndexOfFavourite_1 below. Both
          // user.* and user2friend.is_favourite supply a column with that name, and the two
          // lookups pass the same name to the same cursor, so they get the same index.
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
          final int _cursorIndexOfJunior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_junior");
          final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_status");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          // avatar_url and avatar_upload_url are separate columns with separate setters. Both are
          // copied as plain text and may be null independently of each other.
          final int _cursorIndexOfAvatarUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_upload_url");
          final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
          final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
          // paid_until and the subscription columns are all read as text. No date or number
          // parsing happens here, so each stored string reaches its setter exactly as stored.
          final int _cursorIndexOfPaidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_until");
          final int _cursorIndexOfSubscriptionID = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_id");
          final int _cursorIndexOfSubscriptionPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_plan");
          final int _cursorIndexOfSubscriptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_type");
          final int _cursorIndexOfSubscriptionRole = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_role");
          final int _cursorIndexOfSubscriptionAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_amount");
          final int _cursorIndexOfCompanionView = CursorUtil.getColumnIndexOrThrow(_cursor, "companion_view");
          final int _cursorIndexOfCanAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "can_admin");
          final int _cursorIndexOfMyAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_admin");
          final int _cursorIndexOfMyJunior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_junior");
          final int _cursorIndexOfMySenior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_senior");
          final int _cursorIndexOfInvitationLink = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_link");
          final int _cursorIndexOfIsClient = CursorUtil.getColumnIndexOrThrow(_cursor, "is_client");
          final int _cursorIndexOfChangePasswordNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "change_password_needed");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "groups");
          final int _cursorIndexOfManagedGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "managedGroups");
          final int _cursorIndexOfFreeRam = CursorUtil.getColumnIndexOrThrow(_cursor, "freeRam");
          final int _cursorIndexOfTotalRam = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRam");
          final int _cursorIndexOfFreeMem = CursorUtil.getColumnIndexOrThrow(_cursor, "freeMem");
          final int _cursorIndexOfTotalMem = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMem");
          final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
          final int _cursorIndexOfUptime = CursorUtil.getColumnIndexOrThrow(_cursor, "uptime");
          final int _cursorIndexOfConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
          final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
          final int _cursorIndexOfLastAppUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAppUpdated");
          final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
          final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfCharging = CursorUtil.getColumnIndexOrThrow(_cursor, "charging");
          final int _cursorIndexOfFavourite_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
          // An owner with no matching friends produces an empty list, so observers receive an
          // empty list rather than null.
          final List<FullUser> _result = new ArrayList<FullUser>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UsageInfo _tmpUsageInfo;
            // The usage fields are stored as flat columns on the user row. The embedded UsageInfo
            // is left null only when all twenty of them are NULL; a single non-null column, such
            // as battery alone, is enough to build the object.
            if (_cursor.isNull(_cursorIndexOfFreeRam) && _cursor.isNull(_cursorIndexOfTotalRam) && _cursor.isNull(_cursorIndexOfFreeMem) && _cursor.isNull(_cursorIndexOfTotalMem) && _cursor.isNull(_cursorIndexOfBattery) && _cursor.isNull(_cursorIndexOfUptime) && _cursor.isNull(_cursorIndexOfConnection) && _cursor.isNull(_cursorIndexOfAppVersion) && _cursor.isNull(_cursorIndexOfLastAppUpdated) && _cursor.isNull(_cursorIndexOfOs) && _cursor.isNull(_cursorIndexOfOsVersion) && _cursor.isNull(_cursorIndexOfAppName) && _cursor.isNull(_cursorIndexOfDevice) && _cursor.isNull(_cursorIndexOfDeviceName) && _cursor.isNull(_cursorIndexOfResolution) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfLanguageCode) && _cursor.isNull(_cursorIndexOfTimeZone) && _cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfCharging)) {
              _tmpUsageInfo = null;
            } else {
              _tmpUsageInfo = new UsageInfo();
              final long _tmpFreeRam;
              // The numeric usage columns are read without an isNull test, unlike the text ones.
              // The Java types chosen here decide which setter receives each value: long for the
              // RAM and storage counters, double for battery and uptime, and int for connection
              // and os.
              _tmpFreeRam = _cursor.getLong(_cursorIndexOfFreeRam);
              _tmpUsageInfo.setFreeRam(_tmpFreeRam);
              final long _tmpTotalRam;
              _tmpTotalRam = _cursor.getLong(_cursorIndexOfTotalRam);
              _tmpUsageInfo.setTotalRam(_tmpTotalRam);
              final long _tmpFreeMem;
              _tmpFreeMem = _cursor.getLong(_cursorIndexOfFreeMem);
              _tmpUsageInfo.setFreeMem(_tmpFreeMem);
              final long _tmpTotalMem;
              _tmpTotalMem = _cursor.getLong(_cursorIndexOfTotalMem);
              _tmpUsageInfo.setTotalMem(_tmpTotalMem);
              final double _tmpBattery;
              _tmpBattery = _cursor.getDouble(_cursorIndexOfBattery);
              _tmpUsageInfo.setBattery(_tmpBattery);
              final double _tmpUptime;
              _tmpUptime = _cursor.getDouble(_cursorIndexOfUptime);
              _tmpUsageInfo.setUptime(_tmpUptime);
              final int _tmpConnection;
              _tmpConnection = _cursor.getInt(_cursorIndexOfConnection);
              _tmpUsageInfo.setConnection(_tmpConnection);
              final String _tmpAppVersion;
              // Text usage fields such as appVersion keep their NULL as a Java null. A UsageInfo
              // that was built because some other column was set can therefore still hold null
              // strings.
              if (_cursor.isNull(_cursorIndexOfAppVersion)) {
                _tmpAppVersion = null;
              } else {
                _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
              }
              _tmpUsageInfo.setAppVersion(_tmpAppVersion);
              final String _tmpLastAppUpdated;
              if (_cursor.isNull(_cursorIndexOfLastAppUpdated)) {
                _tmpLastAppUpdated = null;
              } else {
                _tmpLastAppUpdated = _cursor.getString(_cursorIndexOfLastAppUpdated);
              }
              _tmpUsageInfo.setLastAppUpdated(_tmpLastAppUpdated);
              final int _tmpOs;
              _tmpOs = _cursor.getInt(_cursorIndexOfOs);
              _tmpUsageInfo.setOs(_tmpOs);
              final String _tmpOsVersion;
              if (_cursor.isNull(_cursorIndexOfOsVersion)) {
                _tmpOsVersion = null;
              } else {
                _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
              }
              _tmpUsageInfo.setOsVersion(_tmpOsVersion);
              final String _tmpAppName;
              if (_cursor.isNull(_cursorIndexOfAppName)) {
                _tmpAppName = null;
              } else {
                _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
              }
              _tmpUsageInfo.setAppName(_tmpAppName);
              final String _tmpDevice;
              if (_cursor.isNull(_cursorIndexOfDevice)) {
                _tmpDevice = null;
              } else {
                _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
              }
              _tmpUsageInfo.setDevice(_tmpDevice);
              final String _tmpDeviceName;
              if (_cursor.isNull(_cursorIndexOfDeviceName)) {
                _tmpDeviceName = null;
              } else {
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
              }
              _tmpUsageInfo.setDeviceName(_tmpDeviceName);
              final String _tmpResolution;
              if (_cursor.isNull(_cursorIndexOfResolution)) {
                _tmpResolution = null;
              } else {
                _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
              }
              _tmpUsageInfo.setResolution(_tmpResolution);
              final String _tmpLanguage;
              if (_cursor.isNull(_cursorIndexOfLanguage)) {
                _tmpLanguage = null;
              } else {
                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
              }
              _tmpUsageInfo.setLanguage(_tmpLanguage);
              final String _tmpLanguageCode;
              if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
                _tmpLanguageCode = null;
              } else {
                _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
              }
              _tmpUsageInfo.setLanguageCode(_tmpLanguageCode);
              final String _tmpTimeZone;
              if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                _tmpTimeZone = null;
              } else {
                _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
              }
              _tmpUsageInfo.setTimeZone(_tmpTimeZone);
              final String _tmpUuid;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              }
              _tmpUsageInfo.setUuid(_tmpUuid);
              final boolean _tmpCharging;
              final int _tmp;
              // charging is stored as an integer and converted like the other flags, 1 to true and
              // 0 to false.
              _tmp = _cursor.getInt(_cursorIndexOfCharging);
              _tmpCharging = _tmp != 0;
              _tmpUsageInfo.setCharging(_tmpCharging);
            }
            final FullUser _item;
            // The FullUser is created after the UsageInfo, so the usage object, already complete
            // or null, can be attached with one setter once all other fields are set.
            _item = new FullUser();
            final String _tmpUserID;
            if (_cursor.isNull(_cursorIndexOfUserID)) {
              _tmpUserID = null;
            } else {
              _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            }
            // user_id is the column the join matched against friend_id, so every object here
            // carries the friend's id, not the owner's.
            _item.setUserID(_tmpUserID);
            final String _tmpFirst;
            if (_cursor.isNull(_cursorIndexOfFirst)) {
              _tmpFirst = null;
            } else {
              _tmpFirst = _cursor.getString(_cursorIndexOfFirst);
            }
            _item.setFirst(_tmpFirst);
            final String _tmpLast;
            if (_cursor.isNull(_cursorIndexOfLast)) {
              _tmpLast = null;
            } else {
              _tmpLast = _cursor.getString(_cursorIndexOfLast);
            }
            _item.setLast(_tmpLast);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _item.setEmail(_tmpEmail);
            final String _tmpBaseFriendID;
            if (_cursor.isNull(_cursorIndexOfBaseFriendID)) {
              _tmpBaseFriendID = null;
            } else {
              _tmpBaseFriendID = _cursor.getString(_cursorIndexOfBaseFriendID);
            }
            _item.setBaseFriendID(_tmpBaseFriendID);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRoles)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRoles);
            }
            // roles is read as text, possibly null, and passed through __converters.parseStringList before
            // setRoles. groups and managedGroups further down go through the same call.
            _item.setRoles(__converters.parseStringList(_tmp_1));
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            _item.setGroupId(_tmpGroupId);
            final boolean _tmpGroupActivated;
            final int _tmp_2;
            // group_activated, and after it request_waiting, is_friend and is_junior, are read
            // with getInt and no NULL test, then turned into booleans by comparing with zero.
            _tmp_2 = _cursor.getInt(_cursorIndexOfGroupActivated);
            _tmpGroupActivated = _tmp_2 != 0;
            _item.setGroupActivated(_tmpGroupActivated);
            final boolean _tmpRequestWaiting;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRequestWaiting);
            _tmpRequestWaiting = _tmp_3 != 0;
            _item.setRequestWaiting(_tmpRequestWaiting);
            final boolean _tmpFriend;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfFriend);
            _tmpFriend = _tmp_4 != 0;
            _item.setFriend(_tmpFriend);
            final boolean _tmpFavourite;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfFavourite);
            _tmpFavourite = _tmp_5 != 0;
            _item.setFavourite(_tmpFavourite);
            final boolean _tmpJunior;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfJunior);
            _tmpJunior = _tmp_6 != 0;
            _item.setJunior(_tmpJunior);
            final int _tmpUserStatus;
            _tmpUserStatus = _cursor.getInt(_cursorIndexOfUserStatus);
            // user_status has no isNull test and is read straight into an int for setUserStatus.
            _item.setUserStatus(_tmpUserStatus);
            final Integer _tmpGender;
            // gender goes into a boxed Integer, so a NULL column stays null instead of becoming 0.
            // This keeps a missing gender apart from a stored 0.
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            }
            _item.setGender(_tmpGender);
            final String _tmpBirthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            }
            _item.setBirthday(_tmpBirthday);
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            _item.setAvatarUrl(_tmpAvatarUrl);
            final String _tmpAvatarUploadUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUploadUrl)) {
              _tmpAvatarUploadUrl = null;
            } else {
              _tmpAvatarUploadUrl = _cursor.getString(_cursorIndexOfAvatarUploadUrl);
            }
            _item.setAvatarUploadUrl(_tmpAvatarUploadUrl);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfSettings)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfSettings);
            }
            // settings and config are each passed, as raw text or null, to the static
            // f.toJsonObject call, and its result goes to the matching setter. Unlike roles, they
            // do not go through __converters.
            _item.setSettings(com.facebook.internal.logging.monitor.f.toJsonObject(_tmp_7));
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfConfig)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfConfig);
            }
            _item.setConfig(com.facebook.internal.logging.monitor.f.toJsonObject(_tmp_8));
            final String _tmpPaidUntil;
            if (_cursor.isNull(_cursorIndexOfPaidUntil)) {
              _tmpPaidUntil = null;
            } else {
              _tmpPaidUntil = _cursor.getString(_cursorIndexOfPaidUntil);
            }
            _item.setPaidUntil(_tmpPaidUntil);
            final String _tmpSubscriptionID;
            if (_cursor.isNull(_cursorIndexOfSubscriptionID)) {
              _tmpSubscriptionID = null;
            } else {
              _tmpSubscriptionID = _cursor.getString(_cursorIndexOfSubscriptionID);
            }
            _item.setSubscriptionID(_tmpSubscriptionID);
            final String _tmpSubscriptionPlan;
            if (_cursor.isNull(_cursorIndexOfSubscriptionPlan)) {
              _tmpSubscriptionPlan = null;
            } else {
              _tmpSubscriptionPlan = _cursor.getString(_cursorIndexOfSubscriptionPlan);
            }
            _item.setSubscriptionPlan(_tmpSubscriptionPlan);
            final String _tmpSubscriptionType;
            if (_cursor.isNull(_cursorIndexOfSubscriptionType)) {
              _tmpSubscriptionType = null;
            } else {
              _tmpSubscriptionType = _cursor.getString(_cursorIndexOfSubscriptionType);
            }
            _item.setSubscriptionType(_tmpSubscriptionType);
            final String _tmpSubscriptionRole;
            if (_cursor.isNull(_cursorIndexOfSubscriptionRole)) {
              _tmpSubscriptionRole = null;
            } else {
              _tmpSubscriptionRole = _cursor.getString(_cursorIndexOfSubscriptionRole);
            }
            _item.setSubscriptionRole(_tmpSubscriptionRole);
            final String _tmpSubscriptionAmount;
            if (_cursor.isNull(_cursorIndexOfSubscriptionAmount)) {
              _tmpSubscriptionAmount = null;
            } else {
              _tmpSubscriptionAmount = _cursor.getString(_cursorIndexOfSubscriptionAmount);
            }
            _item.setSubscriptionAmount(_tmpSubscriptionAmount);
            final boolean _tmpCompanionView;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfCompanionView);
            _tmpCompanionView = _tmp_9 != 0;
            _item.setCompanionView(_tmpCompanionView);
            final boolean _tmpCanAdmin;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfCanAdmin);
            _tmpCanAdmin = _tmp_10 != 0;
            _item.setCanAdmin(_tmpCanAdmin);
            final boolean _tmpMyAdmin;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfMyAdmin);
            _tmpMyAdmin = _tmp_11 != 0;
            _item.setMyAdmin(_tmpMyAdmin);
            final boolean _tmpMyJunior;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfMyJunior);
            _tmpMyJunior = _tmp_12 != 0;
            _item.setMyJunior(_tmpMyJunior);
            final boolean _tmpMySenior;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfMySenior);
            _tmpMySenior = _tmp_13 != 0;
            _item.setMySenior(_tmpMySenior);
            final String _tmpInvitationLink;
            if (_cursor.isNull(_cursorIndexOfInvitationLink)) {
              _tmpInvitationLink = null;
            } else {
              // invitation_link is kept as raw text, with no parsing or checking here; a NULL
              // stays null.
              _tmpInvitationLink = _cursor.getString(_cursorIndexOfInvitationLink);
            }
            _item.setInvitationLink(_tmpInvitationLink);
            final boolean _tmpIsClient;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfIsClient);
            _tmpIsClient = _tmp_14 != 0;
            _item.setClient(_tmpIsClient);
            // change_password_needed is the one flag kept as a three-state Boolean: NULL gives
            // null, 0 gives false and 1 gives true. Reading it through a boxed Integer is what
            // preserves the null.
            final Boolean _tmpChangePasswordNeeded;
            final Integer _tmp_15;
            if (_cursor.isNull(_cursorIndexOfChangePasswordNeeded)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getInt(_cursorIndexOfChangePasswordNeeded);
            }
            if (_tmp_15 == null) {
              _tmpChangePasswordNeeded = null;
            } else {
              _tmpChangePasswordNeeded = _tmp_15 != 0;
            }
            _item.setChangePasswordNeeded(_tmpChangePasswordNeeded);
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            // country is copied as plain text, with its NULL kept as null.
            _item.setCountry(_tmpCountry);
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfGroups)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfGroups);
            }
            _item.setGroups(__converters.parseStringList(_tmp_16));
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfManagedGroups)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfManagedGroups);
            }
            _item.setManagedGroups(__converters.parseStringList(_tmp_17));
            final boolean _tmpFavourite_1;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfFavourite_1);
            _tmpFavourite_1 = _tmp_18 != 0;
            // This second favourite write uses the same index as the first, so it repeats the same
            // value. Because it runs last, it is the value the object keeps.
            _item.setFavourite(_tmpFavourite_1);
            // The UsageInfo built at the top of the row is attached last; it is null when all its
            // columns were NULL.
            _item.setUsageInfo(_tmpUsageInfo);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The statement stays bound so the next
          // refresh can reuse it, and it is released in finalize.
          _cursor.close();
        }
      }

      // The pooled statement is returned only when the garbage collector finalizes the Callable,
      // because the LiveData may re-run the query at any time while the Callable is reachable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Live list of every user linked to ownerId, with the same mapping as observeUsers but no name
   * filter.
   */
  @Override
  public LiveData<List<FullUser>> getContacts(final String ownerId) {
    // The filter is on user2friend.owner_id alone, so the list holds one entry per link row of
    // this owner, whatever links the same user has to other owners.
    final String _sql = "SELECT user.*,    user2friend.is_favourite FROM user_to_friends user2friend    JOIN users user ON user.user_id = user2friend.friend_id WHERE user2friend.owner_id = ?";
    // One slot is used. The ownerId bound here stays fixed for the life of the returned LiveData,
    // so watching another owner takes a new call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    // Watching both tables means that a profile change in users and a new or removed link in
    // user_to_friends each trigger a re-run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_to_friends","users"}, false, new Callable<List<FullUser>>() {
      @Override
      public List<FullUser> call() throws Exception {
        // This body runs when the tracker decides to refresh, not when observeUsersFor is called.
        // An exception thrown here, such as one for a missing column, surfaces on that background
        // run rather than from this method.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each run repeats the name lookups because the cursor is new. The positions come out
          // the same as long as the users columns are unchanged.
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "first");
          final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "last");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfBaseFriendID = CursorUtil.getColumnIndexOrThrow(_cursor, "base_friend_id");
          final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfGroupActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "group_activated");
          final int _cursorIndexOfRequestWaiting = CursorUtil.getColumnIndexOrThrow(_cursor, "request_waiting");
          final int _cursorIndexOfFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_friend");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
          final int _cursorIndexOfJunior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_junior");
          final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_status");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfAvatarUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_upload_url");
          final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
          final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
          final int _cursorIndexOfPaidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_until");
          final int _cursorIndexOfSubscriptionID = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_id");
          final int _cursorIndexOfSubscriptionPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_plan");
          final int _cursorIndexOfSubscriptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_type");
          final int _cursorIndexOfSubscriptionRole = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_role");
          final int _cursorIndexOfSubscriptionAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_amount");
          final int _cursorIndexOfCompanionView = CursorUtil.getColumnIndexOrThrow(_cursor, "companion_view");
          final int _cursorIndexOfCanAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "can_admin");
          final int _cursorIndexOfMyAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_admin");
          final int _cursorIndexOfMyJunior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_junior");
          final int _cursorIndexOfMySenior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_senior");
          final int _cursorIndexOfInvitationLink = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_link");
          final int _cursorIndexOfIsClient = CursorUtil.getColumnIndexOrThrow(_cursor, "is_client");
          final int _cursorIndexOfChangePasswordNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "change_password_needed");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "groups");
          final int _cursorIndexOfManagedGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "managedGroups");
          // The twenty usage columns must exist even for rows whose usage data is all NULL, since
          // the lookups run before any row is read.
          final int _cursorIndexOfFreeRam = CursorUtil.getColumnIndexOrThrow(_cursor, "freeRam");
          final int _cursorIndexOfTotalRam = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRam");
          final int _cursorIndexOfFreeMem = CursorUtil.getColumnIndexOrThrow(_cursor, "freeMem");
          final int _cursorIndexOfTotalMem = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMem");
          final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
          final int _cursorIndexOfUptime = CursorUtil.getColumnIndexOrThrow(_cursor, "uptime");
          final int _cursorIndexOfConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
          final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
          final int _cursorIndexOfLastAppUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAppUpdated");
          final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
          final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfCharging = CursorUtil.getColumnIndexOrThrow(_cursor, "charging");
          final int _cursorIndexOfFavourite_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
          final List<FullUser> _result = new ArrayList<FullUser>(_cursor.getCount());
          // moveToNext starts before the first row, so an empty result skips the loop and the list
          // stays empty.
          while(_cursor.moveToNext()) {
            final UsageInfo _tmpUsageInfo;
            // Example: for a row with battery 0.5 and every other usage column NULL, the chain
            // passes the four RAM and storage checks and stops at battery. That row gets a
            // UsageInfo holding battery 0.5 and null strings.
            if (_cursor.isNull(_cursorIndexOfFreeRam) && _cursor.isNull(_cursorIndexOfTotalRam) && _cursor.isNull(_cursorIndexOfFreeMem) && _cursor.isNull(_cursorIndexOfTotalMem) && _cursor.isNull(_cursorIndexOfBattery) && _cursor.isNull(_cursorIndexOfUptime) && _cursor.isNull(_cursorIndexOfConnection) && _cursor.isNull(_cursorIndexOfAppVersion) && _cursor.isNull(_cursorIndexOfLastAppUpdated) && _cursor.isNull(_cursorIndexOfOs) && _cursor.isNull(_cursorIndexOfOsVersion) && _cursor.isNull(_cursorIndexOfAppName) && _cursor.isNull(_cursorIndexOfDevice) && _cursor.isNull(_cursorIndexOfDeviceName) && _cursor.isNull(_cursorIndexOfResolution) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfLanguageCode) && _cursor.isNull(_cursorIndexOfTimeZone) && _cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfCharging)) {
              _tmpUsageInfo = null;
            } else {
              _tmpUsageInfo = new UsageInfo();
              final long _tmpFreeRam;
              // The long reads keep the full 64-bit range, so RAM or storage counts above
              // 2147483647 are not truncated.
              _tmpFreeRam = _cursor.getLong(_cursorIndexOfFreeRam);
              _tmpUsageInfo.setFreeRam(_tmpFreeRam);
              final long _tmpTotalRam;
              _tmpTotalRam = _cursor.getLong(_cursorIndexOfTotalRam);
              _tmpUsageInfo.setTotalRam(_tmpTotalRam);
              final long _tmpFreeMem;
              _tmpFreeMem = _cursor.getLong(_cursorIndexOfFreeMem);
              _tmpUsageInfo.setFreeMem(_tmpFreeMem);
              final long _tmpTotalMem;
              _tmpTotalMem = _cursor.getLong(_cursorIndexOfTotalMem);
              _tmpUsageInfo.setTotalMem(_tmpTotalMem);
              final double _tmpBattery;
              _tmpBattery = _cursor.getDouble(_cursorIndexOfBattery);
              _tmpUsageInfo.setBattery(_tmpBattery);
              final double _tmpUptime;
              _tmpUptime = _cursor.getDouble(_cursorIndexOfUptime);
              _tmpUsageInfo.setUptime(_tmpUptime);
              final int _tmpConnection;
              _tmpConnection = _cursor.getInt(_cursorIndexOfConnection);
              _tmpUsageInfo.setConnection(_tmpConnection);
              final String _tmpAppVersion;
              if (_cursor.isNull(_cursorIndexOfAppVersion)) {
                _tmpAppVersion = null;
              } else {
                _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
              }
              _tmpUsageInfo.setAppVersion(_tmpAppVersion);
              final String _tmpLastAppUpdated;
              if (_cursor.isNull(_cursorIndexOfLastAppUpdated)) {
                _tmpLastAppUpdated = null;
              } else {
                _tmpLastAppUpdated = _cursor.getString(_cursorIndexOfLastAppUpdated);
              }
              _tmpUsageInfo.setLastAppUpdated(_tmpLastAppUpdated);
              final int _tmpOs;
              _tmpOs = _cursor.getInt(_cursorIndexOfOs);
              _tmpUsageInfo.setOs(_tmpOs);
              final String _tmpOsVersion;
              if (_cursor.isNull(_cursorIndexOfOsVersion)) {
                _tmpOsVersion = null;
              } else {
                _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
              }
              _tmpUsageInfo.setOsVersion(_tmpOsVersion);
              final String _tmpAppName;
              if (_cursor.isNull(_cursorIndexOfAppName)) {
                _tmpAppName = null;
              } else {
                _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
              }
              _tmpUsageInfo.setAppName(_tmpAppName);
              final String _tmpDevice;
              if (_cursor.isNull(_cursorIndexOfDevice)) {
                _tmpDevice = null;
              } else {
                _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
              }
              _tmpUsageInfo.setDevice(_tmpDevice);
              final String _tmpDeviceName;
              if (_cursor.isNull(_cursorIndexOfDeviceName)) {
                _tmpDeviceName = null;
              } else {
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
              }
              _tmpUsageInfo.setDeviceName(_tmpDeviceName);
              final String _tmpResolution;
              if (_cursor.isNull(_cursorIndexOfResolution)) {
                _tmpResolution = null;
              } else {
                _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
              }
              _tmpUsageInfo.setResolution(_tmpResolution);
              final String _tmpLanguage;
              if (_cursor.isNull(_cursorIndexOfLanguage)) {
                _tmpLanguage = null;
              } else {
                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
              }
              _tmpUsageInfo.setLanguage(_tmpLanguage);
              final String _tmpLanguageCode;
              if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
                _tmpLanguageCode = null;
              } else {
                _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
              }
              _tmpUsageInfo.setLanguageCode(_tmpLanguageCode);
              final String _tmpTimeZone;
              if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                _tmpTimeZone = null;
              } else {
                _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
              }
              _tmpUsageInfo.setTimeZone(_tmpTimeZone);
              final String _tmpUuid;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              }
              _tmpUsageInfo.setUuid(_tmpUuid);
              final boolean _tmpCharging;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfCharging);
              _tmpCharging = _tmp != 0;
              _tmpUsageInfo.setCharging(_tmpCharging);
            }
            final FullUser _item;
            _item = new FullUser();
            final String _tmpUserID;
            if (_cursor.isNull(_cursorIndexOfUserID)) {
              _tmpUserID = null;
            } else {
              _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            }
            _item.setUserID(_tmpUserID);
            final String _tmpFirst;
            if (_cursor.isNull(_cursorIndexOfFirst)) {
              _tmpFirst = null;
            } else {
              _tmpFirst = _cursor.getString(_cursorIndexOfFirst);
            }
            // first and last are copied separately with their NULLs intact. No display name is
            // built here, unlike in the contact queries further down.
            _item.setFirst(_tmpFirst);
            final String _tmpLast;
            if (_cursor.isNull(_cursorIndexOfLast)) {
              _tmpLast = null;
            } else {
              _tmpLast = _cursor.getString(_cursorIndexOfLast);
            }
            _item.setLast(_tmpLast);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _item.setEmail(_tmpEmail);
            final String _tmpBaseFriendID;
            if (_cursor.isNull(_cursorIndexOfBaseFriendID)) {
              _tmpBaseFriendID = null;
            } else {
              _tmpBaseFriendID = _cursor.getString(_cursorIndexOfBaseFriendID);
            }
            _item.setBaseFriendID(_tmpBaseFriendID);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRoles)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRoles);
            }
            _item.setRoles(__converters.parseStringList(_tmp_1));
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            _item.setGroupId(_tmpGroupId);
            final boolean _tmpGroupActivated;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfGroupActivated);
            _tmpGroupActivated = _tmp_2 != 0;
            _item.setGroupActivated(_tmpGroupActivated);
            final boolean _tmpRequestWaiting;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRequestWaiting);
            _tmpRequestWaiting = _tmp_3 != 0;
            _item.setRequestWaiting(_tmpRequestWaiting);
            final boolean _tmpFriend;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfFriend);
            _tmpFriend = _tmp_4 != 0;
            _item.setFriend(_tmpFriend);
            final boolean _tmpFavourite;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfFavourite);
            _tmpFavourite = _tmp_5 != 0;
            _item.setFavourite(_tmpFavourite);
            final boolean _tmpJunior;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfJunior);
            _tmpJunior = _tmp_6 != 0;
            _item.setJunior(_tmpJunior);
            final int _tmpUserStatus;
            _tmpUserStatus = _cursor.getInt(_cursorIndexOfUserStatus);
            _item.setUserStatus(_tmpUserStatus);
            final Integer _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            }
            _item.setGender(_tmpGender);
            final String _tmpBirthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            }
            _item.setBirthday(_tmpBirthday);
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            _item.setAvatarUrl(_tmpAvatarUrl);
            final String _tmpAvatarUploadUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUploadUrl)) {
              _tmpAvatarUploadUrl = null;
            } else {
              _tmpAvatarUploadUrl = _cursor.getString(_cursorIndexOfAvatarUploadUrl);
            }
            _item.setAvatarUploadUrl(_tmpAvatarUploadUrl);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfSettings)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfSettings);
            }
            _item.setSettings(com.facebook.internal.logging.monitor.f.toJsonObject(_tmp_7));
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfConfig)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfConfig);
            }
            _item.setConfig(com.facebook.internal.logging.monitor.f.toJsonObject(_tmp_8));
            final String _tmpPaidUntil;
            if (_cursor.isNull(_cursorIndexOfPaidUntil)) {
              _tmpPaidUntil = null;
            } else {
              _tmpPaidUntil = _cursor.getString(_cursorIndexOfPaidUntil);
            }
            _item.setPaidUntil(_tmpPaidUntil);
            final String _tmpSubscriptionID;
            if (_cursor.isNull(_cursorIndexOfSubscriptionID)) {
              _tmpSubscriptionID = null;
            } else {
              _tmpSubscriptionID = _cursor.getString(_cursorIndexOfSubscriptionID);
            }
            _item.setSubscriptionID(_tmpSubscriptionID);
            final String _tmpSubscriptionPlan;
            if (_cursor.isNull(_cursorIndexOfSubscriptionPlan)) {
              _tmpSubscriptionPlan = null;
            } else {
              _tmpSubscriptionPlan = _cursor.getString(_cursorIndexOfSubscriptionPlan);
            }
            _item.setSubscriptionPlan(_tmpSubscriptionPlan);
            final String _tmpSubscriptionType;
            if (_cursor.isNull(_cursorIndexOfSubscriptionType)) {
              _tmpSubscriptionType = null;
            } else {
              _tmpSubscriptionType = _cursor.getString(_cursorIndexOfSubscriptionType);
            }
            _item.setSubscriptionType(_tmpSubscriptionType);
            final String _tmpSubscriptionRole;
            if (_cursor.isNull(_cursorIndexOfSubscriptionRole)) {
              _tmpSubscriptionRole = null;
            } else {
              _tmpSubscriptionRole = _cursor.getString(_cursorIndexOfSubscriptionRole);
            }
            _item.setSubscriptionRole(_tmpSubscriptionRole);
            final String _tmpSubscriptionAmount;
            if (_cursor.isNull(_cursorIndexOfSubscriptionAmount)) {
              _tmpSubscriptionAmount = null;
            } else {
              _tmpSubscriptionAmount = _cursor.getString(_cursorIndexOfSubscriptionAmount);
            }
            _item.setSubscriptionAmount(_tmpSubscriptionAmount);
            // companion_view, can_admin and the three is_my flags after it are integer flags
            // converted with a comparison against zero, so a stored 1 yields true for each.
            final boolean _tmpCompanionView;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfCompanionView);
            _tmpCompanionView = _tmp_9 != 0;
            _item.setCompanionView(_tmpCompanionView);
            final boolean _tmpCanAdmin;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfCanAdmin);
            _tmpCanAdmin = _tmp_10 != 0;
            _item.setCanAdmin(_tmpCanAdmin);
            final boolean _tmpMyAdmin;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfMyAdmin);
            _tmpMyAdmin = _tmp_11 != 0;
            _item.setMyAdmin(_tmpMyAdmin);
            final boolean _tmpMyJunior;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfMyJunior);
            _tmpMyJunior = _tmp_12 != 0;
            _item.setMyJunior(_tmpMyJunior);
            final boolean _tmpMySenior;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfMySenior);
            _tmpMySenior = _tmp_13 != 0;
            _item.setMySenior(_tmpMySenior);
            final String _tmpInvitationLink;
            if (_cursor.isNull(_cursorIndexOfInvitationLink)) {
              _tmpInvitationLink = null;
            } else {
              _tmpInvitationLink = _cursor.getString(_cursorIndexOfInvitationLink);
            }
            _item.setInvitationLink(_tmpInvitationLink);
            // is_client is copied as a plain flag from the users row. Here it is not a filter,
            // whereas getClients returns only rows where it equals 1.
            final boolean _tmpIsClient;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfIsClient);
            _tmpIsClient = _tmp_14 != 0;
            _item.setClient(_tmpIsClient);
            final Boolean _tmpChangePasswordNeeded;
            final Integer _tmp_15;
            if (_cursor.isNull(_cursorIndexOfChangePasswordNeeded)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getInt(_cursorIndexOfChangePasswordNeeded);
            }
            if (_tmp_15 == null) {
              _tmpChangePasswordNeeded = null;
            } else {
              _tmpChangePasswordNeeded = _tmp_15 != 0;
            }
            _item.setChangePasswordNeeded(_tmpChangePasswordNeeded);
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            _item.setCountry(_tmpCountry);
            // groups, like managedGroups after it, goes through the same __converters.parseStringList call as
            // roles, so a NULL in any of the three columns reaches that call as null in the same
            // way.
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfGroups)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfGroups);
            }
            _item.setGroups(__converters.parseStringList(_tmp_16));
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfManagedGroups)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfManagedGroups);
            }
            _item.setManagedGroups(__converters.parseStringList(_tmp_17));
            // Both user.* and user2friend.is_favourite produce a column named is_favourite. The
            // value read here is whichever of the two the name lookup resolves to, and it
            // overwrites the one set earlier.
            final boolean _tmpFavourite_1;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfFavourite_1);
            _tmpFavourite_1 = _tmp_18 != 0;
            _item.setFavourite(_tmpFavourite_1);
            _item.setUsageInfo(_tmpUsageInfo);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releasing at finalize rather than after each run is what keeps the ownerId binding in
      // place for every refresh.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Live view of one friend: emits the FullUser for friendId as linked to userId, or null when the
   * link or the user row is missing, and re-emits after changes to either table.
   */
  @Override
  public LiveData<FullUser> observeUser(final String userId, final String friendId) {
    // Both placeholders filter user2friend, and the inner join drops a link whose friend_id has no
    // users row. A link on its own is therefore not enough for a non-null value.
    final String _sql = "SELECT user.*,    user2friend.is_favourite FROM user_to_friends user2friend    JOIN users user ON user.user_id = user2friend.friend_id WHERE user2friend.owner_id = ?    AND user2friend.friend_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // userId fills the owner_id slot; slot 2 below takes friendId.
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (friendId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, friendId);
    }
    // The Callable returns a single FullUser rather than a list, so the LiveData's value is null
    // whenever no row matches, and observers have to handle that case.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_to_friends","users"}, false, new Callable<FullUser>() {
      @Override
      public FullUser call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "first");
          final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "last");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfBaseFriendID = CursorUtil.getColumnIndexOrThrow(_cursor, "base_friend_id");
          final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfGroupActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "group_activated");
          final int _cursorIndexOfRequestWaiting = CursorUtil.getColumnIndexOrThrow(_cursor, "request_waiting");
          final int _cursorIndexOfFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_friend");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
          final int _cursorIndexOfJunior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_junior");
          final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_status");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfAvatarUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_upload_url");
          final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
          final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
          final int _cursorIndexOfPaidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_until");
          final int _cursorIndexOfSubscriptionID = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_id");
          final int _cursorIndexOfSubscriptionPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_plan");
          final int _cursorIndexOfSubscriptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_type");
          final int _cursorIndexOfSubscriptionRole = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_role");
          final int _cursorIndexOfSubscriptionAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_amount");
          final int _cursorIndexOfCompanionView = CursorUtil.getColumnIndexOrThrow(_cursor, "companion_view");
          final int _cursorIndexOfCanAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "can_admin");
          final int _cursorIndexOfMyAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_admin");
          final int _cursorIndexOfMyJunior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_junior");
          final int _cursorIndexOfMySenior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_senior");
          final int _cursorIndexOfInvitationLink = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_link");
          final int _cursorIndexOfIsClient = CursorUtil.getColumnIndexOrThrow(_cursor, "is_client");
          final int _cursorIndexOfChangePasswordNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "change_password_needed");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "groups");
          final int _cursorIndexOfManagedGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "managedGroups");
          final int _cursorIndexOfFreeRam = CursorUtil.getColumnIndexOrThrow(_cursor, "freeRam");
          final int _cursorIndexOfTotalRam = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRam");
          final int _cursorIndexOfFreeMem = CursorUtil.getColumnIndexOrThrow(_cursor, "freeMem");
          final int _cursorIndexOfTotalMem = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMem");
          final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
          final int _cursorIndexOfUptime = CursorUtil.getColumnIndexOrThrow(_cursor, "uptime");
          final int _cursorIndexOfConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
          final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
          final int _cursorIndexOfLastAppUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAppUpdated");
          final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
          final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfCharging = CursorUtil.getColumnIndexOrThrow(_cursor, "charging");
          final int _cursorIndexOfFavourite_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
          final FullUser _result;
          // Only the first row is mapped; with no row, the emitted value is null rather than an
          // empty object.
          if(_cursor.moveToFirst()) {
            final UsageInfo _tmpUsageInfo;
            // The same all-NULL rule as in the list readers decides whether this user's UsageInfo
            // exists.
            if (_cursor.isNull(_cursorIndexOfFreeRam) && _cursor.isNull(_cursorIndexOfTotalRam) && _cursor.isNull(_cursorIndexOfFreeMem) && _cursor.isNull(_cursorIndexOfTotalMem) && _cursor.isNull(_cursorIndexOfBattery) && _cursor.isNull(_cursorIndexOfUptime) && _cursor.isNull(_cursorIndexOfConnection) && _cursor.isNull(_cursorIndexOfAppVersion) && _cursor.isNull(_cursorIndexOfLastAppUpdated) && _cursor.isNull(_cursorIndexOfOs) && _cursor.isNull(_cursorIndexOfOsVersion) && _cursor.isNull(_cursorIndexOfAppName) && _cursor.isNull(_cursorIndexOfDevice) && _cursor.isNull(_cursorIndexOfDeviceName) && _cursor.isNull(_cursorIndexOfResolution) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfLanguageCode) && _cursor.isNull(_cursorIndexOfTimeZone) && _cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfCharging)) {
              _tmpUsageInfo = null;
            } else {
              _tmpUsageInfo = new UsageInfo();
              final long _tmpFreeRam;
              _tmpFreeRam = _cursor.getLong(_cursorIndexOfFreeRam);
              _tmpUsageInfo.setFreeRam(_tmpFreeRam);
              final long _tmpTotalRam;
              _tmpTotalRam = _cursor.getLong(_cursorIndexOfTotalRam);
              _tmpUsageInfo.setTotalRam(_tmpTotalRam);
              final long _tmpFreeMem;
              _tmpFreeMem = _cursor.getLong(_cursorIndexOfFreeMem);
              _tmpUsageInfo.setFreeMem(_tmpFreeMem);
              final long _tmpTotalMem;
              _tmpTotalMem = _cursor.getLong(_cursorIndexOfTotalMem);
              _tmpUsageInfo.setTotalMem(_tmpTotalMem);
              final double _tmpBattery;
              _tmpBattery = _cursor.getDouble(_cursorIndexOfBattery);
              _tmpUsageInfo.setBattery(_tmpBattery);
              final double _tmpUptime;
              _tmpUptime = _cursor.getDouble(_cursorIndexOfUptime);
              _tmpUsageInfo.setUptime(_tmpUptime);
              final int _tmpConnection;
              _tmpConnection = _cursor.getInt(_cursorIndexOfConnection);
              _tmpUsageInfo.setConnection(_tmpConnection);
              // appVersion and lastAppUpdated are both text. lastAppUpdated is not converted to a
              // date or a number here.
              final String _tmpAppVersion;
              if (_cursor.isNull(_cursorIndexOfAppVersion)) {
                _tmpAppVersion = null;
              } else {
                _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
              }
              _tmpUsageInfo.setAppVersion(_tmpAppVersion);
              final String _tmpLastAppUpdated;
              if (_cursor.isNull(_cursorIndexOfLastAppUpdated)) {
                _tmpLastAppUpdated = null;
              } else {
                _tmpLastAppUpdated = _cursor.getString(_cursorIndexOfLastAppUpdated);
              }
              _tmpUsageInfo.setLastAppUpdated(_tmpLastAppUpdated);
              final int _tmpOs;
              _tmpOs = _cursor.getInt(_cursorIndexOfOs);
              _tmpUsageInfo.setOs(_tmpOs);
              final String _tmpOsVersion;
              if (_cursor.isNull(_cursorIndexOfOsVersion)) {
                _tmpOsVersion = null;
              } else {
                _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
              }
              _tmpUsageInfo.setOsVersion(_tmpOsVersion);
              final String _tmpAppName;
              if (_cursor.isNull(_cursorIndexOfAppName)) {
                _tmpAppName = null;
              } else {
                _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
              }
              _tmpUsageInfo.setAppName(_tmpAppName);
              final String _tmpDevice;
              if (_cursor.isNull(_cursorIndexOfDevice)) {
                _tmpDevice = null;
              } else {
                _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
              }
              _tmpUsageInfo.setDevice(_tmpDevice);
              final String _tmpDeviceName;
              if (_cursor.isNull(_cursorIndexOfDeviceName)) {
                _tmpDeviceName = null;
              } else {
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
              }
              _tmpUsageInfo.setDeviceName(_tmpDeviceName);
              final String _tmpResolution;
              if (_cursor.isNull(_cursorIndexOfResolution)) {
                _tmpResolution = null;
              } else {
                _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
              }
              _tmpUsageInfo.setResolution(_tmpResolution);
              final String _tmpLanguage;
              if (_cursor.isNull(_cursorIndexOfLanguage)) {
                _tmpLanguage = null;
              } else {
                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
              }
              _tmpUsageInfo.setLanguage(_tmpLanguage);
              final String _tmpLanguageCode;
              if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
                _tmpLanguageCode = null;
              } else {
                _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
              }
              _tmpUsageInfo.setLanguageCode(_tmpLanguageCode);
              final String _tmpTimeZone;
              if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                _tmpTimeZone = null;
              } else {
                _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
              }
              _tmpUsageInfo.setTimeZone(_tmpTimeZone);
              final String _tmpUuid;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              }
              _tmpUsageInfo.setUuid(_tmpUuid);
              final boolean _tmpCharging;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfCharging);
              _tmpCharging = _tmp != 0;
              _tmpUsageInfo.setCharging(_tmpCharging);
            }
            // The result object is created only inside this branch, so a null result never has
            // partly set fields.
            _result = new FullUser();
            final String _tmpUserID;
            if (_cursor.isNull(_cursorIndexOfUserID)) {
              _tmpUserID = null;
            } else {
              _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            }
            _result.setUserID(_tmpUserID);
            final String _tmpFirst;
            if (_cursor.isNull(_cursorIndexOfFirst)) {
              _tmpFirst = null;
            } else {
              _tmpFirst = _cursor.getString(_cursorIndexOfFirst);
            }
            _result.setFirst(_tmpFirst);
            final String _tmpLast;
            if (_cursor.isNull(_cursorIndexOfLast)) {
              _tmpLast = null;
            } else {
              _tmpLast = _cursor.getString(_cursorIndexOfLast);
            }
            _result.setLast(_tmpLast);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            // email is copied as text, null included, with no format check.
            _result.setEmail(_tmpEmail);
            final String _tmpBaseFriendID;
            if (_cursor.isNull(_cursorIndexOfBaseFriendID)) {
              _tmpBaseFriendID = null;
            } else {
              _tmpBaseFriendID = _cursor.getString(_cursorIndexOfBaseFriendID);
            }
            _result.setBaseFriendID(_tmpBaseFriendID);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRoles)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRoles);
            }
            _result.setRoles(__converters.parseStringList(_tmp_1));
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            _result.setGroupId(_tmpGroupId);
            final boolean _tmpGroupActivated;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfGroupActivated);
            _tmpGroupActivated = _tmp_2 != 0;
            _result.setGroupActivated(_tmpGroupActivated);
            final boolean _tmpRequestWaiting;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRequestWaiting);
            _tmpRequestWaiting = _tmp_3 != 0;
            _result.setRequestWaiting(_tmpRequestWaiting);
            final boolean _tmpFriend;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfFriend);
            _tmpFriend = _tmp_4 != 0;
            _result.setFriend(_tmpFriend);
            final boolean _tmpFavourite;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfFavourite);
            _tmpFavourite = _tmp_5 != 0;
            _result.setFavourite(_tmpFavourite);
            final boolean _tmpJunior;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfJunior);
            _tmpJunior = _tmp_6 != 0;
            _result.setJunior(_tmpJunior);
            final int _tmpUserStatus;
            _tmpUserStatus = _cursor.getInt(_cursorIndexOfUserStatus);
            // user_status is passed to setUserStatus as a primitive int with no isNull test, so
            // this code has no null case for it.
            _result.setUserStatus(_tmpUserStatus);
            final Integer _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            }
            _result.setGender(_tmpGender);
            final String _tmpBirthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            }
            _result.setBirthday(_tmpBirthday);
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            _result.setAvatarUrl(_tmpAvatarUrl);
            final String _tmpAvatarUploadUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUploadUrl)) {
              _tmpAvatarUploadUrl = null;
            } else {
              _tmpAvatarUploadUrl = _cursor.getString(_cursorIndexOfAvatarUploadUrl);
            }
            _result.setAvatarUploadUrl(_tmpAvatarUploadUrl);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfSettings)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfSettings);
            }
            _result.setSettings(com.facebook.internal.logging.monitor.f.toJsonObject(_tmp_7));
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfConfig)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfConfig);
            }
            _result.setConfig(com.facebook.internal.logging.monitor.f.toJsonObject(_tmp_8));
            final String _tmpPaidUntil;
            if (_cursor.isNull(_cursorIndexOfPaidUntil)) {
              _tmpPaidUntil = null;
            } else {
              _tmpPaidUntil = _cursor.getString(_cursorIndexOfPaidUntil);
            }
            _result.setPaidUntil(_tmpPaidUntil);
            final String _tmpSubscriptionID;
            if (_cursor.isNull(_cursorIndexOfSubscriptionID)) {
              _tmpSubscriptionID = null;
            } else {
              _tmpSubscriptionID = _cursor.getString(_cursorIndexOfSubscriptionID);
            }
            _result.setSubscriptionID(_tmpSubscriptionID);
            final String _tmpSubscriptionPlan;
            if (_cursor.isNull(_cursorIndexOfSubscriptionPlan)) {
              _tmpSubscriptionPlan = null;
            } else {
              _tmpSubscriptionPlan = _cursor.getString(_cursorIndexOfSubscriptionPlan);
            }
            _result.setSubscriptionPlan(_tmpSubscriptionPlan);
            final String _tmpSubscriptionType;
            if (_cursor.isNull(_cursorIndexOfSubscriptionType)) {
              _tmpSubscriptionType = null;
            } else {
              _tmpSubscriptionType = _cursor.getString(_cursorIndexOfSubscriptionType);
            }
            _result.setSubscriptionType(_tmpSubscriptionType);
            final String _tmpSubscriptionRole;
            if (_cursor.isNull(_cursorIndexOfSubscriptionRole)) {
              _tmpSubscriptionRole = null;
            } else {
              _tmpSubscriptionRole = _cursor.getString(_cursorIndexOfSubscriptionRole);
            }
            _result.setSubscriptionRole(_tmpSubscriptionRole);
            final String _tmpSubscriptionAmount;
            if (_cursor.isNull(_cursorIndexOfSubscriptionAmount)) {
              _tmpSubscriptionAmount = null;
            } else {
              _tmpSubscriptionAmount = _cursor.getString(_cursorIndexOfSubscriptionAmount);
            }
            _result.setSubscriptionAmount(_tmpSubscriptionAmount);
            final boolean _tmpCompanionView;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfCompanionView);
            _tmpCompanionView = _tmp_9 != 0;
            _result.setCompanionView(_tmpCompanionView);
            final boolean _tmpCanAdmin;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfCanAdmin);
            _tmpCanAdmin = _tmp_10 != 0;
            _result.setCanAdmin(_tmpCanAdmin);
            final boolean _tmpMyAdmin;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfMyAdmin);
            _tmpMyAdmin = _tmp_11 != 0;
            _result.setMyAdmin(_tmpMyAdmin);
            final boolean _tmpMyJunior;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfMyJunior);
            _tmpMyJunior = _tmp_12 != 0;
            _result.setMyJunior(_tmpMyJunior);
            final boolean _tmpMySenior;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfMySenior);
            _tmpMySenior = _tmp_13 != 0;
            _result.setMySenior(_tmpMySenior);
            final String _tmpInvitationLink;
            if (_cursor.isNull(_cursorIndexOfInvitationLink)) {
              _tmpInvitationLink = null;
            } else {
              _tmpInvitationLink = _cursor.getString(_cursorIndexOfInvitationLink);
            }
            _result.setInvitationLink(_tmpInvitationLink);
            final boolean _tmpIsClient;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfIsClient);
            _tmpIsClient = _tmp_14 != 0;
            _result.setClient(_tmpIsClient);
            // Trace: a NULL column sets _tmp_15 to null and the Boolean to null; a stored 0 gives
            // Integer 0 and then false; a stored 1 gives true.
            final Boolean _tmpChangePasswordNeeded;
            final Integer _tmp_15;
            if (_cursor.isNull(_cursorIndexOfChangePasswordNeeded)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getInt(_cursorIndexOfChangePasswordNeeded);
            }
            if (_tmp_15 == null) {
              _tmpChangePasswordNeeded = null;
            } else {
              _tmpChangePasswordNeeded = _tmp_15 != 0;
            }
            _result.setChangePasswordNeeded(_tmpChangePasswordNeeded);
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            _result.setCountry(_tmpCountry);
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfGroups)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfGroups);
            }
            _result.setGroups(__converters.parseStringList(_tmp_16));
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfManagedGroups)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfManagedGroups);
            }
            _result.setManagedGroups(__converters.parseStringList(_tmp_17));
            final boolean _tmpFavourite_1;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfFavourite_1);
            _tmpFavourite_1 = _tmp_18 != 0;
            _result.setFavourite(_tmpFavourite_1);
            // The usage object is attached after the favourite flag, as the last setter, so the
            // object is complete before call returns it.
            _result.setUsageInfo(_tmpUsageInfo);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same deferred release as the list observers: the statement holding userId and friendId
      // lives as long as the Callable does.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Live list of every users row with is_client = 1, independent of owners and links. It re-runs
   * only on changes to users, so a change to user_to_friends alone does not refresh it.
   */
  @Override
  public LiveData<List<FullUser>> getClients() {
    // is_client = 1 matches only the stored value 1. A row holding another non-zero value, such as
    // 2, is not returned, even though the mapping below would read 2 as true.
    final String _sql = "SELECT * FROM users WHERE is_client = 1 ";
    // There are zero argument slots and nothing is bound, but the pooled query object is still
    // acquired, so it has to be released, which finalize does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // users is the only table watched because the query reads no other table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<List<FullUser>>() {
      @Override
      public List<FullUser> call() throws Exception {
        // With no join, each run reads users alone. The lookups below still find is_favourite and
        // the usage columns because they are columns of users itself.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "first");
          final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "last");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfBaseFriendID = CursorUtil.getColumnIndexOrThrow(_cursor, "base_friend_id");
          final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfGroupActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "group_activated");
          final int _cursorIndexOfRequestWaiting = CursorUtil.getColumnIndexOrThrow(_cursor, "request_waiting");
          final int _cursorIndexOfFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_friend");
          // Without a join, is_favourite has one source, the users row, and it is read only once
          // in this mapping.
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
          final int _cursorIndexOfJunior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_junior");
          final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_status");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfAvatarUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_upload_url");
          final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
          final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
          final int _cursorIndexOfPaidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_until");
          final int _cursorIndexOfSubscriptionID = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_id");
          final int _cursorIndexOfSubscriptionPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_plan");
          final int _cursorIndexOfSubscriptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_type");
          final int _cursorIndexOfSubscriptionRole = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_role");
          final int _cursorIndexOfSubscriptionAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_amount");
          final int _cursorIndexOfCompanionView = CursorUtil.getColumnIndexOrThrow(_cursor, "companion_view");
          final int _cursorIndexOfCanAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "can_admin");
          final int _cursorIndexOfMyAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_admin");
          final int _cursorIndexOfMyJunior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_junior");
          final int _cursorIndexOfMySenior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_senior");
          final int _cursorIndexOfInvitationLink = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_link");
          final int _cursorIndexOfIsClient = CursorUtil.getColumnIndexOrThrow(_cursor, "is_client");
          final int _cursorIndexOfChangePasswordNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "change_password_needed");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "groups");
          final int _cursorIndexOfManagedGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "managedGroups");
          final int _cursorIndexOfFreeRam = CursorUtil.getColumnIndexOrThrow(_cursor, "freeRam");
          final int _cursorIndexOfTotalRam = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRam");
          final int _cursorIndexOfFreeMem = CursorUtil.getColumnIndexOrThrow(_cursor, "freeMem");
          final int _cursorIndexOfTotalMem = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMem");
          final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
          final int _cursorIndexOfUptime = CursorUtil.getColumnIndexOrThrow(_cursor, "uptime");
          final int _cursorIndexOfConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
          final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
          final int _cursorIndexOfLastAppUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAppUpdated");
          final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
          final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfCharging = CursorUtil.getColumnIndexOrThrow(_cursor, "charging");
          // Rows arrive in SQLite's order since there is no ORDER BY, and the list keeps that
          // order.
          final List<FullUser> _result = new ArrayList<FullUser>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UsageInfo _tmpUsageInfo;
            // The && chain stops at the first non-NULL usage column, so a row with freeRam set
            // builds a UsageInfo after a single isNull call.
            if (_cursor.isNull(_cursorIndexOfFreeRam) && _cursor.isNull(_cursorIndexOfTotalRam) && _cursor.isNull(_cursorIndexOfFreeMem) && _cursor.isNull(_cursorIndexOfTotalMem) && _cursor.isNull(_cursorIndexOfBattery) && _cursor.isNull(_cursorIndexOfUptime) && _cursor.isNull(_cursorIndexOfConnection) && _cursor.isNull(_cursorIndexOfAppVersion) && _cursor.isNull(_cursorIndexOfLastAppUpdated) && _cursor.isNull(_cursorIndexOfOs) && _cursor.isNull(_cursorIndexOfOsVersion) && _cursor.isNull(_cursorIndexOfAppName) && _cursor.isNull(_cursorIndexOfDevice) && _cursor.isNull(_cursorIndexOfDeviceName) && _cursor.isNull(_cursorIndexOfResolution) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfLanguageCode) && _cursor.isNull(_cursorIndexOfTimeZone) && _cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfCharging)) {
              _tmpUsageInfo = null;
            } else {
              _tmpUsageInfo = new UsageInfo();
              final long _tmpFreeRam;
              _tmpFreeRam = _cursor.getLong(_cursorIndexOfFreeRam);
              _tmpUsageInfo.setFreeRam(_tmpFreeRam);
              final long _tmpTotalRam;
              _tmpTotalRam = _cursor.getLong(_cursorIndexOfTotalRam);
              _tmpUsageInfo.setTotalRam(_tmpTotalRam);
              final long _tmpFreeMem;
              _tmpFreeMem = _cursor.getLong(_cursorIndexOfFreeMem);
              _tmpUsageInfo.setFreeMem(_tmpFreeMem);
              final long _tmpTotalMem;
              _tmpTotalMem = _cursor.getLong(_cursorIndexOfTotalMem);
              _tmpUsageInfo.setTotalMem(_tmpTotalMem);
              final double _tmpBattery;
              _tmpBattery = _cursor.getDouble(_cursorIndexOfBattery);
              _tmpUsageInfo.setBattery(_tmpBattery);
              final double _tmpUptime;
              _tmpUptime = _cursor.getDouble(_cursorIndexOfUptime);
              _tmpUsageInfo.setUptime(_tmpUptime);
              final int _tmpConnection;
              _tmpConnection = _cursor.getInt(_cursorIndexOfConnection);
              _tmpUsageInfo.setConnection(_tmpConnection);
              final String _tmpAppVersion;
              if (_cursor.isNull(_cursorIndexOfAppVersion)) {
                _tmpAppVersion = null;
              } else {
                _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
              }
              _tmpUsageInfo.setAppVersion(_tmpAppVersion);
              final String _tmpLastAppUpdated;
              if (_cursor.isNull(_cursorIndexOfLastAppUpdated)) {
                _tmpLastAppUpdated = null;
              } else {
                _tmpLastAppUpdated = _cursor.getString(_cursorIndexOfLastAppUpdated);
              }
              _tmpUsageInfo.setLastAppUpdated(_tmpLastAppUpdated);
              final int _tmpOs;
              _tmpOs = _cursor.getInt(_cursorIndexOfOs);
              _tmpUsageInfo.setOs(_tmpOs);
              final String _tmpOsVersion;
              if (_cursor.isNull(_cursorIndexOfOsVersion)) {
                _tmpOsVersion = null;
              } else {
                _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
              }
              _tmpUsageInfo.setOsVersion(_tmpOsVersion);
              final String _tmpAppName;
              if (_cursor.isNull(_cursorIndexOfAppName)) {
                _tmpAppName = null;
              } else {
                _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
              }
              _tmpUsageInfo.setAppName(_tmpAppName);
              final String _tmpDevice;
              if (_cursor.isNull(_cursorIndexOfDevice)) {
                _tmpDevice = null;
              } else {
                _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
              }
              _tmpUsageInfo.setDevice(_tmpDevice);
              final String _tmpDeviceName;
              if (_cursor.isNull(_cursorIndexOfDeviceName)) {
                _tmpDeviceName = null;
              } else {
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
              }
              _tmpUsageInfo.setDeviceName(_tmpDeviceName);
              final String _tmpResolution;
              if (_cursor.isNull(_cursorIndexOfResolution)) {
                _tmpResolution = null;
              } else {
                _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
              }
              _tmpUsageInfo.setResolution(_tmpResolution);
              final String _tmpLanguage;
              if (_cursor.isNull(_cursorIndexOfLanguage)) {
                _tmpLanguage = null;
              } else {
                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
              }
              _tmpUsageInfo.setLanguage(_tmpLanguage);
              final String _tmpLanguageCode;
              if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
                _tmpLanguageCode = null;
              } else {
                _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
              }
              _tmpUsageInfo.setLanguageCode(_tmpLanguageCode);
              final String _tmpTimeZone;
              if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                _tmpTimeZone = null;
              } else {
                _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
              }
              _tmpUsageInfo.setTimeZone(_tmpTimeZone);
              final String _tmpUuid;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              }
              _tmpUsageInfo.setUuid(_tmpUuid);
              final boolean _tmpCharging;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfCharging);
              _tmpCharging = _tmp != 0;
              _tmpUsageInfo.setCharging(_tmpCharging);
            }
            final FullUser _item;
            // Every row and every refresh creates new FullUser objects, so observers receive fresh
            // instances each time instead of updated ones.
            _item = new FullUser();
            final String _tmpUserID;
            if (_cursor.isNull(_cursorIndexOfUserID)) {
              _tmpUserID = null;
            } else {
              _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            }
            _item.setUserID(_tmpUserID);
            final String _tmpFirst;
            if (_cursor.isNull(_cursorIndexOfFirst)) {
              _tmpFirst = null;
            } else {
              _tmpFirst = _cursor.getString(_cursorIndexOfFirst);
            }
            _item.setFirst(_tmpFirst);
            final String _tmpLast;
            if (_cursor.isNull(_cursorIndexOfLast)) {
              _tmpLast = null;
            } else {
              _tmpLast = _cursor.getString(_cursorIndexOfLast);
            }
            _item.setLast(_tmpLast);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _item.setEmail(_tmpEmail);
            final String _tmpBaseFriendID;
            if (_cursor.isNull(_cursorIndexOfBaseFriendID)) {
              _tmpBaseFriendID = null;
            } else {
              _tmpBaseFriendID = _cursor.getString(_cursorIndexOfBaseFriendID);
            }
            _item.setBaseFriendID(_tmpBaseFriendID);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRoles)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRoles);
            }
            _item.setRoles(__converters.parseStringList(_tmp_1));
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            _item.setGroupId(_tmpGroupId);
            final boolean _tmpGroupActivated;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfGroupActivated);
            _tmpGroupActivated = _tmp_2 != 0;
            _item.setGroupActivated(_tmpGroupActivated);
            final boolean _tmpRequestWaiting;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRequestWaiting);
            _tmpRequestWaiting = _tmp_3 != 0;
            _item.setRequestWaiting(_tmpRequestWaiting);
            // is_friend is read from the users row like any other stored flag; nothing in this
            // query derives it from user_to_friends.
            final boolean _tmpFriend;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfFriend);
            _tmpFriend = _tmp_4 != 0;
            _item.setFriend(_tmpFriend);
            final boolean _tmpFavourite;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfFavourite);
            _tmpFavourite = _tmp_5 != 0;
            _item.setFavourite(_tmpFavourite);
            final boolean _tmpJunior;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfJunior);
            _tmpJunior = _tmp_6 != 0;
            _item.setJunior(_tmpJunior);
            final int _tmpUserStatus;
            _tmpUserStatus = _cursor.getInt(_cursorIndexOfUserStatus);
            _item.setUserStatus(_tmpUserStatus);
            final Integer _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            }
            _item.setGender(_tmpGender);
            final String _tmpBirthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            }
            _item.setBirthday(_tmpBirthday);
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            _item.setAvatarUrl(_tmpAvatarUrl);
            final String _tmpAvatarUploadUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUploadUrl)) {
              _tmpAvatarUploadUrl = null;
            } else {
              _tmpAvatarUploadUrl = _cursor.getString(_cursorIndexOfAvatarUploadUrl);
            }
            _item.setAvatarUploadUrl(_tmpAvatarUploadUrl);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfSettings)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfSettings);
            }
            _item.setSettings(com.facebook.internal.logging.monitor.f.toJsonObject(_tmp_7));
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfConfig)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfConfig);
            }
            _item.setConfig(com.facebook.internal.logging.monitor.f.toJsonObject(_tmp_8));
            final String _tmpPaidUntil;
            if (_cursor.isNull(_cursorIndexOfPaidUntil)) {
              _tmpPaidUntil = null;
            } else {
              _tmpPaidUntil = _cursor.getString(_cursorIndexOfPaidUntil);
            }
            _item.setPaidUntil(_tmpPaidUntil);
            final String _tmpSubscriptionID;
            if (_cursor.isNull(_cursorIndexOfSubscriptionID)) {
              _tmpSubscriptionID = null;
            } else {
              _tmpSubscriptionID = _cursor.getString(_cursorIndexOfSubscriptionID);
            }
            _item.setSubscriptionID(_tmpSubscriptionID);
            final String _tmpSubscriptionPlan;
            if (_cursor.isNull(_cursorIndexOfSubscriptionPlan)) {
              _tmpSubscriptionPlan = null;
            } else {
              _tmpSubscriptionPlan = _cursor.getString(_cursorIndexOfSubscriptionPlan);
            }
            _item.setSubscriptionPlan(_tmpSubscriptionPlan);
            final String _tmpSubscriptionType;
            if (_cursor.isNull(_cursorIndexOfSubscriptionType)) {
              _tmpSubscriptionType = null;
            } else {
              _tmpSubscriptionType = _cursor.getString(_cursorIndexOfSubscriptionType);
            }
            _item.setSubscriptionType(_tmpSubscriptionType);
            final String _tmpSubscriptionRole;
            if (_cursor.isNull(_cursorIndexOfSubscriptionRole)) {
              _tmpSubscriptionRole = null;
            } else {
              _tmpSubscriptionRole = _cursor.getString(_cursorIndexOfSubscriptionRole);
            }
            _item.setSubscriptionRole(_tmpSubscriptionRole);
            final String _tmpSubscriptionAmount;
            if (_cursor.isNull(_cursorIndexOfSubscriptionAmount)) {
              _tmpSubscriptionAmount = null;
            } else {
              _tmpSubscriptionAmount = _cursor.getString(_cursorIndexOfSubscriptionAmount);
            }
            _item.setSubscriptionAmount(_tmpSubscriptionAmount);
            final boolean _tmpCompanionView;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfCompanionView);
            _tmpCompanionView = _tmp_9 != 0;
            _item.setCompanionView(_tmpCompanionView);
            final boolean _tmpCanAdmin;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfCanAdmin);
            _tmpCanAdmin = _tmp_10 != 0;
            _item.setCanAdmin(_tmpCanAdmin);
            final boolean _tmpMyAdmin;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfMyAdmin);
            _tmpMyAdmin = _tmp_11 != 0;
            _item.setMyAdmin(_tmpMyAdmin);
            final boolean _tmpMyJunior;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfMyJunior);
            _tmpMyJunior = _tmp_12 != 0;
            _item.setMyJunior(_tmpMyJunior);
            final boolean _tmpMySenior;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfMySenior);
            _tmpMySenior = _tmp_13 != 0;
            _item.setMySenior(_tmpMySenior);
            final String _tmpInvitationLink;
            if (_cursor.isNull(_cursorIndexOfInvitationLink)) {
              _tmpInvitationLink = null;
            } else {
              _tmpInvitationLink = _cursor.getString(_cursorIndexOfInvitationLink);
            }
            _item.setInvitationLink(_tmpInvitationLink);
            // Every row here passed is_client = 1 in the WHERE clause, so setClient always
            // receives true in this method.
            final boolean _tmpIsClient;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfIsClient);
            _tmpIsClient = _tmp_14 != 0;
            _item.setClient(_tmpIsClient);
            final Boolean _tmpChangePasswordNeeded;
            final Integer _tmp_15;
            if (_cursor.isNull(_cursorIndexOfChangePasswordNeeded)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getInt(_cursorIndexOfChangePasswordNeeded);
            }
            if (_tmp_15 == null) {
              _tmpChangePasswordNeeded = null;
            } else {
              _tmpChangePasswordNeeded = _tmp_15 != 0;
            }
            _item.setChangePasswordNeeded(_tmpChangePasswordNeeded);
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            _item.setCountry(_tmpCountry);
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfGroups)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfGroups);
            }
            _item.setGroups(__converters.parseStringList(_tmp_16));
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfManagedGroups)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfManagedGroups);
            }
            _item.setManagedGroups(__converters.parseStringList(_tmp_17));
            // There is no second favourite write in this mapping, so the flag set from the users
            // row is final when UsageInfo is attached.
            _item.setUsageInfo(_tmpUsageInfo);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released in finalize like the other observers, even though no arguments are bound.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking counterpart of observeUsersFor: runs the same owner join once on the calling thread
   * and returns the mapped list, with no change tracking afterwards.
   */
  @Override
  public List<FullUser> getUsers(final String ownerId) {
    // This is the same SQL text as in observeUsersFor, so the blocking and live results for one
    // owner contain the same rows.
    final String _sql = "SELECT user.*,    user2friend.is_favourite FROM user_to_friends user2friend    JOIN users user ON user.user_id = user2friend.friend_id WHERE user2friend.owner_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    // Blocking reads run the suspending-transaction check before querying. The live variants do
    // not, since their Callable runs on Room's executor.
    __db.assertNotSuspendingTransaction();
    // The cursor stays open through the whole mapping loop and is closed in finally, together with
    // the statement release.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "first");
      final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "last");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfBaseFriendID = CursorUtil.getColumnIndexOrThrow(_cursor, "base_friend_id");
      final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfGroupActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "group_activated");
      final int _cursorIndexOfRequestWaiting = CursorUtil.getColumnIndexOrThrow(_cursor, "request_waiting");
      final int _cursorIndexOfFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_friend");
      final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
      final int _cursorIndexOfJunior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_junior");
      final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_status");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
      final int _cursorIndexOfAvatarUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_upload_url");
      final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
      final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
      final int _cursorIndexOfPaidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_until");
      final int _cursorIndexOfSubscriptionID = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_id");
      final int _cursorIndexOfSubscriptionPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_plan");
      final int _cursorIndexOfSubscriptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_type");
      final int _cursorIndexOfSubscriptionRole = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_role");
      final int _cursorIndexOfSubscriptionAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_amount");
      final int _cursorIndexOfCompanionView = CursorUtil.getColumnIndexOrThrow(_cursor, "companion_view");
      final int _cursorIndexOfCanAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "can_admin");
      final int _cursorIndexOfMyAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_admin");
      final int _cursorIndexOfMyJunior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_junior");
      final int _cursorIndexOfMySenior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_senior");
      final int _cursorIndexOfInvitationLink = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_link");
      final int _cursorIndexOfIsClient = CursorUtil.getColumnIndexOrThrow(_cursor, "is_client");
      final int _cursorIndexOfChangePasswordNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "change_password_needed");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "groups");
      final int _cursorIndexOfManagedGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "managedGroups");
      final int _cursorIndexOfFreeRam = CursorUtil.getColumnIndexOrThrow(_cursor, "freeRam");
      final int _cursorIndexOfTotalRam = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRam");
      final int _cursorIndexOfFreeMem = CursorUtil.getColumnIndexOrThrow(_cursor, "freeMem");
      final int _cursorIndexOfTotalMem = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMem");
      final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
      final int _cursorIndexOfUptime = CursorUtil.getColumnIndexOrThrow(_cursor, "uptime");
      final int _cursorIndexOfConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final int _cursorIndexOfLastAppUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAppUpdated");
      final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
      final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfCharging = CursorUtil.getColumnIndexOrThrow(_cursor, "charging");
      // Both favourite indices are found by name, so moving columns in the SELECT list does not
      // shift either read, and both still resolve to the same index.
      final int _cursorIndexOfFavourite_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
      final List<FullUser> _result = new ArrayList<FullUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UsageInfo _tmpUsageInfo;
        // A user with no stored device data ends with a null UsageInfo, so callers need a null
        // check before reading from it.
        if (_cursor.isNull(_cursorIndexOfFreeRam) && _cursor.isNull(_cursorIndexOfTotalRam) && _cursor.isNull(_cursorIndexOfFreeMem) && _cursor.isNull(_cursorIndexOfTotalMem) && _cursor.isNull(_cursorIndexOfBattery) && _cursor.isNull(_cursorIndexOfUptime) && _cursor.isNull(_cursorIndexOfConnection) && _cursor.isNull(_cursorIndexOfAppVersion) && _cursor.isNull(_cursorIndexOfLastAppUpdated) && _cursor.isNull(_cursorIndexOfOs) && _cursor.isNull(_cursorIndexOfOsVersion) && _cursor.isNull(_cursorIndexOfAppName) && _cursor.isNull(_cursorIndexOfDevice) && _cursor.isNull(_cursorIndexOfDeviceName) && _cursor.isNull(_cursorIndexOfResolution) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfLanguageCode) && _cursor.isNull(_cursorIndexOfTimeZone) && _cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfCharging)) {
          _tmpUsageInfo = null;
        } else {
          _tmpUsageInfo = new UsageInfo();
          final long _tmpFreeRam;
          _tmpFreeRam = _cursor.getLong(_cursorIndexOfFreeRam);
          _tmpUsageInfo.setFreeRam(_tmpFreeRam);
          final long _tmpTotalRam;
          _tmpTotalRam = _cursor.getLong(_cursorIndexOfTotalRam);
          _tmpUsageInfo.setTotalRam(_tmpTotalRam);
          final long _tmpFreeMem;
          _tmpFreeMem = _cursor.getLong(_cursorIndexOfFreeMem);
          _tmpUsageInfo.setFreeMem(_tmpFreeMem);
          final long _tmpTotalMem;
          _tmpTotalMem = _cursor.getLong(_cursorIndexOfTotalMem);
          _tmpUsageInfo.setTotalMem(_tmpTotalMem);
          final double _tmpBattery;
          // battery and uptime are read with getDouble, so an integer stored there, such as 80,
          // comes back as 80.0.
          _tmpBattery = _cursor.getDouble(_cursorIndexOfBattery);
          _tmpUsageInfo.setBattery(_tmpBattery);
          final double _tmpUptime;
          _tmpUptime = _cursor.getDouble(_cursorIndexOfUptime);
          _tmpUsageInfo.setUptime(_tmpUptime);
          final int _tmpConnection;
          _tmpConnection = _cursor.getInt(_cursorIndexOfConnection);
          _tmpUsageInfo.setConnection(_tmpConnection);
          final String _tmpAppVersion;
          if (_cursor.isNull(_cursorIndexOfAppVersion)) {
            _tmpAppVersion = null;
          } else {
            _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
          }
          _tmpUsageInfo.setAppVersion(_tmpAppVersion);
          final String _tmpLastAppUpdated;
          if (_cursor.isNull(_cursorIndexOfLastAppUpdated)) {
            _tmpLastAppUpdated = null;
          } else {
            _tmpLastAppUpdated = _cursor.getString(_cursorIndexOfLastAppUpdated);
          }
          _tmpUsageInfo.setLastAppUpdated(_tmpLastAppUpdated);
          final int _tmpOs;
          // os is an int read without a null test, while osVersion next to it is text that keeps
          // its NULL.
          _tmpOs = _cursor.getInt(_cursorIndexOfOs);
          _tmpUsageInfo.setOs(_tmpOs);
          final String _tmpOsVersion;
          if (_cursor.isNull(_cursorIndexOfOsVersion)) {
            _tmpOsVersion = null;
          } else {
            _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
          }
          _tmpUsageInfo.setOsVersion(_tmpOsVersion);
          final String _tmpAppName;
          if (_cursor.isNull(_cursorIndexOfAppName)) {
            _tmpAppName = null;
          } else {
            _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
          }
          _tmpUsageInfo.setAppName(_tmpAppName);
          final String _tmpDevice;
          if (_cursor.isNull(_cursorIndexOfDevice)) {
            _tmpDevice = null;
          } else {
            _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
          }
          _tmpUsageInfo.setDevice(_tmpDevice);
          final String _tmpDeviceName;
          if (_cursor.isNull(_cursorIndexOfDeviceName)) {
            _tmpDeviceName = null;
          } else {
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
          }
          _tmpUsageInfo.setDeviceName(_tmpDeviceName);
          final String _tmpResolution;
          if (_cursor.isNull(_cursorIndexOfResolution)) {
            _tmpResolution = null;
          } else {
            _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
          }
          _tmpUsageInfo.setResolution(_tmpResolution);
          final String _tmpLanguage;
          if (_cursor.isNull(_cursorIndexOfLanguage)) {
            _tmpLanguage = null;
          } else {
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
          }
          _tmpUsageInfo.setLanguage(_tmpLanguage);
          final String _tmpLanguageCode;
          if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
            _tmpLanguageCode = null;
          } else {
            _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
          }
          _tmpUsageInfo.setLanguageCode(_tmpLanguageCode);
          final String _tmpTimeZone;
          if (_cursor.isNull(_cursorIndexOfTimeZone)) {
            _tmpTimeZone = null;
          } else {
            _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
          }
          _tmpUsageInfo.setTimeZone(_tmpTimeZone);
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          _tmpUsageInfo.setUuid(_tmpUuid);
          final boolean _tmpCharging;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfCharging);
          _tmpCharging = _tmp != 0;
          _tmpUsageInfo.setCharging(_tmpCharging);
        }
        final FullUser _item;
        _item = new FullUser();
        final String _tmpUserID;
        // The join condition compares user.user_id with friend_id, and a NULL never satisfies it.
        // Rows in this method therefore always reach this point with a non-null user_id.
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        _item.setUserID(_tmpUserID);
        final String _tmpFirst;
        if (_cursor.isNull(_cursorIndexOfFirst)) {
          _tmpFirst = null;
        } else {
          _tmpFirst = _cursor.getString(_cursorIndexOfFirst);
        }
        _item.setFirst(_tmpFirst);
        final String _tmpLast;
        if (_cursor.isNull(_cursorIndexOfLast)) {
          _tmpLast = null;
        } else {
          _tmpLast = _cursor.getString(_cursorIndexOfLast);
        }
        _item.setLast(_tmpLast);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpBaseFriendID;
        if (_cursor.isNull(_cursorIndexOfBaseFriendID)) {
          _tmpBaseFriendID = null;
        } else {
          _tmpBaseFriendID = _cursor.getString(_cursorIndexOfBaseFriendID);
        }
        _item.setBaseFriendID(_tmpBaseFriendID);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRoles)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfRoles);
        }
        _item.setRoles(__converters.parseStringList(_tmp_1));
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _item.setGroupId(_tmpGroupId);
        final boolean _tmpGroupActivated;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfGroupActivated);
        _tmpGroupActivated = _tmp_2 != 0;
        _item.setGroupActivated(_tmpGroupActivated);
        final boolean _tmpRequestWaiting;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRequestWaiting);
        _tmpRequestWaiting = _tmp_3 != 0;
        _item.setRequestWaiting(_tmpRequestWaiting);
        final boolean _tmpFriend;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfFriend);
        _tmpFriend = _tmp_4 != 0;
        _item.setFriend(_tmpFriend);
        final boolean _tmpFavourite;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfFavourite);
        _tmpFavourite = _tmp_5 != 0;
        _item.setFavourite(_tmpFavourite);
        final boolean _tmpJunior;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfJunior);
        _tmpJunior = _tmp_6 != 0;
        _item.setJunior(_tmpJunior);
        final int _tmpUserStatus;
        _tmpUserStatus = _cursor.getInt(_cursorIndexOfUserStatus);
        _item.setUserStatus(_tmpUserStatus);
        final Integer _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        }
        _item.setGender(_tmpGender);
        final String _tmpBirthday;
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _tmpBirthday = null;
        } else {
          _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
        }
        _item.setBirthday(_tmpBirthday);
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        _item.setAvatarUrl(_tmpAvatarUrl);
        final String _tmpAvatarUploadUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUploadUrl)) {
          _tmpAvatarUploadUrl = null;
        } else {
          _tmpAvatarUploadUrl = _cursor.getString(_cursorIndexOfAvatarUploadUrl);
        }
        _item.setAvatarUploadUrl(_tmpAvatarUploadUrl);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfSettings)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfSettings);
        }
        _item.setSettings(com.facebook.internal.logging.monitor.f.toJsonObject(_tmp_7));
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfConfig)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfConfig);
        }
        _item.setConfig(com.facebook.internal.logging.monitor.f.toJsonObject(_tmp_8));
        final String _tmpPaidUntil;
        if (_cursor.isNull(_cursorIndexOfPaidUntil)) {
          _tmpPaidUntil = null;
        } else {
          _tmpPaidUntil = _cursor.getString(_cursorIndexOfPaidUntil);
        }
        _item.setPaidUntil(_tmpPaidUntil);
        final String _tmpSubscriptionID;
        if (_cursor.isNull(_cursorIndexOfSubscriptionID)) {
          _tmpSubscriptionID = null;
        } else {
          _tmpSubscriptionID = _cursor.getString(_cursorIndexOfSubscriptionID);
        }
        _item.setSubscriptionID(_tmpSubscriptionID);
        final String _tmpSubscriptionPlan;
        if (_cursor.isNull(_cursorIndexOfSubscriptionPlan)) {
          _tmpSubscriptionPlan = null;
        } else {
          _tmpSubscriptionPlan = _cursor.getString(_cursorIndexOfSubscriptionPlan);
        }
        _item.setSubscriptionPlan(_tmpSubscriptionPlan);
        final String _tmpSubscriptionType;
        if (_cursor.isNull(_cursorIndexOfSubscriptionType)) {
          _tmpSubscriptionType = null;
        } else {
          _tmpSubscriptionType = _cursor.getString(_cursorIndexOfSubscriptionType);
        }
        _item.setSubscriptionType(_tmpSubscriptionType);
        final String _tmpSubscriptionRole;
        if (_cursor.isNull(_cursorIndexOfSubscriptionRole)) {
          _tmpSubscriptionRole = null;
        } else {
          _tmpSubscriptionRole = _cursor.getString(_cursorIndexOfSubscriptionRole);
        }
        _item.setSubscriptionRole(_tmpSubscriptionRole);
        final String _tmpSubscriptionAmount;
        if (_cursor.isNull(_cursorIndexOfSubscriptionAmount)) {
          _tmpSubscriptionAmount = null;
        } else {
          _tmpSubscriptionAmount = _cursor.getString(_cursorIndexOfSubscriptionAmount);
        }
        _item.setSubscriptionAmount(_tmpSubscriptionAmount);
        final boolean _tmpCompanionView;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfCompanionView);
        _tmpCompanionView = _tmp_9 != 0;
        _item.setCompanionView(_tmpCompanionView);
        final boolean _tmpCanAdmin;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfCanAdmin);
        _tmpCanAdmin = _tmp_10 != 0;
        _item.setCanAdmin(_tmpCanAdmin);
        final boolean _tmpMyAdmin;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfMyAdmin);
        _tmpMyAdmin = _tmp_11 != 0;
        _item.setMyAdmin(_tmpMyAdmin);
        final boolean _tmpMyJunior;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfMyJunior);
        _tmpMyJunior = _tmp_12 != 0;
        _item.setMyJunior(_tmpMyJunior);
        final boolean _tmpMySenior;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfMySenior);
        _tmpMySenior = _tmp_13 != 0;
        _item.setMySenior(_tmpMySenior);
        final String _tmpInvitationLink;
        if (_cursor.isNull(_cursorIndexOfInvitationLink)) {
          _tmpInvitationLink = null;
        } else {
          _tmpInvitationLink = _cursor.getString(_cursorIndexOfInvitationLink);
        }
        _item.setInvitationLink(_tmpInvitationLink);
        final boolean _tmpIsClient;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfIsClient);
        _tmpIsClient = _tmp_14 != 0;
        _item.setClient(_tmpIsClient);
        final Boolean _tmpChangePasswordNeeded;
        final Integer _tmp_15;
        if (_cursor.isNull(_cursorIndexOfChangePasswordNeeded)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getInt(_cursorIndexOfChangePasswordNeeded);
        }
        if (_tmp_15 == null) {
          _tmpChangePasswordNeeded = null;
        } else {
          _tmpChangePasswordNeeded = _tmp_15 != 0;
        }
        _item.setChangePasswordNeeded(_tmpChangePasswordNeeded);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        _item.setCountry(_tmpCountry);
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfGroups)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfGroups);
        }
        _item.setGroups(__converters.parseStringList(_tmp_16));
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfManagedGroups)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfManagedGroups);
        }
        _item.setManagedGroups(__converters.parseStringList(_tmp_17));
        final boolean _tmpFavourite_1;
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfFavourite_1);
        _tmpFavourite_1 = _tmp_18 != 0;
        _item.setFavourite(_tmpFavourite_1);
        _item.setUsageInfo(_tmpUsageInfo);
        _result.add(_item);
      }
      // The objects in the returned list hold values already read from the cursor, so closing the
      // cursor afterwards does not affect them.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking counterpart of getClients: returns every users row whose is_client equals 1,
   * without consulting user_to_friends.
   */
  @Override
  public List<FullUser> getAllUsers() {
    final String _sql = "SELECT * FROM users WHERE is_client = 1 ";
    // A zero-argument pooled query still has to be released, which the finally block does after
    // the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "first");
      final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "last");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfBaseFriendID = CursorUtil.getColumnIndexOrThrow(_cursor, "base_friend_id");
      final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfGroupActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "group_activated");
      final int _cursorIndexOfRequestWaiting = CursorUtil.getColumnIndexOrThrow(_cursor, "request_waiting");
      final int _cursorIndexOfFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_friend");
      final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
      final int _cursorIndexOfJunior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_junior");
      final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_status");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
      final int _cursorIndexOfAvatarUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_upload_url");
      final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
      final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
      final int _cursorIndexOfPaidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_until");
      final int _cursorIndexOfSubscriptionID = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_id");
      final int _cursorIndexOfSubscriptionPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_plan");
      final int _cursorIndexOfSubscriptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_type");
      final int _cursorIndexOfSubscriptionRole = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_role");
      final int _cursorIndexOfSubscriptionAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_amount");
      final int _cursorIndexOfCompanionView = CursorUtil.getColumnIndexOrThrow(_cursor, "companion_view");
      final int _cursorIndexOfCanAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "can_admin");
      final int _cursorIndexOfMyAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_admin");
      final int _cursorIndexOfMyJunior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_junior");
      final int _cursorIndexOfMySenior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_senior");
      final int _cursorIndexOfInvitationLink = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_link");
      final int _cursorIndexOfIsClient = CursorUtil.getColumnIndexOrThrow(_cursor, "is_client");
      final int _cursorIndexOfChangePasswordNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "change_password_needed");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "groups");
      final int _cursorIndexOfManagedGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "managedGroups");
      final int _cursorIndexOfFreeRam = CursorUtil.getColumnIndexOrThrow(_cursor, "freeRam");
      final int _cursorIndexOfTotalRam = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRam");
      final int _cursorIndexOfFreeMem = CursorUtil.getColumnIndexOrThrow(_cursor, "freeMem");
      final int _cursorIndexOfTotalMem = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMem");
      final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
      final int _cursorIndexOfUptime = CursorUtil.getColumnIndexOrThrow(_cursor, "uptime");
      final int _cursorIndexOfConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final int _cursorIndexOfLastAppUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAppUpdated");
      final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
      final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfCharging = CursorUtil.getColumnIndexOrThrow(_cursor, "charging");
      // An empty users table, or one with no row whose is_client is 1, yields an empty list.
      final List<FullUser> _result = new ArrayList<FullUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UsageInfo _tmpUsageInfo;
        // The order of the isNull checks only decides which call ends the chain early; the outcome
        // depends on all twenty columns together.
        if (_cursor.isNull(_cursorIndexOfFreeRam) && _cursor.isNull(_cursorIndexOfTotalRam) && _cursor.isNull(_cursorIndexOfFreeMem) && _cursor.isNull(_cursorIndexOfTotalMem) && _cursor.isNull(_cursorIndexOfBattery) && _cursor.isNull(_cursorIndexOfUptime) && _cursor.isNull(_cursorIndexOfConnection) && _cursor.isNull(_cursorIndexOfAppVersion) && _cursor.isNull(_cursorIndexOfLastAppUpdated) && _cursor.isNull(_cursorIndexOfOs) && _cursor.isNull(_cursorIndexOfOsVersion) && _cursor.isNull(_cursorIndexOfAppName) && _cursor.isNull(_cursorIndexOfDevice) && _cursor.isNull(_cursorIndexOfDeviceName) && _cursor.isNull(_cursorIndexOfResolution) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfLanguageCode) && _cursor.isNull(_cursorIndexOfTimeZone) && _cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfCharging)) {
          _tmpUsageInfo = null;
        } else {
          _tmpUsageInfo = new UsageInfo();
          final long _tmpFreeRam;
          _tmpFreeRam = _cursor.getLong(_cursorIndexOfFreeRam);
          _tmpUsageInfo.setFreeRam(_tmpFreeRam);
          final long _tmpTotalRam;
          _tmpTotalRam = _cursor.getLong(_cursorIndexOfTotalRam);
          _tmpUsageInfo.setTotalRam(_tmpTotalRam);
          final long _tmpFreeMem;
          _tmpFreeMem = _cursor.getLong(_cursorIndexOfFreeMem);
          _tmpUsageInfo.setFreeMem(_tmpFreeMem);
          final long _tmpTotalMem;
          _tmpTotalMem = _cursor.getLong(_cursorIndexOfTotalMem);
          _tmpUsageInfo.setTotalMem(_tmpTotalMem);
          final double _tmpBattery;
          _tmpBattery = _cursor.getDouble(_cursorIndexOfBattery);
          _tmpUsageInfo.setBattery(_tmpBattery);
          final double _tmpUptime;
          _tmpUptime = _cursor.getDouble(_cursorIndexOfUptime);
          _tmpUsageInfo.setUptime(_tmpUptime);
          final int _tmpConnection;
          _tmpConnection = _cursor.getInt(_cursorIndexOfConnection);
          _tmpUsageInfo.setConnection(_tmpConnection);
          final String _tmpAppVersion;
          if (_cursor.isNull(_cursorIndexOfAppVersion)) {
            _tmpAppVersion = null;
          } else {
            _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
          }
          _tmpUsageInfo.setAppVersion(_tmpAppVersion);
          final String _tmpLastAppUpdated;
          if (_cursor.isNull(_cursorIndexOfLastAppUpdated)) {
            _tmpLastAppUpdated = null;
          } else {
            _tmpLastAppUpdated = _cursor.getString(_cursorIndexOfLastAppUpdated);
          }
          _tmpUsageInfo.setLastAppUpdated(_tmpLastAppUpdated);
          final int _tmpOs;
          _tmpOs = _cursor.getInt(_cursorIndexOfOs);
          _tmpUsageInfo.setOs(_tmpOs);
          final String _tmpOsVersion;
          if (_cursor.isNull(_cursorIndexOfOsVersion)) {
            _tmpOsVersion = null;
          } else {
            _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
          }
          _tmpUsageInfo.setOsVersion(_tmpOsVersion);
          final String _tmpAppName;
          if (_cursor.isNull(_cursorIndexOfAppName)) {
            _tmpAppName = null;
          } else {
            _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
          }
          _tmpUsageInfo.setAppName(_tmpAppName);
          final String _tmpDevice;
          if (_cursor.isNull(_cursorIndexOfDevice)) {
            _tmpDevice = null;
          } else {
            _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
          }
          _tmpUsageInfo.setDevice(_tmpDevice);
          final String _tmpDeviceName;
          if (_cursor.isNull(_cursorIndexOfDeviceName)) {
            _tmpDeviceName = null;
          } else {
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
          }
          _tmpUsageInfo.setDeviceName(_tmpDeviceName);
          final String _tmpResolution;
          if (_cursor.isNull(_cursorIndexOfResolution)) {
            _tmpResolution = null;
          } else {
            _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
          }
          _tmpUsageInfo.setResolution(_tmpResolution);
          final String _tmpLanguage;
          if (_cursor.isNull(_cursorIndexOfLanguage)) {
            _tmpLanguage = null;
          } else {
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
          }
          _tmpUsageInfo.setLanguage(_tmpLanguage);
          final String _tmpLanguageCode;
          if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
            _tmpLanguageCode = null;
          } else {
            _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
          }
          _tmpUsageInfo.setLanguageCode(_tmpLanguageCode);
          final String _tmpTimeZone;
          if (_cursor.isNull(_cursorIndexOfTimeZone)) {
            _tmpTimeZone = null;
          } else {
            _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
          }
          _tmpUsageInfo.setTimeZone(_tmpTimeZone);
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          _tmpUsageInfo.setUuid(_tmpUuid);
          final boolean _tmpCharging;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfCharging);
          _tmpCharging = _tmp != 0;
          _tmpUsageInfo.setCharging(_tmpCharging);
        }
        final FullUser _item;
        _item = new FullUser();
        final String _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        _item.setUserID(_tmpUserID);
        final String _tmpFirst;
        if (_cursor.isNull(_cursorIndexOfFirst)) {
          _tmpFirst = null;
        } else {
          _tmpFirst = _cursor.getString(_cursorIndexOfFirst);
        }
        _item.setFirst(_tmpFirst);
        final String _tmpLast;
        if (_cursor.isNull(_cursorIndexOfLast)) {
          _tmpLast = null;
        } else {
          _tmpLast = _cursor.getString(_cursorIndexOfLast);
        }
        _item.setLast(_tmpLast);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpBaseFriendID;
        if (_cursor.isNull(_cursorIndexOfBaseFriendID)) {
          _tmpBaseFriendID = null;
        } else {
          _tmpBaseFriendID = _cursor.getString(_cursorIndexOfBaseFriendID);
        }
        _item.setBaseFriendID(_tmpBaseFriendID);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRoles)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfRoles);
        }
        // roles, groups and managedGroups are the three columns routed through __converters, and
        // the single field serves all of them in every mapping of the class.
        _item.setRoles(__converters.parseStringList(_tmp_1));
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _item.setGroupId(_tmpGroupId);
        final boolean _tmpGroupActivated;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfGroupActivated);
        _tmpGroupActivated = _tmp_2 != 0;
        _item.setGroupActivated(_tmpGroupActivated);
        final boolean _tmpRequestWaiting;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRequestWaiting);
        _tmpRequestWaiting = _tmp_3 != 0;
        _item.setRequestWaiting(_tmpRequestWaiting);
        final boolean _tmpFriend;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfFriend);
        _tmpFriend = _tmp_4 != 0;
        _item.setFriend(_tmpFriend);
        final boolean _tmpFavourite;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfFavourite);
        _tmpFavourite = _tmp_5 != 0;
        _item.setFavourite(_tmpFavourite);
        final boolean _tmpJunior;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfJunior);
        _tmpJunior = _tmp_6 != 0;
        _item.setJunior(_tmpJunior);
        final int _tmpUserStatus;
        _tmpUserStatus = _cursor.getInt(_cursorIndexOfUserStatus);
        _item.setUserStatus(_tmpUserStatus);
        final Integer _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        }
        _item.setGender(_tmpGender);
        final String _tmpBirthday;
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _tmpBirthday = null;
        } else {
          _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
        }
        _item.setBirthday(_tmpBirthday);
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        _item.setAvatarUrl(_tmpAvatarUrl);
        final String _tmpAvatarUploadUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUploadUrl)) {
          _tmpAvatarUploadUrl = null;
        } else {
          _tmpAvatarUploadUrl = _cursor.getString(_cursorIndexOfAvatarUploadUrl);
        }
        _item.setAvatarUploadUrl(_tmpAvatarUploadUrl);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfSettings)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfSettings);
        }
        // settings and config go through the static f.toJsonObject call instead of __converters,
        // so they use no per-instance state of this DAO.
        _item.setSettings(com.facebook.internal.logging.monitor.f.toJsonObject(_tmp_7));
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfConfig)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfConfig);
        }
        _item.setConfig(com.facebook.internal.logging.monitor.f.toJsonObject(_tmp_8));
        final String _tmpPaidUntil;
        if (_cursor.isNull(_cursorIndexOfPaidUntil)) {
          _tmpPaidUntil = null;
        } else {
          _tmpPaidUntil = _cursor.getString(_cursorIndexOfPaidUntil);
        }
        _item.setPaidUntil(_tmpPaidUntil);
        final String _tmpSubscriptionID;
        if (_cursor.isNull(_cursorIndexOfSubscriptionID)) {
          _tmpSubscriptionID = null;
        } else {
          _tmpSubscriptionID = _cursor.getString(_cursorIndexOfSubscriptionID);
        }
        _item.setSubscriptionID(_tmpSubscriptionID);
        final String _tmpSubscriptionPlan;
        if (_cursor.isNull(_cursorIndexOfSubscriptionPlan)) {
          _tmpSubscriptionPlan = null;
        } else {
          _tmpSubscriptionPlan = _cursor.getString(_cursorIndexOfSubscriptionPlan);
        }
        _item.setSubscriptionPlan(_tmpSubscriptionPlan);
        final String _tmpSubscriptionType;
        if (_cursor.isNull(_cursorIndexOfSubscriptionType)) {
          _tmpSubscriptionType = null;
        } else {
          _tmpSubscriptionType = _cursor.getString(_cursorIndexOfSubscriptionType);
        }
        _item.setSubscriptionType(_tmpSubscriptionType);
        final String _tmpSubscriptionRole;
        if (_cursor.isNull(_cursorIndexOfSubscriptionRole)) {
          _tmpSubscriptionRole = null;
        } else {
          _tmpSubscriptionRole = _cursor.getString(_cursorIndexOfSubscriptionRole);
        }
        _item.setSubscriptionRole(_tmpSubscriptionRole);
        final String _tmpSubscriptionAmount;
        if (_cursor.isNull(_cursorIndexOfSubscriptionAmount)) {
          _tmpSubscriptionAmount = null;
        } else {
          _tmpSubscriptionAmount = _cursor.getString(_cursorIndexOfSubscriptionAmount);
        }
        _item.setSubscriptionAmount(_tmpSubscriptionAmount);
        final boolean _tmpCompanionView;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfCompanionView);
        _tmpCompanionView = _tmp_9 != 0;
        _item.setCompanionView(_tmpCompanionView);
        final boolean _tmpCanAdmin;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfCanAdmin);
        _tmpCanAdmin = _tmp_10 != 0;
        _item.setCanAdmin(_tmpCanAdmin);
        final boolean _tmpMyAdmin;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfMyAdmin);
        _tmpMyAdmin = _tmp_11 != 0;
        _item.setMyAdmin(_tmpMyAdmin);
        final boolean _tmpMyJunior;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfMyJunior);
        _tmpMyJunior = _tmp_12 != 0;
        _item.setMyJunior(_tmpMyJunior);
        final boolean _tmpMySenior;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfMySenior);
        _tmpMySenior = _tmp_13 != 0;
        _item.setMySenior(_tmpMySenior);
        final String _tmpInvitationLink;
        if (_cursor.isNull(_cursorIndexOfInvitationLink)) {
          _tmpInvitationLink = null;
        } else {
          _tmpInvitationLink = _cursor.getString(_cursorIndexOfInvitationLink);
        }
        _item.setInvitationLink(_tmpInvitationLink);
        final boolean _tmpIsClient;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfIsClient);
        _tmpIsClient = _tmp_14 != 0;
        _item.setClient(_tmpIsClient);
        final Boolean _tmpChangePasswordNeeded;
        final Integer _tmp_15;
        if (_cursor.isNull(_cursorIndexOfChangePasswordNeeded)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getInt(_cursorIndexOfChangePasswordNeeded);
        }
        if (_tmp_15 == null) {
          _tmpChangePasswordNeeded = null;
        } else {
          _tmpChangePasswordNeeded = _tmp_15 != 0;
        }
        _item.setChangePasswordNeeded(_tmpChangePasswordNeeded);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        _item.setCountry(_tmpCountry);
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfGroups)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfGroups);
        }
        _item.setGroups(__converters.parseStringList(_tmp_16));
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfManagedGroups)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfManagedGroups);
        }
        _item.setManagedGroups(__converters.parseStringList(_tmp_17));
        _item.setUsageInfo(_tmpUsageInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Close and release run even if a converter call throws part-way through a row, so a failed
      // mapping leaves no cursor or pooled query open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the favourite friends of ownerId as ContactItem objects whose values are shaped in
   * SQL. The query builds the display name, sets constant type, numbers and favourite values, and
   * renames the user columns to the item's field names.
   */
  @Override
  public List<ContactItem> getContactItems(final String ownerId) {
    // Only links with is_favourite = 1 pass the filter. The display name joins first and last with
    // one space, so a first name of Ann and a last name of Lee give Ann Lee.
    final String _sql = "SELECT user_id as id,       'oscar' as type,        user.first || ' ' || user.last as name,        user.first as firstName,        user.last as lastName,        user.avatar_url as image,        null as numbers,        1 as isFavourite,       user_status as userStatus,        is_my_admin as isMyAdmin,        is_my_senior as isCanAdmin FROM user_to_friends user2friend    JOIN users user ON user.user_id = user2friend.friend_id  WHERE user2friend.owner_id = ?     AND user2friend.is_favourite = 1 ";
    // One slot holds ownerId. The text literal and the null and 1 constants in the SELECT list
    // need no binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The indices are fixed positions in the SELECT list rather than name lookups. Inserting or
      // reordering a column in the SQL shifts every read after it: id is position 0 and canAdmin
      // is position 10.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfType = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfFirstName = 3;
      final int _cursorIndexOfLastName = 4;
      final int _cursorIndexOfImage = 5;
      // numbers is the SQL literal null, so this column is NULL on every row and setNumbers always
      // receives null.
      final int _cursorIndexOfNumbers = 6;
      // isFavourite is the constant 1, matching the is_favourite = 1 filter, so every item comes
      // back with favourite set to true.
      final int _cursorIndexOfFavourite = 7;
      final int _cursorIndexOfUserStatus = 8;
      final int _cursorIndexOfMyAdmin = 9;
      // Position 10 holds is_my_senior under the alias isCanAdmin, so the value passed to
      // setCanAdmin below comes from the is_my_senior column.
      final int _cursorIndexOfCanAdmin = 10;
      final List<ContactItem> _result = new ArrayList<ContactItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactItem _item;
        _item = new ContactItem();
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
          // type is a string constant in the SELECT list, so every item gets the same type value.
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpName;
        // SQLite's || yields NULL when either operand is NULL, so a user missing a first or last
        // name has a NULL name here, and setName receives null.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        _item.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        _item.setLastName(_tmpLastName);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final String _tmpNumbers;
        if (_cursor.isNull(_cursorIndexOfNumbers)) {
          _tmpNumbers = null;
        } else {
          _tmpNumbers = _cursor.getString(_cursorIndexOfNumbers);
        }
        _item.setNumbers(_tmpNumbers);
        final boolean _tmpFavourite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavourite);
        _tmpFavourite = _tmp != 0;
        _item.setFavourite(_tmpFavourite);
        final int _tmpUserStatus;
        _tmpUserStatus = _cursor.getInt(_cursorIndexOfUserStatus);
        _item.setUserStatus(_tmpUserStatus);
        final boolean _tmpMyAdmin;
        final int _tmp_1;
        // Position 9 is is_my_admin under the alias isMyAdmin; a stored 1 becomes true and 0
        // becomes false.
        _tmp_1 = _cursor.getInt(_cursorIndexOfMyAdmin);
        _tmpMyAdmin = _tmp_1 != 0;
        _item.setMyAdmin(_tmpMyAdmin);
        final boolean _tmpCanAdmin;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCanAdmin);
        _tmpCanAdmin = _tmp_2 != 0;
        _item.setCanAdmin(_tmpCanAdmin);
        _result.add(_item);
      }
      // An owner with no favourite links, or no links at all, gets an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Live counterpart of getContactItems, with the same SQL and positional mapping. Because it
   * re-runs on changes to user_to_friends, setting a link's favourite flag to 0 drops that contact
   * from the next emitted list.
   */
  @Override
  public LiveData<List<ContactItem>> observeContactItems(final String ownerId) {
    // Any change to this query has to be mirrored in getContactItems and in the fixed positions
    // below, since neither method looks columns up by name.
    final String _sql = "SELECT user_id as id,       'oscar' as type,        user.first || ' ' || user.last as name,        user.first as firstName,        user.last as lastName,        user.avatar_url as image,        null as numbers,        1 as isFavourite,       user_status as userStatus,        is_my_admin as isMyAdmin,        is_my_senior as isCanAdmin FROM user_to_friends user2friend    JOIN users user ON user.user_id = user2friend.friend_id  WHERE user2friend.owner_id = ?     AND user2friend.is_favourite = 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    // Both tables are watched because the favourite filter lives on user_to_friends, while names,
    // avatar and status come from users.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_to_friends","users"}, false, new Callable<List<ContactItem>>() {
      @Override
      public List<ContactItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The positions are constants, so no lookup can throw here. They stay correct only while
          // the SELECT list keeps its eleven columns in this order.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfType = 1;
          final int _cursorIndexOfName = 2;
          final int _cursorIndexOfFirstName = 3;
          final int _cursorIndexOfLastName = 4;
          final int _cursorIndexOfImage = 5;
          final int _cursorIndexOfNumbers = 6;
          final int _cursorIndexOfFavourite = 7;
          final int _cursorIndexOfUserStatus = 8;
          final int _cursorIndexOfMyAdmin = 9;
          final int _cursorIndexOfCanAdmin = 10;
          final List<ContactItem> _result = new ArrayList<ContactItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactItem _item;
            _item = new ContactItem();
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
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            _item.setFirstName(_tmpFirstName);
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            _item.setLastName(_tmpLastName);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _item.setImage(_tmpImage);
            final String _tmpNumbers;
            if (_cursor.isNull(_cursorIndexOfNumbers)) {
              _tmpNumbers = null;
            } else {
              _tmpNumbers = _cursor.getString(_cursorIndexOfNumbers);
            }
            _item.setNumbers(_tmpNumbers);
            final boolean _tmpFavourite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavourite);
            _tmpFavourite = _tmp != 0;
            _item.setFavourite(_tmpFavourite);
            final int _tmpUserStatus;
            _tmpUserStatus = _cursor.getInt(_cursorIndexOfUserStatus);
            _item.setUserStatus(_tmpUserStatus);
            final boolean _tmpMyAdmin;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfMyAdmin);
            _tmpMyAdmin = _tmp_1 != 0;
            _item.setMyAdmin(_tmpMyAdmin);
            final boolean _tmpCanAdmin;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCanAdmin);
            _tmpCanAdmin = _tmp_2 != 0;
            _item.setCanAdmin(_tmpCanAdmin);
            _result.add(_item);
          }
          // Each run hands a new list to the LiveData; an empty list means there are no
          // favourites, not that an error occurred.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled statement holding ownerId once the Callable is finalized, as the other
      // observers do.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
