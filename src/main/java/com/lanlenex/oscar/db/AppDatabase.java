/*
 * Defines the app's Room database as an abstract class. It exposes one DAO getter per table and a
 * chain of public Migration objects, each of which moves the on-disk schema from one version to
 * the next. Every migration first checks that the database is open; if it is not, it logs the step
 * to Crashlytics and returns without changing anything. Most steps hand DDL text to v. A few also
 * move data: they read legacy SharedPreferences through the static session field, copy rows out of
 * two older standalone database helpers, or rebuild a whole table. Later steps rely on the tables
 * and columns that earlier steps created, so the chain only works when it is applied in version
 * order.
 */
package com.lanlenex.oscar.db;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.db.dao.ChatDao;
import com.lanlenex.oscar.db.dao.ContactDao;
import com.lanlenex.oscar.db.dao.FavoritePhoneContactDao;
import com.lanlenex.oscar.db.dao.GroupChatDao;
import com.lanlenex.oscar.db.dao.LocalConversationDao;
import com.lanlenex.oscar.db.dao.MedicationDao;
import com.lanlenex.oscar.db.dao.NotificationDao;
import com.lanlenex.oscar.db.dao.PendingTaskDao;
import com.lanlenex.oscar.db.dao.PhoneContactDao;
import com.lanlenex.oscar.db.dao.ReminderDao;
import com.lanlenex.oscar.db.dao.RideDao;
import com.lanlenex.oscar.db.dao.SensorMeasurementDao;
import com.lanlenex.oscar.db.dao.TaxiStationDao;
import com.lanlenex.oscar.db.dao.UserDao;
import com.lanlenex.oscar.db.dao.UserActivityDao;
import com.lanlenex.oscar.db.dao.UserToAppsDao;
import com.lanlenex.oscar.mapper.JsonMapper;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.util.UserPreferences;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared abstract, so the concrete database and the DAO instances come from a subclass. The
 * migrations are public static fields, so they can be reached without an instance of the database.
 */
public abstract class AppDatabase extends RoomDatabase {

    /**
     * Static and mutable, and in this class it is read only by migration1To2 (its preferences
     * field) and migration9To10 (getUserId()). It must be assigned before either of those
     * migrations runs; otherwise their first use of it throws NullPointerException before any rows
     * are written.
     */
    public static UserPreferences session;


    /**
     * Creates the users table and fills it from SharedPreferences. It writes one row for the
     * signed-in user, then one row per entry in the stored friends JSON.
     */
    public static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // This guard is repeated in every migration below. With a closed database the step
            // only leaves a Crashlytics breadcrumb and returns, so none of that step's schema or
            // data changes are applied.
            if (!database.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 1-2 : Database is not open");
                return;
            }
            // The NOT NULL integer columns in this definition have no DEFAULT, so every insert
            // must supply them. That is why the own-user row below sets each relationship flag
            // explicitly instead of leaving it out.
            database.execSQL("CREATE TABLE IF NOT EXISTS `users` (`user_id` TEXT NOT NULL, `first` TEXT, `last` TEXT, `email` TEXT, `base_friend_id` TEXT, `roles` TEXT, `group_id` TEXT, `group_activated` INTEGER NOT NULL, `request_waiting` INTEGER NOT NULL, `is_friend` INTEGER NOT NULL, `is_favourite` INTEGER NOT NULL, `is_junior` INTEGER NOT NULL, `user_status` INTEGER NOT NULL, `gender` INTEGER, `birthday` TEXT, `avatar_url` TEXT, `avatar_upload_url` TEXT, `settings` TEXT, `config` TEXT, `paid_until` TEXT, `subscription_id` TEXT, `subscription_plan` TEXT, `subscription_type` TEXT, `subscription_role` TEXT, `subscription_amount` TEXT, `companion_view` INTEGER NOT NULL, `can_admin` INTEGER NOT NULL, `is_my_admin` INTEGER NOT NULL, `is_my_junior` INTEGER NOT NULL, `is_my_senior` INTEGER NOT NULL, `invitation_link` TEXT, PRIMARY KEY(`user_id`))");

            // Reads the legacy per-user keys straight from the session's SharedPreferences. When a
            // key is absent, string fields fall back to an empty string or null, as each getString
            // default shows.
            SharedPreferences preferences = session.usersPrefs;
            ContentValues userValues = new ContentValues();
            String userId = preferences.getString("id", null);
            String groupId = preferences.getString("groupId", null);
            // Gender is stored as an int, with -1 meaning absent. Mapping -1 to a null Integer
            // makes ContentValues write SQL NULL into the nullable gender column instead of the
            // number -1. Example: a stored 1 is written as 1, and a missing key gives -1 and then
            // NULL.
            int storedGender = preferences.getInt("gender", -1);
            Integer gender = storedGender == -1 ? null : storedGender;
            String settings = preferences.getString("settings", null);
            // Boolean preferences become 0 or 1 because the matching columns are INTEGER NOT NULL.
            // A missing key counts as false and is written as 0.
            int activated = preferences.getBoolean("activated", false) ? 1 : 0;
            int isJunior = preferences.getBoolean("isJunior", false) ? 1 : 0;
            int companionView = preferences.getBoolean("companionView", false) ? 1 : 0;
            // config defaults to the text {} rather than null, so a user with no saved config
            // still gets an empty JSON object in the column.
            userValues.put("config", preferences.getString("config", "{}"));
            userValues.put("user_id", userId);
            // When no groupId was saved, the user's own id is written as group_id. Example: id
            // "u1" with no groupId gives group_id "u1"; id "u1" with groupId "g7" gives "g7".
            userValues.put("group_id", groupId == null ? userId: groupId);
            userValues.put("first", preferences.getString("first", ""));
            userValues.put("last", preferences.getString("last", ""));
            userValues.put("avatar_url", preferences.getString("avatarUrl", ""));
            userValues.put("gender", gender);
            userValues.put("is_junior", isJunior);
            // The own-user row is not a friend, favourite or admin of itself, so user_status and
            // every relationship flag from here down are fixed at 0 rather than read from
            // preferences.
            userValues.put("user_status", 0);
            userValues.put("birthday", preferences.getString("birthday", null));
            userValues.put("settings", settings);
            userValues.put("group_activated", activated);
            userValues.put("paid_until", preferences.getString("paidUntil", null));
            userValues.put("subscription_id", preferences.getString("subscriptionId", null));
            userValues.put("subscription_plan", preferences.getString("subscriptionPlan", null));
            userValues.put("companion_view", companionView);
            userValues.put("request_waiting", 0);
            userValues.put("is_friend", 0);
            userValues.put("is_favourite", 0);
            userValues.put("can_admin", 0);
            userValues.put("is_my_admin", 0);
            userValues.put("is_my_junior", 0);
            userValues.put("is_my_senior", 0);

            // The own-user row is inserted before any JSON parsing starts, so it is stored even
            // when the friend data below turns out to be missing or malformed.
            database.insert("users", 5, userValues);

            // Any JSONException, from a missing key or unparsable text, ends the whole friend
            // import silently, and rows already inserted stay. Example: with no "response"
            // preference the default text {} has no friends array, so getJSONArray throws at once
            // and only the own-user row exists after the migration.
            try {
                String response = preferences.getString("response", "{}");
                JSONObject object = new JSONObject(response);
                JSONArray friends = object.getJSONArray("friends");
                // favoriteContacts is used only as a set of keys. A friend counts as a favourite
                // when its user id is one of the object's keys, whatever value is stored under it.
                String favString = preferences.getString("favoriteContacts", "{}");
                JSONObject favs = new JSONObject(favString);

                for (int i = 0; i < friends.length(); i++) {
                    JSONObject friendJson = friends.getJSONObject(i);
                    // Each friend is first mapped from its summary in the friends array. If
                    // preferences also hold a full JSON document under that friend's user id, that
                    // document replaces the mapped object entirely, so fields present only in the
                    // summary are not kept.
                    FullUser friend = JsonMapper.fromJsonObject(friendJson, FullUser.class);
                    String userJson = preferences.getString(friend.getUserID(), null);
                    if (userJson != null) {
                        // Parsing into a JSONObject and back to a string makes malformed
                        // per-friend text throw JSONException here. The outer catch then stops the
                        // import, so no further friends are read.
                        JSONObject eventJsonObjectd = new JSONObject(userJson);
                        friend = JsonMapper.gson.fromJson(eventJsonObjectd.toString(), FullUser.class);
                    }
                    // The settings object is flattened to its toString form for the TEXT column. A
                    // friend without settings stores NULL.
                    String fsettings = null;
                    if (friend.getSettings() != null)
                        fsettings = friend.getSettings().toString();

                    // The favourite lookup uses the id of whichever object won above, the array
                    // summary or the stored per-friend document.
                    boolean isFav = favs.has(friend.getUserID());

                    // A fresh ContentValues per friend prevents values from one friend leaking
                    // into the next. Boolean getters are turned into 0 or 1 for the integer
                    // columns, the same way as for the own-user row.
                    ContentValues values = new ContentValues();
                    values.put("user_id", friend.getUserID());
                    values.put("group_id", friend.getGroupId());
                    values.put("first", friend.getFirst());
                    values.put("last", friend.getLast());
                    values.put("avatar_url", friend.getAvatarUrl());
                    values.put("gender", friend.getGender());
                    values.put("is_junior", friend.getJunior() ? 1 : 0);
                    values.put("user_status", friend.getUserStatus());
                    values.put("birthday", friend.getBirthday());
                    values.put("settings", fsettings);
                    values.put("group_activated", friend.getGroupActivated() ? 1 : 0);
                    values.put("paid_until", friend.getPaidUntil());
                    values.put("subscription_id", friend.getSubscriptionID());
                    values.put("subscription_plan", friend.getSubscriptionPlan());
                    values.put("companion_view", friend.getCompanionView() ? 1 : 0);
                    values.put("request_waiting", friend.isRequestWaiting() ? 1 : 0);
                    values.put("is_friend", 1);
                    values.put("is_favourite", isFav ? 1 : 0);
                    values.put("can_admin", friend.isCanAdmin() ? 1 : 0);
                    values.put("is_my_admin", friend.isMyAdmin() ? 1 : 0);
                    values.put("is_my_junior", friend.isMyJunior() ? 1 : 0);
                    values.put("is_my_senior", friend.isMySenior() ? 1 : 0);

                    // The insert happens inside the loop, so friends processed before a failing
                    // entry are already stored when the catch swallows the exception.
                    database.insert("users", 5, values);

                }
            } catch (JSONException e) {
            }
        }
    };

    /**
     * Adds sensor_measurements. The composite key (measurement_id, type) lets the same measurement
     * id appear once per type. value is REAL NOT NULL and is_uploaded is a required integer flag.
     */
    public static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (!database.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 2-3 : Database is not open");
                return;
            }
            database.execSQL("CREATE TABLE IF NOT EXISTS `sensor_measurements` (`type` TEXT NOT NULL, `measurement_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `date` TEXT, `time` TEXT, `value` REAL NOT NULL, `is_uploaded` INTEGER NOT NULL, PRIMARY KEY(`measurement_id`, `type`))");
        }
    };

    /**
     * Creates notifications keyed by the text _id; only _id and type are NOT NULL. Migrations 4-5,
     * 14-15, 15-16, 50-51, 53-54 and 54-55 each extend this definition with further columns.
     */
    public static final Migration migration3To4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (!database.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 3-4 : Database is not open");
                return;
            }
            database.execSQL("CREATE TABLE IF NOT EXISTS notifications ( _id TEXT NOT NULL PRIMARY KEY , " +
                    " type TEXT NOT NULL , " +
                    " requestId TEXT, " +
                    " message TEXT, " +
                    " fromAvatarUrl TEXT, " +
                    " fromFirstName TEXT, " +
                    " fromLast TEXT, " +
                    " fromId TEXT, " +
                    " fromUserStatus TEXT, " +
                    " fromGroupId TEXT, " +
                    " toFirst TEXT, " +
                    " toLast TEXT, " +
                    " receiverId TEXT, " +
                    " imageUrl TEXT " +
                    ")");
        }
    };

    public static final Migration migration4To5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (!database.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 4-5 : Database is not open");
                return;
            }
            // ALTER ADD COLUMN appends a nullable ownerId, so notifications stored before this
            // step read NULL there.
            database.execSQL("ALTER TABLE notifications ADD column ownerId TEXT");
        }
    };

    /**
     * Moves chat history out of two older standalone databases into Room tables, then adds
     * reminders. The field is not final, unlike most migrations here. Each legacy database and its
     * cursor are closed by try-with-resources while this migration's db stays open.
     */
    public static Migration migration5To6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {

            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 5-6 : Database is not open");
                return;
            }
            // messages uses camelCase columns, while the legacy table uses lowercase names such as
            // fromid and status_time. The copy loop below maps one set of names onto the other.
            db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (" +
                    "           `messageID` TEXT NOT NULL," +
                    "            `fromUserID` TEXT," +
                    "            `toUserID` TEXT," +
                    "            `createdAt` INTEGER NOT NULL," +
                    "            `content` TEXT," +
                    "            `status` INTEGER NOT NULL," +
                    "            `statusTime` INTEGER NOT NULL," +
                    "           PRIMARY KEY(`messageID`))");

            //copy content from old db:

            OscarApplication application = OscarApplication.getInstance();
            // The helper is built from the application object read just above. Its readable
            // database and the cursor are both closed when the block ends, in reverse order, even
            // if a row throws part-way through the copy.
            try (SQLiteDatabase isdb = new MessagesDbHelper(application).getReadableDatabase();
                 Cursor cursor = isdb.rawQuery("SELECT * FROM messages", null)) {
                // moveToFirst returns false on an empty legacy table, so nothing is inserted.
                // Otherwise the do-while handles the first row before moveToNext advances, and it
                // stops when moveToNext returns false.
                if (cursor.moveToFirst()) {
                    do {
                        // getColumnIndexOrThrow throws IllegalArgumentException if the legacy
                        // table lacks one of these columns. That exception escapes migrate, so the
                        // upgrade stops instead of silently writing partial rows.
                        String messageID = cursor.getString(cursor.getColumnIndexOrThrow("messageid"));
                        String fromUserID = cursor.getString(cursor.getColumnIndexOrThrow("fromid"));
                        String toUserID = cursor.getString(cursor.getColumnIndexOrThrow("toid"));
                        // created and status_time are read with getInt and then widened to long,
                        // so a value keeps its number only if it fits the 32-bit int range.
                        // Example: 1500000000 is below 2147483647 and is copied unchanged.
                        long createdAt = cursor.getInt(cursor.getColumnIndexOrThrow("created"));
                        String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
                        int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                        long statusTime = cursor.getInt(cursor.getColumnIndexOrThrow("status_time"));

                        ContentValues values = new ContentValues();
                        values.put("messageID", messageID);
                        values.put("fromUserID", fromUserID);
                        values.put("toUserID", toUserID);
                        values.put("createdAt", createdAt);
                        values.put("content", content);
                        values.put("status", status);
                        values.put("statusTime", statusTime);

                        // messageID is the primary key, so a legacy messageid that appears twice
                        // is resolved by the conflict mode 4 passed here rather than by this loop.
                        db.insert("messages", 4, values);
                    } while (cursor.moveToNext());
                }
            }

            // images mirrors the legacy photos table: photoid becomes imageID and created becomes
            // createdAt. created goes through the same getInt-to-long widening as the message
            // timestamps.
            db.execSQL("CREATE TABLE IF NOT EXISTS `images` (" +
                    "           `imageID` TEXT NOT NULL," +
                    "            `url` TEXT," +
                    "            `fromUserID` TEXT," +
                    "            `toUserID` TEXT," +
                    "            `description` TEXT," +
                    "            `createdAt` INTEGER NOT NULL," +
                    "          PRIMARY KEY(`imageID`))");

            //copy content from old db:

            try (SQLiteDatabase db2 = new PhotosDbHelper(application).getReadableDatabase();
                 Cursor cursor = db2.rawQuery("SELECT * FROM photos", null)) {
                // Same empty-table rule as the messages copy: when moveToFirst is false, no image
                // rows are inserted.
                if (cursor.moveToFirst()) {
                    do {
                        String imagePhotoID = cursor.getString(cursor.getColumnIndexOrThrow("photoid"));
                        String imageUrl = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                        String imageFromID = cursor.getString(cursor.getColumnIndexOrThrow("fromid"));
                        String imageToID = cursor.getString(cursor.getColumnIndexOrThrow("toid"));
                        String description = cursor.getString(cursor.getColumnIndexOrThrow("description"));
                        long created = cursor.getInt(cursor.getColumnIndexOrThrow("created"));

                        ContentValues values = new ContentValues();
                        values.put("imageID", imagePhotoID);
                        values.put("url", imageUrl);
                        values.put("fromUserID", imageFromID);
                        values.put("toUserID", imageToID);
                        values.put("description", description);
                        values.put("createdAt", created);

                        db.insert("images", 4, values);
                    } while (cursor.moveToNext());
                }
            }

            // reminders is keyed by (id, date), so one reminder id can hold several rows, one per
            // distinct date value. date and originalDate are integers, while unparsedDate keeps
            // text.
            db.execSQL("CREATE TABLE IF NOT EXISTS reminders (" +
                    "           `id` TEXT NOT NULL," +
                    "            `userId` TEXT," +
                    "            `name` TEXT ," +
                    "            `repetition` TEXT," +
                    "            `done` INTEGER NOT NULL," +
                    "            `date` INTEGER NOT NULL," +
                    "            `originalDate` INTEGER NOT NULL ," +
                    "            `unparsedDate` TEXT ," +
                    "           PRIMARY KEY(`id`,`date`))");
        }

    };

    /**
     * Empty migration: it lets the version number move from 6 to 7 with no schema or data change.
     * Unlike the others, it does not even check whether the database is open.
     */
    public static Migration migration6To7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
        }

    };


    /**
     * favorite_phone_contacts gets an AUTOINCREMENT integer key, so record_id is generated per row
     * independently of contact_id. A unique (name, phone) index is added later in 43-44.
     */
    public static Migration migration8To9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {

            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 8-9 : Database is not open");
                return;
            }
            db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_phone_contacts` (" +
                    "           `record_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    "            `contact_id` TEXT," +
                    "           `owner_id` TEXT," +
                    "           `name` TEXT," +
                    "           `phone` TEXT," +
                    "           `avatar` TEXT)");
        }

    };

    /**
     * Builds the user_to_friends join table from flags already stored on users rows. The table and
     * its index are created before insertFriendRows runs. users must already hold the rows being
     * linked, because both columns reference users.user_id.
     */
    public static Migration migration9To10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 9-10 : Database is not open");
                return;
            }

            // The composite key (owner_id, friend_id) allows one row per ordered pair. Deleting
            // either user row cascades to its links whenever foreign-key enforcement is on.
            db.execSQL("CREATE TABLE IF NOT EXISTS `user_to_friends` (" +
                    " `owner_id` TEXT NOT NULL," +
                    " `friend_id` TEXT NOT NULL," +
                    " `is_favourite` INTEGER NOT NULL," +
                    " PRIMARY KEY(`owner_id`, `friend_id`)," +
                    " FOREIGN KEY(`owner_id`) REFERENCES `users`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE," +
                    " FOREIGN KEY(`friend_id`) REFERENCES `users`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE" +
                    " )");
            // The index name uses the singular user_to_friend. Migration 10-11 drops this name and
            // a plural spelling, then indexes friend_id instead.
            db.execSQL("CREATE  INDEX `index_user_to_friend_owner_id` ON `user_to_friends` (`owner_id`)");

            // First pass: every users row flagged is_friend = 1 becomes a friend of the current
            // user and keeps that row's is_favourite. The current user's id is spliced into the
            // SELECT as a string literal. Example: session id "A" and a row "B" with is_favourite
            // 1 give the link (A, B, 1).
            insertFriendRows(db, "SELECT '" + session.getUserId() + "' as owner_id, " +
                    "   user_id as friend_id, " +
                    "   is_favourite FROM users WHERE is_friend = 1");
            // Second pass: links each row to its base_friend_id as owner, with is_favourite 0, and
            // skips rows already owned by the current user. Under SQL null rules, base_friend_id
            // <> 'A' is not true when base_friend_id is NULL, so such rows are left out. Example:
            // session "A" and row "C" with base_friend_id "D" give (D, C, 0).
            insertFriendRows(db, "SELECT base_friend_id as owner_id, " +
                    "   user_id as friend_id, " +
                    "   0 as is_favourite FROM users WHERE base_friend_id <> '" + session.getUserId() + "'" +
                    "   AND (base_friend_id IS NOT NULL " +
                    "      OR user_id = '" + session.getUserId() + "')");
        }

        // Passes query to P0 and walks the returned cursor. For each row it reads the owner_id,
        // friend_id and is_favourite aliases and hands an INSERT with those three values to O. The
        // query must select those exact aliases, because getColumnIndex returns -1 for a missing
        // name. A query with no rows inserts nothing.
        public final void insertFriendRows(SupportSQLiteDatabase db, String query) {
            try (Cursor cursor = db.query(query)) {
                if (cursor.moveToFirst()) {
                    do {
                        // This is a plain INSERT, so a pair that is already present, for example
                        // one produced by both passes, violates the primary key. The resulting
                        // exception ends the migration, and the cursor is still closed by
                        // try-with-resources.
                        db.execSQL("INSERT INTO user_to_friends(owner_id, friend_id, is_favourite) VALUES (?,?,?)",
                                new Object[]{cursor.getString(cursor.getColumnIndex("owner_id")),
                                        cursor.getString(cursor.getColumnIndex("friend_id")),
                                        cursor.getInt(cursor.getColumnIndex("is_favourite"))}
                        );
                    } while (cursor.moveToNext());
                }
            }
        }

    };

    /**
     * Replaces the owner_id index with one on friend_id. Both spellings of the old name are
     * dropped with IF EXISTS, so the step works whichever name a database has. Lookups by owner_id
     * can still use the primary key, whose first column is owner_id.
     */
    public static Migration migration10To11 = new Migration(10, 11) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 10-11 : Database is not open");
                return;
            }
            db.execSQL("DROP INDEX IF EXISTS `index_user_to_friend_owner_id`");
            db.execSQL("DROP INDEX IF EXISTS `index_user_to_friends_owner_id`");
            db.execSQL("CREATE  INDEX `index_user_to_friends_friend_id` ON `user_to_friends` (`friend_id`)");

        }
    };


    /**
     * Adds device-status columns to users one ALTER at a time, because SQLite's ALTER TABLE adds a
     * single column per statement. None has a default, so users stored before this step read NULL
     * in every one of them.
     */
    public static Migration migration11To12 = new Migration(11, 12) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 11-12 : Database is not open");
                return;
            }
            db.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN `freeRam` INTEGER");
            db.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN `totalRam` INTEGER");
            db.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN `freeMem` INTEGER");
            db.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN  `totalMem` INTEGER");
            db.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN  `battery` INTEGER");
            db.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN  `uptime` INTEGER");
            db.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN  `connection` INTEGER");
            db.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN  `appVersion` TEXT");
            db.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN  `lastAppUpdated` TEXT");
            db.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN  `os` INTEGER");
            db.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN  `osVersion` TEXT");
            db.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN  `device` TEXT");
            db.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN  `resolution` TEXT");
            db.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN  `language` TEXT");
            db.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN  `uuid` TEXT");
            db.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN  `charging` INTEGER");

        }
    };

    /**
     * Adds the is_client flag to users.
     */
    public static Migration migration12To13 = new Migration(12, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 12-13 : Database is not open");
                return;
            }
            // NOT NULL is allowed on an added column here only because a DEFAULT is given; SQLite
            // rejects adding a NOT NULL column without a non-null default. Existing users get 0.
            db.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN `is_client` INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * Sets status 2 on every stored message created before a fixed calendar cutoff. The update
     * runs once, when the database reaches version 14.
     */
    public static final Migration migration13To14 = new Migration(13, 14) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 13-14 : Database is not open");
                return;
            }
            // Calendar.getInstance starts from the current instant in the default time zone. Only
            // the year, month, day, hour, minute, second and millisecond fields are overwritten,
            // and getTimeInMillis then gives the cutoff in epoch milliseconds.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, 2019);
            cal.set(Calendar.MONTH, Calendar.JANUARY);
            cal.set(Calendar.DAY_OF_MONTH, 6);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);

            // createdAt is multiplied by 1000 before the comparison, which treats it as seconds
            // against the millisecond cutoff. Example: createdAt 1000 becomes 1000000 ms, which is
            // below the cutoff, so that row's status is set to 2.
            db.execSQL("UPDATE messages SET status = 2 WHERE (createdAt * 1000) < " + cal.getTimeInMillis());
        }
    };

    /**
     * Clears notifications and then widens the table with createdAt, seen, link and event.
     */
    public static final Migration migration14To15 = new Migration(14, 15) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 14-15 : Database is not open");
                return;
            }
            // Existing notifications are deleted before the new columns arrive, so no old row ends
            // up with the defaults createdAt 0 and seen 1. The ALTERs then change only the
            // definition of an empty table.
            db.execSQL("DELETE FROM notifications");
            db.execSQL("ALTER TABLE notifications " +
                    "   ADD COLUMN `createdAt` INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE notifications " +
                    "   ADD COLUMN `seen` INTEGER NOT NULL DEFAULT 1");
            db.execSQL("ALTER TABLE notifications " +
                    "   ADD COLUMN `link` TEXT");
            db.execSQL("ALTER TABLE notifications " +
                    "   ADD COLUMN `event` TEXT");
        }
    };


    /**
     * Adds recipient fields to notifications. isForSenior is NOT NULL with DEFAULT 0, so the ALTER
     * works on a populated table, while toId and toAvatarUrl stay nullable.
     */
    public static final Migration migration15To16 = new Migration(15, 16) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 15-16 : Database is not open");
                return;
            }
            db.execSQL("ALTER TABLE notifications " +
                    "   ADD COLUMN `toId` TEXT");
            db.execSQL("ALTER TABLE notifications " +
                    "   ADD COLUMN `toAvatarUrl` TEXT");
            db.execSQL("ALTER TABLE notifications " +
                    "   ADD COLUMN `isForSenior` INTEGER NOT NULL DEFAULT 0");
        }
    };


    /**
     * Adds the phone_contacts table.
     */
    public static final Migration migration16To17 = new Migration(16, 17) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 16-17 : Database is not open");
                return;
            }
            // phone_contacts is keyed by contactId and every other column is nullable. type and
            // isFavourite are added in 20-21.
            db.execSQL("CREATE TABLE IF NOT EXISTS `phone_contacts` (" +
                    " `contactId` TEXT NOT NULL PRIMARY KEY," +
                    " `name` TEXT ," +
                    " `email` TEXT ," +
                    " `imageUrl` TEXT ," +
                    " `conversationId` TEXT ," +
                    " `number` TEXT " +
                    ");");
        }
    };


    /**
     * Creates the first chat tables: chat items, per-user item statuses and group chats.
     */
    public static final Migration migration17To18 = new Migration(17, 18) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 17-18 : Database is not open");
                return;
            }
            // First chat_items layout: id alone is the key and created_at is INTEGER. Migration
            // 18-19 drops and rebuilds this table, so nothing stored under this shape survives
            // that step.
            db.execSQL("CREATE TABLE IF NOT EXISTS `chat_items` (" +
                    "`id` TEXT PRIMARY KEY NOT NULL, " +
                    "`type` TEXT, " +
                    "`url` TEXT, " +
                    "`group_id` TEXT, " +
                    "`message` TEXT, " +
                    "`created_at` INTEGER, " +
                    "attachments TEXT," +
                    "delivered TEXT," +
                    "seen TEXT," +
                    "`sender_id` TEXT)");
            // A separate index on id. Migration 18-19 drops it by name before dropping the table.
            db.execSQL("CREATE  INDEX `index_chat_items_id` ON `chat_items` (`id`)");
            // The (message_id, user_id) key holds exactly one integer status per message and user.
            // A newer status for the same pair must replace the old row rather than add a second
            // one.
            db.execSQL("CREATE TABLE IF NOT EXISTS `chat_item_statuses` (" +
                    "`message_id` TEXT NOT NULL, " +
                    "`user_id` TEXT NOT NULL, " +
                    "`status` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`message_id`, `user_id`))");
            // group_chat keeps participants as a single TEXT value rather than as rows. A separate
            // group_participants table is created in 20-21.
            db.execSQL("CREATE TABLE IF NOT EXISTS group_chat(" +
                    "id TEXT PRIMARY KEY NOT NULL," +
                    "createdAt TEXT," +
                    "createdBy TEXT," +
                    "participants TEXT," +
                    "name TEXT);");
        }
    };


    /**
     * Rebuilds chat_items with a new key and a text created_at.
     */
    public static final Migration migration18To19 = new Migration(18, 19) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 18-19 : Database is not open");
                return;
            }
            // Both index names are dropped first and then the table itself, which discards every
            // stored chat item before the new layout is created.
            db.execSQL("DROP INDEX IF EXISTS `index_chat_items_message_id`");
            db.execSQL("DROP INDEX IF EXISTS `index_chat_items_id`");
            db.execSQL("DROP TABLE IF EXISTS `chat_items`");
            // Because url is part of the key and NOT NULL, every chat item needs a url value. The
            // same id can appear once per distinct url.
            db.execSQL("CREATE TABLE IF NOT EXISTS `chat_items` (" +
                    "`id` TEXT NOT NULL, " +
                    "`type` TEXT, " +
                    "`url` TEXT NOT NULL, " +
                    "`group_id` TEXT, " +
                    "`message` TEXT, " +
                    "`created_at` TEXT, " +
                    "attachments TEXT," +
                    "delivered TEXT," +
                    "seen TEXT," +
                    "`sender_id` TEXT, " +
                    "PRIMARY KEY(`id`, `url`))");
            // The id index is recreated on the new table and stays in place for later steps.
            db.execSQL("CREATE  INDEX `index_chat_items_id` ON `chat_items` (`id`)");
        }
    };


    /**
     * Adds the local_conversation table.
     */
    public static final Migration migration19To20 = new Migration(19, 20) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 19-20 : Database is not open");
                return;
            }
            // local_conversation is keyed by id, and unreadCount is NOT NULL with no default, so
            // every insert must supply it. isOneToOne is added in 25-26, and 42-43 empties the
            // table.
            db.execSQL("CREATE TABLE IF NOT EXISTS `local_conversation` (`id` TEXT NOT NULL PRIMARY KEY, " +
                    "`type` TEXT, " +
                    "`lastMessage` TEXT, " +
                    "`updatedAt` TEXT, " +
                    "`name` TEXT, " +
                    "avatar TEXT," +
                    "threadId TEXT," +
                    "groupId TEXT," +
                    "phoneNumber TEXT," +
                    "unreadCount INTEGER NOT NULL," +
                    "`userId` TEXT )");

        }
    };


    /**
     * Extends phone_contacts and chat_item_statuses, and adds group_participants.
     */
    public static final Migration migration20To21 = new Migration(20, 21) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 20-21 : Database is not open");
                return;
            }
            // type is nullable. isFavourite is NOT NULL DEFAULT 0, so existing contacts read as
            // not favourite.
            db.execSQL("ALTER TABLE phone_contacts " +
                    "   ADD COLUMN `type` TEXT;");
            db.execSQL("ALTER TABLE phone_contacts " +
                    "   ADD COLUMN `isFavourite` INTEGER NOT NULL DEFAULT 0;");
            // updated_at is nullable text, so statuses stored before this step read NULL.
            db.execSQL("ALTER TABLE chat_item_statuses " +
                    "ADD COLUMN `updated_at` TEXT");
            // group_participants is keyed by (user_id, group_id): one row per user per group, with
            // is_admin required on every insert.
            db.execSQL("CREATE TABLE IF NOT EXISTS `group_participants` (" +
                    "`is_admin` INTEGER NOT NULL, " +
                    "`user_id` TEXT NOT NULL, " +
                    "`group_id` TEXT NOT NULL, " +
                    "`first_name` TEXT, " +
                    "`last_name` TEXT, " +
                    "`name` TEXT, " +
                    "`avatar_url` TEXT, " +
                    "PRIMARY KEY(`user_id`, `group_id`))");
        }
    };

    /**
     * Adds two chat_items indexes and new columns on group_chat and chat_items.
     */
    public static final Migration migration21To22 = new Migration(21, 22) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 20-21 : Database is not open");
                return;
            }

            // This index uses IF NOT EXISTS and the next one does not. The second CREATE therefore
            // fails if an index with its name already exists.
            db.execSQL("CREATE  INDEX IF NOT EXISTS `index_chat_items_group_id_sender_id_created_at` ON `chat_items` (`group_id`, `sender_id`, `created_at`)");
            db.execSQL("CREATE  INDEX `index_chat_items_sender_id_group_id` ON `chat_items` (`sender_id`, `group_id`)");

            // is_fully_loaded is added nullable, and then every existing group_chat row is set to
            // 0 so none keeps NULL. Rows inserted later get NULL unless they set the column
            // themselves.
            db.execSQL("ALTER TABLE group_chat " +
                    "ADD COLUMN `is_fully_loaded` INTEGER");
            db.execSQL("UPDATE group_chat " +
                    "SET is_fully_loaded = 0");

            // isSent is added nullable. Migration 22-23 then sets it to 1 on every row present at
            // that point.
            db.execSQL("ALTER TABLE chat_items " +
                    "ADD COLUMN `isSent` INTEGER");

        }
    };


    /**
     * Marks stored chat items as sent.
     */
    public static final Migration migration22To23 = new Migration(22, 23) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 20-21 : Database is not open");
                return;
            }
            // There is no WHERE clause, so every chat item present when this step runs is marked
            // as sent.
            db.execSQL("UPDATE chat_items " +
                    "SET isSent = 1");
        }
    };

    /**
     * Adds the pending_tasks table.
     */
    public static final Migration migration23To24 = new Migration(23, 24) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 23-24 : Database is not open");
                return;
            }
            // id is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the rowid.
            // type, taskJson and createdAt are free text.
            db.execSQL("CREATE TABLE IF NOT EXISTS `pending_tasks` (" +
                    "`id` INTEGER NOT NULL PRIMARY KEY , " +
                    "`type` TEXT, " +
                    "`taskJson` TEXT, " +
                    "`createdAt` TEXT" +
                    "); "
            );
        }
    };


    /**
     * Adds an image path column to chat_items.
     */
    public static final Migration migration24To25 = new Migration(24, 25) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 24-25 : Database is not open");
                return;
            }
            // imageDiscPath is nullable. Migration 48-49 also creates a separate
            // chat_image_disc_path table keyed by chat item id.
            db.execSQL("ALTER TABLE chat_items " +
                    "ADD COLUMN `imageDiscPath` TEXT");
        }
    };


    /**
     * Adds the one-to-one flag to both conversation tables.
     */
    public static final Migration migration25To26 = new Migration(25, 26) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 25-26 : Database is not open");
                return;
            }
            // isOneToOne is added to both group_chat and local_conversation as NOT NULL DEFAULT 0,
            // so every existing conversation starts out as not one-to-one.
            db.execSQL("ALTER TABLE group_chat " +
                    "ADD COLUMN `isOneToOne` INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE local_conversation " +
                    "ADD COLUMN `isOneToOne` INTEGER NOT NULL DEFAULT 0");
        }
    };


    /**
     * Adds the first user_apps table.
     */
    public static final Migration migration26To27 = new Migration(26, 27) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 26-27 : Database is not open");
                return;
            }
            // In the first user_apps layout, id alone is the key and user_id is nullable,
            // referencing users with NO ACTION on delete. Migrations 29-30 and 30-31 each drop and
            // recreate it.
            db.execSQL("CREATE TABLE IF NOT EXISTS `user_apps` (" +
                    "`user_id` TEXT, " +
                    "`id` TEXT NOT NULL, " +
                    "`color` TEXT, " +
                    "`title` TEXT, " +
                    "`iconUrl` TEXT, " +
                    "`url` TEXT, " +
                    "`isDefault` INTEGER, " +
                    "`reorderingDisabled` INTEGER, " +
                    "`disabledOffline` INTEGER, " +
                    "`disabledRemotely` INTEGER, " +
                    "`dashboardHidden` INTEGER, " +
                    "PRIMARY KEY(`id`)," +
                    " FOREIGN KEY(`user_id`) REFERENCES `users`(`user_id`) ON UPDATE NO ACTION ON DELETE NO ACTION " +
                    ")");
        }
    };


    /**
     * Adds notAvailable to user_apps and tolerates an ALTER failure.
     */
    public static final Migration migration27To28 = new Migration(27, 28) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 26-27 : Database is not open");
                return;
            }

            // Swallowing SQLException lets this step finish when user_apps already has a
            // notAvailable column. Any other SQL error raised by this ALTER is ignored the same
            // way.
            try {
                db.execSQL("ALTER TABLE `user_apps` " +
                        "ADD COLUMN `notAvailable` TEXT ");
            } catch (SQLException ignored) {
            }

        }
    };

    /**
     * Adds the rides and taxi_stations tables.
     */
    public static final Migration migration28To29 = new Migration(28, 29) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                // From here on, the log text is built from the Migration's startVersion and
                // endVersion. Example: this step logs "Migration 28-29 : Database is not open".
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" + endVersion + " : Database is not open");
                return;
            }
            // rides stores station ids and passenger details as flat columns. distanceMeters,
            // durationMins and estimatedPrice are NOT NULL with no default, so every insert must
            // supply them.
            db.execSQL("CREATE TABLE IF NOT EXISTS `rides` (" +
                                "`id` TEXT NOT NULL, " +
                                "`fromStationID` TEXT, " +
                                "`toStationID` TEXT, " +
                                "`passengerID` TEXT, " +
                                "`passengerFirstname` TEXT, " +
                                "`passengerLastname` TEXT, " +
                                "`passengerAvatar` TEXT, " +
                                "`passengerPhone` TEXT, " +
                                "`driverID` TEXT, " +
                                "`orderedDate` TEXT, " +
                                "`startRideAt` TEXT, " +
                                "`finishRideAt` TEXT, " +
                                "`distanceMeters` REAL NOT NULL, " +
                                "`durationMins` INTEGER NOT NULL, " +
                                "`estimatedPrice` REAL NOT NULL, " +
                                "`totalPrice` REAL, " +
                                "`status` TEXT, " +
                                "PRIMARY KEY(`id`))");
            // taxi_stations is keyed by id with required latitude and longitude. Migration 32-33
            // cuts it down to id and name.
            db.execSQL("CREATE TABLE IF NOT EXISTS `taxi_stations` (" +
                                "`id` TEXT NOT NULL, " +
                                "`name` TEXT, " +
                                "`latitude` REAL NOT NULL, " +
                                "`longitude` REAL NOT NULL, " +
                                "`address` TEXT, " +
                                "PRIMARY KEY(`id`))");
        }
    };

    /**
     * Rebuilds user_apps with a composite key.
     */
    public static final Migration migration29To30 = new Migration(29, 30) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" + endVersion + " : Database is not open");
                return;
            }
            // Dropping user_apps loses its rows. The new definition makes user_id NOT NULL and
            // keys on (id, user_id), so one app id can belong to several users, and notAvailable
            // is declared directly.
            db.execSQL("DROP TABLE IF EXISTS `user_apps`");
            db.execSQL("CREATE TABLE IF NOT EXISTS `user_apps` (" +
                    "`user_id` TEXT NOT NULL, " +
                    "`id` TEXT NOT NULL, " +
                    "`color` TEXT, " +
                    "`title` TEXT, " +
                    "`iconUrl` TEXT, " +
                    "`url` TEXT, " +
                    "`isDefault` INTEGER, " +
                    "`reorderingDisabled` INTEGER, " +
                    "`disabledOffline` INTEGER, " +
                    "`disabledRemotely` INTEGER, " +
                    "`dashboardHidden` INTEGER, " +
                    "`notAvailable` TEXT, " +
                    "PRIMARY KEY(`id`, `user_id`), " +
                    "FOREIGN KEY(`user_id`) REFERENCES `users`(`user_id`) ON UPDATE NO ACTION ON DELETE NO ACTION " +
                    ")");
        }
    };


    /**
     * Rebuilds user_apps to add cascading deletes.
     */
    public static final Migration migration30To31 = new Migration(30, 31) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" + endVersion + " : Database is not open");
                return;
            }
            // This is the same rebuild as 29-30 except for ON DELETE CASCADE, so removing a users
            // row also removes its app rows when enforcement is on. Stored rows are discarded
            // again.
            db.execSQL("DROP TABLE IF EXISTS `user_apps`");
            db.execSQL("CREATE TABLE IF NOT EXISTS `user_apps` (" +
                    "`user_id` TEXT NOT NULL, " +
                    "`id` TEXT NOT NULL, " +
                    "`color` TEXT, " +
                    "`title` TEXT, " +
                    "`iconUrl` TEXT, " +
                    "`url` TEXT, " +
                    "`isDefault` INTEGER, " +
                    "`reorderingDisabled` INTEGER, " +
                    "`disabledOffline` INTEGER, " +
                    "`disabledRemotely` INTEGER, " +
                    "`dashboardHidden` INTEGER, " +
                    "`notAvailable` TEXT, " +
                    "PRIMARY KEY(`id`, `user_id`), " +
                    "FOREIGN KEY(`user_id`) REFERENCES `users`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE " +
                    ")");
        }
    };


    /**
     * Rebuilds rides with a new set of columns.
     */
    public static final Migration migration31To32 = new Migration(31, 32) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" + endVersion + " : Database is not open");
                return;
            }
            // rides is dropped and rebuilt with createdBy, createdAt, currency, driverRating and
            // the start and finish times. distanceMeters is gone and any stored rides are lost.
            db.execSQL("DROP TABLE IF EXISTS `rides`");
            db.execSQL("CREATE TABLE IF NOT EXISTS `rides` (" +
                    "`id` TEXT NOT NULL, " +
                    "`passengerID` TEXT, " +
                    "`driverID` TEXT, " +
                    "`createdBy` TEXT, " +
                    "`createdAt` TEXT, " +
                    "`currency` TEXT, " +
                    "`fromStationID` TEXT, " +
                    "`toStationID` TEXT, " +
                    "`driverRating` INTEGER NOT NULL, " +
                    "`estimatedPrice` REAL NOT NULL, " +
                    "`totalPrice` REAL, " +
                    "`finishedAt` TEXT, " +
                    "`plannedStartAt` TEXT, " +
                    "`startedAt` TEXT, " +
                    "`passengerFirstname` TEXT, " +
                    "`passengerLastname` TEXT, " +
                    "`passengerAvatar` TEXT, " +
                    "`passengerPhone` TEXT, " +
                    "`durationMins` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))");
        }
    };

    /**
     * Rebuilds rides and taxi_stations.
     */
    public static final Migration migration32To33 = new Migration(32, 33) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" + endVersion + " : Database is not open");
                return;
            }
            // Passenger fields now carry a passenger_ prefix, such as passenger_id and
            // passenger_first. The table is emptied again by the drop.
            db.execSQL("DROP TABLE IF EXISTS `rides`");
            db.execSQL("CREATE TABLE IF NOT EXISTS `rides` (" +
                    "`id` TEXT NOT NULL, " +
                    "`driverID` TEXT, " +
                    "`createdBy` TEXT, " +
                    "`createdAt` TEXT, " +
                    "`currency` TEXT, " +
                    "`fromStationID` TEXT, " +
                    "`toStationID` TEXT, " +
                    "`driverRating` INTEGER NOT NULL, " +
                    "`estimatedPrice` REAL NOT NULL, " +
                    "`totalPrice` REAL, " +
                    "`finishedAt` TEXT, " +
                    "`plannedStartAt` TEXT, " +
                    "`startedAt` TEXT, " +
                    "`durationMins` INTEGER NOT NULL, " +
                    "`passenger_id` TEXT, " +
                    "`passenger_first` TEXT, " +
                    "`passenger_last` TEXT, " +
                    "`passenger_avatarUrl` TEXT, " +
                    "`passenger_email` TEXT, " +
                    "PRIMARY KEY(`id`))");

            // taxi_stations is rebuilt with only id and name, which discards the coordinates and
            // address of every stored station.
            db.execSQL("DROP TABLE IF EXISTS `taxi_stations`");
            db.execSQL("CREATE TABLE IF NOT EXISTS `taxi_stations` (" +
                                "`id` TEXT NOT NULL, " +
                                "`name` TEXT, " +
                                "PRIMARY KEY(`id`))");
        }
    };

    /**
     * Adds cancellation columns to rides.
     */
    public static final Migration migration33To34 = new Migration(33, 34) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" + endVersion + " : Database is not open");
                return;
            }
            // Each of the two ALTERs adds one nullable column to the existing rides table, so
            // stored rides keep their data.
            db.execSQL("ALTER table `rides` ADD COLUMN `cancelledAt` TEXT");
            db.execSQL("ALTER table `rides` ADD COLUMN `cancelledBy` TEXT");
        }
    };

    /**
     * Adds one passenger column to rides.
     */
    public static final Migration migration34To35 = new Migration(34, 35) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" + endVersion + " : Database is not open");
                return;
            }
            // The nullable passenger_seniorCardId column is added in place, without rebuilding
            // rides.
            db.execSQL("ALTER table `rides` ADD COLUMN `passenger_seniorCardId` TEXT");
        }
    };

    /**
     * Rebuilds taxi_stations and rides around flattened address fields.
     */
    public static final Migration migration35To36 = new Migration(35, 36) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" + endVersion + " : Database is not open");
                return;
            }
            // taxi_stations now keys on id plus every address part, so one id can appear once per
            // distinct address. These key parts stay nullable until 36-37.
            db.execSQL("DROP TABLE IF EXISTS `taxi_stations`");
            db.execSQL("CREATE TABLE IF NOT EXISTS `taxi_stations` (" +
                    "`id` TEXT NOT NULL, " +
                    "`name` TEXT, " +
                    "`city` TEXT, " +
                    "`zip` TEXT, " +
                    "`country` TEXT, " +
                    "`number` TEXT, " +
                    "`street` TEXT, " +
                    "PRIMARY KEY(`id`, `city`, `zip`, `country`, `number`, `street`))");

            // rides is rebuilt again, with from_ and to_ station columns flattened in place of
            // fromStationID and toStationID. cancelledAt, cancelledBy and passenger_seniorCardId
            // are redeclared because the drop removed the columns added in 33-34 and 34-35.
            db.execSQL("DROP TABLE IF EXISTS `rides`");
            db.execSQL("CREATE TABLE IF NOT EXISTS `rides` (" +
                    "`id` TEXT NOT NULL, " +
                    "`driverID` TEXT, " +
                    "`createdBy` TEXT, " +
                    "`createdAt` TEXT, " +
                    "`currency` TEXT, " +
                    "`driverRating` INTEGER NOT NULL, " +
                    "`estimatedPrice` REAL NOT NULL, " +
                    "`totalPrice` REAL, " +
                    "`finishedAt` TEXT, " +
                    "`plannedStartAt` TEXT, " +
                    "`startedAt` TEXT, " +
                    "`cancelledAt` TEXT, " +
                    "`cancelledBy` TEXT, " +
                    "`durationMins` INTEGER NOT NULL, " +
                    "`passenger_id` TEXT, " +
                    "`passenger_seniorCardId` TEXT, " +
                    "`passenger_first` TEXT, " +
                    "`passenger_last` TEXT, " +
                    "`passenger_avatarUrl` TEXT, " +
                    "`passenger_email` TEXT, " +
                    "`passenger_city` TEXT, " +
                    "`passenger_zip` TEXT, " +
                    "`passenger_country` TEXT, " +
                    "`passenger_number` TEXT, " +
                    "`passenger_street` TEXT, " +
                    "`from_id` TEXT, " +
                    "`from_name` TEXT, " +
                    "`from_city` TEXT, " +
                    "`from_zip` TEXT, " +
                    "`from_country` TEXT, " +
                    "`from_number` TEXT, " +
                    "`from_street` TEXT, " +
                    "`to_id` TEXT, " +
                    "`to_name` TEXT, " +
                    "`to_city` TEXT, " +
                    "`to_zip` TEXT, " +
                    "`to_country` TEXT, " +
                    "`to_number` TEXT, " +
                    "`to_street` TEXT, " +
                    "PRIMARY KEY(`id`))");
        }
    };


    /**
     * Tightens the taxi_stations key columns.
     */
    public static final Migration migration36To37 = new Migration(36, 37) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" + endVersion + " : Database is not open");
                return;
            }
            // The composite key is the same, but every key part is now NOT NULL. Dropping the
            // table first means no stored row has to meet the new constraint.
            db.execSQL("DROP TABLE IF EXISTS `taxi_stations`");
            db.execSQL("CREATE TABLE IF NOT EXISTS `taxi_stations` (" +
                    "`id` TEXT NOT NULL, " +
                    "`name` TEXT, " +
                    "`city` TEXT NOT NULL, " +
                    "`zip` TEXT NOT NULL, " +
                    "`country` TEXT NOT NULL, " +
                    "`number` TEXT NOT NULL, " +
                    "`street` TEXT NOT NULL, " +
                    "PRIMARY KEY(`id`, `city`, `zip`, `country`, `number`, `street`))");
        }
    };


    /**
     * Indexes user_apps by user.
     */
    public static final Migration migration37To38 = new Migration(37, 38) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" + endVersion + " : Database is not open");
                return;
            }
            // The index covers user_id. It disappears along with its table in 38-39.
            db.execSQL("CREATE  INDEX `index_user_apps_user_id` ON `user_apps` (`user_id`)");
        }
    };

    /**
     * Replaces user_apps with user_to_apps.
     */
    public static final Migration migration38To39 = new Migration(38, 39) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" + endVersion + " : Database is not open");
                return;
            }
            // The per-app table becomes user_to_apps, with one row per user whose user_apps TEXT
            // column holds that user's whole app list. Old rows are not carried over.
            db.execSQL("DROP TABLE IF EXISTS `user_apps`");
            db.execSQL("CREATE TABLE IF NOT EXISTS `user_to_apps` " +
                    "(`user_id` TEXT NOT NULL, " +
                    "`user_apps` TEXT, " +
                    "PRIMARY KEY(`user_id`)," +
                    " FOREIGN KEY(`user_id`) REFERENCES `users`(`user_id`) ON UPDATE NO ACTION ON DELETE NO ACTION " +
                    ")");
            // Indexes user_id, the same column as the primary key. Migration 40-41 drops this
            // index by name before dropping its table.
            db.execSQL("CREATE  INDEX `index_user_to_apps_user_id` ON `user_to_apps` (`user_id`)");

        }
    };



    /**
     * Adds an app link to reminders.
     */
    public static final Migration migration39To40 = new Migration(39, 40) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" + endVersion + " : Database is not open");
                return;
            }
            // appId is nullable, so existing reminders read NULL.
            db.execSQL("ALTER TABLE `reminders` ADD COLUMN `appId` TEXT");
        }
    };



    /**
     * Rebuilds user_to_apps with cascading deletes.
     */
    public static final Migration migration40To41 = new Migration(40, 41) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" + endVersion + " : Database is not open");
                return;
            }
            // The index is dropped before its table, and then both are recreated. The only schema
            // change is ON DELETE CASCADE on user_id, and existing rows are discarded.
            db.execSQL("DROP INDEX IF EXISTS `index_user_to_apps_user_id`");
            db.execSQL("DROP TABLE IF EXISTS `user_to_apps`");
            db.execSQL("CREATE TABLE IF NOT EXISTS `user_to_apps` " +
                    "(`user_id` TEXT NOT NULL, " +
                    "`user_apps` TEXT, " +
                    "PRIMARY KEY(`user_id`)," +
                    " FOREIGN KEY(`user_id`) REFERENCES `users`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE " +
                    ")");
            db.execSQL("CREATE  INDEX `index_user_to_apps_user_id` ON `user_to_apps` (`user_id`)");
        }
    };


    /**
     * Adds trip coordinates and times to rides.
     */
    public static final Migration migration41To42 = new Migration(41, 42) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" + endVersion + " : Database is not open");
                return;
            }
            // Start and end latitude, longitude and time are added one per statement, all
            // nullable, so stored rides keep NULL in each.
            db.execSQL("ALTER TABLE `rides` ADD COLUMN `start_lat` REAL");
            db.execSQL("ALTER TABLE `rides` ADD COLUMN `start_lon` REAL");
            db.execSQL("ALTER TABLE `rides` ADD COLUMN `start_time` TEXT");
            db.execSQL("ALTER TABLE `rides` ADD COLUMN `end_lat` REAL");
            db.execSQL("ALTER TABLE `rides` ADD COLUMN `end_lon` REAL");
            db.execSQL("ALTER TABLE `rides` ADD COLUMN `end_time` TEXT");
        }
    };


    /**
     * Clears cached conversations.
     */
    public static final Migration migration42To43 = new Migration(42, 43) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" + endVersion + " : Database is not open");
                return;
            }
            // Empties local_conversation without changing its schema.
            db.execSQL("DELETE FROM `local_conversation`");
        }
    };


    /**
     * Adds a uniqueness rule to favorite phone contacts.
     */
    public static final Migration migration43To44 = new Migration(43, 44) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" + endVersion + " : Database is not open");
                return;
            }
            // IF NOT EXISTS only skips the step when an index with this name already exists.
            // Creating the index fails if current rows already repeat a name and phone pair. Rows
            // with NULL in either column do not count as duplicates under SQLite's unique rules.
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_favorite_phone_contacts_name_phone` ON `favorite_phone_contacts` (`name`, `phone`)");
        }
    };


    /**
     * Adds medications and extends reminders.
     */
    public static final Migration migration44To45 = new Migration(44, 45) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" + endVersion + " : Database is not open");
                return;
            }
            // medications is keyed by id. dose and reminderFrequency are NOT NULL without a
            // default, so every insert must set them.
            db.execSQL("CREATE TABLE IF NOT EXISTS `medications` (" +
                    "`id` TEXT NOT NULL, " +
                    "`name` TEXT, " +
                    "`ownerID` TEXT, " +
                    "`form` TEXT, " +
                    "`dose` INTEGER NOT NULL, " +
                    "`reminderType` TEXT, " +
                    "`reminderFrequency` INTEGER NOT NULL, " +
                    "`createdBy` TEXT, " +
                    "`createdAt` TEXT, " +
                    "`startAt` TEXT, " +
                    "`finishAt` TEXT, " +
                    "`reminderID` TEXT, " +
                    " PRIMARY KEY(`id`))");

            // reminders gains startDate and finishDate as text, next to its existing integer date
            // columns.
            db.execSQL("ALTER TABLE `reminders` ADD COLUMN `startDate` TEXT");
            db.execSQL("ALTER TABLE `reminders` ADD COLUMN `finishDate` TEXT");
        }
    };


    /**
     * Drops the tables filled in 5-6.
     */
    public static final Migration migration45To46 = new Migration(45, 46) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" + endVersion + " : Database is not open");
                return;
            }
            // Neither statement uses IF EXISTS, so this step throws if images or messages is
            // missing.
            db.execSQL("DROP TABLE images");
            db.execSQL("DROP TABLE messages");
        }
    };


    /**
     * Adds finishedAt to reminders.
     */
    public static final Migration migration46To47 = new Migration(46, 47) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" + endVersion + " : Database is not open");
                return;
            }
            // finishedAt is nullable text, so stored reminders read NULL.
            db.execSQL("ALTER  TABLE reminders " +
                    "ADD COLUMN `finishedAt` TEXT");
        }
    };


    /**
     * Rebuilds users: the new table declares battery and uptime as REAL where 11-12 added them as
     * INTEGER. Every other column keeps its earlier type and name.
     */
    public static final Migration migration47To48 = new Migration(47, 48) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" + endVersion + " : Database is not open");
                return;
            }
            db.execSQL("PRAGMA foreign_keys=off;");

            // users_new must list every column that users has at this version, under the same
            // names. The INSERT ... SELECT below names each one, and the old table is dropped
            // right after.
            db.execSQL("CREATE TABLE IF NOT EXISTS `users_new` (" +
                    "`user_id` TEXT NOT NULL, " +
                    "`first` TEXT, " +
                    "`last` TEXT, " +
                    "`email` TEXT, " +
                    "`base_friend_id` TEXT, " +
                    "`roles` TEXT, " +
                    "`group_id` TEXT, " +
                    "`group_activated` INTEGER NOT NULL, " +
                    "`request_waiting` INTEGER NOT NULL, " +
                    "`is_friend` INTEGER NOT NULL, " +
                    "`is_favourite` INTEGER NOT NULL, " +
                    "`is_junior` INTEGER NOT NULL, " +
                    "`user_status` INTEGER NOT NULL, " +
                    "`gender` INTEGER, " +
                    "`birthday` TEXT, " +
                    "`avatar_url` TEXT, " +
                    "`avatar_upload_url` TEXT, " +
                    "`settings` TEXT, " +
                    "`config` TEXT, " +
                    "`paid_until` TEXT, " +
                    "`subscription_id` TEXT, " +
                    "`subscription_plan` TEXT, " +
                    "`subscription_type` TEXT, " +
                    "`subscription_role` TEXT, " +
                    "`subscription_amount` TEXT, " +
                    "`companion_view` INTEGER NOT NULL, " +
                    "`can_admin` INTEGER NOT NULL, " +
                    "`is_my_admin` INTEGER NOT NULL, " +
                    "`is_my_junior` INTEGER NOT NULL, " +
                    "`is_my_senior` INTEGER NOT NULL, " +
                    "`invitation_link` TEXT, " +
                    "`is_client` INTEGER NOT NULL, " +
                    "`freeRam` INTEGER, " +
                    "`totalRam` INTEGER, " +
                    "`freeMem` INTEGER, " +
                    "`totalMem` INTEGER, " +
                    "`battery` REAL, " +
                    "`uptime` REAL, " +
                    "`connection` INTEGER, " +
                    "`appVersion` TEXT, " +
                    "`lastAppUpdated` TEXT, " +
                    "`os` INTEGER, " +
                    "`osVersion` TEXT, " +
                    "`device` TEXT, " +
                    "`resolution` TEXT, " +
                    "`language` TEXT, " +
                    "`uuid` TEXT, " +
                    "`charging` INTEGER, " +
                    "PRIMARY KEY(`user_id`))");

            try {
                // Copies every row column by column. Integer battery and uptime values are stored
                // as real numbers under the new columns' REAL affinity.
                db.execSQL("INSERT INTO users_new(" +
                        "`user_id`, " +
                        "`first`, " +
                        "`last`, " +
                        "`email`, " +
                        "`base_friend_id`, " +
                        "`roles`, " +
                        "`group_id`, " +
                        "`group_activated`, " +
                        "`request_waiting`, " +
                        "`is_friend`, " +
                        "`is_favourite`, " +
                        "`is_junior`, " +
                        "`user_status`, " +
                        "`gender`, " +
                        "`birthday`, " +
                        "`avatar_url`, " +
                        "`avatar_upload_url`, " +
                        "`settings`, " +
                        "`config`, " +
                        "`paid_until`, " +
                        "`subscription_id`, " +
                        "`subscription_plan`, " +
                        "`subscription_type`, " +
                        "`subscription_role`, " +
                        "`subscription_amount`, " +
                        "`companion_view`, " +
                        "`can_admin`, " +
                        "`is_my_admin`, " +
                        "`is_my_junior`, " +
                        "`is_my_senior`, " +
                        "`invitation_link`, " +
                        "`is_client`, " +
                        "`freeRam`, " +
                        "`totalRam`, " +
                        "`freeMem`, " +
                        "`totalMem`, " +
                        "`battery`, " +
                        "`uptime`, " +
                        "`connection`, " +
                        "`appVersion`, " +
                        "`lastAppUpdated`, " +
                        "`os`, " +
                        "`osVersion`, " +
                        "`device`, " +
                        "`resolution`, " +
                        "`language`, " +
                        "`uuid`, " +
                        "`charging`)" +
                        " SELECT " +
                        "`user_id`, " +
                        "`first`, " +
                        "`last`, " +
                        "`email`, " +
                        "`base_friend_id`, " +
                        "`roles`, " +
                        "`group_id`, " +
                        "`group_activated`, " +
                        "`request_waiting`, " +
                        "`is_friend`, " +
                        "`is_favourite`, " +
                        "`is_junior`, " +
                        "`user_status`, " +
                        "`gender`, " +
                        "`birthday`, " +
                        "`avatar_url`, " +
                        "`avatar_upload_url`, " +
                        "`settings`, " +
                        "`config`, " +
                        "`paid_until`, " +
                        "`subscription_id`, " +
                        "`subscription_plan`, " +
                        "`subscription_type`, " +
                        "`subscription_role`, " +
                        "`subscription_amount`, " +
                        "`companion_view`, " +
                        "`can_admin`, " +
                        "`is_my_admin`, " +
                        "`is_my_junior`, " +
                        "`is_my_senior`, " +
                        "`invitation_link`, " +
                        "`is_client`, " +
                        "`freeRam`, " +
                        "`totalRam`, " +
                        "`freeMem`, " +
                        "`totalMem`, " +
                        "`battery`, " +
                        "`uptime`, " +
                        "`connection`, " +
                        "`appVersion`, " +
                        "`lastAppUpdated`, " +
                        "`os`, " +
                        "`osVersion`, " +
                        "`device`, " +
                        "`resolution`, " +
                        "`language`, " +
                        "`uuid`, " +
                        "`charging` FROM users");
            } catch (Throwable t) {
                // A failed copy is only recorded. The drop and rename below still run, so users is
                // then replaced by the empty users_new table.
                FirebaseCrashlytics.getInstance().recordException(t);
            }

            // The drop must come before the rename, because users_new cannot take the name users
            // while a table with that name exists.
            db.execSQL("DROP TABLE users");
            db.execSQL("ALTER TABLE users_new RENAME TO users");

            // Enforcement is switched back on only when every earlier statement succeeded. If one
            // throws, this line is not reached.
            db.execSQL("PRAGMA foreign_keys=on;");
        }
    };


    /**
     * Adds the chat image path table.
     */
    public static final Migration migration48To49 = new Migration(48, 49) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" + endVersion + " : Database is not open");
                return;
            }
            // Maps each chat item id to at most one stored image path, because chat_item_id alone
            // is the key.
            db.execSQL("CREATE TABLE IF NOT EXISTS `chat_image_disc_path` (`chat_item_id` TEXT NOT NULL, `image_disc_path` TEXT, PRIMARY KEY(`chat_item_id`))");
        }
    };


    /**
     * Adds a password flag to users.
     */
    public static final Migration migration49To50 = new Migration(49, 50) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" + endVersion + " : Database is not open");
                return;
            }
            // change_password_needed is nullable, so stored users read NULL until it is written.
            db.execSQL("ALTER TABLE `users` " +
                    "ADD COLUMN `change_password_needed` INTEGER");
        }
    };


    /**
     * Adds a title to notifications.
     */
    public static final Migration migration50To51 = new Migration(50, 51) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" + endVersion + " : Database is not open");
                return;
            }
            // title is nullable text, so existing notifications keep NULL.
            db.execSQL("ALTER TABLE `notifications` " +
                    "ADD COLUMN `title` TEXT");
        }
    };


    /**
     * Adds a ride-count column to rides.
     */
    public static final Migration migration51To52 = new Migration(51, 52) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" + endVersion + " : Database is not open");
                return;
            }
            // passenger_remainingTaxiRides is a nullable integer added in place, without
            // rebuilding rides.
            db.execSQL("ALTER table `rides` ADD COLUMN `passenger_remainingTaxiRides` INTEGER");
        }
    };


    /**
     * Adds a country to users.
     */
    public static final Migration migration52To53 = new Migration(52, 53) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" + endVersion + " : Database is not open");
                return;
            }
            // country is nullable text on the rebuilt users table, so it does not have to exist in
            // users_new above.
            db.execSQL("ALTER table `users` ADD COLUMN `country` TEXT");
        }
    };


    /**
     * Adds a fullscreen flag to notifications.
     */
    public static final Migration migration53To54 = new Migration(53, 54) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" + endVersion + " : Database is not open");
                return;
            }
            // NOT NULL DEFAULT 0 gives every existing notification a value of 0.
            db.execSQL("ALTER TABLE notifications " +
                    "   ADD COLUMN `showInFullscreen` INTEGER NOT NULL DEFAULT 0");
        }
    };


    /**
     * Adds a shown flag to notifications.
     */
    public static final Migration migration54To55 = new Migration(54, 55) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" + endVersion + " : Database is not open");
                return;
            }
            // This follows the same pattern as showInFullscreen: stored notifications start with
            // isShown 0.
            db.execSQL("ALTER TABLE notifications " +
                    "   ADD COLUMN `isShown` INTEGER NOT NULL DEFAULT 0");
        }
    };


    /**
     * Adds app and locale details to users.
     */
    public static final Migration migration55To56 = new Migration(55, 56) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" + endVersion + " : Database is not open");
                return;
            }
            // appName, languageCode and timeZone are all nullable text, added one per ALTER.
            db.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN `appName` TEXT");
            db.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN `languageCode` TEXT");
            db.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN `timeZone` TEXT");
        }
    };


    /**
     * Adds a time of day to reminders.
     */
    public static final Migration migration56To57 = new Migration(56, 57) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" + endVersion + " : Database is not open");
                return;
            }
            // reminder_hour and reminder_minutes are nullable integers, so reminders stored
            // earlier have neither set.
            db.execSQL("ALTER TABLE reminders " +
                    "   ADD COLUMN `reminder_hour` INTEGER");
            db.execSQL("ALTER TABLE reminders " +
                    "   ADD COLUMN `reminder_minutes` INTEGER");
        }
    };


    /**
     * Adds deviceName to users.
     */
    public static final Migration migration57To58 = new Migration(57, 58) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" + endVersion + " : Database is not open");
                return;
            }
            // deviceName is nullable text, next to the device column added in 11-12.
            db.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN  `deviceName` TEXT");
        }
    };


    /**
     * Adds group lists to users.
     */
    public static final Migration migration58To59 = new Migration(58, 59) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            if (!db.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" + endVersion + " : Database is not open");
                return;
            }
            // groups and managedGroups each hold their data as a single TEXT value per user rather
            // than as separate rows.
            db.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN  `groups` TEXT");
            db.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN  `managedGroups` TEXT");
        }
    };

    /**
     * Abstract DAO getters, one per DAO type; a concrete subclass supplies them. No migration in
     * this class calls them, because migrations work on the raw database handed to migrate.
     */
    public abstract UserDao userDao();

    public abstract SensorMeasurementDao sensorMeasurementDao();

    public abstract NotificationDao notificationDao();

    public abstract TaxiStationDao taxiStationDao();

    public abstract ChatDao chatDao();

    public abstract PendingTaskDao pendingTaskDao();

    public abstract GroupChatDao groupChatDao();

    public abstract UserActivityDao userActivityDao();

    public abstract LocalConversationDao localConversationDao();

    public abstract ContactDao contactDao();

    public abstract RideDao rideDao();

    public abstract FavoritePhoneContactDao favoritePhoneContactDao();

    public abstract UserToAppsDao userToAppsDao();

    public abstract PhoneContactDao phoneContactDao();

    public abstract MedicationDao medicationDao();

    public abstract ReminderDao reminderDao();
}
