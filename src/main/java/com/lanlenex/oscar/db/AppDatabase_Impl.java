/*
 * Backs the app's local SQLite store through Room. It declares nineteen tables, checks an existing
 * file against that exact layout, and hands out one DAO instance per kind of data. RoomOpenHelper
 * drives the inner delegate: createAllTables runs on a fresh file, onValidateSchema runs after
 * creation or migration, and onOpen turns on foreign keys and starts the invalidation tracker
 * before any registered callback sees the connection. The DAO getters build each DAO lazily on
 * first use and pass it this database. clearAllTables wipes every row in one transaction, and
 * createOpenHelper ties the delegate, version and identity hash together.
 */
package com.lanlenex.oscar.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lanlenex.oscar.db.dao.ChatDao;
import com.lanlenex.oscar.db.dao.ChatItemDaoImpl;
import com.lanlenex.oscar.db.dao.ContactDao;
import com.lanlenex.oscar.db.dao.FavoritePhoneContactDao;
import com.lanlenex.oscar.db.dao.FavoritePhoneContactDaoImpl;
import com.lanlenex.oscar.db.dao.FriendDaoImpl;
import com.lanlenex.oscar.db.dao.GroupChatDao;
import com.lanlenex.oscar.db.dao.GroupChatDaoImpl;
import com.lanlenex.oscar.db.dao.LocalConversationDao;
import com.lanlenex.oscar.db.dao.LocalConversationDaoImpl;
import com.lanlenex.oscar.db.dao.MedicationDao;
import com.lanlenex.oscar.db.dao.MedicationDaoImpl;
import com.lanlenex.oscar.db.dao.NotificationDao;
import com.lanlenex.oscar.db.dao.NotificationDaoImpl;
import com.lanlenex.oscar.db.dao.PendingTaskDao;
import com.lanlenex.oscar.db.dao.PendingTaskDaoImpl;
import com.lanlenex.oscar.db.dao.PhoneContactDao;
import com.lanlenex.oscar.db.dao.PhoneContactDaoImpl;
import com.lanlenex.oscar.db.dao.ReminderDao;
import com.lanlenex.oscar.db.dao.ReminderDaoImpl;
import com.lanlenex.oscar.db.dao.RideDao;
import com.lanlenex.oscar.db.dao.RideDaoImpl;
import com.lanlenex.oscar.db.dao.SensorMeasurementDao;
import com.lanlenex.oscar.db.dao.SensorMeasurementDaoImpl;
import com.lanlenex.oscar.db.dao.TaxiStationDao;
import com.lanlenex.oscar.db.dao.TaxiStationDaoImpl;
import com.lanlenex.oscar.db.dao.UserActivityDao;
import com.lanlenex.oscar.db.dao.UserActivityDaoImpl;
import com.lanlenex.oscar.db.dao.UserDao;
import com.lanlenex.oscar.db.dao.UserDaoImpl;
import com.lanlenex.oscar.db.dao.UserToAppsDao;
import com.lanlenex.oscar.db.dao.UserToAppsDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Inherits mCallbacks, mDatabase, transaction handling and the open helper from RoomDatabase. The
 * same table list appears in createAllTables, dropAllTables, onValidateSchema, clearAllTables and
 * createInvalidationTracker and must stay in step. A table added in only some of these places ends
 * up not created, not checked, not wiped or not observed.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field stays null until its getter first runs. The fields are volatile so that the
     * unlocked null check in a getter sees an object fully built by another thread inside the
     * synchronized block.
     */
    public volatile PhoneContactDao _phoneContactDao;
    public volatile ChatDao _chatDao;
    public volatile LocalConversationDao _localConversationDao;
    public volatile GroupChatDao _groupChatDao;
    public volatile PendingTaskDao _pendingTaskDao;
    public volatile UserToAppsDao _userToAppsDao;
    public volatile RideDao _rideDao;
    public volatile TaxiStationDao _taxiStationDao;
    public volatile MedicationDao _medicationDao;
    public volatile UserActivityDao _userActivityDao;
    public volatile UserDao _userDao;
    public volatile SensorMeasurementDao _sensorMeasurementDao;
    public volatile NotificationDao _notificationDao;
    public volatile ReminderDao _reminderDao;
    public volatile FavoritePhoneContactDao _favoritePhoneContactDao;
    /**
     * contactDao fills this field with a FriendDaoImpl, and chatDao fills _chatDao with a
     * ChatItemDaoImpl, so those implementation names differ from the interface names.
     */
    public volatile ContactDao _contactDao;

    /**
     * RoomOpenHelper calls this delegate at each stage of opening the file. It is an inner class
     * rather than a static one so it can reach the enclosing database's mCallbacks, mDatabase and
     * invalidation tracker.
     */
    class OpenHelperDelegate extends RoomOpenHelper.Delegate {
        /**
         * RoomOpenHelper compares this version with the file's stored version to decide whether to
         * create, migrate or simply open. createOpenHelper passes 59.
         */
        OpenHelperDelegate(int version) {
            super(version);
        }

        /**
         * Runs only when the file has no schema yet. Every statement uses IF NOT EXISTS, so a
         * rerun on a partly built file skips what already exists instead of failing. Each column's
         * name, type and NOT NULL flag here must match the expectations in onValidateSchema
         * exactly, or the open fails right after creation.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        public void createAllTables(SupportSQLiteDatabase db) {
            // activity_id alone is the key. A second row with the same activity_id conflicts, and
            // whether it replaces, is ignored or throws depends on the insert strategy the DAO
            // uses.
            db.execSQL("CREATE TABLE IF NOT EXISTS `user_activity` (`activity_id` TEXT NOT NULL, `user_id` TEXT, `detail` TEXT, `event` INTEGER NOT NULL, `timestamp` TEXT, `level` INTEGER NOT NULL, PRIMARY KEY(`activity_id`))");
            // user_id is the key that user_to_friends and user_to_apps point at. The NOT NULL
            // INTEGER columns reject NULL. The nullable INTEGER and REAL columns, such as gender,
            // battery and charging, accept NULL, and onValidateSchema repeats each flag one for
            // one.
            db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`user_id` TEXT NOT NULL, `first` TEXT, `last` TEXT, `email` TEXT, `base_friend_id` TEXT, `roles` TEXT, `group_id` TEXT, `group_activated` INTEGER NOT NULL, `request_waiting` INTEGER NOT NULL, `is_friend` INTEGER NOT NULL, `is_favourite` INTEGER NOT NULL, `is_junior` INTEGER NOT NULL, `user_status` INTEGER NOT NULL, `gender` INTEGER, `birthday` TEXT, `avatar_url` TEXT, `avatar_upload_url` TEXT, `settings` TEXT, `config` TEXT, `paid_until` TEXT, `subscription_id` TEXT, `subscription_plan` TEXT, `subscription_type` TEXT, `subscription_role` TEXT, `subscription_amount` TEXT, `companion_view` INTEGER NOT NULL, `can_admin` INTEGER NOT NULL, `is_my_admin` INTEGER NOT NULL, `is_my_junior` INTEGER NOT NULL, `is_my_senior` INTEGER NOT NULL, `invitation_link` TEXT, `is_client` INTEGER NOT NULL, `change_password_needed` INTEGER, `country` TEXT, `groups` TEXT, `managedGroups` TEXT, `freeRam` INTEGER, `totalRam` INTEGER, `freeMem` INTEGER, `totalMem` INTEGER, `battery` REAL, `uptime` REAL, `connection` INTEGER, `appVersion` TEXT, `lastAppUpdated` TEXT, `os` INTEGER, `osVersion` TEXT, `appName` TEXT, `device` TEXT, `deviceName` TEXT, `resolution` TEXT, `language` TEXT, `languageCode` TEXT, `timeZone` TEXT, `uuid` TEXT, `charging` INTEGER, PRIMARY KEY(`user_id`))");
            // The key is the pair (measurement_id, type), so one measurement_id can be stored once
            // per type. For example, ("m1","A") and ("m1","B") are two rows, while a second
            // ("m1","A") conflicts.
            db.execSQL("CREATE TABLE IF NOT EXISTS `sensor_measurements` (`type` TEXT NOT NULL, `measurement_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `date` TEXT, `time` TEXT, `value` REAL NOT NULL, `is_uploaded` INTEGER NOT NULL, PRIMARY KEY(`measurement_id`, `type`))");
            // _id is the sole key, and type is NOT NULL, so a notification with no type cannot be
            // inserted.
            db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`_id` TEXT NOT NULL, `type` TEXT NOT NULL, `requestId` TEXT, `message` TEXT, `title` TEXT, `imageUrl` TEXT, `fromAvatarUrl` TEXT, `fromFirstName` TEXT, `fromLast` TEXT, `fromId` TEXT, `fromUserStatus` TEXT, `fromGroupId` TEXT, `toId` TEXT, `toFirst` TEXT, `toLast` TEXT, `toAvatarUrl` TEXT, `receiverId` TEXT, `ownerId` TEXT, `createdAt` INTEGER NOT NULL, `seen` INTEGER NOT NULL, `link` TEXT, `isForSenior` INTEGER NOT NULL, `showInFullscreen` INTEGER NOT NULL, `isShown` INTEGER NOT NULL, `event` TEXT, PRIMARY KEY(`_id`))");
            // The key is (id, date), so one reminder id can have several rows, one per date value.
            // For example, id "r1" with date 100 and with date 200 are separate rows, and a second
            // ("r1", 100) conflicts.
            db.execSQL("CREATE TABLE IF NOT EXISTS `reminders` (`id` TEXT NOT NULL, `userId` TEXT, `name` TEXT, `repetition` TEXT, `done` INTEGER NOT NULL, `date` INTEGER NOT NULL, `originalDate` INTEGER NOT NULL, `unparsedDate` TEXT, `appId` TEXT, `startDate` TEXT, `finishDate` TEXT, `finishedAt` TEXT, `reminder_hour` INTEGER, `reminder_minutes` INTEGER, PRIMARY KEY(`id`, `date`))");
            // With AUTOINCREMENT, SQLite hands out record_id values above any id this table has
            // ever used. The id of a deleted favourite is therefore never given to a new one.
            db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_phone_contacts` (`record_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contact_id` TEXT, `owner_id` TEXT, `name` TEXT, `phone` TEXT, `avatar` TEXT)");
            // The unique index rejects a second row with the same (name, phone) pair unless the
            // insert uses a conflict strategy. SQLite treats NULLs as distinct in a unique index,
            // so rows where name or phone is NULL never collide with each other.
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_favorite_phone_contacts_name_phone` ON `favorite_phone_contacts` (`name`, `phone`)");
            // Each row links two users rows. While foreign keys are enforced, both ids must exist
            // in users. Deleting a user removes every link where that user is the owner or the
            // friend, and changing a referenced user_id fails while links remain.
            db.execSQL("CREATE TABLE IF NOT EXISTS `user_to_friends` (`owner_id` TEXT NOT NULL, `friend_id` TEXT NOT NULL, `is_favourite` INTEGER NOT NULL, PRIMARY KEY(`owner_id`, `friend_id`), FOREIGN KEY(`owner_id`) REFERENCES `users`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`friend_id`) REFERENCES `users`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            // The composite primary key starts with owner_id, so it already serves lookups by
            // owner. This index serves lookups and cascade deletes keyed by friend_id alone.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_to_friends_friend_id` ON `user_to_friends` (`friend_id`)");
            // The key is (id, url) and url is NOT NULL, so the same id can be stored again with a
            // different url.
            db.execSQL("CREATE TABLE IF NOT EXISTS `chat_items` (`id` TEXT NOT NULL, `type` TEXT, `url` TEXT NOT NULL, `group_id` TEXT, `message` TEXT, `created_at` TEXT, `sender_id` TEXT, `isSent` INTEGER, `imageDiscPath` TEXT, `attachments` TEXT, `delivered` TEXT, `seen` TEXT, PRIMARY KEY(`id`, `url`))");
            // chat_items gets three plain indexes: on id, on (group_id, sender_id, created_at),
            // and on (sender_id, group_id). onValidateSchema expects exactly these names, columns
            // and ascending orders.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_items_id` ON `chat_items` (`id`)");
            // created_at is TEXT, so ordering through this index is string order. Times sort
            // chronologically only if every value shares one fixed-width format.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_items_group_id_sender_id_created_at` ON `chat_items` (`group_id`, `sender_id`, `created_at`)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_items_sender_id_group_id` ON `chat_items` (`sender_id`, `group_id`)");
            // One status row per (message_id, user_id). There is no foreign key, so status rows
            // are not removed when a chat_items row is deleted.
            db.execSQL("CREATE TABLE IF NOT EXISTS `chat_item_statuses` (`message_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `status` INTEGER NOT NULL, `updated_at` TEXT, PRIMARY KEY(`message_id`, `user_id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `phone_contacts` (`contactId` TEXT NOT NULL, `name` TEXT, `email` TEXT, `imageUrl` TEXT, `number` TEXT, `conversationId` TEXT, `type` TEXT, `isFavourite` INTEGER NOT NULL, PRIMARY KEY(`contactId`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `group_chat` (`id` TEXT NOT NULL, `name` TEXT, `createdBy` TEXT, `createdAt` TEXT, `isOneToOne` INTEGER NOT NULL, `participants` TEXT, `is_fully_loaded` INTEGER, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `local_conversation` (`id` TEXT NOT NULL, `type` TEXT, `lastMessage` TEXT, `updatedAt` TEXT, `name` TEXT, `avatar` TEXT, `threadId` TEXT, `groupId` TEXT, `userId` TEXT, `phoneNumber` TEXT, `unreadCount` INTEGER NOT NULL, `isOneToOne` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            // The key is (user_id, group_id), so a user can belong to many groups but appears once
            // in each.
            db.execSQL("CREATE TABLE IF NOT EXISTS `group_participants` (`is_admin` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `group_id` TEXT NOT NULL, `first_name` TEXT, `last_name` TEXT, `name` TEXT, `avatar_url` TEXT, PRIMARY KEY(`user_id`, `group_id`))");
            // pending_tasks uses the same never-reused AUTOINCREMENT id scheme as
            // favorite_phone_contacts.
            db.execSQL("CREATE TABLE IF NOT EXISTS `pending_tasks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `taskJson` TEXT, `createdAt` TEXT)");
            // user_id is both the key and a foreign key to users. A user therefore has at most one
            // row here, and that row is deleted along with the user.
            db.execSQL("CREATE TABLE IF NOT EXISTS `user_to_apps` (`user_id` TEXT NOT NULL, `user_apps` TEXT, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES `users`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            // This index on user_id must exist because onValidateSchema lists it among the
            // expected indices for user_to_apps.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_to_apps_user_id` ON `user_to_apps` (`user_id`)");
            // Passenger, origin, destination, start and end values are kept in flat prefixed
            // columns instead of separate tables. estimatedPrice, driverRating and durationMins
            // are NOT NULL, while totalPrice and the coordinates may be NULL.
            db.execSQL("CREATE TABLE IF NOT EXISTS `rides` (`id` TEXT NOT NULL, `driverID` TEXT, `createdBy` TEXT, `createdAt` TEXT, `currency` TEXT, `driverRating` INTEGER NOT NULL, `estimatedPrice` REAL NOT NULL, `totalPrice` REAL, `finishedAt` TEXT, `plannedStartAt` TEXT, `startedAt` TEXT, `cancelledAt` TEXT, `cancelledBy` TEXT, `durationMins` INTEGER NOT NULL, `passenger_id` TEXT, `passenger_seniorCardId` TEXT, `passenger_first` TEXT, `passenger_last` TEXT, `passenger_avatarUrl` TEXT, `passenger_email` TEXT, `passenger_remainingTaxiRides` INTEGER, `passenger_city` TEXT, `passenger_zip` TEXT, `passenger_country` TEXT, `passenger_number` TEXT, `passenger_street` TEXT, `from_id` TEXT, `from_name` TEXT, `from_city` TEXT, `from_zip` TEXT, `from_country` TEXT, `from_number` TEXT, `from_street` TEXT, `to_id` TEXT, `to_name` TEXT, `to_city` TEXT, `to_zip` TEXT, `to_country` TEXT, `to_number` TEXT, `to_street` TEXT, `start_lat` REAL, `start_lon` REAL, `start_time` TEXT, `end_lat` REAL, `end_lon` REAL, `end_time` TEXT, PRIMARY KEY(`id`))");
            // The key spans id and all five address parts. The same id can recur at different
            // addresses, and every part must be non-NULL.
            db.execSQL("CREATE TABLE IF NOT EXISTS `taxi_stations` (`id` TEXT NOT NULL, `name` TEXT, `city` TEXT NOT NULL, `zip` TEXT NOT NULL, `country` TEXT NOT NULL, `number` TEXT NOT NULL, `street` TEXT NOT NULL, PRIMARY KEY(`id`, `city`, `zip`, `country`, `number`, `street`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `medications` (`id` TEXT NOT NULL, `name` TEXT, `ownerID` TEXT, `form` TEXT, `dose` INTEGER NOT NULL, `reminderType` TEXT, `reminderFrequency` INTEGER NOT NULL, `createdBy` TEXT, `createdAt` TEXT, `startAt` TEXT, `finishAt` TEXT, `reminderID` TEXT, PRIMARY KEY(`id`))");
            // Holds one image path per chat item id. A second path for the same id conflicts with
            // the first.
            db.execSQL("CREATE TABLE IF NOT EXISTS `chat_image_disc_path` (`chat_item_id` TEXT NOT NULL, `image_disc_path` TEXT, PRIMARY KEY(`chat_item_id`))");
            // room_master_table holds the identity hash that later opens compare against.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE keeps a single row under the fixed id. The hash written here must
            // stay identical to the first hash passed in createOpenHelper, or later opens treat
            // the schema as changed.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4a3fef9a60f6d9c3a4edba71d8543e09')");
        }

        /**
         * RoomOpenHelper calls this when destructive fallback migration is enabled and no
         * migration path exists; createAllTables then rebuilds the tables. IF EXISTS skips tables
         * that are missing, and every stored row is lost.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `user_activity`");
            db.execSQL("DROP TABLE IF EXISTS `users`");
            db.execSQL("DROP TABLE IF EXISTS `sensor_measurements`");
            db.execSQL("DROP TABLE IF EXISTS `notifications`");
            db.execSQL("DROP TABLE IF EXISTS `reminders`");
            db.execSQL("DROP TABLE IF EXISTS `favorite_phone_contacts`");
            db.execSQL("DROP TABLE IF EXISTS `user_to_friends`");
            db.execSQL("DROP TABLE IF EXISTS `chat_items`");
            db.execSQL("DROP TABLE IF EXISTS `chat_item_statuses`");
            db.execSQL("DROP TABLE IF EXISTS `phone_contacts`");
            db.execSQL("DROP TABLE IF EXISTS `group_chat`");
            db.execSQL("DROP TABLE IF EXISTS `local_conversation`");
            db.execSQL("DROP TABLE IF EXISTS `group_participants`");
            db.execSQL("DROP TABLE IF EXISTS `pending_tasks`");
            db.execSQL("DROP TABLE IF EXISTS `user_to_apps`");
            db.execSQL("DROP TABLE IF EXISTS `rides`");
            db.execSQL("DROP TABLE IF EXISTS `taxi_stations`");
            db.execSQL("DROP TABLE IF EXISTS `medications`");
            db.execSQL("DROP TABLE IF EXISTS `chat_image_disc_path`");
            List<RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
                int size = callbacks.size();
                for (int i = 0; i < size; i++) {
                    Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                }
            }
        }

        /**
         * Runs once, after createAllTables, on a newly created file. It passes the connection to
         * each registered callback's onCreate in registration order, and skips the loop when no
         * callbacks were registered.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        public void onCreate(SupportSQLiteDatabase db) {
            List<RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
                int size = callbacks.size();
                for (int i = 0; i < size; i++) {
                    AppDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                }
            }
        }

        /**
         * Runs on every open, and the order of its steps matters: the connection is stored and
         * configured before any callback uses it.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        public void onOpen(SupportSQLiteDatabase db) {
            // The connection is stored first so that transactions and queries issued by the
            // tracker or by callbacks go through it.
            AppDatabase_Impl.this.mDatabase = db;
            db.execSQL("PRAGMA foreign_keys = ON");
            // Sets up the invalidation tracker on this connection before the callbacks run, so it
            // is ready when they issue queries.
            AppDatabase_Impl.this.internalInitInvalidationTracker(db);
            List<RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
                int size = callbacks.size();
                for (int i = 0; i < size; i++) {
                    AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                }
            }
        }

        /**
         * Before any migration runs, this drops the FTS content sync triggers Room may have
         * created. No FTS table is declared here, so normally there is nothing to drop.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        public void onPreMigrate(SupportSQLiteDatabase db) {
            DBUtil.dropFtsSyncTriggers(db);
        }

        /**
         * Builds the expected TableInfo for each table, reads the actual one from the file with
         * TableInfo.read, and returns at the first table that differs. Each expected Column gives
         * the name, declared type, NOT NULL flag, position in the primary key (0 when not part of
         * it, 1, 2 and so on in composite key order), default value (null meaning none) and origin
         * marker.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            HashMap<String, TableInfo.Column> columnsUserActivity = new HashMap<>(6);
            // activity_id is TEXT, NOT NULL and first in the primary key, matching PRIMARY
            // KEY(`activity_id`) in the CREATE statement.
            columnsUserActivity.put("activity_id", new TableInfo.Column("activity_id", "TEXT", true, 1, null, 1));
            columnsUserActivity.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
            columnsUserActivity.put("detail", new TableInfo.Column("detail", "TEXT", false, 0, null, 1));
            columnsUserActivity.put("event", new TableInfo.Column("event", "INTEGER", true, 0, null, 1));
            columnsUserActivity.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, 1));
            columnsUserActivity.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
            // Passing empty foreign key and index sets means the table is expected to have
            // neither.
            TableInfo infoUserActivity = new TableInfo("user_activity", columnsUserActivity, new HashSet<>(0), new HashSet<>(0));
            TableInfo existingUserActivity = TableInfo.read(db, "user_activity");
            // A false result carries a message naming the table and its entity class, followed by
            // the expected and found layouts. RoomOpenHelper turns that result into an exception,
            // so the app stops instead of running against a mismatched table.
            if (!infoUserActivity.equals(existingUserActivity)) {
                return new RoomOpenHelper.ValidationResult(false, "user_activity(com.lanlenex.oscar.db.model.UserActivity).\n Expected:\n" + infoUserActivity + "\n Found:\n" + existingUserActivity);
            }
            // The initial capacity of 56 equals the number of columns in users.
            HashMap<String, TableInfo.Column> columnsUsers = new HashMap<>(56);
            columnsUsers.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
            columnsUsers.put("first", new TableInfo.Column("first", "TEXT", false, 0, null, 1));
            columnsUsers.put("last", new TableInfo.Column("last", "TEXT", false, 0, null, 1));
            columnsUsers.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
            columnsUsers.put("base_friend_id", new TableInfo.Column("base_friend_id", "TEXT", false, 0, null, 1));
            columnsUsers.put("roles", new TableInfo.Column("roles", "TEXT", false, 0, null, 1));
            columnsUsers.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0, null, 1));
            columnsUsers.put("group_activated", new TableInfo.Column("group_activated", "INTEGER", true, 0, null, 1));
            columnsUsers.put("request_waiting", new TableInfo.Column("request_waiting", "INTEGER", true, 0, null, 1));
            columnsUsers.put("is_friend", new TableInfo.Column("is_friend", "INTEGER", true, 0, null, 1));
            columnsUsers.put("is_favourite", new TableInfo.Column("is_favourite", "INTEGER", true, 0, null, 1));
            columnsUsers.put("is_junior", new TableInfo.Column("is_junior", "INTEGER", true, 0, null, 1));
            columnsUsers.put("user_status", new TableInfo.Column("user_status", "INTEGER", true, 0, null, 1));
            columnsUsers.put("gender", new TableInfo.Column("gender", "INTEGER", false, 0, null, 1));
            columnsUsers.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, 1));
            columnsUsers.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", false, 0, null, 1));
            columnsUsers.put("avatar_upload_url", new TableInfo.Column("avatar_upload_url", "TEXT", false, 0, null, 1));
            columnsUsers.put("settings", new TableInfo.Column("settings", "TEXT", false, 0, null, 1));
            columnsUsers.put("config", new TableInfo.Column("config", "TEXT", false, 0, null, 1));
            columnsUsers.put("paid_until", new TableInfo.Column("paid_until", "TEXT", false, 0, null, 1));
            columnsUsers.put("subscription_id", new TableInfo.Column("subscription_id", "TEXT", false, 0, null, 1));
            columnsUsers.put("subscription_plan", new TableInfo.Column("subscription_plan", "TEXT", false, 0, null, 1));
            columnsUsers.put("subscription_type", new TableInfo.Column("subscription_type", "TEXT", false, 0, null, 1));
            columnsUsers.put("subscription_role", new TableInfo.Column("subscription_role", "TEXT", false, 0, null, 1));
            columnsUsers.put("subscription_amount", new TableInfo.Column("subscription_amount", "TEXT", false, 0, null, 1));
            columnsUsers.put("companion_view", new TableInfo.Column("companion_view", "INTEGER", true, 0, null, 1));
            columnsUsers.put("can_admin", new TableInfo.Column("can_admin", "INTEGER", true, 0, null, 1));
            columnsUsers.put("is_my_admin", new TableInfo.Column("is_my_admin", "INTEGER", true, 0, null, 1));
            columnsUsers.put("is_my_junior", new TableInfo.Column("is_my_junior", "INTEGER", true, 0, null, 1));
            columnsUsers.put("is_my_senior", new TableInfo.Column("is_my_senior", "INTEGER", true, 0, null, 1));
            columnsUsers.put("invitation_link", new TableInfo.Column("invitation_link", "TEXT", false, 0, null, 1));
            columnsUsers.put("is_client", new TableInfo.Column("is_client", "INTEGER", true, 0, null, 1));
            columnsUsers.put("change_password_needed", new TableInfo.Column("change_password_needed", "INTEGER", false, 0, null, 1));
            columnsUsers.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
            columnsUsers.put("groups", new TableInfo.Column("groups", "TEXT", false, 0, null, 1));
            columnsUsers.put("managedGroups", new TableInfo.Column("managedGroups", "TEXT", false, 0, null, 1));
            columnsUsers.put("freeRam", new TableInfo.Column("freeRam", "INTEGER", false, 0, null, 1));
            columnsUsers.put("totalRam", new TableInfo.Column("totalRam", "INTEGER", false, 0, null, 1));
            columnsUsers.put("freeMem", new TableInfo.Column("freeMem", "INTEGER", false, 0, null, 1));
            columnsUsers.put("totalMem", new TableInfo.Column("totalMem", "INTEGER", false, 0, null, 1));
            columnsUsers.put("battery", new TableInfo.Column("battery", "REAL", false, 0, null, 1));
            columnsUsers.put("uptime", new TableInfo.Column("uptime", "REAL", false, 0, null, 1));
            columnsUsers.put("connection", new TableInfo.Column("connection", "INTEGER", false, 0, null, 1));
            columnsUsers.put("appVersion", new TableInfo.Column("appVersion", "TEXT", false, 0, null, 1));
            columnsUsers.put("lastAppUpdated", new TableInfo.Column("lastAppUpdated", "TEXT", false, 0, null, 1));
            columnsUsers.put("os", new TableInfo.Column("os", "INTEGER", false, 0, null, 1));
            columnsUsers.put("osVersion", new TableInfo.Column("osVersion", "TEXT", false, 0, null, 1));
            columnsUsers.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, 1));
            columnsUsers.put("device", new TableInfo.Column("device", "TEXT", false, 0, null, 1));
            columnsUsers.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, 1));
            columnsUsers.put("resolution", new TableInfo.Column("resolution", "TEXT", false, 0, null, 1));
            columnsUsers.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
            columnsUsers.put("languageCode", new TableInfo.Column("languageCode", "TEXT", false, 0, null, 1));
            columnsUsers.put("timeZone", new TableInfo.Column("timeZone", "TEXT", false, 0, null, 1));
            columnsUsers.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
            columnsUsers.put("charging", new TableInfo.Column("charging", "INTEGER", false, 0, null, 1));
            TableInfo infoUsers = new TableInfo("users", columnsUsers, new HashSet<>(0), new HashSet<>(0));
            TableInfo existingUsers = TableInfo.read(db, "users");
            if (!infoUsers.equals(existingUsers)) {
                return new RoomOpenHelper.ValidationResult(false, "users(com.lanlenex.oscar.model.remote.FullUser).\n Expected:\n" + infoUsers + "\n Found:\n" + existingUsers);
            }
            HashMap<String, TableInfo.Column> columnsSensorMeasurements = new HashMap<>(7);
            // type has key position 2 and measurement_id has position 1, following PRIMARY
            // KEY(measurement_id, type). Swapping the numbers would fail validation even though
            // the columns are the same.
            columnsSensorMeasurements.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, 1));
            columnsSensorMeasurements.put("measurement_id", new TableInfo.Column("measurement_id", "TEXT", true, 1, null, 1));
            columnsSensorMeasurements.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
            columnsSensorMeasurements.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
            columnsSensorMeasurements.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, 1));
            columnsSensorMeasurements.put("value", new TableInfo.Column("value", "REAL", true, 0, null, 1));
            columnsSensorMeasurements.put("is_uploaded", new TableInfo.Column("is_uploaded", "INTEGER", true, 0, null, 1));
            TableInfo infoSensorMeasurements = new TableInfo("sensor_measurements", columnsSensorMeasurements, new HashSet<>(0), new HashSet<>(0));
            TableInfo existingSensorMeasurements = TableInfo.read(db, "sensor_measurements");
            if (!infoSensorMeasurements.equals(existingSensorMeasurements)) {
                return new RoomOpenHelper.ValidationResult(false, "sensor_measurements(com.lanlenex.oscar.db.model.SensorMeasurement).\n Expected:\n" + infoSensorMeasurements + "\n Found:\n" + existingSensorMeasurements);
            }
            HashMap<String, TableInfo.Column> columnsNotifications = new HashMap<>(25);
            columnsNotifications.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
            columnsNotifications.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
            columnsNotifications.put("requestId", new TableInfo.Column("requestId", "TEXT", false, 0, null, 1));
            columnsNotifications.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
            columnsNotifications.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
            columnsNotifications.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
            columnsNotifications.put("fromAvatarUrl", new TableInfo.Column("fromAvatarUrl", "TEXT", false, 0, null, 1));
            columnsNotifications.put("fromFirstName", new TableInfo.Column("fromFirstName", "TEXT", false, 0, null, 1));
            columnsNotifications.put("fromLast", new TableInfo.Column("fromLast", "TEXT", false, 0, null, 1));
            columnsNotifications.put("fromId", new TableInfo.Column("fromId", "TEXT", false, 0, null, 1));
            columnsNotifications.put("fromUserStatus", new TableInfo.Column("fromUserStatus", "TEXT", false, 0, null, 1));
            columnsNotifications.put("fromGroupId", new TableInfo.Column("fromGroupId", "TEXT", false, 0, null, 1));
            columnsNotifications.put("toId", new TableInfo.Column("toId", "TEXT", false, 0, null, 1));
            columnsNotifications.put("toFirst", new TableInfo.Column("toFirst", "TEXT", false, 0, null, 1));
            columnsNotifications.put("toLast", new TableInfo.Column("toLast", "TEXT", false, 0, null, 1));
            columnsNotifications.put("toAvatarUrl", new TableInfo.Column("toAvatarUrl", "TEXT", false, 0, null, 1));
            columnsNotifications.put("receiverId", new TableInfo.Column("receiverId", "TEXT", false, 0, null, 1));
            columnsNotifications.put("ownerId", new TableInfo.Column("ownerId", "TEXT", false, 0, null, 1));
            columnsNotifications.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
            columnsNotifications.put("seen", new TableInfo.Column("seen", "INTEGER", true, 0, null, 1));
            columnsNotifications.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
            columnsNotifications.put("isForSenior", new TableInfo.Column("isForSenior", "INTEGER", true, 0, null, 1));
            columnsNotifications.put("showInFullscreen", new TableInfo.Column("showInFullscreen", "INTEGER", true, 0, null, 1));
            columnsNotifications.put("isShown", new TableInfo.Column("isShown", "INTEGER", true, 0, null, 1));
            columnsNotifications.put("event", new TableInfo.Column("event", "TEXT", false, 0, null, 1));
            TableInfo infoNotifications = new TableInfo("notifications", columnsNotifications, new HashSet<>(0), new HashSet<>(0));
            TableInfo existingNotifications = TableInfo.read(db, "notifications");
            if (!infoNotifications.equals(existingNotifications)) {
                return new RoomOpenHelper.ValidationResult(false, "notifications(com.lanlenex.oscar.db.model.NotificationModel).\n Expected:\n" + infoNotifications + "\n Found:\n" + existingNotifications);
            }
            HashMap<String, TableInfo.Column> columnsReminders = new HashMap<>(14);
            columnsReminders.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
            columnsReminders.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
            columnsReminders.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
            columnsReminders.put("repetition", new TableInfo.Column("repetition", "TEXT", false, 0, null, 1));
            columnsReminders.put("done", new TableInfo.Column("done", "INTEGER", true, 0, null, 1));
            // date is second in the key and id is first, matching PRIMARY KEY(id, date). Both are
            // NOT NULL.
            columnsReminders.put("date", new TableInfo.Column("date", "INTEGER", true, 2, null, 1));
            columnsReminders.put("originalDate", new TableInfo.Column("originalDate", "INTEGER", true, 0, null, 1));
            columnsReminders.put("unparsedDate", new TableInfo.Column("unparsedDate", "TEXT", false, 0, null, 1));
            columnsReminders.put("appId", new TableInfo.Column("appId", "TEXT", false, 0, null, 1));
            columnsReminders.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, 1));
            columnsReminders.put("finishDate", new TableInfo.Column("finishDate", "TEXT", false, 0, null, 1));
            columnsReminders.put("finishedAt", new TableInfo.Column("finishedAt", "TEXT", false, 0, null, 1));
            columnsReminders.put("reminder_hour", new TableInfo.Column("reminder_hour", "INTEGER", false, 0, null, 1));
            columnsReminders.put("reminder_minutes", new TableInfo.Column("reminder_minutes", "INTEGER", false, 0, null, 1));
            TableInfo infoReminders = new TableInfo("reminders", columnsReminders, new HashSet<>(0), new HashSet<>(0));
            TableInfo existingReminders = TableInfo.read(db, "reminders");
            if (!infoReminders.equals(existingReminders)) {
                return new RoomOpenHelper.ValidationResult(false, "reminders(com.lanlenex.oscar.model.Reminder).\n Expected:\n" + infoReminders + "\n Found:\n" + existingReminders);
            }
            HashMap<String, TableInfo.Column> columnsFavoritePhoneContacts = new HashMap<>(6);
            // AUTOINCREMENT is not part of Column, so only name, type, NOT NULL flag and key
            // position are compared for record_id.
            columnsFavoritePhoneContacts.put("record_id", new TableInfo.Column("record_id", "INTEGER", true, 1, null, 1));
            columnsFavoritePhoneContacts.put("contact_id", new TableInfo.Column("contact_id", "TEXT", false, 0, null, 1));
            columnsFavoritePhoneContacts.put("owner_id", new TableInfo.Column("owner_id", "TEXT", false, 0, null, 1));
            columnsFavoritePhoneContacts.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
            columnsFavoritePhoneContacts.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
            columnsFavoritePhoneContacts.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
            HashSet<TableInfo.ForeignKey> foreignKeysFavoritePhoneContacts = new HashSet<>(0);
            HashSet<TableInfo.Index> indicesFavoritePhoneContacts = new HashSet<>(1);
            // The Index arguments are name, unique flag, columns and orders. The name, uniqueness,
            // column order and ascending orders must all match the CREATE UNIQUE INDEX statement.
            indicesFavoritePhoneContacts.add(new TableInfo.Index("index_favorite_phone_contacts_name_phone", true, Arrays.asList("name", "phone"), Arrays.asList("ASC", "ASC")));
            TableInfo infoFavoritePhoneContacts = new TableInfo("favorite_phone_contacts", columnsFavoritePhoneContacts, foreignKeysFavoritePhoneContacts, indicesFavoritePhoneContacts);
            TableInfo existingFavoritePhoneContacts = TableInfo.read(db, "favorite_phone_contacts");
            if (!infoFavoritePhoneContacts.equals(existingFavoritePhoneContacts)) {
                return new RoomOpenHelper.ValidationResult(false, "favorite_phone_contacts(com.lanlenex.oscar.db.model.FavoritePhoneContact).\n Expected:\n" + infoFavoritePhoneContacts + "\n Found:\n" + existingFavoritePhoneContacts);
            }
            HashMap<String, TableInfo.Column> columnsUserToFriends = new HashMap<>(3);
            columnsUserToFriends.put("owner_id", new TableInfo.Column("owner_id", "TEXT", true, 1, null, 1));
            columnsUserToFriends.put("friend_id", new TableInfo.Column("friend_id", "TEXT", true, 2, null, 1));
            columnsUserToFriends.put("is_favourite", new TableInfo.Column("is_favourite", "INTEGER", true, 0, null, 1));
            HashSet<TableInfo.ForeignKey> foreignKeysUserToFriends = new HashSet<>(2);
            // The ForeignKey arguments are the referenced table, ON DELETE action, ON UPDATE
            // action, local columns and referenced columns. One key covers owner_id and the other
            // covers friend_id, both pointing at users.user_id.
            foreignKeysUserToFriends.add(new TableInfo.ForeignKey("users", "CASCADE", "NO ACTION", Arrays.asList("owner_id"), Arrays.asList("user_id")));
            foreignKeysUserToFriends.add(new TableInfo.ForeignKey("users", "CASCADE", "NO ACTION", Arrays.asList("friend_id"), Arrays.asList("user_id")));
            HashSet<TableInfo.Index> indicesUserToFriends = new HashSet<>(1);
            // Declared non-unique, so one friend_id can appear under many owners.
            indicesUserToFriends.add(new TableInfo.Index("index_user_to_friends_friend_id", false, Arrays.asList("friend_id"), Arrays.asList("ASC")));
            TableInfo infoUserToFriends = new TableInfo("user_to_friends", columnsUserToFriends, foreignKeysUserToFriends, indicesUserToFriends);
            TableInfo existingUserToFriends = TableInfo.read(db, "user_to_friends");
            if (!infoUserToFriends.equals(existingUserToFriends)) {
                return new RoomOpenHelper.ValidationResult(false, "user_to_friends(com.lanlenex.oscar.db.UserToFriend).\n Expected:\n" + infoUserToFriends + "\n Found:\n" + existingUserToFriends);
            }
            HashMap<String, TableInfo.Column> columnsChatItems = new HashMap<>(12);
            columnsChatItems.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
            columnsChatItems.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
            // url is NOT NULL and second in the key, with id first.
            columnsChatItems.put("url", new TableInfo.Column("url", "TEXT", true, 2, null, 1));
            columnsChatItems.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0, null, 1));
            columnsChatItems.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
            columnsChatItems.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
            columnsChatItems.put("sender_id", new TableInfo.Column("sender_id", "TEXT", false, 0, null, 1));
            columnsChatItems.put("isSent", new TableInfo.Column("isSent", "INTEGER", false, 0, null, 1));
            columnsChatItems.put("imageDiscPath", new TableInfo.Column("imageDiscPath", "TEXT", false, 0, null, 1));
            columnsChatItems.put("attachments", new TableInfo.Column("attachments", "TEXT", false, 0, null, 1));
            columnsChatItems.put("delivered", new TableInfo.Column("delivered", "TEXT", false, 0, null, 1));
            columnsChatItems.put("seen", new TableInfo.Column("seen", "TEXT", false, 0, null, 1));
            HashSet<TableInfo.ForeignKey> foreignKeysChatItems = new HashSet<>(0);
            // All three chat_items indices are non-unique and ascending. The set compares by
            // content, so the order they are added in does not matter.
            HashSet<TableInfo.Index> indicesChatItems = new HashSet<>(3);
            indicesChatItems.add(new TableInfo.Index("index_chat_items_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
            indicesChatItems.add(new TableInfo.Index("index_chat_items_group_id_sender_id_created_at", false, Arrays.asList("group_id", "sender_id", "created_at"), Arrays.asList("ASC", "ASC", "ASC")));
            indicesChatItems.add(new TableInfo.Index("index_chat_items_sender_id_group_id", false, Arrays.asList("sender_id", "group_id"), Arrays.asList("ASC", "ASC")));
            TableInfo infoChatItems = new TableInfo("chat_items", columnsChatItems, foreignKeysChatItems, indicesChatItems);
            TableInfo existingChatItems = TableInfo.read(db, "chat_items");
            if (!infoChatItems.equals(existingChatItems)) {
                return new RoomOpenHelper.ValidationResult(false, "chat_items(com.lanlenex.oscar.db.model.ChatItem).\n Expected:\n" + infoChatItems + "\n Found:\n" + existingChatItems);
            }
            HashMap<String, TableInfo.Column> columnsChatItemStatuses = new HashMap<>(4);
            columnsChatItemStatuses.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 1, null, 1));
            // user_id is second in the key, after message_id.
            columnsChatItemStatuses.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 2, null, 1));
            columnsChatItemStatuses.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
            columnsChatItemStatuses.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, 1));
            TableInfo infoChatItemStatuses = new TableInfo("chat_item_statuses", columnsChatItemStatuses, new HashSet<>(0), new HashSet<>(0));
            TableInfo existingChatItemStatuses = TableInfo.read(db, "chat_item_statuses");
            if (!infoChatItemStatuses.equals(existingChatItemStatuses)) {
                return new RoomOpenHelper.ValidationResult(false, "chat_item_statuses(com.lanlenex.oscar.db.model.ChatItemStatus).\n Expected:\n" + infoChatItemStatuses + "\n Found:\n" + existingChatItemStatuses);
            }
            HashMap<String, TableInfo.Column> columnsPhoneContacts = new HashMap<>(8);
            columnsPhoneContacts.put("contactId", new TableInfo.Column("contactId", "TEXT", true, 1, null, 1));
            columnsPhoneContacts.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
            columnsPhoneContacts.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
            columnsPhoneContacts.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
            columnsPhoneContacts.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, 1));
            columnsPhoneContacts.put("conversationId", new TableInfo.Column("conversationId", "TEXT", false, 0, null, 1));
            columnsPhoneContacts.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
            columnsPhoneContacts.put("isFavourite", new TableInfo.Column("isFavourite", "INTEGER", true, 0, null, 1));
            TableInfo infoPhoneContacts = new TableInfo("phone_contacts", columnsPhoneContacts, new HashSet<>(0), new HashSet<>(0));
            TableInfo existingPhoneContacts = TableInfo.read(db, "phone_contacts");
            if (!infoPhoneContacts.equals(existingPhoneContacts)) {
                return new RoomOpenHelper.ValidationResult(false, "phone_contacts(com.lanlenex.oscar.db.model.PhoneContact).\n Expected:\n" + infoPhoneContacts + "\n Found:\n" + existingPhoneContacts);
            }
            HashMap<String, TableInfo.Column> columnsGroupChat = new HashMap<>(7);
            columnsGroupChat.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
            columnsGroupChat.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
            columnsGroupChat.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, 1));
            columnsGroupChat.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
            columnsGroupChat.put("isOneToOne", new TableInfo.Column("isOneToOne", "INTEGER", true, 0, null, 1));
            columnsGroupChat.put("participants", new TableInfo.Column("participants", "TEXT", false, 0, null, 1));
            columnsGroupChat.put("is_fully_loaded", new TableInfo.Column("is_fully_loaded", "INTEGER", false, 0, null, 1));
            TableInfo infoGroupChat = new TableInfo("group_chat", columnsGroupChat, new HashSet<>(0), new HashSet<>(0));
            TableInfo existingGroupChat = TableInfo.read(db, "group_chat");
            if (!infoGroupChat.equals(existingGroupChat)) {
                return new RoomOpenHelper.ValidationResult(false, "group_chat(com.lanlenex.oscar.db.model.GroupChat).\n Expected:\n" + infoGroupChat + "\n Found:\n" + existingGroupChat);
            }
            HashMap<String, TableInfo.Column> columnsLocalConversation = new HashMap<>(12);
            columnsLocalConversation.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
            columnsLocalConversation.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
            columnsLocalConversation.put("lastMessage", new TableInfo.Column("lastMessage", "TEXT", false, 0, null, 1));
            columnsLocalConversation.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, 1));
            columnsLocalConversation.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
            columnsLocalConversation.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
            columnsLocalConversation.put("threadId", new TableInfo.Column("threadId", "TEXT", false, 0, null, 1));
            columnsLocalConversation.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, 1));
            columnsLocalConversation.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
            columnsLocalConversation.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
            columnsLocalConversation.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, null, 1));
            columnsLocalConversation.put("isOneToOne", new TableInfo.Column("isOneToOne", "INTEGER", true, 0, null, 1));
            TableInfo infoLocalConversation = new TableInfo("local_conversation", columnsLocalConversation, new HashSet<>(0), new HashSet<>(0));
            TableInfo existingLocalConversation = TableInfo.read(db, "local_conversation");
            if (!infoLocalConversation.equals(existingLocalConversation)) {
                return new RoomOpenHelper.ValidationResult(false, "local_conversation(com.lanlenex.oscar.db.model.LocalConversation).\n Expected:\n" + infoLocalConversation + "\n Found:\n" + existingLocalConversation);
            }
            HashMap<String, TableInfo.Column> columnsGroupParticipants = new HashMap<>(7);
            columnsGroupParticipants.put("is_admin", new TableInfo.Column("is_admin", "INTEGER", true, 0, null, 1));
            columnsGroupParticipants.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
            // group_id is second in the key, after user_id, matching PRIMARY KEY(user_id,
            // group_id).
            columnsGroupParticipants.put("group_id", new TableInfo.Column("group_id", "TEXT", true, 2, null, 1));
            columnsGroupParticipants.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, 1));
            columnsGroupParticipants.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, 1));
            columnsGroupParticipants.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
            columnsGroupParticipants.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", false, 0, null, 1));
            TableInfo infoGroupParticipants = new TableInfo("group_participants", columnsGroupParticipants, new HashSet<>(0), new HashSet<>(0));
            TableInfo existingGroupParticipants = TableInfo.read(db, "group_participants");
            if (!infoGroupParticipants.equals(existingGroupParticipants)) {
                return new RoomOpenHelper.ValidationResult(false, "group_participants(com.lanlenex.oscar.model.remote.GroupParticipant).\n Expected:\n" + infoGroupParticipants + "\n Found:\n" + existingGroupParticipants);
            }
            HashMap<String, TableInfo.Column> columnsPendingTasks = new HashMap<>(4);
            // id is an INTEGER key, which in SQLite is the rowid; the DDL also marks it
            // AUTOINCREMENT.
            columnsPendingTasks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            columnsPendingTasks.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
            columnsPendingTasks.put("taskJson", new TableInfo.Column("taskJson", "TEXT", false, 0, null, 1));
            columnsPendingTasks.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
            TableInfo infoPendingTasks = new TableInfo("pending_tasks", columnsPendingTasks, new HashSet<>(0), new HashSet<>(0));
            TableInfo existingPendingTasks = TableInfo.read(db, "pending_tasks");
            if (!infoPendingTasks.equals(existingPendingTasks)) {
                return new RoomOpenHelper.ValidationResult(false, "pending_tasks(com.lanlenex.oscar.db.model.PendingTask).\n Expected:\n" + infoPendingTasks + "\n Found:\n" + existingPendingTasks);
            }
            HashMap<String, TableInfo.Column> columnsUserToApps = new HashMap<>(2);
            columnsUserToApps.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
            columnsUserToApps.put("user_apps", new TableInfo.Column("user_apps", "TEXT", false, 0, null, 1));
            HashSet<TableInfo.ForeignKey> foreignKeysUserToApps = new HashSet<>(1);
            // The single foreign key points back at users on the same column name, with cascading
            // delete.
            foreignKeysUserToApps.add(new TableInfo.ForeignKey("users", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("user_id")));
            HashSet<TableInfo.Index> indicesUserToApps = new HashSet<>(1);
            indicesUserToApps.add(new TableInfo.Index("index_user_to_apps_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
            TableInfo infoUserToApps = new TableInfo("user_to_apps", columnsUserToApps, foreignKeysUserToApps, indicesUserToApps);
            TableInfo existingUserToApps = TableInfo.read(db, "user_to_apps");
            if (!infoUserToApps.equals(existingUserToApps)) {
                return new RoomOpenHelper.ValidationResult(false, "user_to_apps(com.lanlenex.oscar.model.UserToApps).\n Expected:\n" + infoUserToApps + "\n Found:\n" + existingUserToApps);
            }
            // The initial capacity of 46 matches the number of flat ride columns, including the
            // prefixed ones.
            HashMap<String, TableInfo.Column> columnsRides = new HashMap<>(46);
            columnsRides.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
            columnsRides.put("driverID", new TableInfo.Column("driverID", "TEXT", false, 0, null, 1));
            columnsRides.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, 1));
            columnsRides.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
            columnsRides.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, 1));
            columnsRides.put("driverRating", new TableInfo.Column("driverRating", "INTEGER", true, 0, null, 1));
            columnsRides.put("estimatedPrice", new TableInfo.Column("estimatedPrice", "REAL", true, 0, null, 1));
            columnsRides.put("totalPrice", new TableInfo.Column("totalPrice", "REAL", false, 0, null, 1));
            columnsRides.put("finishedAt", new TableInfo.Column("finishedAt", "TEXT", false, 0, null, 1));
            columnsRides.put("plannedStartAt", new TableInfo.Column("plannedStartAt", "TEXT", false, 0, null, 1));
            columnsRides.put("startedAt", new TableInfo.Column("startedAt", "TEXT", false, 0, null, 1));
            columnsRides.put("cancelledAt", new TableInfo.Column("cancelledAt", "TEXT", false, 0, null, 1));
            columnsRides.put("cancelledBy", new TableInfo.Column("cancelledBy", "TEXT", false, 0, null, 1));
            columnsRides.put("durationMins", new TableInfo.Column("durationMins", "INTEGER", true, 0, null, 1));
            columnsRides.put("passenger_id", new TableInfo.Column("passenger_id", "TEXT", false, 0, null, 1));
            columnsRides.put("passenger_seniorCardId", new TableInfo.Column("passenger_seniorCardId", "TEXT", false, 0, null, 1));
            columnsRides.put("passenger_first", new TableInfo.Column("passenger_first", "TEXT", false, 0, null, 1));
            columnsRides.put("passenger_last", new TableInfo.Column("passenger_last", "TEXT", false, 0, null, 1));
            columnsRides.put("passenger_avatarUrl", new TableInfo.Column("passenger_avatarUrl", "TEXT", false, 0, null, 1));
            columnsRides.put("passenger_email", new TableInfo.Column("passenger_email", "TEXT", false, 0, null, 1));
            columnsRides.put("passenger_remainingTaxiRides", new TableInfo.Column("passenger_remainingTaxiRides", "INTEGER", false, 0, null, 1));
            columnsRides.put("passenger_city", new TableInfo.Column("passenger_city", "TEXT", false, 0, null, 1));
            columnsRides.put("passenger_zip", new TableInfo.Column("passenger_zip", "TEXT", false, 0, null, 1));
            columnsRides.put("passenger_country", new TableInfo.Column("passenger_country", "TEXT", false, 0, null, 1));
            columnsRides.put("passenger_number", new TableInfo.Column("passenger_number", "TEXT", false, 0, null, 1));
            columnsRides.put("passenger_street", new TableInfo.Column("passenger_street", "TEXT", false, 0, null, 1));
            columnsRides.put("from_id", new TableInfo.Column("from_id", "TEXT", false, 0, null, 1));
            columnsRides.put("from_name", new TableInfo.Column("from_name", "TEXT", false, 0, null, 1));
            columnsRides.put("from_city", new TableInfo.Column("from_city", "TEXT", false, 0, null, 1));
            columnsRides.put("from_zip", new TableInfo.Column("from_zip", "TEXT", false, 0, null, 1));
            columnsRides.put("from_country", new TableInfo.Column("from_country", "TEXT", false, 0, null, 1));
            columnsRides.put("from_number", new TableInfo.Column("from_number", "TEXT", false, 0, null, 1));
            columnsRides.put("from_street", new TableInfo.Column("from_street", "TEXT", false, 0, null, 1));
            columnsRides.put("to_id", new TableInfo.Column("to_id", "TEXT", false, 0, null, 1));
            columnsRides.put("to_name", new TableInfo.Column("to_name", "TEXT", false, 0, null, 1));
            columnsRides.put("to_city", new TableInfo.Column("to_city", "TEXT", false, 0, null, 1));
            columnsRides.put("to_zip", new TableInfo.Column("to_zip", "TEXT", false, 0, null, 1));
            columnsRides.put("to_country", new TableInfo.Column("to_country", "TEXT", false, 0, null, 1));
            columnsRides.put("to_number", new TableInfo.Column("to_number", "TEXT", false, 0, null, 1));
            columnsRides.put("to_street", new TableInfo.Column("to_street", "TEXT", false, 0, null, 1));
            columnsRides.put("start_lat", new TableInfo.Column("start_lat", "REAL", false, 0, null, 1));
            columnsRides.put("start_lon", new TableInfo.Column("start_lon", "REAL", false, 0, null, 1));
            columnsRides.put("start_time", new TableInfo.Column("start_time", "TEXT", false, 0, null, 1));
            columnsRides.put("end_lat", new TableInfo.Column("end_lat", "REAL", false, 0, null, 1));
            columnsRides.put("end_lon", new TableInfo.Column("end_lon", "REAL", false, 0, null, 1));
            columnsRides.put("end_time", new TableInfo.Column("end_time", "TEXT", false, 0, null, 1));
            TableInfo infoRides = new TableInfo("rides", columnsRides, new HashSet<>(0), new HashSet<>(0));
            TableInfo existingRides = TableInfo.read(db, "rides");
            if (!infoRides.equals(existingRides)) {
                return new RoomOpenHelper.ValidationResult(false, "rides(com.lanlenex.oscar.model.Ride).\n Expected:\n" + infoRides + "\n Found:\n" + existingRides);
            }
            HashMap<String, TableInfo.Column> columnsTaxiStations = new HashMap<>(7);
            columnsTaxiStations.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
            columnsTaxiStations.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
            // city through street take key positions 2 to 6 after id, matching the six-column
            // PRIMARY KEY order.
            columnsTaxiStations.put("city", new TableInfo.Column("city", "TEXT", true, 2, null, 1));
            columnsTaxiStations.put("zip", new TableInfo.Column("zip", "TEXT", true, 3, null, 1));
            columnsTaxiStations.put("country", new TableInfo.Column("country", "TEXT", true, 4, null, 1));
            columnsTaxiStations.put("number", new TableInfo.Column("number", "TEXT", true, 5, null, 1));
            columnsTaxiStations.put("street", new TableInfo.Column("street", "TEXT", true, 6, null, 1));
            TableInfo infoTaxiStations = new TableInfo("taxi_stations", columnsTaxiStations, new HashSet<>(0), new HashSet<>(0));
            TableInfo existingTaxiStations = TableInfo.read(db, "taxi_stations");
            if (!infoTaxiStations.equals(existingTaxiStations)) {
                return new RoomOpenHelper.ValidationResult(false, "taxi_stations(com.lanlenex.oscar.model.TaxiStation).\n Expected:\n" + infoTaxiStations + "\n Found:\n" + existingTaxiStations);
            }
            HashMap<String, TableInfo.Column> columnsMedications = new HashMap<>(12);
            columnsMedications.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
            columnsMedications.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
            columnsMedications.put("ownerID", new TableInfo.Column("ownerID", "TEXT", false, 0, null, 1));
            columnsMedications.put("form", new TableInfo.Column("form", "TEXT", false, 0, null, 1));
            columnsMedications.put("dose", new TableInfo.Column("dose", "INTEGER", true, 0, null, 1));
            columnsMedications.put("reminderType", new TableInfo.Column("reminderType", "TEXT", false, 0, null, 1));
            columnsMedications.put("reminderFrequency", new TableInfo.Column("reminderFrequency", "INTEGER", true, 0, null, 1));
            columnsMedications.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, 1));
            columnsMedications.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
            columnsMedications.put("startAt", new TableInfo.Column("startAt", "TEXT", false, 0, null, 1));
            columnsMedications.put("finishAt", new TableInfo.Column("finishAt", "TEXT", false, 0, null, 1));
            columnsMedications.put("reminderID", new TableInfo.Column("reminderID", "TEXT", false, 0, null, 1));
            TableInfo infoMedications = new TableInfo("medications", columnsMedications, new HashSet<>(0), new HashSet<>(0));
            TableInfo existingMedications = TableInfo.read(db, "medications");
            if (!infoMedications.equals(existingMedications)) {
                return new RoomOpenHelper.ValidationResult(false, "medications(com.lanlenex.oscar.model.Medication).\n Expected:\n" + infoMedications + "\n Found:\n" + existingMedications);
            }
            HashMap<String, TableInfo.Column> columnsChatImageDiscPath = new HashMap<>(2);
            columnsChatImageDiscPath.put("chat_item_id", new TableInfo.Column("chat_item_id", "TEXT", true, 1, null, 1));
            columnsChatImageDiscPath.put("image_disc_path", new TableInfo.Column("image_disc_path", "TEXT", false, 0, null, 1));
            TableInfo infoChatImageDiscPath = new TableInfo("chat_image_disc_path", columnsChatImageDiscPath, new HashSet<>(0), new HashSet<>(0));
            TableInfo existingChatImageDiscPath = TableInfo.read(db, "chat_image_disc_path");
            if (!infoChatImageDiscPath.equals(existingChatImageDiscPath)) {
                return new RoomOpenHelper.ValidationResult(false, "chat_image_disc_path(com.lanlenex.oscar.db.model.ChatImageDiscPath).\n Expected:\n" + infoChatImageDiscPath + "\n Found:\n" + existingChatImageDiscPath);
            }
            // Reached only when all nineteen tables match. A valid result carries no message.
            return new RoomOpenHelper.ValidationResult(true, null);
        }

        /**
         * No work is needed after migration, because there are no FTS tables or views whose
         * triggers would need recreating.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        public void onPostMigrate(SupportSQLiteDatabase db) {
        }
    }

    /**
     * Uses double-checked locking. The fast path returns the cached DAO without taking a lock. On
     * first use the lock on this database is taken and the field is checked again, so two racing
     * threads cannot both construct a DAO. The value is read back inside the lock, and every
     * caller gets the same instance for the life of the database.
     */
    @Override // com.lanlenex.oscar.db.AppDatabase
    public ReminderDao reminderDao() {
        ReminderDao dao;
        if (this._reminderDao != null) {
            return this._reminderDao;
        }
        synchronized (this) {
            if (this._reminderDao == null) {
                this._reminderDao = new ReminderDaoImpl(this);
            }
            dao = this._reminderDao;
        }
        return dao;
    }

    /**
     * Same lazy, single-instance pattern as reminderDao, building a RideDaoImpl bound to this
     * database.
     */
    @Override // com.lanlenex.oscar.db.AppDatabase
    public RideDao rideDao() {
        RideDao dao;
        if (this._rideDao != null) {
            return this._rideDao;
        }
        synchronized (this) {
            if (this._rideDao == null) {
                this._rideDao = new RideDaoImpl(this);
            }
            dao = this._rideDao;
        }
        return dao;
    }

    /**
     * Same lazy, single-instance pattern, building a SensorMeasurementDaoImpl on first call.
     */
    @Override // com.lanlenex.oscar.db.AppDatabase
    public SensorMeasurementDao sensorMeasurementDao() {
        SensorMeasurementDao dao;
        if (this._sensorMeasurementDao != null) {
            return this._sensorMeasurementDao;
        }
        synchronized (this) {
            if (this._sensorMeasurementDao == null) {
                this._sensorMeasurementDao = new SensorMeasurementDaoImpl(this);
            }
            dao = this._sensorMeasurementDao;
        }
        return dao;
    }

    /**
     * Same lazy, single-instance pattern, building a TaxiStationDaoImpl on first call.
     */
    @Override // com.lanlenex.oscar.db.AppDatabase
    public TaxiStationDao taxiStationDao() {
        TaxiStationDao dao;
        if (this._taxiStationDao != null) {
            return this._taxiStationDao;
        }
        synchronized (this) {
            if (this._taxiStationDao == null) {
                this._taxiStationDao = new TaxiStationDaoImpl(this);
            }
            dao = this._taxiStationDao;
        }
        return dao;
    }

    /**
     * Same lazy, single-instance pattern, building a UserToAppsDaoImpl on first call.
     */
    @Override // com.lanlenex.oscar.db.AppDatabase
    public UserToAppsDao userToAppsDao() {
        UserToAppsDao dao;
        if (this._userToAppsDao != null) {
            return this._userToAppsDao;
        }
        synchronized (this) {
            if (this._userToAppsDao == null) {
                this._userToAppsDao = new UserToAppsDaoImpl(this);
            }
            dao = this._userToAppsDao;
        }
        return dao;
    }

    /**
     * Same lazy, single-instance pattern, building a UserDaoImpl on first call.
     */
    @Override // com.lanlenex.oscar.db.AppDatabase
    public UserDao userDao() {
        UserDao dao;
        if (this._userDao != null) {
            return this._userDao;
        }
        synchronized (this) {
            if (this._userDao == null) {
                this._userDao = new UserDaoImpl(this);
            }
            dao = this._userDao;
        }
        return dao;
    }

    /**
     * Same lazy, single-instance pattern, but the ContactDao handed out is a FriendDaoImpl.
     */
    @Override // com.lanlenex.oscar.db.AppDatabase
    public ContactDao contactDao() {
        ContactDao dao;
        if (this._contactDao != null) {
            return this._contactDao;
        }
        synchronized (this) {
            if (this._contactDao == null) {
                this._contactDao = new FriendDaoImpl(this);
            }
            dao = this._contactDao;
        }
        return dao;
    }

    /**
     * Deletes every row of every table while keeping the schema and the identity hash row.
     */
    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws when called on the main thread unless the database was built to allow main-thread
        // queries, because this method blocks on disk work.
        assertNotMainThread();
        // Uses the writable connection directly, because the checkpoint and VACUUM below run
        // outside Room's transaction.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            db.execSQL("DELETE FROM `user_activity`");
            db.execSQL("DELETE FROM `users`");
            db.execSQL("DELETE FROM `sensor_measurements`");
            db.execSQL("DELETE FROM `notifications`");
            db.execSQL("DELETE FROM `reminders`");
            db.execSQL("DELETE FROM `favorite_phone_contacts`");
            db.execSQL("DELETE FROM `user_to_friends`");
            db.execSQL("DELETE FROM `chat_items`");
            db.execSQL("DELETE FROM `chat_item_statuses`");
            db.execSQL("DELETE FROM `phone_contacts`");
            db.execSQL("DELETE FROM `group_chat`");
            db.execSQL("DELETE FROM `local_conversation`");
            db.execSQL("DELETE FROM `group_participants`");
            db.execSQL("DELETE FROM `pending_tasks`");
            db.execSQL("DELETE FROM `user_to_apps`");
            db.execSQL("DELETE FROM `rides`");
            db.execSQL("DELETE FROM `taxi_stations`");
            db.execSQL("DELETE FROM `medications`");
            db.execSQL("DELETE FROM `chat_image_disc_path`");
            // Reached only if every DELETE succeeded. An exception skips it, so endTransaction
            // rolls everything back and no table is left half-cleared.
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Runs in the finally block even after a rollback. A FULL checkpoint copies the
            // write-ahead log back into the main file. The cursor is closed at once because only
            // the side effect is wanted.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller holds an
            // outer one. Otherwise it rebuilds the file and reclaims the space the deletes freed.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Names every table whose changes observers may watch. The shadow table and view maps are
     * empty because no FTS tables or views are declared. A table left off this list would never
     * notify observers of changes.
     */
    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "user_activity", "users", "sensor_measurements", "notifications", "reminders", "favorite_phone_contacts", "user_to_friends", "chat_items", "chat_item_statuses", "phone_contacts", "group_chat", "local_conversation", "group_participants", "pending_tasks", "user_to_apps", "rides", "taxi_stations", "medications", "chat_image_disc_path");
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Wraps the delegate at version 59. The first hash must equal the one inserted into
        // room_master_table, and the second is a legacy hash RoomOpenHelper also accepts when the
        // first does not match.
        RoomOpenHelper openHelper = new RoomOpenHelper(databaseConfiguration, new OpenHelperDelegate(59), "4a3fef9a60f6d9c3a4edba71d8543e09", "bb52c3ab93c90d253376f17db9698a31");
        Context context = databaseConfiguration.context;
        String name = databaseConfiguration.name;
        // Fails with IllegalArgumentException before any file is touched when the configuration
        // has no context.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configured factory builds the real open helper, with RoomOpenHelper as its callback.
        // A null name is passed through unchanged, which the platform SQLiteOpenHelper treats as
        // an in-memory database.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build());
    }

    /**
     * Declares no automatic migrations and ignores the spec map, so version upgrades rely on
     * migrations supplied when the database is built or on destructive fallback.
     */
    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return Arrays.asList(new Migration[0]);
    }

    /**
     * An empty set means Room needs no AutoMigrationSpec instances from the builder.
     */
    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    /**
     * Maps each DAO interface to the type converter classes it requires. Every list is empty, so
     * no converter instances have to be supplied when the database is built.
     */
    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(UserActivityDao.class, Collections.emptyList());
        hashMap.put(UserDao.class, Collections.emptyList());
        hashMap.put(SensorMeasurementDao.class, Collections.emptyList());
        hashMap.put(NotificationDao.class, Collections.emptyList());
        hashMap.put(ReminderDao.class, Collections.emptyList());
        hashMap.put(FavoritePhoneContactDao.class, Collections.emptyList());
        hashMap.put(ContactDao.class, Collections.emptyList());
        hashMap.put(PhoneContactDao.class, Collections.emptyList());
        hashMap.put(ChatDao.class, Collections.emptyList());
        hashMap.put(LocalConversationDao.class, Collections.emptyList());
        hashMap.put(GroupChatDao.class, Collections.emptyList());
        hashMap.put(PendingTaskDao.class, Collections.emptyList());
        hashMap.put(UserToAppsDao.class, Collections.emptyList());
        hashMap.put(RideDao.class, Collections.emptyList());
        hashMap.put(TaxiStationDao.class, Collections.emptyList());
        hashMap.put(MedicationDao.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * Same lazy, single-instance pattern, building a UserActivityDaoImpl on first call.
     */
    @Override // com.lanlenex.oscar.db.AppDatabase
    public UserActivityDao userActivityDao() {
        UserActivityDao dao;
        if (this._userActivityDao != null) {
            return this._userActivityDao;
        }
        synchronized (this) {
            if (this._userActivityDao == null) {
                this._userActivityDao = new UserActivityDaoImpl(this);
            }
            dao = this._userActivityDao;
        }
        return dao;
    }

    /**
     * Same lazy, single-instance pattern, but the ChatDao handed out is a ChatItemDaoImpl.
     */
    @Override // com.lanlenex.oscar.db.AppDatabase
    public ChatDao chatDao() {
        ChatDao dao;
        if (this._chatDao != null) {
            return this._chatDao;
        }
        synchronized (this) {
            if (this._chatDao == null) {
                this._chatDao = new ChatItemDaoImpl(this);
            }
            dao = this._chatDao;
        }
        return dao;
    }

    /**
     * Same lazy, single-instance pattern, building a FavoritePhoneContactDaoImpl on first call.
     */
    @Override // com.lanlenex.oscar.db.AppDatabase
    public FavoritePhoneContactDao favoritePhoneContactDao() {
        FavoritePhoneContactDao dao;
        if (this._favoritePhoneContactDao != null) {
            return this._favoritePhoneContactDao;
        }
        synchronized (this) {
            if (this._favoritePhoneContactDao == null) {
                this._favoritePhoneContactDao = new FavoritePhoneContactDaoImpl(this);
            }
            dao = this._favoritePhoneContactDao;
        }
        return dao;
    }

    /**
     * Same lazy, single-instance pattern, building a GroupChatDaoImpl on first call.
     */
    @Override // com.lanlenex.oscar.db.AppDatabase
    public GroupChatDao groupChatDao() {
        GroupChatDao dao;
        if (this._groupChatDao != null) {
            return this._groupChatDao;
        }
        synchronized (this) {
            if (this._groupChatDao == null) {
                this._groupChatDao = new GroupChatDaoImpl(this);
            }
            dao = this._groupChatDao;
        }
        return dao;
    }

    /**
     * Same lazy, single-instance pattern, building a LocalConversationDaoImpl on first call.
     */
    @Override // com.lanlenex.oscar.db.AppDatabase
    public LocalConversationDao localConversationDao() {
        LocalConversationDao dao;
        if (this._localConversationDao != null) {
            return this._localConversationDao;
        }
        synchronized (this) {
            if (this._localConversationDao == null) {
                this._localConversationDao = new LocalConversationDaoImpl(this);
            }
            dao = this._localConversationDao;
        }
        return dao;
    }

    /**
     * Same lazy, single-instance pattern, building a MedicationDaoImpl on first call.
     */
    @Override // com.lanlenex.oscar.db.AppDatabase
    public MedicationDao medicationDao() {
        MedicationDao dao;
        if (this._medicationDao != null) {
            return this._medicationDao;
        }
        synchronized (this) {
            if (this._medicationDao == null) {
                this._medicationDao = new MedicationDaoImpl(this);
            }
            dao = this._medicationDao;
        }
        return dao;
    }

    /**
     * Same lazy, single-instance pattern, building a NotificationDaoImpl on first call.
     */
    @Override // com.lanlenex.oscar.db.AppDatabase
    public NotificationDao notificationDao() {
        NotificationDao dao;
        if (this._notificationDao != null) {
            return this._notificationDao;
        }
        synchronized (this) {
            if (this._notificationDao == null) {
                this._notificationDao = new NotificationDaoImpl(this);
            }
            dao = this._notificationDao;
        }
        return dao;
    }

    /**
     * Same lazy, single-instance pattern, building a PendingTaskDaoImpl on first call.
     */
    @Override // com.lanlenex.oscar.db.AppDatabase
    public PendingTaskDao pendingTaskDao() {
        PendingTaskDao dao;
        if (this._pendingTaskDao != null) {
            return this._pendingTaskDao;
        }
        synchronized (this) {
            if (this._pendingTaskDao == null) {
                this._pendingTaskDao = new PendingTaskDaoImpl(this);
            }
            dao = this._pendingTaskDao;
        }
        return dao;
    }

    /**
     * Same lazy, single-instance pattern, building a PhoneContactDaoImpl on first call.
     */
    @Override // com.lanlenex.oscar.db.AppDatabase
    public PhoneContactDao phoneContactDao() {
        PhoneContactDao dao;
        if (this._phoneContactDao != null) {
            return this._phoneContactDao;
        }
        synchronized (this) {
            if (this._phoneContactDao == null) {
                this._phoneContactDao = new PhoneContactDaoImpl(this);
            }
            dao = this._phoneContactDao;
        }
        return dao;
    }
}
