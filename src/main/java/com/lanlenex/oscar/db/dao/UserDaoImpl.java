/*
 * Persists FullUser records in a SQLite table named users and reads them back, using Room types
 * for the statements, queries and LiveData. Writes go through two adapters built in the
 * constructor. Insert uses an INSERT OR REPLACE with 56 positional values. Update uses an UPDATE
 * OR ABORT with the same 56 values plus the user id again for its WHERE clause, and both bind
 * plain fields, converted lists, settings and the embedded UsageInfo in one fixed column order.
 * Reads open a Cursor, resolve every column index by name, and rebuild each FullUser field by
 * field, creating a UsageInfo only when one of its twenty columns is non-null. The plain getters
 * close the cursor and release the query before returning, while the LiveData getters bind a query
 * once and read it inside a Callable that keeps it until that Callable is finalized.
 */
package com.lanlenex.oscar.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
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
import com.lanlenex.oscar.model.UsageInfo;
import com.lanlenex.oscar.model.UserAdminStats;
import com.lanlenex.oscar.model.remote.FullUser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each instance works against the single database given to its constructor. The two adapters, the
 * two delete statements and the converter object are created once there and shared by every later
 * call, so each method binds fresh values into them instead of building new SQL. The
 * column-to-field mapping is written out separately in both adapters and in every reader below, so
 * a schema change has to be made in all of them and in the SQL strings alike.
 */
public final class UserDaoImpl implements UserDao {
   /**
    * The one database handle for every method. The anonymous adapters, delete statements and
    * LiveData Callables all capture it through UserDaoImpl.this, and it is final, so all of them
    * keep seeing the same database for the life of the object.
    */
   public final RoomDatabase __db;
   /**
    * Holds the INSERT OR REPLACE statement together with the code that binds a FullUser to it.
    * Only insert uses it, one entity per call.
    */
   public final EntityInsertionAdapter<FullUser> __insertionAdapterOfFullUser;
   /**
    * Converter created here rather than passed in. formatStringList is applied to roles, groups and
    * managedGroups on both write paths, and parseStringList is applied to the same three columns on every read
    * path, so what formatStringList writes is exactly what parseStringList later receives.
    */
   public final JsonConverters __converters = new JsonConverters();
   /**
    * Holds the UPDATE OR ABORT statement and its binding code. Only update uses it.
    */
   public final EntityDeletionOrUpdateAdapter<FullUser> __updateAdapterOfFullUser;
   /**
    * Prepared once for deleting a single row by user_id. delete binds its one position on each
    * call, before the statement is run.
    */
   public final SharedSQLiteStatement __preparedStmtOfDelete;
   /**
    * Prepared once for clearing the whole users table. The SQL has no positions, so deleteAll
    * binds nothing before running it.
    */
   public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   /**
    * Builds every statement holder over the same __db. Each anonymous subclass supplies its SQL
    * through b(), and the two entity adapters also supply d(), which maps one FullUser onto
    * numbered positions.
    */
   public UserDaoImpl(RoomDatabase __db) {
      super();
      this.__db = __db;
      // Insert adapter. d() below writes position n from the field whose column is n-th in the
      // list returned by b(). Adding, removing or reordering a column therefore means changing
      // both places in step, and also the update adapter and every reader.
      this.__insertionAdapterOfFullUser = new EntityInsertionAdapter(__db) {
         // Binds 56 positions in one pass. Every position from 1 to 56 is touched on every call,
         // either with a value or through j1, so the result never depends on which entity was
         // bound before.
         @Override
         public void bind(SupportSQLiteStatement statement, Object item) {
            // The adapter receives a plain Object. Anything that is not a FullUser throws
            // ClassCastException here, before any position is touched.
            FullUser entity = (FullUser) item;
            // Nullable strings follow one pattern for positions 1 to 5 and for most later strings.
            // A null getter result takes the j1 branch for that position; anything else goes to A0
            // with the same position number.
            if(entity.getUserID() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getUserID());
            }

            if(entity.getFirst() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getFirst());
            }

            if(entity.getLast() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getLast());
            }

            if(entity.getEmail() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getEmail());
            }

            if(entity.getBaseFriendID() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getBaseFriendID());
            }

            // roles is converted with formatStringList first, and the null test is on the converted value, not
            // on getRoles. A null result from formatStringList takes j1 at position 6, and readers pass this
            // column to parseStringList.
            String roles = UserDaoImpl.this.__converters.formatStringList(entity.getRoles());
            if(roles == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, roles);
            }

            // group_id at position 7 is the last string before the first block of flags.
            if(entity.getGroupId() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getGroupId());
            }

            // Booleans are stored as the longs 1 or 0. For example, a user with group activation
            // set writes 1 at position 8, and every reader turns any non-zero value back into
            // true.
            statement.bindLong(8, (long)(entity.getGroupActivated() ? 1 : 0));
            statement.bindLong(9, (long)(entity.isRequestWaiting() ? 1 : 0));
            statement.bindLong(10, (long)(entity.isFriend() ? 1 : 0));
            statement.bindLong(11, (long)(entity.isFavourite() ? 1 : 0));
            statement.bindLong(12, (long)(entity.getJunior() ? 1 : 0));
            // userStatus is widened from int to long with no null branch, so this column always
            // receives a number taken from the entity.
            statement.bindLong(13, (long)entity.getUserStatus());
            // gender is an Integer that may be null. Testing it before intValue avoids an unboxing
            // NullPointerException and keeps null distinct from 0, and readers preserve the
            // difference with their own isNull check.
            if(entity.getGender() == null) {
               statement.bindNull(14);
            } else {
               statement.bindLong(14, (long)entity.getGender().intValue());
            }

            // birthday, the two avatar URLs, paid_until and the subscription fields are stored as
            // strings exactly as the getters return them. No parsing or formatting happens on this
            // path.
            if(entity.getBirthday() == null) {
               statement.bindNull(15);
            } else {
               statement.bindString(15, entity.getBirthday());
            }

            if(entity.getAvatarUrl() == null) {
               statement.bindNull(16);
            } else {
               statement.bindString(16, entity.getAvatarUrl());
            }

            if(entity.getAvatarUploadUrl() == null) {
               statement.bindNull(17);
            } else {
               statement.bindString(17, entity.getAvatarUploadUrl());
            }

            // settings is converted with s, and config below goes through the same function.
            // Readers apply r to both columns, so s and r together define how these two fields are
            // stored. The local converted is reused later for groups and managedGroups.
            String converted = com.facebook.internal.logging.monitor.f.toJsonString(entity.getSettings());
            if(converted == null) {
               statement.bindNull(18);
            } else {
               statement.bindString(18, converted);
            }

            // config takes position 19 through the same s as settings, with its own null test on
            // the converted result.
            String config = com.facebook.internal.logging.monitor.f.toJsonString(entity.getConfig());
            if(config == null) {
               statement.bindNull(19);
            } else {
               statement.bindString(19, config);
            }

            // Positions 20 to 25 hold the payment and subscription strings, each with its own null
            // branch and no conversion.
            if(entity.getPaidUntil() == null) {
               statement.bindNull(20);
            } else {
               statement.bindString(20, entity.getPaidUntil());
            }

            if(entity.getSubscriptionID() == null) {
               statement.bindNull(21);
            } else {
               statement.bindString(21, entity.getSubscriptionID());
            }

            if(entity.getSubscriptionPlan() == null) {
               statement.bindNull(22);
            } else {
               statement.bindString(22, entity.getSubscriptionPlan());
            }

            if(entity.getSubscriptionType() == null) {
               statement.bindNull(23);
            } else {
               statement.bindString(23, entity.getSubscriptionType());
            }

            if(entity.getSubscriptionRole() == null) {
               statement.bindNull(24);
            } else {
               statement.bindString(24, entity.getSubscriptionRole());
            }

            if(entity.getSubscriptionAmount() == null) {
               statement.bindNull(25);
            } else {
               statement.bindString(25, entity.getSubscriptionAmount());
            }

            // Five more flags at positions 26 to 30, all written as 1 or 0 with no null case, in
            // the same way as the flags at 8 to 12.
            statement.bindLong(26, (long)(entity.getCompanionView() ? 1 : 0));
            statement.bindLong(27, (long)(entity.isCanAdmin() ? 1 : 0));
            statement.bindLong(28, (long)(entity.isMyAdmin() ? 1 : 0));
            statement.bindLong(29, (long)(entity.isMyJunior() ? 1 : 0));
            statement.bindLong(30, (long)(entity.isMySenior() ? 1 : 0));
            // invitation_link at 31 is a nullable string that sits between the two groups of
            // flags.
            if(entity.getInvitationLink() == null) {
               statement.bindNull(31);
            } else {
               statement.bindString(31, entity.getInvitationLink());
            }

            // is_client at 32 is a plain flag. change_password_needed at 33 is the only flag that
            // can hold a third, null state.
            statement.bindLong(32, (long)(entity.isClient() ? 1 : 0));
            // isChangePasswordNeeded returns a Boolean that may be null, so it is mapped to three
            // states: null stays null, TRUE becomes 1 and FALSE becomes 0. Readers reverse this
            // mapping with an isNull check before the non-zero test.
            Integer changePasswordValue;
            if(entity.isChangePasswordNeeded() == null) {
               changePasswordValue = null;
            } else if(entity.isChangePasswordNeeded().booleanValue()) {
               changePasswordValue = 1;
            } else {
               changePasswordValue = 0;
            }

            // A null state takes j1 at 33; otherwise the 1 or 0 is widened to long. For example,
            // FALSE writes 0 here rather than going through j1, so it stays distinguishable from
            // null.
            if(changePasswordValue == null) {
               statement.bindNull(33);
            } else {
               statement.bindLong(33, (long)changePasswordValue.intValue());
            }

            // country at 34 is the last plain string before the converted list columns.
            if(entity.getCountry() == null) {
               statement.bindNull(34);
            } else {
               statement.bindString(34, entity.getCountry());
            }

            // groups and managedGroups reuse converted and go through formatStringList like roles. All three
            // list columns therefore share one storage form and one reader function, parseStringList.
            converted = UserDaoImpl.this.__converters.formatStringList(entity.getGroups());
            if(converted == null) {
               statement.bindNull(35);
            } else {
               statement.bindString(35, converted);
            }

            converted = UserDaoImpl.this.__converters.formatStringList(entity.getManagedGroups());
            if(converted == null) {
               statement.bindNull(36);
            } else {
               statement.bindString(36, converted);
            }

            // Positions 37 to 56 all come from the embedded UsageInfo. When it exists, every one
            // of the twenty positions is written from it; when it is null, the else branch covers
            // the same twenty positions.
            UsageInfo usageInfo = entity.getUsageInfo();
            if(usageInfo != null) {
               // The four memory figures go straight to H0 with no null branch, so these positions
               // always carry the object's numbers.
               statement.bindLong(37, usageInfo.getFreeRam());
               statement.bindLong(38, usageInfo.getTotalRam());
               statement.bindLong(39, usageInfo.getFreeMem());
               statement.bindLong(40, usageInfo.getTotalMem());
               // battery and uptime are the only positions bound through D, and readers fetch them
               // with getDouble. The other usage numbers go through H0 and are read back with
               // getLong or getInt.
               statement.bindDouble(41, usageInfo.getBattery());
               statement.bindDouble(42, usageInfo.getUptime());
               // connection is cast to long here and read back with getInt on every read path.
               statement.bindLong(43, (long)usageInfo.getConnection());
               // The usage strings appVersion and lastAppUpdated (44, 45) and osVersion through
               // uuid (47 to 55) each use the same null test as the top-level strings.
               if(usageInfo.getAppVersion() == null) {
                  statement.bindNull(44);
               } else {
                  statement.bindString(44, usageInfo.getAppVersion());
               }

               if(usageInfo.getLastAppUpdated() == null) {
                  statement.bindNull(45);
               } else {
                  statement.bindString(45, usageInfo.getLastAppUpdated());
               }

               // os at 46 sits between the two version strings. Like connection, it is cast to
               // long on write and read back with getInt.
               statement.bindLong(46, (long)usageInfo.getOs());
               if(usageInfo.getOsVersion() == null) {
                  statement.bindNull(47);
               } else {
                  statement.bindString(47, usageInfo.getOsVersion());
               }

               if(usageInfo.getAppName() == null) {
                  statement.bindNull(48);
               } else {
                  statement.bindString(48, usageInfo.getAppName());
               }

               if(usageInfo.getDevice() == null) {
                  statement.bindNull(49);
               } else {
                  statement.bindString(49, usageInfo.getDevice());
               }

               if(usageInfo.getDeviceName() == null) {
                  statement.bindNull(50);
               } else {
                  statement.bindString(50, usageInfo.getDeviceName());
               }

               if(usageInfo.getResolution() == null) {
                  statement.bindNull(51);
               } else {
                  statement.bindString(51, usageInfo.getResolution());
               }

               if(usageInfo.getLanguage() == null) {
                  statement.bindNull(52);
               } else {
                  statement.bindString(52, usageInfo.getLanguage());
               }

               if(usageInfo.getLanguageCode() == null) {
                  statement.bindNull(53);
               } else {
                  statement.bindString(53, usageInfo.getLanguageCode());
               }

               if(usageInfo.getTimeZone() == null) {
                  statement.bindNull(54);
               } else {
                  statement.bindString(54, usageInfo.getTimeZone());
               }

               if(usageInfo.getUuid() == null) {
                  statement.bindNull(55);
               } else {
                  statement.bindString(55, usageInfo.getUuid());
               }

               // charging is position 56, the last one and the last column named in b(). It is
               // written as 1 or 0.
               statement.bindLong(56, (long)(usageInfo.isCharging()?1:0));
            } else {
               // With no UsageInfo, the twenty positions 37 to 56 are passed to a.p four at a
               // time, in the same order used above. Readers rebuild a UsageInfo only when at
               // least one of these twenty columns is non-null.
               androidx.appcompat.a.bindNulls(statement, 37, 38, 39, 40);
               androidx.appcompat.a.bindNulls(statement, 41, 42, 43, 44);
               androidx.appcompat.a.bindNulls(statement, 45, 46, 47, 48);
               androidx.appcompat.a.bindNulls(statement, 49, 50, 51, 52);
               androidx.appcompat.a.bindNulls(statement, 53, 54, 55, 56);
            }

         }

         @Override
         public String createQuery() {
            // With OR REPLACE, a row that conflicts with the new one on a unique or primary key is
            // deleted before the new row goes in. Inserting a user whose key already exists
            // therefore overwrites the whole row, usage columns included. The list has 56 column
            // names and 56 question marks, matching positions 1 to 56 in d().
            return "INSERT OR REPLACE INTO `users` (`user_id`,`first`,`last`,`email`,`base_friend_id`,`roles`,`group_id`,`group_activated`,`request_waiting`,`is_friend`,`is_favourite`,`is_junior`,`user_status`,`gender`,`birthday`,`avatar_url`,`avatar_upload_url`,`settings`,`config`,`paid_until`,`subscription_id`,`subscription_plan`,`subscription_type`,`subscription_role`,`subscription_amount`,`companion_view`,`can_admin`,`is_my_admin`,`is_my_junior`,`is_my_senior`,`invitation_link`,`is_client`,`change_password_needed`,`country`,`groups`,`managedGroups`,`freeRam`,`totalRam`,`freeMem`,`totalMem`,`battery`,`uptime`,`connection`,`appVersion`,`lastAppUpdated`,`os`,`osVersion`,`appName`,`device`,`deviceName`,`resolution`,`language`,`languageCode`,`timeZone`,`uuid`,`charging`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }
      };
      new AtomicBoolean(false);
      // Update adapter. It binds the same 56 positions in the same order as the insert adapter and
      // adds a 57th for the WHERE clause. The two d() bodies are kept alike line for line, so a
      // column change must be made in both.
      this.__updateAdapterOfFullUser = new EntityDeletionOrUpdateAdapter(__db) {
         @Override
         public void bind(SupportSQLiteStatement statement, Object item) {
            // As in the insert adapter, an item that is not a FullUser fails on this cast before
            // anything is bound.
            FullUser entity = (FullUser) item;
            if(entity.getUserID() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getUserID());
            }

            if(entity.getFirst() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getFirst());
            }

            if(entity.getLast() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getLast());
            }

            if(entity.getEmail() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getEmail());
            }

            if(entity.getBaseFriendID() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getBaseFriendID());
            }

            // roles again goes through formatStringList and is null-tested after conversion, so an update stores
            // the list in the same form an insert does.
            String roles = UserDaoImpl.this.__converters.formatStringList(entity.getRoles());
            if(roles == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, roles);
            }

            if(entity.getGroupId() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getGroupId());
            }

            // Flags are written as 1 or 0 exactly as on insert, so readers cannot tell which of
            // the two paths wrote a row.
            statement.bindLong(8, (long)(entity.getGroupActivated() ? 1 : 0));
            statement.bindLong(9, (long)(entity.isRequestWaiting() ? 1 : 0));
            statement.bindLong(10, (long)(entity.isFriend() ? 1 : 0));
            statement.bindLong(11, (long)(entity.isFavourite() ? 1 : 0));
            statement.bindLong(12, (long)(entity.getJunior() ? 1 : 0));
            statement.bindLong(13, (long)entity.getUserStatus());
            // gender keeps its null branch here too, so an update with no gender stores the j1
            // case rather than 0.
            if(entity.getGender() == null) {
               statement.bindNull(14);
            } else {
               statement.bindLong(14, (long)entity.getGender().intValue());
            }

            if(entity.getBirthday() == null) {
               statement.bindNull(15);
            } else {
               statement.bindString(15, entity.getBirthday());
            }

            if(entity.getAvatarUrl() == null) {
               statement.bindNull(16);
            } else {
               statement.bindString(16, entity.getAvatarUrl());
            }

            if(entity.getAvatarUploadUrl() == null) {
               statement.bindNull(17);
            } else {
               statement.bindString(17, entity.getAvatarUploadUrl());
            }

            // One local, converted, carries settings, then config, then groups and managedGroups.
            // Each assignment overwrites it before its own null test, so no value carries over
            // from one column to the next.
            String converted = com.facebook.internal.logging.monitor.f.toJsonString(entity.getSettings());
            if(converted == null) {
               statement.bindNull(18);
            } else {
               statement.bindString(18, converted);
            }

            converted = com.facebook.internal.logging.monitor.f.toJsonString(entity.getConfig());
            if(converted == null) {
               statement.bindNull(19);
            } else {
               statement.bindString(19, converted);
            }

            if(entity.getPaidUntil() == null) {
               statement.bindNull(20);
            } else {
               statement.bindString(20, entity.getPaidUntil());
            }

            if(entity.getSubscriptionID() == null) {
               statement.bindNull(21);
            } else {
               statement.bindString(21, entity.getSubscriptionID());
            }

            if(entity.getSubscriptionPlan() == null) {
               statement.bindNull(22);
            } else {
               statement.bindString(22, entity.getSubscriptionPlan());
            }

            if(entity.getSubscriptionType() == null) {
               statement.bindNull(23);
            } else {
               statement.bindString(23, entity.getSubscriptionType());
            }

            if(entity.getSubscriptionRole() == null) {
               statement.bindNull(24);
            } else {
               statement.bindString(24, entity.getSubscriptionRole());
            }

            if(entity.getSubscriptionAmount() == null) {
               statement.bindNull(25);
            } else {
               statement.bindString(25, entity.getSubscriptionAmount());
            }

            statement.bindLong(26, (long)(entity.getCompanionView() ? 1 : 0));
            statement.bindLong(27, (long)(entity.isCanAdmin() ? 1 : 0));
            statement.bindLong(28, (long)(entity.isMyAdmin() ? 1 : 0));
            statement.bindLong(29, (long)(entity.isMyJunior() ? 1 : 0));
            statement.bindLong(30, (long)(entity.isMySenior() ? 1 : 0));
            if(entity.getInvitationLink() == null) {
               statement.bindNull(31);
            } else {
               statement.bindString(31, entity.getInvitationLink());
            }

            statement.bindLong(32, (long)(entity.isClient() ? 1 : 0));
            // Same three-state mapping of change_password_needed as the insert adapter: null, 1 or
            // 0 at position 33.
            Integer changePasswordValue;
            if(entity.isChangePasswordNeeded() == null) {
               changePasswordValue = null;
            } else if(entity.isChangePasswordNeeded().booleanValue()) {
               changePasswordValue = 1;
            } else {
               changePasswordValue = 0;
            }

            if(changePasswordValue == null) {
               statement.bindNull(33);
            } else {
               statement.bindLong(33, (long)changePasswordValue.intValue());
            }

            if(entity.getCountry() == null) {
               statement.bindNull(34);
            } else {
               statement.bindString(34, entity.getCountry());
            }

            converted = UserDaoImpl.this.__converters.formatStringList(entity.getGroups());
            if(converted == null) {
               statement.bindNull(35);
            } else {
               statement.bindString(35, converted);
            }

            converted = UserDaoImpl.this.__converters.formatStringList(entity.getManagedGroups());
            if(converted == null) {
               statement.bindNull(36);
            } else {
               statement.bindString(36, converted);
            }

            // The embedded usage data fills 37 to 56 just as on insert. Updating a user therefore
            // also rewrites every stored usage column, either from the entity's UsageInfo or
            // through the a.p branch when it holds none.
            UsageInfo usageInfo = entity.getUsageInfo();
            if(usageInfo != null) {
               statement.bindLong(37, usageInfo.getFreeRam());
               statement.bindLong(38, usageInfo.getTotalRam());
               statement.bindLong(39, usageInfo.getFreeMem());
               statement.bindLong(40, usageInfo.getTotalMem());
               statement.bindDouble(41, usageInfo.getBattery());
               statement.bindDouble(42, usageInfo.getUptime());
               statement.bindLong(43, (long)usageInfo.getConnection());
               if(usageInfo.getAppVersion() == null) {
                  statement.bindNull(44);
               } else {
                  statement.bindString(44, usageInfo.getAppVersion());
               }

               if(usageInfo.getLastAppUpdated() == null) {
                  statement.bindNull(45);
               } else {
                  statement.bindString(45, usageInfo.getLastAppUpdated());
               }

               statement.bindLong(46, (long)usageInfo.getOs());
               if(usageInfo.getOsVersion() == null) {
                  statement.bindNull(47);
               } else {
                  statement.bindString(47, usageInfo.getOsVersion());
               }

               if(usageInfo.getAppName() == null) {
                  statement.bindNull(48);
               } else {
                  statement.bindString(48, usageInfo.getAppName());
               }

               if(usageInfo.getDevice() == null) {
                  statement.bindNull(49);
               } else {
                  statement.bindString(49, usageInfo.getDevice());
               }

               if(usageInfo.getDeviceName() == null) {
                  statement.bindNull(50);
               } else {
                  statement.bindString(50, usageInfo.getDeviceName());
               }

               if(usageInfo.getResolution() == null) {
                  statement.bindNull(51);
               } else {
                  statement.bindString(51, usageInfo.getResolution());
               }

               if(usageInfo.getLanguage() == null) {
                  statement.bindNull(52);
               } else {
                  statement.bindString(52, usageInfo.getLanguage());
               }

               if(usageInfo.getLanguageCode() == null) {
                  statement.bindNull(53);
               } else {
                  statement.bindString(53, usageInfo.getLanguageCode());
               }

               if(usageInfo.getTimeZone() == null) {
                  statement.bindNull(54);
               } else {
                  statement.bindString(54, usageInfo.getTimeZone());
               }

               if(usageInfo.getUuid() == null) {
                  statement.bindNull(55);
               } else {
                  statement.bindString(55, usageInfo.getUuid());
               }

               statement.bindLong(56, (long)(usageInfo.isCharging()?1:0));
            } else {
               // This else branch matches the insert adapter's, so a user saved without usage data
               // looks the same to readers whichever path wrote it.
               androidx.appcompat.a.bindNulls(statement, 37, 38, 39, 40);
               androidx.appcompat.a.bindNulls(statement, 41, 42, 43, 44);
               androidx.appcompat.a.bindNulls(statement, 45, 46, 47, 48);
               androidx.appcompat.a.bindNulls(statement, 49, 50, 51, 52);
               androidx.appcompat.a.bindNulls(statement, 53, 54, 55, 56);
            }

            // Position 57 is the user_id in the WHERE clause, read from the same getUserID as
            // position 1. The row is matched and rewritten under the same id, so an update never
            // moves a row to a different id.
            if(entity.getUserID() == null) {
               statement.bindNull(57);
            } else {
               statement.bindString(57, entity.getUserID());
            }

         }

         @Override
         public String createQuery() {
            // UPDATE OR ABORT stops this statement on a constraint conflict instead of replacing
            // rows. Unlike insert, update therefore never deletes another row to make room, and a
            // user whose id matches no row changes nothing.
            return "UPDATE OR ABORT `users` SET `user_id` = ?,`first` = ?,`last` = ?,`email` = ?,`base_friend_id` = ?,`roles` = ?,`group_id` = ?,`group_activated` = ?,`request_waiting` = ?,`is_friend` = ?,`is_favourite` = ?,`is_junior` = ?,`user_status` = ?,`gender` = ?,`birthday` = ?,`avatar_url` = ?,`avatar_upload_url` = ?,`settings` = ?,`config` = ?,`paid_until` = ?,`subscription_id` = ?,`subscription_plan` = ?,`subscription_type` = ?,`subscription_role` = ?,`subscription_amount` = ?,`companion_view` = ?,`can_admin` = ?,`is_my_admin` = ?,`is_my_junior` = ?,`is_my_senior` = ?,`invitation_link` = ?,`is_client` = ?,`change_password_needed` = ?,`country` = ?,`groups` = ?,`managedGroups` = ?,`freeRam` = ?,`totalRam` = ?,`freeMem` = ?,`totalMem` = ?,`battery` = ?,`uptime` = ?,`connection` = ?,`appVersion` = ?,`lastAppUpdated` = ?,`os` = ?,`osVersion` = ?,`appName` = ?,`device` = ?,`deviceName` = ?,`resolution` = ?,`language` = ?,`languageCode` = ?,`timeZone` = ?,`uuid` = ?,`charging` = ? WHERE `user_id` = ?";
         }
      };
      this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // One position, the id bound by delete(String). Deleting an id that has no row removes
            // nothing.
            return "DELETE FROM users WHERE user_id = ?";
         }
      };
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // No WHERE clause, so every row of users is removed, along with the usage data stored
            // in those rows.
            return "DELETE FROM users";
         }
      };
   }

   /**
    * Clears users using the same sequence of __db calls that delete, insert and update use: b,
    * then a and k before the work, p only after it succeeds, and l on every exit.
    */
   @Override
   public void deleteAll() {
      this.__db.assertNotSuspendingTransaction();
      // The shared statement is taken from its holder before the a and k calls. It is handed back
      // on both the failure path and the success path below.
      SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAll.acquire();
      this.__db.assertNotMainThread();
      this.__db.beginTransaction();

      try {
         // p is reached only when z() returns normally; if z() throws, control jumps to the catch
         // and p is skipped.
         statement.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } catch (Throwable t) {
         // On failure, l still runs first, then c() hands the statement back, and the original
         // Throwable is rethrown unchanged so callers see the real cause.
         this.__db.endTransaction();
         this.__preparedStmtOfDeleteAll.release(statement);
         throw t;
      }

      // The success path calls l here, after p, which is the same ending the failure path has
      // apart from p.
      this.__db.endTransaction();
      // Release the shared statement so it can be reused
      this.__preparedStmtOfDeleteAll.release(statement);

   }

   /**
    * Loads every row of users as a list of new FullUser objects. An empty table gives an empty
    * list, never null.
    */
   @Override
   public List<FullUser> getAll() {
      // The statement text has no positions, so the query is created with an argument count of 0
      // and nothing is bound before it runs.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM users;", 0);
      this.__db.assertNotSuspendingTransaction();
      // From here on, the cursor must be closed and the query released on every exit. The finally
      // below does both, even if a converter throws while a row is being read.
      Cursor cursor = DBUtil.query(this.__db, query, false, null);

      ArrayList<FullUser> result;
      try {
         // Every column index is resolved from its name once, before the row loop, and reused for
         // every row. The mapping below therefore does not depend on the order of columns in the
         // table.
         int userIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
         int firstColumn = CursorUtil.getColumnIndexOrThrow(cursor, "first");
         int lastColumn = CursorUtil.getColumnIndexOrThrow(cursor, "last");
         int emailColumn = CursorUtil.getColumnIndexOrThrow(cursor, "email");
         int baseFriendIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "base_friend_id");
         int rolesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "roles");
         int groupIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
         int groupActivatedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "group_activated");
         int requestWaitingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "request_waiting");
         int isFriendColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_friend");
         int isFavouriteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_favourite");
         int isJuniorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_junior");
         int userStatusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "user_status");
         int genderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
         int birthdayColumn = CursorUtil.getColumnIndexOrThrow(cursor, "birthday");
         int avatarUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_url");
         int avatarUploadUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_upload_url");
         int settingsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "settings");
         int configColumn = CursorUtil.getColumnIndexOrThrow(cursor, "config");
         int paidUntilColumn = CursorUtil.getColumnIndexOrThrow(cursor, "paid_until");
         int subscriptionIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_id");
         int subscriptionPlanColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_plan");
         int subscriptionTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_type");
         int subscriptionRoleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_role");
         int subscriptionAmountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_amount");
         int companionViewColumn = CursorUtil.getColumnIndexOrThrow(cursor, "companion_view");
         int canAdminColumn = CursorUtil.getColumnIndexOrThrow(cursor, "can_admin");
         int isMyAdminColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_admin");
         int isMyJuniorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_junior");
         int isMySeniorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_senior");
         int invitationLinkColumn = CursorUtil.getColumnIndexOrThrow(cursor, "invitation_link");
         int isClientColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_client");
         int changePasswordNeededColumn = CursorUtil.getColumnIndexOrThrow(cursor, "change_password_needed");
         int countryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "country");
         int groupsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "groups");
         int managedGroupsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "managedGroups");
         int freeRamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "freeRam");
         int totalRamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "totalRam");
         int freeMemColumn = CursorUtil.getColumnIndexOrThrow(cursor, "freeMem");
         int totalMemColumn = CursorUtil.getColumnIndexOrThrow(cursor, "totalMem");
         int batteryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "battery");
         int uptimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uptime");
         int connectionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "connection");
         int appVersionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "appVersion");
         int lastAppUpdatedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lastAppUpdated");
         int osColumn = CursorUtil.getColumnIndexOrThrow(cursor, "os");
         int osVersionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "osVersion");
         int appNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "appName");
         int deviceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "device");
         int deviceNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deviceName");
         int resolutionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
         int languageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "language");
         int languageCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "languageCode");
         int timeZoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timeZone");
         int uuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
         int chargingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "charging");
         // Sizing the list from getCount gives it room for every row up front. For example, a
         // 40-row result allocates 40 slots once instead of growing as rows are added.
         ArrayList<FullUser> users = new ArrayList<FullUser>(cursor.getCount());

         // A fresh cursor sits before its first row, so moveToNext visits each row exactly once
         // and the body never runs for an empty table.
         while(cursor.moveToNext()) {
            UsageInfo usageInfo;
            // The embedded usage info is only created when at least one of its columns is set
            if(!cursor.isNull(freeRamColumn) || !cursor.isNull(totalRamColumn) || !cursor.isNull(freeMemColumn) || !cursor.isNull(totalMemColumn) || !cursor.isNull(batteryColumn) || !cursor.isNull(uptimeColumn) || !cursor.isNull(connectionColumn) || !cursor.isNull(appVersionColumn) || !cursor.isNull(lastAppUpdatedColumn) || !cursor.isNull(osColumn) || !cursor.isNull(osVersionColumn) || !cursor.isNull(appNameColumn) || !cursor.isNull(deviceColumn) || !cursor.isNull(deviceNameColumn) || !cursor.isNull(resolutionColumn) || !cursor.isNull(languageColumn) || !cursor.isNull(languageCodeColumn) || !cursor.isNull(timeZoneColumn) || !cursor.isNull(uuidColumn) || !cursor.isNull(chargingColumn)) {
               // Once any of the twenty columns is non-null, all twenty are copied. The numeric
               // ones are read without isNull checks, so a NULL there comes back as 0: a row with
               // only appVersion set yields freeRam 0, battery 0.0, os 0 and charging false.
               usageInfo = new UsageInfo();
               usageInfo.setFreeRam(cursor.getLong(freeRamColumn));
               usageInfo.setTotalRam(cursor.getLong(totalRamColumn));
               usageInfo.setFreeMem(cursor.getLong(freeMemColumn));
               usageInfo.setTotalMem(cursor.getLong(totalMemColumn));
               // battery and uptime are read as doubles, matching the D bindings used when they
               // were written.
               usageInfo.setBattery(cursor.getDouble(batteryColumn));
               usageInfo.setUptime(cursor.getDouble(uptimeColumn));
               usageInfo.setConnection(cursor.getInt(connectionColumn));
               // Usage strings keep NULL as null rather than turning it into an empty string, so a
               // missing appVersion stays distinguishable from a blank one.
               if(cursor.isNull(appVersionColumn)) {
                  usageInfo.setAppVersion(null);
               } else {
                  usageInfo.setAppVersion(cursor.getString(appVersionColumn));
               }

               if(cursor.isNull(lastAppUpdatedColumn)) {
                  usageInfo.setLastAppUpdated(null);
               } else {
                  usageInfo.setLastAppUpdated(cursor.getString(lastAppUpdatedColumn));
               }

               // os, like connection, is read with getInt and without a null check.
               usageInfo.setOs(cursor.getInt(osColumn));
               if(cursor.isNull(osVersionColumn)) {
                  usageInfo.setOsVersion(null);
               } else {
                  usageInfo.setOsVersion(cursor.getString(osVersionColumn));
               }

               if(cursor.isNull(appNameColumn)) {
                  usageInfo.setAppName(null);
               } else {
                  usageInfo.setAppName(cursor.getString(appNameColumn));
               }

               if(cursor.isNull(deviceColumn)) {
                  usageInfo.setDevice(null);
               } else {
                  usageInfo.setDevice(cursor.getString(deviceColumn));
               }

               if(cursor.isNull(deviceNameColumn)) {
                  usageInfo.setDeviceName(null);
               } else {
                  usageInfo.setDeviceName(cursor.getString(deviceNameColumn));
               }

               if(cursor.isNull(resolutionColumn)) {
                  usageInfo.setResolution(null);
               } else {
                  usageInfo.setResolution(cursor.getString(resolutionColumn));
               }

               if(cursor.isNull(languageColumn)) {
                  usageInfo.setLanguage(null);
               } else {
                  usageInfo.setLanguage(cursor.getString(languageColumn));
               }

               if(cursor.isNull(languageCodeColumn)) {
                  usageInfo.setLanguageCode(null);
               } else {
                  usageInfo.setLanguageCode(cursor.getString(languageCodeColumn));
               }

               if(cursor.isNull(timeZoneColumn)) {
                  usageInfo.setTimeZone(null);
               } else {
                  usageInfo.setTimeZone(cursor.getString(timeZoneColumn));
               }

               if(cursor.isNull(uuidColumn)) {
                  usageInfo.setUuid(null);
               } else {
                  usageInfo.setUuid(cursor.getString(uuidColumn));
               }

               // Any non-zero charging value reads as true, so a stored 1 or 7 both give true,
               // while 0 or NULL gives false.
               usageInfo.setCharging(cursor.getInt(chargingColumn) != 0);
            } else {
               usageInfo = null;
            }

            // The user is filled field by field through setters, in the table's column order. The
            // usageInfo built above is attached last.
            FullUser user = new FullUser();
            String value;
            // One String local, value, carries each text column in turn. Every assignment replaces
            // it before its setter is called, so a null from one column cannot leak into the next.
            if(cursor.isNull(userIdColumn)) {
               value = null;
            } else {
               value = cursor.getString(userIdColumn);
            }

            user.setUserID(value);
            if(cursor.isNull(firstColumn)) {
               value = null;
            } else {
               value = cursor.getString(firstColumn);
            }

            user.setFirst(value);
            if(cursor.isNull(lastColumn)) {
               value = null;
            } else {
               value = cursor.getString(lastColumn);
            }

            user.setLast(value);
            if(cursor.isNull(emailColumn)) {
               value = null;
            } else {
               value = cursor.getString(emailColumn);
            }

            user.setEmail(value);
            if(cursor.isNull(baseFriendIdColumn)) {
               value = null;
            } else {
               value = cursor.getString(baseFriendIdColumn);
            }

            user.setBaseFriendID(value);
            if(cursor.isNull(rolesColumn)) {
               value = null;
            } else {
               value = cursor.getString(rolesColumn);
            }

            // roles is passed through parseStringList even when value is null, so what a missing roles column
            // becomes on the entity is decided by parseStringList.
            user.setRoles(this.__converters.parseStringList(value));
            if(cursor.isNull(groupIdColumn)) {
               value = null;
            } else {
               value = cursor.getString(groupIdColumn);
            }

            // group_id is the last plain string before the first run of flags.
            user.setGroupId(value);
            // flag is reused for every boolean column. For a NULL column getInt returns 0 in
            // SQLite, so a NULL flag reads as false: stored 1 gives true, stored 0 or NULL gives
            // false.
            boolean flag;
            if(cursor.getInt(groupActivatedColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            user.setGroupActivated(flag);
            if(cursor.getInt(requestWaitingColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            user.setRequestWaiting(flag);
            if(cursor.getInt(isFriendColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            user.setFriend(flag);
            if(cursor.getInt(isFavouriteColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            user.setFavourite(flag);
            if(cursor.getInt(isJuniorColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            user.setJunior(flag);
            // user_status is read with getInt and no null check, so a NULL there becomes status 0.
            user.setUserStatus(cursor.getInt(userStatusColumn));
            Integer gender;
            // gender keeps NULL as a null Integer, so an unknown gender is not confused with the
            // value 0.
            if(cursor.isNull(genderColumn)) {
               gender = null;
            } else {
               gender = Integer.valueOf(cursor.getInt(genderColumn));
            }

            user.setGender(gender);
            if(cursor.isNull(birthdayColumn)) {
               value = null;
            } else {
               value = cursor.getString(birthdayColumn);
            }

            user.setBirthday(value);
            if(cursor.isNull(avatarUrlColumn)) {
               value = null;
            } else {
               value = cursor.getString(avatarUrlColumn);
            }

            user.setAvatarUrl(value);
            if(cursor.isNull(avatarUploadUrlColumn)) {
               value = null;
            } else {
               value = cursor.getString(avatarUploadUrlColumn);
            }

            user.setAvatarUploadUrl(value);
            if(cursor.isNull(settingsColumn)) {
               value = null;
            } else {
               value = cursor.getString(settingsColumn);
            }

            // settings and config are passed through r, the reader that pairs with the s used by
            // both adapters. r receives null when the column is NULL.
            user.setSettings(com.facebook.internal.logging.monitor.f.toJsonObject(value));
            if(cursor.isNull(configColumn)) {
               value = null;
            } else {
               value = cursor.getString(configColumn);
            }

            user.setConfig(com.facebook.internal.logging.monitor.f.toJsonObject(value));
            // The payment and subscription strings follow, each copied as stored with NULL kept as
            // null.
            if(cursor.isNull(paidUntilColumn)) {
               value = null;
            } else {
               value = cursor.getString(paidUntilColumn);
            }

            user.setPaidUntil(value);
            if(cursor.isNull(subscriptionIdColumn)) {
               value = null;
            } else {
               value = cursor.getString(subscriptionIdColumn);
            }

            user.setSubscriptionID(value);
            if(cursor.isNull(subscriptionPlanColumn)) {
               value = null;
            } else {
               value = cursor.getString(subscriptionPlanColumn);
            }

            user.setSubscriptionPlan(value);
            if(cursor.isNull(subscriptionTypeColumn)) {
               value = null;
            } else {
               value = cursor.getString(subscriptionTypeColumn);
            }

            user.setSubscriptionType(value);
            if(cursor.isNull(subscriptionRoleColumn)) {
               value = null;
            } else {
               value = cursor.getString(subscriptionRoleColumn);
            }

            user.setSubscriptionRole(value);
            if(cursor.isNull(subscriptionAmountColumn)) {
               value = null;
            } else {
               value = cursor.getString(subscriptionAmountColumn);
            }

            user.setSubscriptionAmount(value);
            // companion_view through is_my_senior use the same non-zero test as the earlier flags.
            if(cursor.getInt(companionViewColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            user.setCompanionView(flag);
            if(cursor.getInt(canAdminColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            user.setCanAdmin(flag);
            if(cursor.getInt(isMyAdminColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            user.setMyAdmin(flag);
            if(cursor.getInt(isMyJuniorColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            user.setMyJunior(flag);
            if(cursor.getInt(isMySeniorColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            user.setMySenior(flag);
            // invitation_link is a nullable string like the others; it is not checked against any
            // format here.
            if(cursor.isNull(invitationLinkColumn)) {
               value = null;
            } else {
               value = cursor.getString(invitationLinkColumn);
            }

            user.setInvitationLink(value);
            if(cursor.getInt(isClientColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            user.setClient(flag);
            // change_password_needed is read as a nullable Integer first, so NULL can stay null
            // instead of collapsing to false as the other flags do.
            Integer changePasswordValue;
            if(cursor.isNull(changePasswordNeededColumn)) {
               changePasswordValue = null;
            } else {
               changePasswordValue = Integer.valueOf(cursor.getInt(changePasswordNeededColumn));
            }

            // The Integer becomes a Boolean: NULL gives null, 0 gives FALSE, and any other number,
            // for example 1 or 2, gives TRUE.
            Boolean changePasswordNeeded;
            if(changePasswordValue == null) {
               changePasswordNeeded = null;
            } else {
               boolean needed;
               if(changePasswordValue.intValue() != 0) {
                  needed = true;
               } else {
                  needed = false;
               }

               changePasswordNeeded = Boolean.valueOf(needed);
            }

            user.setChangePasswordNeeded(changePasswordNeeded);
            if(cursor.isNull(countryColumn)) {
               value = null;
            } else {
               value = cursor.getString(countryColumn);
            }

            user.setCountry(value);
            if(cursor.isNull(groupsColumn)) {
               value = null;
            } else {
               value = cursor.getString(groupsColumn);
            }

            // groups and managedGroups go through parseStringList, mirroring the formatStringList used on both write paths.
            user.setGroups(this.__converters.parseStringList(value));
            if(cursor.isNull(managedGroupsColumn)) {
               value = null;
            } else {
               value = cursor.getString(managedGroupsColumn);
            }

            user.setManagedGroups(this.__converters.parseStringList(value));
            // usageInfo is null here exactly when all twenty usage columns were NULL in this row.
            user.setUsageInfo(usageInfo);
            users.add(user);
         }

         // result is assigned only after the whole loop finishes. A failure part way through
         // leaves nothing half-built to return; the exception propagates after the finally runs.
         result = users;
      } finally {
         // Closing the cursor and releasing the query happen in this order on success and on
         // failure alike.
         cursor.close();
         query.release();
      }

      return result;
   }

   /**
    * Returns the users whose user_id appears in ids. Rows are mapped exactly as in getAll; only
    * the SQL text and its bindings differ.
    */
   @Override
   public List<FullUser> getByIds(List<String> ids) {
      // The SQL is built on each call because the number of positions depends on how many ids are
      // given.
      StringBuilder builder = new StringBuilder();
      builder.append("SELECT * FROM users WHERE user_id in (");
      // size is both the number of ids and the query's argument count. ids must not be null, or
      // size() throws NullPointerException here.
      int size = ids.size();
      // v0.b receives the builder and size between the opening and the closing bracket of the IN
      // list. The loop below binds positions 1 to size, one per id.
      StringUtil.appendPlaceholders(builder, size);
      builder.append(")");
      // The argument count is size + 0, which is just size; with three ids the query is created
      // for three arguments.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
      // Positions start at 1 and follow the list's own order: for ids a, b, c they are 1, 2 and 3.
      int argIndex = 1;
      Iterator<String> iterator = ids.iterator();

      while(iterator.hasNext()) {
         String id = iterator.next();
         // A null element takes j1 at its position instead of A0, and the position still advances.
         if(id == null) {
            query.bindNull(argIndex);
         } else {
            query.bindString(argIndex, id);
         }

         ++argIndex;
      }

      // The query is fully bound before the cursor is opened, so every position is set by the time
      // it runs.
      this.__db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.__db, query, false, null);

      ArrayList<FullUser> result;
      try {
         int userIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
         int firstColumn = CursorUtil.getColumnIndexOrThrow(cursor, "first");
         int lastColumn = CursorUtil.getColumnIndexOrThrow(cursor, "last");
         int emailColumn = CursorUtil.getColumnIndexOrThrow(cursor, "email");
         int baseFriendIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "base_friend_id");
         int rolesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "roles");
         int groupIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
         int groupActivatedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "group_activated");
         int requestWaitingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "request_waiting");
         int isFriendColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_friend");
         int isFavouriteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_favourite");
         int isJuniorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_junior");
         int userStatusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "user_status");
         int genderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
         int birthdayColumn = CursorUtil.getColumnIndexOrThrow(cursor, "birthday");
         int avatarUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_url");
         int avatarUploadUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_upload_url");
         int settingsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "settings");
         int configColumn = CursorUtil.getColumnIndexOrThrow(cursor, "config");
         int paidUntilColumn = CursorUtil.getColumnIndexOrThrow(cursor, "paid_until");
         int subscriptionIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_id");
         int subscriptionPlanColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_plan");
         int subscriptionTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_type");
         int subscriptionRoleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_role");
         int subscriptionAmountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_amount");
         int companionViewColumn = CursorUtil.getColumnIndexOrThrow(cursor, "companion_view");
         int canAdminColumn = CursorUtil.getColumnIndexOrThrow(cursor, "can_admin");
         int isMyAdminColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_admin");
         int isMyJuniorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_junior");
         int isMySeniorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_senior");
         int invitationLinkColumn = CursorUtil.getColumnIndexOrThrow(cursor, "invitation_link");
         int isClientColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_client");
         int changePasswordNeededColumn = CursorUtil.getColumnIndexOrThrow(cursor, "change_password_needed");
         int countryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "country");
         int groupsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "groups");
         int managedGroupsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "managedGroups");
         int freeRamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "freeRam");
         int totalRamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "totalRam");
         int freeMemColumn = CursorUtil.getColumnIndexOrThrow(cursor, "freeMem");
         int totalMemColumn = CursorUtil.getColumnIndexOrThrow(cursor, "totalMem");
         int batteryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "battery");
         int uptimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uptime");
         int connectionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "connection");
         int appVersionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "appVersion");
         int lastAppUpdatedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lastAppUpdated");
         int osColumn = CursorUtil.getColumnIndexOrThrow(cursor, "os");
         int osVersionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "osVersion");
         int appNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "appName");
         int deviceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "device");
         int deviceNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deviceName");
         int resolutionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
         int languageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "language");
         int languageCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "languageCode");
         int timeZoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timeZone");
         int uuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
         int chargingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "charging");
         // Rows come back in the database's order, not in the order of ids. Duplicates in ids do
         // not duplicate rows, because IN only tests membership, and ids with no row are simply
         // absent from the result.
         ArrayList<FullUser> users = new ArrayList<FullUser>(cursor.getCount());

         // The same per-row mapping as getAll follows, with the same NULL rules for flags, numbers
         // and strings.
         while(cursor.moveToNext()) {
            UsageInfo usageInfo;
            // usageInfo again exists only when at least one of the twenty usage columns in this
            // row is non-null.
            if(!cursor.isNull(freeRamColumn) || !cursor.isNull(totalRamColumn) || !cursor.isNull(freeMemColumn) || !cursor.isNull(totalMemColumn) || !cursor.isNull(batteryColumn) || !cursor.isNull(uptimeColumn) || !cursor.isNull(connectionColumn) || !cursor.isNull(appVersionColumn) || !cursor.isNull(lastAppUpdatedColumn) || !cursor.isNull(osColumn) || !cursor.isNull(osVersionColumn) || !cursor.isNull(appNameColumn) || !cursor.isNull(deviceColumn) || !cursor.isNull(deviceNameColumn) || !cursor.isNull(resolutionColumn) || !cursor.isNull(languageColumn) || !cursor.isNull(languageCodeColumn) || !cursor.isNull(timeZoneColumn) || !cursor.isNull(uuidColumn) || !cursor.isNull(chargingColumn)) {
               usageInfo = new UsageInfo();
               usageInfo.setFreeRam(cursor.getLong(freeRamColumn));
               usageInfo.setTotalRam(cursor.getLong(totalRamColumn));
               usageInfo.setFreeMem(cursor.getLong(freeMemColumn));
               usageInfo.setTotalMem(cursor.getLong(totalMemColumn));
               usageInfo.setBattery(cursor.getDouble(batteryColumn));
               usageInfo.setUptime(cursor.getDouble(uptimeColumn));
               usageInfo.setConnection(cursor.getInt(connectionColumn));
               if(cursor.isNull(appVersionColumn)) {
                  usageInfo.setAppVersion(null);
               } else {
                  usageInfo.setAppVersion(cursor.getString(appVersionColumn));
               }

               if(cursor.isNull(lastAppUpdatedColumn)) {
                  usageInfo.setLastAppUpdated(null);
               } else {
                  usageInfo.setLastAppUpdated(cursor.getString(lastAppUpdatedColumn));
               }

               usageInfo.setOs(cursor.getInt(osColumn));
               if(cursor.isNull(osVersionColumn)) {
                  usageInfo.setOsVersion(null);
               } else {
                  usageInfo.setOsVersion(cursor.getString(osVersionColumn));
               }

               if(cursor.isNull(appNameColumn)) {
                  usageInfo.setAppName(null);
               } else {
                  usageInfo.setAppName(cursor.getString(appNameColumn));
               }

               if(cursor.isNull(deviceColumn)) {
                  usageInfo.setDevice(null);
               } else {
                  usageInfo.setDevice(cursor.getString(deviceColumn));
               }

               if(cursor.isNull(deviceNameColumn)) {
                  usageInfo.setDeviceName(null);
               } else {
                  usageInfo.setDeviceName(cursor.getString(deviceNameColumn));
               }

               if(cursor.isNull(resolutionColumn)) {
                  usageInfo.setResolution(null);
               } else {
                  usageInfo.setResolution(cursor.getString(resolutionColumn));
               }

               if(cursor.isNull(languageColumn)) {
                  usageInfo.setLanguage(null);
               } else {
                  usageInfo.setLanguage(cursor.getString(languageColumn));
               }

               if(cursor.isNull(languageCodeColumn)) {
                  usageInfo.setLanguageCode(null);
               } else {
                  usageInfo.setLanguageCode(cursor.getString(languageCodeColumn));
               }

               if(cursor.isNull(timeZoneColumn)) {
                  usageInfo.setTimeZone(null);
               } else {
                  usageInfo.setTimeZone(cursor.getString(timeZoneColumn));
               }

               if(cursor.isNull(uuidColumn)) {
                  usageInfo.setUuid(null);
               } else {
                  usageInfo.setUuid(cursor.getString(uuidColumn));
               }

               usageInfo.setCharging(cursor.getInt(chargingColumn) != 0);
            } else {
               usageInfo = null;
            }

            // From here on, each column is copied into the user in table order, matching the other
            // readers.
            FullUser user = new FullUser();
            String value;
            if(cursor.isNull(userIdColumn)) {
               value = null;
            } else {
               value = cursor.getString(userIdColumn);
            }

            user.setUserID(value);
            if(cursor.isNull(firstColumn)) {
               value = null;
            } else {
               value = cursor.getString(firstColumn);
            }

            user.setFirst(value);
            if(cursor.isNull(lastColumn)) {
               value = null;
            } else {
               value = cursor.getString(lastColumn);
            }

            user.setLast(value);
            if(cursor.isNull(emailColumn)) {
               value = null;
            } else {
               value = cursor.getString(emailColumn);
            }

            user.setEmail(value);
            if(cursor.isNull(baseFriendIdColumn)) {
               value = null;
            } else {
               value = cursor.getString(baseFriendIdColumn);
            }

            user.setBaseFriendID(value);
            if(cursor.isNull(rolesColumn)) {
               value = null;
            } else {
               value = cursor.getString(rolesColumn);
            }

            // roles uses parseStringList, as in every reader, so a NULL column is handed to parseStringList as null.
            user.setRoles(this.__converters.parseStringList(value));
            if(cursor.isNull(groupIdColumn)) {
               value = null;
            } else {
               value = cursor.getString(groupIdColumn);
            }

            user.setGroupId(value);
            boolean flag;
            // NULL or 0 in group_activated gives false here, as in the other readers.
            if(cursor.getInt(groupActivatedColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            user.setGroupActivated(flag);
            if(cursor.getInt(requestWaitingColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            user.setRequestWaiting(flag);
            if(cursor.getInt(isFriendColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            user.setFriend(flag);
            if(cursor.getInt(isFavouriteColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            user.setFavourite(flag);
            if(cursor.getInt(isJuniorColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            user.setJunior(flag);
            // A NULL user_status reads as 0, matching getAll.
            user.setUserStatus(cursor.getInt(userStatusColumn));
            Integer gender;
            // gender keeps NULL as a null Integer here as well.
            if(cursor.isNull(genderColumn)) {
               gender = null;
            } else {
               gender = Integer.valueOf(cursor.getInt(genderColumn));
            }

            user.setGender(gender);
            if(cursor.isNull(birthdayColumn)) {
               value = null;
            } else {
               value = cursor.getString(birthdayColumn);
            }

            user.setBirthday(value);
            if(cursor.isNull(avatarUrlColumn)) {
               value = null;
            } else {
               value = cursor.getString(avatarUrlColumn);
            }

            user.setAvatarUrl(value);
            if(cursor.isNull(avatarUploadUrlColumn)) {
               value = null;
            } else {
               value = cursor.getString(avatarUploadUrlColumn);
            }

            user.setAvatarUploadUrl(value);
            if(cursor.isNull(settingsColumn)) {
               value = null;
            } else {
               value = cursor.getString(settingsColumn);
            }

            // settings and config pass through r, the reader paired with the writers' s.
            user.setSettings(com.facebook.internal.logging.monitor.f.toJsonObject(value));
            if(cursor.isNull(configColumn)) {
               value = null;
            } else {
               value = cursor.getString(configColumn);
            }

            user.setConfig(com.facebook.internal.logging.monitor.f.toJsonObject(value));
            if(cursor.isNull(paidUntilColumn)) {
               value = null;
            } else {
               value = cursor.getString(paidUntilColumn);
            }

            user.setPaidUntil(value);
            if(cursor.isNull(subscriptionIdColumn)) {
               value = null;
            } else {
               value = cursor.getString(subscriptionIdColumn);
            }

            user.setSubscriptionID(value);
            if(cursor.isNull(subscriptionPlanColumn)) {
               value = null;
            } else {
               value = cursor.getString(subscriptionPlanColumn);
            }

            user.setSubscriptionPlan(value);
            if(cursor.isNull(subscriptionTypeColumn)) {
               value = null;
            } else {
               value = cursor.getString(subscriptionTypeColumn);
            }

            user.setSubscriptionType(value);
            if(cursor.isNull(subscriptionRoleColumn)) {
               value = null;
            } else {
               value = cursor.getString(subscriptionRoleColumn);
            }

            user.setSubscriptionRole(value);
            if(cursor.isNull(subscriptionAmountColumn)) {
               value = null;
            } else {
               value = cursor.getString(subscriptionAmountColumn);
            }

            user.setSubscriptionAmount(value);
            if(cursor.getInt(companionViewColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            user.setCompanionView(flag);
            if(cursor.getInt(canAdminColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            user.setCanAdmin(flag);
            if(cursor.getInt(isMyAdminColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            user.setMyAdmin(flag);
            if(cursor.getInt(isMyJuniorColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            user.setMyJunior(flag);
            if(cursor.getInt(isMySeniorColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            user.setMySenior(flag);
            if(cursor.isNull(invitationLinkColumn)) {
               value = null;
            } else {
               value = cursor.getString(invitationLinkColumn);
            }

            user.setInvitationLink(value);
            if(cursor.getInt(isClientColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            user.setClient(flag);
            Integer changePasswordValue;
            if(cursor.isNull(changePasswordNeededColumn)) {
               changePasswordValue = null;
            } else {
               changePasswordValue = Integer.valueOf(cursor.getInt(changePasswordNeededColumn));
            }

            Boolean changePasswordNeeded;
            if(changePasswordValue == null) {
               changePasswordNeeded = null;
            } else {
               // In this reader the flag local is reused for the change-password conversion. It is
               // overwritten before use, so the earlier is_client value has no effect on the
               // result.
               if(changePasswordValue.intValue() != 0) {
                  flag = true;
               } else {
                  flag = false;
               }

               changePasswordNeeded = Boolean.valueOf(flag);
            }

            user.setChangePasswordNeeded(changePasswordNeeded);
            if(cursor.isNull(countryColumn)) {
               value = null;
            } else {
               value = cursor.getString(countryColumn);
            }

            user.setCountry(value);
            if(cursor.isNull(groupsColumn)) {
               value = null;
            } else {
               value = cursor.getString(groupsColumn);
            }

            user.setGroups(this.__converters.parseStringList(value));
            if(cursor.isNull(managedGroupsColumn)) {
               value = null;
            } else {
               value = cursor.getString(managedGroupsColumn);
            }

            user.setManagedGroups(this.__converters.parseStringList(value));
            // usageInfo, null or not, is attached after all the scalar fields.
            user.setUsageInfo(usageInfo);
            users.add(user);
         }

         result = users;
      } finally {
         // The cursor is closed and the query released on every exit, as in getAll.
         cursor.close();
         query.release();
      }

      return result;
   }

   /**
    * Deletes the row with the given user id using the shared prepared statement. A missing id
    * deletes nothing and raises no error.
    */
   @Override
   public void delete(String id) {
      // Binding happens after b but before a and k, whereas deleteAll has nothing to bind.
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = this.__preparedStmtOfDelete.acquire();
      // A null id takes j1 at the statement's only position.
      if(id == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, id);
      }

      this.__db.assertNotMainThread();
      this.__db.beginTransaction();

      try {
         // p is reached only if z() returns normally; a throw goes straight to the catch.
         statement.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } catch (Throwable t) {
         // On failure, l runs, the statement goes back through c(), and the Throwable is rethrown
         // unchanged.
         this.__db.endTransaction();
         this.__preparedStmtOfDelete.release(statement);
         throw t;
      }

      // The success path ends with l as well, then frees the shared statement inline.
      this.__db.endTransaction();
      // Release the shared statement so it can be reused
      // Identity check against the holder's c field, as in deleteAll.
      this.__preparedStmtOfDelete.release(statement);

   }

   /**
    * Loads one user by id, or null when no row matches. The query is released before the method
    * returns, whichever way it exits.
    */
   @Override
   public FullUser getById(String id) {
      // One argument, the id, which fills the single question mark.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM users WHERE user_id = ?", 1);
      // A null id takes j1 at position 1.
      if(id == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, id);
      }

      this.__db.assertNotSuspendingTransaction();
      // The same column resolution as the list readers follows, but only one row is read.
      Cursor cursor = DBUtil.query(this.__db, query, false, null);

      FullUser result;
      try {
         int userIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
         int firstColumn = CursorUtil.getColumnIndexOrThrow(cursor, "first");
         int lastColumn = CursorUtil.getColumnIndexOrThrow(cursor, "last");
         int emailColumn = CursorUtil.getColumnIndexOrThrow(cursor, "email");
         int baseFriendIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "base_friend_id");
         int rolesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "roles");
         int groupIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
         int groupActivatedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "group_activated");
         int requestWaitingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "request_waiting");
         int isFriendColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_friend");
         int isFavouriteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_favourite");
         int isJuniorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_junior");
         int userStatusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "user_status");
         int genderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
         int birthdayColumn = CursorUtil.getColumnIndexOrThrow(cursor, "birthday");
         int avatarUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_url");
         int avatarUploadUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_upload_url");
         int settingsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "settings");
         int configColumn = CursorUtil.getColumnIndexOrThrow(cursor, "config");
         int paidUntilColumn = CursorUtil.getColumnIndexOrThrow(cursor, "paid_until");
         int subscriptionIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_id");
         int subscriptionPlanColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_plan");
         int subscriptionTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_type");
         int subscriptionRoleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_role");
         int subscriptionAmountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_amount");
         int companionViewColumn = CursorUtil.getColumnIndexOrThrow(cursor, "companion_view");
         int canAdminColumn = CursorUtil.getColumnIndexOrThrow(cursor, "can_admin");
         int isMyAdminColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_admin");
         int isMyJuniorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_junior");
         int isMySeniorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_senior");
         int invitationLinkColumn = CursorUtil.getColumnIndexOrThrow(cursor, "invitation_link");
         int isClientColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_client");
         int changePasswordNeededColumn = CursorUtil.getColumnIndexOrThrow(cursor, "change_password_needed");
         int countryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "country");
         int groupsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "groups");
         int managedGroupsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "managedGroups");
         int freeRamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "freeRam");
         int totalRamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "totalRam");
         int freeMemColumn = CursorUtil.getColumnIndexOrThrow(cursor, "freeMem");
         int totalMemColumn = CursorUtil.getColumnIndexOrThrow(cursor, "totalMem");
         int batteryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "battery");
         int uptimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uptime");
         int connectionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "connection");
         int appVersionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "appVersion");
         int lastAppUpdatedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lastAppUpdated");
         int osColumn = CursorUtil.getColumnIndexOrThrow(cursor, "os");
         int osVersionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "osVersion");
         int appNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "appName");
         int deviceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "device");
         int deviceNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deviceName");
         int resolutionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
         int languageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "language");
         int languageCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "languageCode");
         int timeZoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timeZone");
         int uuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
         int chargingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "charging");
         // moveToFirst reads only the first matching row. Any further rows with the same id are
         // ignored, and with no row at all the method returns null.
         if(cursor.moveToFirst()) {
            UsageInfo usageInfo;
            // The same twenty-column test decides whether usageInfo is built.
            if(!cursor.isNull(freeRamColumn) || !cursor.isNull(totalRamColumn) || !cursor.isNull(freeMemColumn) || !cursor.isNull(totalMemColumn) || !cursor.isNull(batteryColumn) || !cursor.isNull(uptimeColumn) || !cursor.isNull(connectionColumn) || !cursor.isNull(appVersionColumn) || !cursor.isNull(lastAppUpdatedColumn) || !cursor.isNull(osColumn) || !cursor.isNull(osVersionColumn) || !cursor.isNull(appNameColumn) || !cursor.isNull(deviceColumn) || !cursor.isNull(deviceNameColumn) || !cursor.isNull(resolutionColumn) || !cursor.isNull(languageColumn) || !cursor.isNull(languageCodeColumn) || !cursor.isNull(timeZoneColumn) || !cursor.isNull(uuidColumn) || !cursor.isNull(chargingColumn)) {
               usageInfo = new UsageInfo();
               usageInfo.setFreeRam(cursor.getLong(freeRamColumn));
               usageInfo.setTotalRam(cursor.getLong(totalRamColumn));
               usageInfo.setFreeMem(cursor.getLong(freeMemColumn));
               usageInfo.setTotalMem(cursor.getLong(totalMemColumn));
               usageInfo.setBattery(cursor.getDouble(batteryColumn));
               usageInfo.setUptime(cursor.getDouble(uptimeColumn));
               usageInfo.setConnection(cursor.getInt(connectionColumn));
               if(cursor.isNull(appVersionColumn)) {
                  usageInfo.setAppVersion(null);
               } else {
                  usageInfo.setAppVersion(cursor.getString(appVersionColumn));
               }

               if(cursor.isNull(lastAppUpdatedColumn)) {
                  usageInfo.setLastAppUpdated(null);
               } else {
                  usageInfo.setLastAppUpdated(cursor.getString(lastAppUpdatedColumn));
               }

               usageInfo.setOs(cursor.getInt(osColumn));
               if(cursor.isNull(osVersionColumn)) {
                  usageInfo.setOsVersion(null);
               } else {
                  usageInfo.setOsVersion(cursor.getString(osVersionColumn));
               }

               if(cursor.isNull(appNameColumn)) {
                  usageInfo.setAppName(null);
               } else {
                  usageInfo.setAppName(cursor.getString(appNameColumn));
               }

               if(cursor.isNull(deviceColumn)) {
                  usageInfo.setDevice(null);
               } else {
                  usageInfo.setDevice(cursor.getString(deviceColumn));
               }

               if(cursor.isNull(deviceNameColumn)) {
                  usageInfo.setDeviceName(null);
               } else {
                  usageInfo.setDeviceName(cursor.getString(deviceNameColumn));
               }

               if(cursor.isNull(resolutionColumn)) {
                  usageInfo.setResolution(null);
               } else {
                  usageInfo.setResolution(cursor.getString(resolutionColumn));
               }

               if(cursor.isNull(languageColumn)) {
                  usageInfo.setLanguage(null);
               } else {
                  usageInfo.setLanguage(cursor.getString(languageColumn));
               }

               if(cursor.isNull(languageCodeColumn)) {
                  usageInfo.setLanguageCode(null);
               } else {
                  usageInfo.setLanguageCode(cursor.getString(languageCodeColumn));
               }

               if(cursor.isNull(timeZoneColumn)) {
                  usageInfo.setTimeZone(null);
               } else {
                  usageInfo.setTimeZone(cursor.getString(timeZoneColumn));
               }

               if(cursor.isNull(uuidColumn)) {
                  usageInfo.setUuid(null);
               } else {
                  usageInfo.setUuid(cursor.getString(uuidColumn));
               }

               usageInfo.setCharging(cursor.getInt(chargingColumn) != 0);
            } else {
               usageInfo = null;
            }

            // Fields are copied exactly as in getAll, with the same NULL handling.
            FullUser user = new FullUser();
            String value;
            if(cursor.isNull(userIdColumn)) {
               value = null;
            } else {
               value = cursor.getString(userIdColumn);
            }

            user.setUserID(value);
            if(cursor.isNull(firstColumn)) {
               value = null;
            } else {
               value = cursor.getString(firstColumn);
            }

            user.setFirst(value);
            if(cursor.isNull(lastColumn)) {
               value = null;
            } else {
               value = cursor.getString(lastColumn);
            }

            user.setLast(value);
            if(cursor.isNull(emailColumn)) {
               value = null;
            } else {
               value = cursor.getString(emailColumn);
            }

            user.setEmail(value);
            if(cursor.isNull(baseFriendIdColumn)) {
               value = null;
            } else {
               value = cursor.getString(baseFriendIdColumn);
            }

            user.setBaseFriendID(value);
            if(cursor.isNull(rolesColumn)) {
               value = null;
            } else {
               value = cursor.getString(rolesColumn);
            }

            user.setRoles(this.__converters.parseStringList(value));
            if(cursor.isNull(groupIdColumn)) {
               value = null;
            } else {
               value = cursor.getString(groupIdColumn);
            }

            user.setGroupId(value);
            boolean flag;
            if(cursor.getInt(groupActivatedColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            user.setGroupActivated(flag);
            if(cursor.getInt(requestWaitingColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            user.setRequestWaiting(flag);
            if(cursor.getInt(isFriendColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            user.setFriend(flag);
            if(cursor.getInt(isFavouriteColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            user.setFavourite(flag);
            if(cursor.getInt(isJuniorColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            user.setJunior(flag);
            // A NULL user_status becomes 0 here as well.
            user.setUserStatus(cursor.getInt(userStatusColumn));
            Integer gender;
            if(cursor.isNull(genderColumn)) {
               gender = null;
            } else {
               gender = Integer.valueOf(cursor.getInt(genderColumn));
            }

            user.setGender(gender);
            if(cursor.isNull(birthdayColumn)) {
               value = null;
            } else {
               value = cursor.getString(birthdayColumn);
            }

            user.setBirthday(value);
            if(cursor.isNull(avatarUrlColumn)) {
               value = null;
            } else {
               value = cursor.getString(avatarUrlColumn);
            }

            user.setAvatarUrl(value);
            if(cursor.isNull(avatarUploadUrlColumn)) {
               value = null;
            } else {
               value = cursor.getString(avatarUploadUrlColumn);
            }

            user.setAvatarUploadUrl(value);
            if(cursor.isNull(settingsColumn)) {
               value = null;
            } else {
               value = cursor.getString(settingsColumn);
            }

            user.setSettings(com.facebook.internal.logging.monitor.f.toJsonObject(value));
            if(cursor.isNull(configColumn)) {
               value = null;
            } else {
               value = cursor.getString(configColumn);
            }

            user.setConfig(com.facebook.internal.logging.monitor.f.toJsonObject(value));
            if(cursor.isNull(paidUntilColumn)) {
               value = null;
            } else {
               value = cursor.getString(paidUntilColumn);
            }

            user.setPaidUntil(value);
            if(cursor.isNull(subscriptionIdColumn)) {
               value = null;
            } else {
               value = cursor.getString(subscriptionIdColumn);
            }

            user.setSubscriptionID(value);
            if(cursor.isNull(subscriptionPlanColumn)) {
               value = null;
            } else {
               value = cursor.getString(subscriptionPlanColumn);
            }

            user.setSubscriptionPlan(value);
            if(cursor.isNull(subscriptionTypeColumn)) {
               value = null;
            } else {
               value = cursor.getString(subscriptionTypeColumn);
            }

            user.setSubscriptionType(value);
            if(cursor.isNull(subscriptionRoleColumn)) {
               value = null;
            } else {
               value = cursor.getString(subscriptionRoleColumn);
            }

            user.setSubscriptionRole(value);
            if(cursor.isNull(subscriptionAmountColumn)) {
               value = null;
            } else {
               value = cursor.getString(subscriptionAmountColumn);
            }

            user.setSubscriptionAmount(value);
            if(cursor.getInt(companionViewColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            user.setCompanionView(flag);
            if(cursor.getInt(canAdminColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            user.setCanAdmin(flag);
            if(cursor.getInt(isMyAdminColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            user.setMyAdmin(flag);
            if(cursor.getInt(isMyJuniorColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            user.setMyJunior(flag);
            if(cursor.getInt(isMySeniorColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            user.setMySenior(flag);
            if(cursor.isNull(invitationLinkColumn)) {
               value = null;
            } else {
               value = cursor.getString(invitationLinkColumn);
            }

            user.setInvitationLink(value);
            if(cursor.getInt(isClientColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            user.setClient(flag);
            Integer changePasswordValue;
            if(cursor.isNull(changePasswordNeededColumn)) {
               changePasswordValue = null;
            } else {
               changePasswordValue = Integer.valueOf(cursor.getInt(changePasswordNeededColumn));
            }

            Boolean changePasswordNeeded;
            if(changePasswordValue == null) {
               changePasswordNeeded = null;
            } else {
               // The Integer-to-Boolean step is written in one line here, but the rule is
               // unchanged: NULL stays null, any non-zero value is TRUE, 0 is FALSE.
               changePasswordNeeded = Boolean.valueOf(changePasswordValue.intValue() != 0);
            }

            user.setChangePasswordNeeded(changePasswordNeeded);
            if(cursor.isNull(countryColumn)) {
               value = null;
            } else {
               value = cursor.getString(countryColumn);
            }

            user.setCountry(value);
            if(cursor.isNull(groupsColumn)) {
               value = null;
            } else {
               value = cursor.getString(groupsColumn);
            }

            user.setGroups(this.__converters.parseStringList(value));
            if(cursor.isNull(managedGroupsColumn)) {
               value = null;
            } else {
               value = cursor.getString(managedGroupsColumn);
            }

            user.setManagedGroups(this.__converters.parseStringList(value));
            user.setUsageInfo(usageInfo);
            // The built user becomes the result only when a row was found.
            result = user;
         } else {
            // With no row, null is returned; the finally still closes the cursor and releases the
            // query.
            result = null;
         }
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }

   /**
    * Gives a LiveData of one UserAdminStats built from counts over the whole users table. userID
    * is only echoed back in the result; it does not filter the counts.
    */
   @Override
   public LiveData<UserAdminStats> getAdminStatsLive(String userID) {
      // Both subqueries are aggregates, so the statement yields exactly one row. LIMIT 1 acts on
      // that single count row, so each column holds the full number of matching users: three rows
      // with is_my_admin = 1 give hasAdmin 3, which is later read as true.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT ? AS userID, (SELECT COUNT(1)    FROM users   WHERE is_my_admin = 1   LIMIT 1) AS hasAdmin,  (SELECT COUNT(1)    FROM users   WHERE can_admin = 1   LIMIT 1) AS isAdmin", 1);
      // A null userID takes j1. Whatever is bound here goes only into column 0 of the result.
      if(userID == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, userID);
      }

      // The query is bound here once. The Callable below captures it and reads it on every call(),
      // and "users" is the only table name passed along, the one table the query reads.
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<UserAdminStats>() {
         @Override
         public UserAdminStats call() throws Exception {
            // stats stays null only if the cursor has no first row, which the aggregate query
            // above does not produce in normal use.
            UserAdminStats stats = null;
            Cursor cursor = DBUtil.query(UserDaoImpl.this.__db, query, false, null);

            try {
               if(cursor.moveToFirst()) {
                  stats = new UserAdminStats();
                  // Column 0 is the echoed userID. It is read by position because the SELECT list
                  // order is fixed in the SQL above.
                  if(cursor.isNull(0)) {
                     stats.userID = null;
                  } else {
                     stats.userID = cursor.getString(0);
                  }

                  boolean hasAdmin;
                  // Column 1 is the is_my_admin count, and any count above 0 becomes true: 0 gives
                  // false, 1 or 5 give true.
                  if(cursor.getInt(1) != 0) {
                     hasAdmin = true;
                  } else {
                     hasAdmin = false;
                  }

                  stats.hasAdmin = hasAdmin;
                  // Column 2 is the can_admin count, turned into a boolean in the same way.
                  stats.isAdmin = cursor.getInt(2) != 0;
               }
            } finally {
               // call() closes its cursor but leaves the query alone, because the same query
               // object is read again by later calls.
               cursor.close();
            }

            return stats;
         }

         // Releasing the query is tied to finalization of this Callable rather than to call(),
         // since every call() reuses the same bound query.
         @Override
         protected void finalize() {
            query.release();
         }
      });
   }

   /**
    * Live form of getByIds over a Set. The SQL shape and the per-row mapping are the same, but the
    * query is bound once and read inside a Callable.
    */
   @Override
   public LiveData<List<FullUser>> getByIdsLive(Set<String> ids) {
      StringBuilder builder = new StringBuilder();
      builder.append("SELECT * FROM users WHERE user_id in (");
      // Set iteration order decides which id gets which position. It does not change which rows
      // match, since IN only tests membership, and a Set cannot hold duplicate ids.
      int size = ids.size();
      StringUtil.appendPlaceholders(builder, size);
      builder.append(")");
      // Declared final so the Callable can capture it. All positions are bound before the LiveData
      // is created.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
      int argIndex = 1;
      Iterator<String> iterator = ids.iterator();

      while(iterator.hasNext()) {
         String id = iterator.next();
         if(id == null) {
            query.bindNull(argIndex);
         } else {
            query.bindString(argIndex, id);
         }

         ++argIndex;
      }

      // Only "users" is named here, the one table this SQL reads.
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<List<FullUser>>() {
         @Override
         public List<FullUser> call() throws Exception {
            // Each call() opens a fresh cursor on the captured query and builds a new list, so a
            // list returned by an earlier call is never modified.
            Cursor cursor = DBUtil.query(UserDaoImpl.this.__db, query, false, null);

            ArrayList<FullUser> result;
            try {
               int userIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
               int firstColumn = CursorUtil.getColumnIndexOrThrow(cursor, "first");
               int lastColumn = CursorUtil.getColumnIndexOrThrow(cursor, "last");
               int emailColumn = CursorUtil.getColumnIndexOrThrow(cursor, "email");
               int baseFriendIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "base_friend_id");
               int rolesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "roles");
               int groupIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
               int groupActivatedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "group_activated");
               int requestWaitingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "request_waiting");
               int isFriendColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_friend");
               int isFavouriteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_favourite");
               int isJuniorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_junior");
               int userStatusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "user_status");
               int genderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
               int birthdayColumn = CursorUtil.getColumnIndexOrThrow(cursor, "birthday");
               int avatarUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_url");
               int avatarUploadUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_upload_url");
               int settingsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "settings");
               int configColumn = CursorUtil.getColumnIndexOrThrow(cursor, "config");
               int paidUntilColumn = CursorUtil.getColumnIndexOrThrow(cursor, "paid_until");
               int subscriptionIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_id");
               int subscriptionPlanColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_plan");
               int subscriptionTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_type");
               int subscriptionRoleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_role");
               int subscriptionAmountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_amount");
               int companionViewColumn = CursorUtil.getColumnIndexOrThrow(cursor, "companion_view");
               int canAdminColumn = CursorUtil.getColumnIndexOrThrow(cursor, "can_admin");
               int isMyAdminColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_admin");
               int isMyJuniorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_junior");
               int isMySeniorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_senior");
               int invitationLinkColumn = CursorUtil.getColumnIndexOrThrow(cursor, "invitation_link");
               int isClientColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_client");
               int changePasswordNeededColumn = CursorUtil.getColumnIndexOrThrow(cursor, "change_password_needed");
               int countryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "country");
               int groupsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "groups");
               int managedGroupsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "managedGroups");
               int freeRamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "freeRam");
               int totalRamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "totalRam");
               int freeMemColumn = CursorUtil.getColumnIndexOrThrow(cursor, "freeMem");
               int totalMemColumn = CursorUtil.getColumnIndexOrThrow(cursor, "totalMem");
               int batteryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "battery");
               int uptimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uptime");
               int connectionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "connection");
               int appVersionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "appVersion");
               int lastAppUpdatedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lastAppUpdated");
               int osColumn = CursorUtil.getColumnIndexOrThrow(cursor, "os");
               int osVersionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "osVersion");
               int appNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "appName");
               int deviceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "device");
               int deviceNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deviceName");
               int resolutionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
               int languageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "language");
               int languageCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "languageCode");
               int timeZoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timeZone");
               int uuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
               int chargingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "charging");
               // Same capacity sizing as getAll; an empty result gives an empty list rather than
               // null.
               ArrayList<FullUser> users = new ArrayList<FullUser>(cursor.getCount());

               while(cursor.moveToNext()) {
                  UsageInfo usageInfo;
                  // usageInfo is built under the same rule: at least one of its twenty columns
                  // must be non-null.
                  if(!cursor.isNull(freeRamColumn) || !cursor.isNull(totalRamColumn) || !cursor.isNull(freeMemColumn) || !cursor.isNull(totalMemColumn) || !cursor.isNull(batteryColumn) || !cursor.isNull(uptimeColumn) || !cursor.isNull(connectionColumn) || !cursor.isNull(appVersionColumn) || !cursor.isNull(lastAppUpdatedColumn) || !cursor.isNull(osColumn) || !cursor.isNull(osVersionColumn) || !cursor.isNull(appNameColumn) || !cursor.isNull(deviceColumn) || !cursor.isNull(deviceNameColumn) || !cursor.isNull(resolutionColumn) || !cursor.isNull(languageColumn) || !cursor.isNull(languageCodeColumn) || !cursor.isNull(timeZoneColumn) || !cursor.isNull(uuidColumn) || !cursor.isNull(chargingColumn)) {
                     usageInfo = new UsageInfo();
                     usageInfo.setFreeRam(cursor.getLong(freeRamColumn));
                     usageInfo.setTotalRam(cursor.getLong(totalRamColumn));
                     usageInfo.setFreeMem(cursor.getLong(freeMemColumn));
                     usageInfo.setTotalMem(cursor.getLong(totalMemColumn));
                     usageInfo.setBattery(cursor.getDouble(batteryColumn));
                     usageInfo.setUptime(cursor.getDouble(uptimeColumn));
                     usageInfo.setConnection(cursor.getInt(connectionColumn));
                     if(cursor.isNull(appVersionColumn)) {
                        usageInfo.setAppVersion(null);
                     } else {
                        usageInfo.setAppVersion(cursor.getString(appVersionColumn));
                     }

                     if(cursor.isNull(lastAppUpdatedColumn)) {
                        usageInfo.setLastAppUpdated(null);
                     } else {
                        usageInfo.setLastAppUpdated(cursor.getString(lastAppUpdatedColumn));
                     }

                     usageInfo.setOs(cursor.getInt(osColumn));
                     if(cursor.isNull(osVersionColumn)) {
                        usageInfo.setOsVersion(null);
                     } else {
                        usageInfo.setOsVersion(cursor.getString(osVersionColumn));
                     }

                     if(cursor.isNull(appNameColumn)) {
                        usageInfo.setAppName(null);
                     } else {
                        usageInfo.setAppName(cursor.getString(appNameColumn));
                     }

                     if(cursor.isNull(deviceColumn)) {
                        usageInfo.setDevice(null);
                     } else {
                        usageInfo.setDevice(cursor.getString(deviceColumn));
                     }

                     if(cursor.isNull(deviceNameColumn)) {
                        usageInfo.setDeviceName(null);
                     } else {
                        usageInfo.setDeviceName(cursor.getString(deviceNameColumn));
                     }

                     if(cursor.isNull(resolutionColumn)) {
                        usageInfo.setResolution(null);
                     } else {
                        usageInfo.setResolution(cursor.getString(resolutionColumn));
                     }

                     if(cursor.isNull(languageColumn)) {
                        usageInfo.setLanguage(null);
                     } else {
                        usageInfo.setLanguage(cursor.getString(languageColumn));
                     }

                     if(cursor.isNull(languageCodeColumn)) {
                        usageInfo.setLanguageCode(null);
                     } else {
                        usageInfo.setLanguageCode(cursor.getString(languageCodeColumn));
                     }

                     if(cursor.isNull(timeZoneColumn)) {
                        usageInfo.setTimeZone(null);
                     } else {
                        usageInfo.setTimeZone(cursor.getString(timeZoneColumn));
                     }

                     if(cursor.isNull(uuidColumn)) {
                        usageInfo.setUuid(null);
                     } else {
                        usageInfo.setUuid(cursor.getString(uuidColumn));
                     }

                     usageInfo.setCharging(cursor.getInt(chargingColumn) != 0);
                  } else {
                     usageInfo = null;
                  }

                  // Field copying matches the other readers, including the NULL-to-false rule for
                  // flags.
                  FullUser user = new FullUser();
                  String value;
                  if(cursor.isNull(userIdColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(userIdColumn);
                  }

                  user.setUserID(value);
                  if(cursor.isNull(firstColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(firstColumn);
                  }

                  user.setFirst(value);
                  if(cursor.isNull(lastColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(lastColumn);
                  }

                  user.setLast(value);
                  if(cursor.isNull(emailColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(emailColumn);
                  }

                  user.setEmail(value);
                  if(cursor.isNull(baseFriendIdColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(baseFriendIdColumn);
                  }

                  user.setBaseFriendID(value);
                  if(cursor.isNull(rolesColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(rolesColumn);
                  }

                  // Inside the anonymous Callable the converter is reached through
                  // UserDaoImpl.this, but it is the same shared instance the adapters use.
                  user.setRoles(UserDaoImpl.this.__converters.parseStringList(value));
                  if(cursor.isNull(groupIdColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(groupIdColumn);
                  }

                  user.setGroupId(value);
                  boolean flag;
                  if(cursor.getInt(groupActivatedColumn) != 0) {
                     flag = true;
                  } else {
                     flag = false;
                  }

                  user.setGroupActivated(flag);
                  if(cursor.getInt(requestWaitingColumn) != 0) {
                     flag = true;
                  } else {
                     flag = false;
                  }

                  user.setRequestWaiting(flag);
                  if(cursor.getInt(isFriendColumn) != 0) {
                     flag = true;
                  } else {
                     flag = false;
                  }

                  user.setFriend(flag);
                  if(cursor.getInt(isFavouriteColumn) != 0) {
                     flag = true;
                  } else {
                     flag = false;
                  }

                  user.setFavourite(flag);
                  if(cursor.getInt(isJuniorColumn) != 0) {
                     flag = true;
                  } else {
                     flag = false;
                  }

                  user.setJunior(flag);
                  user.setUserStatus(cursor.getInt(userStatusColumn));
                  Integer gender;
                  if(cursor.isNull(genderColumn)) {
                     gender = null;
                  } else {
                     gender = Integer.valueOf(cursor.getInt(genderColumn));
                  }

                  user.setGender(gender);
                  if(cursor.isNull(birthdayColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(birthdayColumn);
                  }

                  user.setBirthday(value);
                  if(cursor.isNull(avatarUrlColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(avatarUrlColumn);
                  }

                  user.setAvatarUrl(value);
                  if(cursor.isNull(avatarUploadUrlColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(avatarUploadUrlColumn);
                  }

                  user.setAvatarUploadUrl(value);
                  if(cursor.isNull(settingsColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(settingsColumn);
                  }

                  user.setSettings(com.facebook.internal.logging.monitor.f.toJsonObject(value));
                  if(cursor.isNull(configColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(configColumn);
                  }

                  user.setConfig(com.facebook.internal.logging.monitor.f.toJsonObject(value));
                  if(cursor.isNull(paidUntilColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(paidUntilColumn);
                  }

                  user.setPaidUntil(value);
                  if(cursor.isNull(subscriptionIdColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(subscriptionIdColumn);
                  }

                  user.setSubscriptionID(value);
                  if(cursor.isNull(subscriptionPlanColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(subscriptionPlanColumn);
                  }

                  user.setSubscriptionPlan(value);
                  if(cursor.isNull(subscriptionTypeColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(subscriptionTypeColumn);
                  }

                  user.setSubscriptionType(value);
                  if(cursor.isNull(subscriptionRoleColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(subscriptionRoleColumn);
                  }

                  user.setSubscriptionRole(value);
                  if(cursor.isNull(subscriptionAmountColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(subscriptionAmountColumn);
                  }

                  user.setSubscriptionAmount(value);
                  if(cursor.getInt(companionViewColumn) != 0) {
                     flag = true;
                  } else {
                     flag = false;
                  }

                  user.setCompanionView(flag);
                  if(cursor.getInt(canAdminColumn) != 0) {
                     flag = true;
                  } else {
                     flag = false;
                  }

                  user.setCanAdmin(flag);
                  if(cursor.getInt(isMyAdminColumn) != 0) {
                     flag = true;
                  } else {
                     flag = false;
                  }

                  user.setMyAdmin(flag);
                  if(cursor.getInt(isMyJuniorColumn) != 0) {
                     flag = true;
                  } else {
                     flag = false;
                  }

                  user.setMyJunior(flag);
                  if(cursor.getInt(isMySeniorColumn) != 0) {
                     flag = true;
                  } else {
                     flag = false;
                  }

                  user.setMySenior(flag);
                  if(cursor.isNull(invitationLinkColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(invitationLinkColumn);
                  }

                  user.setInvitationLink(value);
                  if(cursor.getInt(isClientColumn) != 0) {
                     flag = true;
                  } else {
                     flag = false;
                  }

                  user.setClient(flag);
                  Integer changePasswordValue;
                  if(cursor.isNull(changePasswordNeededColumn)) {
                     changePasswordValue = null;
                  } else {
                     // change_password_needed again goes through a nullable Integer so NULL
                     // survives as null.
                     changePasswordValue = Integer.valueOf(cursor.getInt(changePasswordNeededColumn));
                  }

                  Boolean changePasswordNeeded;
                  if(changePasswordValue == null) {
                     changePasswordNeeded = null;
                  } else {
                     boolean needed;
                     if(changePasswordValue.intValue() != 0) {
                        needed = true;
                     } else {
                        needed = false;
                     }

                     changePasswordNeeded = Boolean.valueOf(needed);
                  }

                  user.setChangePasswordNeeded(changePasswordNeeded);
                  if(cursor.isNull(countryColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(countryColumn);
                  }

                  user.setCountry(value);
                  if(cursor.isNull(groupsColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(groupsColumn);
                  }

                  user.setGroups(UserDaoImpl.this.__converters.parseStringList(value));
                  if(cursor.isNull(managedGroupsColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(managedGroupsColumn);
                  }

                  user.setManagedGroups(UserDaoImpl.this.__converters.parseStringList(value));
                  user.setUsageInfo(usageInfo);
                  users.add(user);
               }

               // result is set only after all rows are read.
               result = users;
            } finally {
               // Only the cursor is closed here; the query stays bound for later calls.
               cursor.close();
            }

            return result;
         }

         // The query is released at finalization of this Callable, as in getAdminStatsLive.
         @Override
         protected void finalize() {
            query.release();
         }
      });
   }

   /**
    * Live single-user lookup. The value produced is null when no row has the given id.
    */
   @Override
   public LiveData<FullUser> getByIdLive(String userID) {
      // Same SQL as getById, bound once here and captured by the Callable.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM users WHERE user_id = ?", 1);
      if(userID == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, userID);
      }

      // Only the users table is named, the one table the query reads.
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<FullUser>() {
         @Override
         public FullUser call() throws Exception {
            // Each call() reads the captured query afresh and builds a new FullUser.
            Cursor cursor = DBUtil.query(UserDaoImpl.this.__db, query, false, null);

            FullUser result;
            try {
               int userIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
               int firstColumn = CursorUtil.getColumnIndexOrThrow(cursor, "first");
               int lastColumn = CursorUtil.getColumnIndexOrThrow(cursor, "last");
               int emailColumn = CursorUtil.getColumnIndexOrThrow(cursor, "email");
               int baseFriendIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "base_friend_id");
               int rolesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "roles");
               int groupIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
               int groupActivatedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "group_activated");
               int requestWaitingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "request_waiting");
               int isFriendColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_friend");
               int isFavouriteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_favourite");
               int isJuniorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_junior");
               int userStatusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "user_status");
               int genderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
               int birthdayColumn = CursorUtil.getColumnIndexOrThrow(cursor, "birthday");
               int avatarUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_url");
               int avatarUploadUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_upload_url");
               int settingsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "settings");
               int configColumn = CursorUtil.getColumnIndexOrThrow(cursor, "config");
               int paidUntilColumn = CursorUtil.getColumnIndexOrThrow(cursor, "paid_until");
               int subscriptionIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_id");
               int subscriptionPlanColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_plan");
               int subscriptionTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_type");
               int subscriptionRoleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_role");
               int subscriptionAmountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_amount");
               int companionViewColumn = CursorUtil.getColumnIndexOrThrow(cursor, "companion_view");
               int canAdminColumn = CursorUtil.getColumnIndexOrThrow(cursor, "can_admin");
               int isMyAdminColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_admin");
               int isMyJuniorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_junior");
               int isMySeniorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_senior");
               int invitationLinkColumn = CursorUtil.getColumnIndexOrThrow(cursor, "invitation_link");
               int isClientColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_client");
               int changePasswordNeededColumn = CursorUtil.getColumnIndexOrThrow(cursor, "change_password_needed");
               int countryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "country");
               int groupsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "groups");
               int managedGroupsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "managedGroups");
               int freeRamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "freeRam");
               int totalRamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "totalRam");
               int freeMemColumn = CursorUtil.getColumnIndexOrThrow(cursor, "freeMem");
               int totalMemColumn = CursorUtil.getColumnIndexOrThrow(cursor, "totalMem");
               int batteryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "battery");
               int uptimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uptime");
               int connectionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "connection");
               int appVersionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "appVersion");
               int lastAppUpdatedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lastAppUpdated");
               int osColumn = CursorUtil.getColumnIndexOrThrow(cursor, "os");
               int osVersionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "osVersion");
               int appNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "appName");
               int deviceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "device");
               int deviceNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deviceName");
               int resolutionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
               int languageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "language");
               int languageCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "languageCode");
               int timeZoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timeZone");
               int uuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
               int chargingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "charging");
               // Only the first row is used, as in getById.
               if(cursor.moveToFirst()) {
                  UsageInfo usageInfo;
                  // usageInfo is built only when one of the twenty usage columns is non-null.
                  if(!cursor.isNull(freeRamColumn) || !cursor.isNull(totalRamColumn) || !cursor.isNull(freeMemColumn) || !cursor.isNull(totalMemColumn) || !cursor.isNull(batteryColumn) || !cursor.isNull(uptimeColumn) || !cursor.isNull(connectionColumn) || !cursor.isNull(appVersionColumn) || !cursor.isNull(lastAppUpdatedColumn) || !cursor.isNull(osColumn) || !cursor.isNull(osVersionColumn) || !cursor.isNull(appNameColumn) || !cursor.isNull(deviceColumn) || !cursor.isNull(deviceNameColumn) || !cursor.isNull(resolutionColumn) || !cursor.isNull(languageColumn) || !cursor.isNull(languageCodeColumn) || !cursor.isNull(timeZoneColumn) || !cursor.isNull(uuidColumn) || !cursor.isNull(chargingColumn)) {
                     usageInfo = new UsageInfo();
                     usageInfo.setFreeRam(cursor.getLong(freeRamColumn));
                     usageInfo.setTotalRam(cursor.getLong(totalRamColumn));
                     usageInfo.setFreeMem(cursor.getLong(freeMemColumn));
                     usageInfo.setTotalMem(cursor.getLong(totalMemColumn));
                     usageInfo.setBattery(cursor.getDouble(batteryColumn));
                     usageInfo.setUptime(cursor.getDouble(uptimeColumn));
                     usageInfo.setConnection(cursor.getInt(connectionColumn));
                     if(cursor.isNull(appVersionColumn)) {
                        usageInfo.setAppVersion(null);
                     } else {
                        usageInfo.setAppVersion(cursor.getString(appVersionColumn));
                     }

                     if(cursor.isNull(lastAppUpdatedColumn)) {
                        usageInfo.setLastAppUpdated(null);
                     } else {
                        usageInfo.setLastAppUpdated(cursor.getString(lastAppUpdatedColumn));
                     }

                     usageInfo.setOs(cursor.getInt(osColumn));
                     if(cursor.isNull(osVersionColumn)) {
                        usageInfo.setOsVersion(null);
                     } else {
                        usageInfo.setOsVersion(cursor.getString(osVersionColumn));
                     }

                     if(cursor.isNull(appNameColumn)) {
                        usageInfo.setAppName(null);
                     } else {
                        usageInfo.setAppName(cursor.getString(appNameColumn));
                     }

                     if(cursor.isNull(deviceColumn)) {
                        usageInfo.setDevice(null);
                     } else {
                        usageInfo.setDevice(cursor.getString(deviceColumn));
                     }

                     if(cursor.isNull(deviceNameColumn)) {
                        usageInfo.setDeviceName(null);
                     } else {
                        usageInfo.setDeviceName(cursor.getString(deviceNameColumn));
                     }

                     if(cursor.isNull(resolutionColumn)) {
                        usageInfo.setResolution(null);
                     } else {
                        usageInfo.setResolution(cursor.getString(resolutionColumn));
                     }

                     if(cursor.isNull(languageColumn)) {
                        usageInfo.setLanguage(null);
                     } else {
                        usageInfo.setLanguage(cursor.getString(languageColumn));
                     }

                     if(cursor.isNull(languageCodeColumn)) {
                        usageInfo.setLanguageCode(null);
                     } else {
                        usageInfo.setLanguageCode(cursor.getString(languageCodeColumn));
                     }

                     if(cursor.isNull(timeZoneColumn)) {
                        usageInfo.setTimeZone(null);
                     } else {
                        usageInfo.setTimeZone(cursor.getString(timeZoneColumn));
                     }

                     if(cursor.isNull(uuidColumn)) {
                        usageInfo.setUuid(null);
                     } else {
                        usageInfo.setUuid(cursor.getString(uuidColumn));
                     }

                     usageInfo.setCharging(cursor.getInt(chargingColumn) != 0);
                  } else {
                     usageInfo = null;
                  }

                  FullUser user = new FullUser();
                  String value;
                  if(cursor.isNull(userIdColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(userIdColumn);
                  }

                  user.setUserID(value);
                  if(cursor.isNull(firstColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(firstColumn);
                  }

                  user.setFirst(value);
                  if(cursor.isNull(lastColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(lastColumn);
                  }

                  user.setLast(value);
                  if(cursor.isNull(emailColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(emailColumn);
                  }

                  user.setEmail(value);
                  if(cursor.isNull(baseFriendIdColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(baseFriendIdColumn);
                  }

                  user.setBaseFriendID(value);
                  if(cursor.isNull(rolesColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(rolesColumn);
                  }

                  user.setRoles(UserDaoImpl.this.__converters.parseStringList(value));
                  if(cursor.isNull(groupIdColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(groupIdColumn);
                  }

                  user.setGroupId(value);
                  boolean flag;
                  if(cursor.getInt(groupActivatedColumn) != 0) {
                     flag = true;
                  } else {
                     flag = false;
                  }

                  user.setGroupActivated(flag);
                  if(cursor.getInt(requestWaitingColumn) != 0) {
                     flag = true;
                  } else {
                     flag = false;
                  }

                  user.setRequestWaiting(flag);
                  if(cursor.getInt(isFriendColumn) != 0) {
                     flag = true;
                  } else {
                     flag = false;
                  }

                  user.setFriend(flag);
                  if(cursor.getInt(isFavouriteColumn) != 0) {
                     flag = true;
                  } else {
                     flag = false;
                  }

                  user.setFavourite(flag);
                  if(cursor.getInt(isJuniorColumn) != 0) {
                     flag = true;
                  } else {
                     flag = false;
                  }

                  user.setJunior(flag);
                  user.setUserStatus(cursor.getInt(userStatusColumn));
                  Integer gender;
                  if(cursor.isNull(genderColumn)) {
                     gender = null;
                  } else {
                     gender = Integer.valueOf(cursor.getInt(genderColumn));
                  }

                  user.setGender(gender);
                  if(cursor.isNull(birthdayColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(birthdayColumn);
                  }

                  user.setBirthday(value);
                  if(cursor.isNull(avatarUrlColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(avatarUrlColumn);
                  }

                  user.setAvatarUrl(value);
                  if(cursor.isNull(avatarUploadUrlColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(avatarUploadUrlColumn);
                  }

                  user.setAvatarUploadUrl(value);
                  if(cursor.isNull(settingsColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(settingsColumn);
                  }

                  user.setSettings(com.facebook.internal.logging.monitor.f.toJsonObject(value));
                  if(cursor.isNull(configColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(configColumn);
                  }

                  user.setConfig(com.facebook.internal.logging.monitor.f.toJsonObject(value));
                  if(cursor.isNull(paidUntilColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(paidUntilColumn);
                  }

                  user.setPaidUntil(value);
                  if(cursor.isNull(subscriptionIdColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(subscriptionIdColumn);
                  }

                  user.setSubscriptionID(value);
                  if(cursor.isNull(subscriptionPlanColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(subscriptionPlanColumn);
                  }

                  user.setSubscriptionPlan(value);
                  if(cursor.isNull(subscriptionTypeColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(subscriptionTypeColumn);
                  }

                  user.setSubscriptionType(value);
                  if(cursor.isNull(subscriptionRoleColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(subscriptionRoleColumn);
                  }

                  user.setSubscriptionRole(value);
                  if(cursor.isNull(subscriptionAmountColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(subscriptionAmountColumn);
                  }

                  user.setSubscriptionAmount(value);
                  if(cursor.getInt(companionViewColumn) != 0) {
                     flag = true;
                  } else {
                     flag = false;
                  }

                  user.setCompanionView(flag);
                  if(cursor.getInt(canAdminColumn) != 0) {
                     flag = true;
                  } else {
                     flag = false;
                  }

                  user.setCanAdmin(flag);
                  if(cursor.getInt(isMyAdminColumn) != 0) {
                     flag = true;
                  } else {
                     flag = false;
                  }

                  user.setMyAdmin(flag);
                  if(cursor.getInt(isMyJuniorColumn) != 0) {
                     flag = true;
                  } else {
                     flag = false;
                  }

                  user.setMyJunior(flag);
                  if(cursor.getInt(isMySeniorColumn) != 0) {
                     flag = true;
                  } else {
                     flag = false;
                  }

                  user.setMySenior(flag);
                  if(cursor.isNull(invitationLinkColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(invitationLinkColumn);
                  }

                  user.setInvitationLink(value);
                  if(cursor.getInt(isClientColumn) != 0) {
                     flag = true;
                  } else {
                     flag = false;
                  }

                  user.setClient(flag);
                  Integer changePasswordValue;
                  if(cursor.isNull(changePasswordNeededColumn)) {
                     changePasswordValue = null;
                  } else {
                     changePasswordValue = Integer.valueOf(cursor.getInt(changePasswordNeededColumn));
                  }

                  Boolean changePasswordNeeded;
                  if(changePasswordValue == null) {
                     changePasswordNeeded = null;
                  } else {
                     // NULL stays null; any non-zero value gives TRUE.
                     changePasswordNeeded = Boolean.valueOf(changePasswordValue.intValue() != 0);
                  }

                  user.setChangePasswordNeeded(changePasswordNeeded);
                  if(cursor.isNull(countryColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(countryColumn);
                  }

                  user.setCountry(value);
                  if(cursor.isNull(groupsColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(groupsColumn);
                  }

                  user.setGroups(UserDaoImpl.this.__converters.parseStringList(value));
                  if(cursor.isNull(managedGroupsColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(managedGroupsColumn);
                  }

                  user.setManagedGroups(UserDaoImpl.this.__converters.parseStringList(value));
                  user.setUsageInfo(usageInfo);
                  // A found row becomes the result.
                  result = user;
               } else {
                  // With no row the result is null, and the finally still closes the cursor.
                  result = null;
               }
            } finally {
               cursor.close();
            }

            return result;
         }

         // Release at finalization, since call() keeps reusing the query.
         @Override
         protected void finalize() {
            query.release();
         }
      });
   }

   /**
    * Live search among the friends of one owner. A user matches when first or last matches search
    * with LIKE, the user is not userID, and a user_to_friends row links owner ownerID to that
    * user.
    */
   @Override
   public LiveData<List<FullUser>> searchUsersLive(String search, String userID, String ownerID) {
      // search is used as the LIKE pattern exactly as given, with no % added: an% matches names
      // starting with an, while plain an matches only names equal to an, ignoring case for ASCII
      // letters. A user linked to the same owner by two user_to_friends rows appears twice,
      // because the join yields one row per link.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT user.* FROM users user JOIN user_to_friends friend ON friend.friend_id = user.user_id WHERE (first LIKE ? OR last LIKE ?)    AND user.user_id <> ?    AND friend.owner_id = ? ", 4);
      // The same search value is bound at 1 and at 2, once for first and once for last.
      if(search == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, search);
      }

      if(search == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, search);
      }

      // Position 3 is the id to exclude from the results.
      if(userID == null) {
         query.bindNull(3);
      } else {
         query.bindString(3, userID);
      }

      // Position 4 selects the owner whose friend links are joined.
      if(ownerID == null) {
         query.bindNull(4);
      } else {
         query.bindString(4, ownerID);
      }

      // Both tables are named here because the query reads users and user_to_friends.
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"users", "user_to_friends"}, false, new Callable<List<FullUser>>() {
         @Override
         public List<FullUser> call() throws Exception {
            Cursor cursor = DBUtil.query(UserDaoImpl.this.__db, query, false, null);

            ArrayList<FullUser> result;
            try {
               // user.* projects only the users columns, so these names resolve to the users table
               // as they do in the other readers.
               int userIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
               int firstColumn = CursorUtil.getColumnIndexOrThrow(cursor, "first");
               int lastColumn = CursorUtil.getColumnIndexOrThrow(cursor, "last");
               int emailColumn = CursorUtil.getColumnIndexOrThrow(cursor, "email");
               int baseFriendIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "base_friend_id");
               int rolesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "roles");
               int groupIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
               int groupActivatedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "group_activated");
               int requestWaitingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "request_waiting");
               int isFriendColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_friend");
               int isFavouriteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_favourite");
               int isJuniorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_junior");
               int userStatusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "user_status");
               int genderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
               int birthdayColumn = CursorUtil.getColumnIndexOrThrow(cursor, "birthday");
               int avatarUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_url");
               int avatarUploadUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_upload_url");
               int settingsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "settings");
               int configColumn = CursorUtil.getColumnIndexOrThrow(cursor, "config");
               int paidUntilColumn = CursorUtil.getColumnIndexOrThrow(cursor, "paid_until");
               int subscriptionIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_id");
               int subscriptionPlanColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_plan");
               int subscriptionTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_type");
               int subscriptionRoleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_role");
               int subscriptionAmountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_amount");
               int companionViewColumn = CursorUtil.getColumnIndexOrThrow(cursor, "companion_view");
               int canAdminColumn = CursorUtil.getColumnIndexOrThrow(cursor, "can_admin");
               int isMyAdminColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_admin");
               int isMyJuniorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_junior");
               int isMySeniorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_senior");
               int invitationLinkColumn = CursorUtil.getColumnIndexOrThrow(cursor, "invitation_link");
               int isClientColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_client");
               int changePasswordNeededColumn = CursorUtil.getColumnIndexOrThrow(cursor, "change_password_needed");
               int countryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "country");
               int groupsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "groups");
               int managedGroupsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "managedGroups");
               int freeRamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "freeRam");
               int totalRamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "totalRam");
               int freeMemColumn = CursorUtil.getColumnIndexOrThrow(cursor, "freeMem");
               int totalMemColumn = CursorUtil.getColumnIndexOrThrow(cursor, "totalMem");
               int batteryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "battery");
               int uptimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uptime");
               int connectionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "connection");
               int appVersionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "appVersion");
               int lastAppUpdatedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lastAppUpdated");
               int osColumn = CursorUtil.getColumnIndexOrThrow(cursor, "os");
               int osVersionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "osVersion");
               int appNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "appName");
               int deviceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "device");
               int deviceNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deviceName");
               int resolutionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
               int languageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "language");
               int languageCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "languageCode");
               int timeZoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timeZone");
               int uuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
               int chargingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "charging");
               // Sized from the joined row count, which can exceed the number of distinct users.
               ArrayList<FullUser> users = new ArrayList<FullUser>(cursor.getCount());

               // Each joined row becomes a separate FullUser, even when it repeats a user already
               // added to the list.
               while(cursor.moveToNext()) {
                  UsageInfo usageInfo;
                  if(!cursor.isNull(freeRamColumn) || !cursor.isNull(totalRamColumn) || !cursor.isNull(freeMemColumn) || !cursor.isNull(totalMemColumn) || !cursor.isNull(batteryColumn) || !cursor.isNull(uptimeColumn) || !cursor.isNull(connectionColumn) || !cursor.isNull(appVersionColumn) || !cursor.isNull(lastAppUpdatedColumn) || !cursor.isNull(osColumn) || !cursor.isNull(osVersionColumn) || !cursor.isNull(appNameColumn) || !cursor.isNull(deviceColumn) || !cursor.isNull(deviceNameColumn) || !cursor.isNull(resolutionColumn) || !cursor.isNull(languageColumn) || !cursor.isNull(languageCodeColumn) || !cursor.isNull(timeZoneColumn) || !cursor.isNull(uuidColumn) || !cursor.isNull(chargingColumn)) {
                     usageInfo = new UsageInfo();
                     usageInfo.setFreeRam(cursor.getLong(freeRamColumn));
                     usageInfo.setTotalRam(cursor.getLong(totalRamColumn));
                     usageInfo.setFreeMem(cursor.getLong(freeMemColumn));
                     usageInfo.setTotalMem(cursor.getLong(totalMemColumn));
                     usageInfo.setBattery(cursor.getDouble(batteryColumn));
                     usageInfo.setUptime(cursor.getDouble(uptimeColumn));
                     usageInfo.setConnection(cursor.getInt(connectionColumn));
                     if(cursor.isNull(appVersionColumn)) {
                        usageInfo.setAppVersion(null);
                     } else {
                        usageInfo.setAppVersion(cursor.getString(appVersionColumn));
                     }

                     if(cursor.isNull(lastAppUpdatedColumn)) {
                        usageInfo.setLastAppUpdated(null);
                     } else {
                        usageInfo.setLastAppUpdated(cursor.getString(lastAppUpdatedColumn));
                     }

                     usageInfo.setOs(cursor.getInt(osColumn));
                     if(cursor.isNull(osVersionColumn)) {
                        usageInfo.setOsVersion(null);
                     } else {
                        usageInfo.setOsVersion(cursor.getString(osVersionColumn));
                     }

                     if(cursor.isNull(appNameColumn)) {
                        usageInfo.setAppName(null);
                     } else {
                        usageInfo.setAppName(cursor.getString(appNameColumn));
                     }

                     if(cursor.isNull(deviceColumn)) {
                        usageInfo.setDevice(null);
                     } else {
                        usageInfo.setDevice(cursor.getString(deviceColumn));
                     }

                     if(cursor.isNull(deviceNameColumn)) {
                        usageInfo.setDeviceName(null);
                     } else {
                        usageInfo.setDeviceName(cursor.getString(deviceNameColumn));
                     }

                     if(cursor.isNull(resolutionColumn)) {
                        usageInfo.setResolution(null);
                     } else {
                        usageInfo.setResolution(cursor.getString(resolutionColumn));
                     }

                     if(cursor.isNull(languageColumn)) {
                        usageInfo.setLanguage(null);
                     } else {
                        usageInfo.setLanguage(cursor.getString(languageColumn));
                     }

                     if(cursor.isNull(languageCodeColumn)) {
                        usageInfo.setLanguageCode(null);
                     } else {
                        usageInfo.setLanguageCode(cursor.getString(languageCodeColumn));
                     }

                     if(cursor.isNull(timeZoneColumn)) {
                        usageInfo.setTimeZone(null);
                     } else {
                        usageInfo.setTimeZone(cursor.getString(timeZoneColumn));
                     }

                     if(cursor.isNull(uuidColumn)) {
                        usageInfo.setUuid(null);
                     } else {
                        usageInfo.setUuid(cursor.getString(uuidColumn));
                     }

                     usageInfo.setCharging(cursor.getInt(chargingColumn) != 0);
                  } else {
                     usageInfo = null;
                  }

                  // Copying follows the same rules as getAll.
                  FullUser user = new FullUser();
                  String value;
                  if(cursor.isNull(userIdColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(userIdColumn);
                  }

                  user.setUserID(value);
                  if(cursor.isNull(firstColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(firstColumn);
                  }

                  user.setFirst(value);
                  if(cursor.isNull(lastColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(lastColumn);
                  }

                  user.setLast(value);
                  if(cursor.isNull(emailColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(emailColumn);
                  }

                  user.setEmail(value);
                  if(cursor.isNull(baseFriendIdColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(baseFriendIdColumn);
                  }

                  user.setBaseFriendID(value);
                  if(cursor.isNull(rolesColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(rolesColumn);
                  }

                  // roles goes through parseStringList, as in every reader.
                  user.setRoles(UserDaoImpl.this.__converters.parseStringList(value));
                  if(cursor.isNull(groupIdColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(groupIdColumn);
                  }

                  user.setGroupId(value);
                  boolean flag;
                  if(cursor.getInt(groupActivatedColumn) != 0) {
                     flag = true;
                  } else {
                     flag = false;
                  }

                  user.setGroupActivated(flag);
                  if(cursor.getInt(requestWaitingColumn) != 0) {
                     flag = true;
                  } else {
                     flag = false;
                  }

                  user.setRequestWaiting(flag);
                  if(cursor.getInt(isFriendColumn) != 0) {
                     flag = true;
                  } else {
                     flag = false;
                  }

                  user.setFriend(flag);
                  if(cursor.getInt(isFavouriteColumn) != 0) {
                     flag = true;
                  } else {
                     flag = false;
                  }

                  user.setFavourite(flag);
                  if(cursor.getInt(isJuniorColumn) != 0) {
                     flag = true;
                  } else {
                     flag = false;
                  }

                  user.setJunior(flag);
                  // A NULL user_status becomes 0.
                  user.setUserStatus(cursor.getInt(userStatusColumn));
                  Integer gender;
                  if(cursor.isNull(genderColumn)) {
                     gender = null;
                  } else {
                     gender = Integer.valueOf(cursor.getInt(genderColumn));
                  }

                  user.setGender(gender);
                  if(cursor.isNull(birthdayColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(birthdayColumn);
                  }

                  user.setBirthday(value);
                  if(cursor.isNull(avatarUrlColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(avatarUrlColumn);
                  }

                  user.setAvatarUrl(value);
                  if(cursor.isNull(avatarUploadUrlColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(avatarUploadUrlColumn);
                  }

                  user.setAvatarUploadUrl(value);
                  if(cursor.isNull(settingsColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(settingsColumn);
                  }

                  user.setSettings(com.facebook.internal.logging.monitor.f.toJsonObject(value));
                  if(cursor.isNull(configColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(configColumn);
                  }

                  user.setConfig(com.facebook.internal.logging.monitor.f.toJsonObject(value));
                  if(cursor.isNull(paidUntilColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(paidUntilColumn);
                  }

                  user.setPaidUntil(value);
                  if(cursor.isNull(subscriptionIdColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(subscriptionIdColumn);
                  }

                  user.setSubscriptionID(value);
                  if(cursor.isNull(subscriptionPlanColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(subscriptionPlanColumn);
                  }

                  user.setSubscriptionPlan(value);
                  if(cursor.isNull(subscriptionTypeColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(subscriptionTypeColumn);
                  }

                  user.setSubscriptionType(value);
                  if(cursor.isNull(subscriptionRoleColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(subscriptionRoleColumn);
                  }

                  user.setSubscriptionRole(value);
                  if(cursor.isNull(subscriptionAmountColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(subscriptionAmountColumn);
                  }

                  user.setSubscriptionAmount(value);
                  if(cursor.getInt(companionViewColumn) != 0) {
                     flag = true;
                  } else {
                     flag = false;
                  }

                  user.setCompanionView(flag);
                  if(cursor.getInt(canAdminColumn) != 0) {
                     flag = true;
                  } else {
                     flag = false;
                  }

                  user.setCanAdmin(flag);
                  if(cursor.getInt(isMyAdminColumn) != 0) {
                     flag = true;
                  } else {
                     flag = false;
                  }

                  user.setMyAdmin(flag);
                  if(cursor.getInt(isMyJuniorColumn) != 0) {
                     flag = true;
                  } else {
                     flag = false;
                  }

                  user.setMyJunior(flag);
                  if(cursor.getInt(isMySeniorColumn) != 0) {
                     flag = true;
                  } else {
                     flag = false;
                  }

                  user.setMySenior(flag);
                  if(cursor.isNull(invitationLinkColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(invitationLinkColumn);
                  }

                  user.setInvitationLink(value);
                  if(cursor.getInt(isClientColumn) != 0) {
                     flag = true;
                  } else {
                     flag = false;
                  }

                  user.setClient(flag);
                  Integer changePasswordValue;
                  if(cursor.isNull(changePasswordNeededColumn)) {
                     changePasswordValue = null;
                  } else {
                     changePasswordValue = Integer.valueOf(cursor.getInt(changePasswordNeededColumn));
                  }

                  Boolean changePasswordNeeded;
                  if(changePasswordValue == null) {
                     changePasswordNeeded = null;
                  } else {
                     // NULL stays null; any non-zero value gives TRUE.
                     changePasswordNeeded = Boolean.valueOf(changePasswordValue.intValue() != 0);
                  }

                  user.setChangePasswordNeeded(changePasswordNeeded);
                  if(cursor.isNull(countryColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(countryColumn);
                  }

                  user.setCountry(value);
                  if(cursor.isNull(groupsColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(groupsColumn);
                  }

                  user.setGroups(UserDaoImpl.this.__converters.parseStringList(value));
                  if(cursor.isNull(managedGroupsColumn)) {
                     value = null;
                  } else {
                     value = cursor.getString(managedGroupsColumn);
                  }

                  user.setManagedGroups(UserDaoImpl.this.__converters.parseStringList(value));
                  user.setUsageInfo(usageInfo);
                  users.add(user);
               }

               // result is set only once the loop completes.
               result = users;
            } finally {
               // The cursor is closed; the query is kept for later calls.
               cursor.close();
            }

            return result;
         }

         // Release at finalization, matching the other live queries.
         @Override
         protected void finalize() {
            query.release();
         }
      });
   }

   /**
    * Writes one user through the insert adapter. Because of OR REPLACE, an existing row with the
    * same key is replaced, usage columns included.
    */
   @Override
   public void insert(FullUser user) {
      // Same b, a and k calls before the work as in the delete methods.
      this.__db.assertNotSuspendingTransaction();
      this.__db.assertNotMainThread();
      this.__db.beginTransaction();

      try {
         // f(user) passes the entity to the insert adapter built in the constructor.
         this.__insertionAdapterOfFullUser.insert(user);
         // p follows only a normal return from f; an exception skips it and goes straight to the
         // finally.
         this.__db.setTransactionSuccessful();
      } finally {
         // l runs on every exit. Unlike the delete methods there is no catch here, so exceptions
         // propagate unchanged through the finally.
         this.__db.endTransaction();
      }

   }

   /**
    * Rewrites the row whose user_id equals the user's id, through the update adapter. A user with
    * no matching row changes nothing.
    */
   @Override
   public void update(FullUser user) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.assertNotMainThread();
      this.__db.beginTransaction();

      try {
         // e(user), not f, is called on the update adapter.
         this.__updateAdapterOfFullUser.handle(user);
         // p only after e returns normally.
         this.__db.setTransactionSuccessful();
      } finally {
         // l on every exit, as in insert.
         this.__db.endTransaction();
      }

   }
}
