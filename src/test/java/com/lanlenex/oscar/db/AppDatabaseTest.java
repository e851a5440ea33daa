/*
 * The app's database, opened under Robolectric through the app's own builder (ServiceFactory's
 * database binding, with every migration and the callback): a version 58 file is migrated, a row
 * goes through each DAO family and back, and the chat and notification paging sources hand out
 * pages.
 */
package com.lanlenex.oscar.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.room.paging.LimitOffsetDataSource;

import com.google.gson.JsonObject;
import com.lanlenex.oscar.testing.TestOscarApplication;
import com.lanlenex.oscar.db.model.ChatItem;
import com.lanlenex.oscar.db.model.ChatItemStatus;
import com.lanlenex.oscar.db.model.ConversationItem;
import com.lanlenex.oscar.db.model.FavoritePhoneContact;
import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.db.model.LocalConversation;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.db.model.SensorMeasurement;
import com.lanlenex.oscar.db.model.UserActivity;
import com.lanlenex.oscar.model.Medication;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.TaxiStation;
import com.lanlenex.oscar.model.UserToApps;
import com.lanlenex.oscar.model.remote.Address;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.oscar.repositories.ServiceFactory;
import com.lanlenex.oscar.util.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The database's create callback reads the running OscarApplication, so the test runs under it (the tests' TestOscarApplication).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestOscarApplication.class)
public class AppDatabaseTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppDatabase db;

    @Before
    public void open() {
        UserPreferences prefs = new UserPreferences(app);
        prefs.usersPrefs.edit().putString("id", "me").commit();
        db = (AppDatabase) new ServiceFactory(new com.facebook.appevents.ml.g(), () -> app, () -> prefs).get();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void opensAsVersion59UnderItsFileName() {
        assertEquals(59, db.getOpenHelper().getWritableDatabase().getVersion());
        assertEquals("oscar_senior_db", db.getOpenHelper().getDatabaseName());
    }

    @Test
    public void aVersion58FileMigratesKeepingItsUsers() throws Exception {
        onDisk(() -> db.userDao().insert(user("f1", "Ann")));
        db.close();
        SQLiteDatabase old = SQLiteDatabase.openDatabase(app.getDatabasePath("oscar_senior_db").getPath(), null, 0);
        old.execSQL("ALTER TABLE users DROP COLUMN `groups`");
        old.execSQL("ALTER TABLE users DROP COLUMN `managedGroups`");
        old.setVersion(58);
        old.close();

        open();
        onDisk(() -> assertEquals("Ann", db.userDao().getById("f1").getFirst()));
    }

    @Test
    public void usersAndFriendsRoundTrip() throws Exception {
        onDisk(() -> {
            FullUser friend = user("f1", "Ann");
            friend.setRoles(Arrays.asList("senior"));
            JsonObject settings = new JsonObject();
            settings.addProperty("newsPage", "news");
            friend.setSettings(settings);
            db.userDao().insert(user("me", "Me"));
            db.userDao().insert(friend);
            db.contactDao().insertConversation(new UserToFriend("me", "f1", true));

            FullUser read = db.userDao().getById("f1");
            assertEquals("Ann", read.getFirst());
            assertEquals(Arrays.asList("senior"), read.getRoles());
            assertEquals("news", read.getSettingsObject().getNewsPage());
            assertEquals("f1", db.contactDao().getUsers("me").get(0).getUserID());
            assertEquals("Ann Smith", db.contactDao().getContactItems("me").get(0).getName());
        });
    }

    @Test
    public void chatMessagesRoundTripAndPage() throws Exception {
        onDisk(() -> {
            db.chatDao().insertConversation(message("m1", 1000));
            db.chatDao().insertConversation(message("m2", 2000));

            List<ConversationItem> items = db.chatDao().getConversationItems("g1");
            assertEquals(2, items.size());
            assertEquals(2, items.get(0).getStatuses().get(0).getStatus());

            LimitOffsetDataSource<ConversationItem> page = (LimitOffsetDataSource<ConversationItem>) db.chatDao().getConversationItemsDataSource("g1").create();
            assertEquals(2, page.countItems());
            List<ConversationItem> first = page.loadRange(0, 1);
            assertEquals("m2", first.get(0).getChatItem().getId());
            assertEquals("u1", first.get(0).getStatuses().get(0).getUserID());
        });
    }

    @Test
    public void notificationsRoundTripAndPage() throws Exception {
        onDisk(() -> {
            for (int i = 0; i < 3; i++) {
                NotificationModel model = NotificationModel.createNotificationModel("friendRequest", "created");
                model.setId("n" + i);
                model.setOwnerId("me");
                model.setCreatedAt(i);
                db.notificationDao().insert(model);
            }
            assertEquals("created", db.notificationDao().getByIds(new String[]{"n1"}).get(0).getEvent());

            LimitOffsetDataSource<NotificationModel> page = (LimitOffsetDataSource<NotificationModel>) db.notificationDao().getPaged("me").create();
            assertEquals(3, page.countItems());
            assertEquals("n2", page.loadRange(0, 2).get(0).getId());
            assertEquals("n0", page.loadRange(2, 2).get(0).getId());
        });
    }

    @Test
    public void remindersGroupsMedicationsAndDeviceDataRoundTrip() throws Exception {
        onDisk(() -> {
            Reminder reminder = new Reminder();
            reminder.setId("r1");
            reminder.setName("Pills");
            reminder.setDate(5000);
            db.reminderDao().insert(reminder);
            assertEquals("Pills", db.reminderDao().getByIdSync("r1").getName());

            GroupChat chat = new GroupChat();
            chat.setId("g1");
            chat.setName("Family");
            chat.setCreatedAt(new Date(0));
            chat.setParticipants(new LinkedHashSet<>(Collections.singletonList(GroupParticipant.createFromOscarContact(user("f1", "Ann")))));
            db.groupChatDao().insert(chat);
            assertEquals("f1", db.groupChatDao().findById("g1").getParticipants().iterator().next().getUser());
            db.groupChatDao().setEnabled("g1", true);
            assertTrue(db.groupChatDao().findById("g1").isFullyLoaded());

            LocalConversation conversation = new LocalConversation();
            conversation.setId("g1");
            conversation.setUnreadCount(2);
            db.localConversationDao().insertConversation(conversation);
            assertTrue(db.localConversationDao().findById("g1").hasUnread());

            Medication medication = new Medication();
            medication.setId("med1");
            medication.setName("Aspirin");
            medication.setOwnerID("me");
            db.medicationDao().insert(medication);
        });
        assertEquals("Aspirin", valueOf(db.medicationDao().getMedication("med1")).getName());
        onDisk(() -> {

            Address address = new Address();
            address.setStreet("Main");
            address.setNumber("1");
            address.setZip("1000");
            address.setCity("Town");
            address.setCountry("CH");
            TaxiStation station = new TaxiStation(address);
            station.setId("t1");
            db.taxiStationDao().insert(station);
            assertEquals("Town", db.taxiStationDao().getAll().get(0).getAddress().getCity());

            SensorMeasurement measurement = new SensorMeasurement();
            measurement.setType("steps");
            measurement.setMeasurementID("s1");
            measurement.setValue(42);
            db.sensorMeasurementDao().insert(measurement);
            assertEquals(42, db.sensorMeasurementDao().getAllBySensor("steps").get(0).getValue(), 0);

            FavoritePhoneContact favourite = new FavoritePhoneContact();
            favourite.setOwnerID("me");
            favourite.setName("Bob");
            favourite.setPhone("123");
            db.favoritePhoneContactDao().insert(favourite);
            assertEquals("123", db.favoritePhoneContactDao().getContactsByOwner("me").get(0).getPhone());

            Ride ride = new Ride();
            ride.setId("ride1");
            ride.setDriverID("d1");
            db.rideDao().insert(ride);
            assertEquals("d1", db.rideDao().getById("ride1").getDriverID());

            db.userDao().insert(user("me", "Me"));
            db.userToAppsDao().insert(new UserToApps("me", Collections.emptyList()));
            assertEquals("me", db.userToAppsDao().getByUserId("me").getUserID());

            UserActivity activity = new UserActivity();
            activity.setActivityID("a1");
            activity.setUserID("me");
            activity.setEvent(3);
            activity.setTimestamp("2024-05-01T08:30:00.000Z");
            db.userActivityDao().insertActivities(activity);
            assertEquals("a1", db.userActivityDao().getActivities("me", 3, 5).get(0).getActivityID());
        });
    }

    private static FullUser user(String id, String first) {
        FullUser user = new FullUser();
        user.setUserID(id);
        user.setFirst(first);
        user.setLast("Smith");
        return user;
    }

    private static ConversationItem message(String id, long time) {
        ChatItem chatItem = new ChatItem();
        chatItem.setId(id);
        chatItem.setGroupID("g1");
        chatItem.setType("text");
        chatItem.setMessage("hello");
        chatItem.setSenderID("u1");
        chatItem.setCreatedAt(new Date(time));
        ChatItemStatus status = new ChatItemStatus();
        status.setMessageID(id);
        status.setUserID("u1");
        status.setStatus(2);
        ConversationItem item = new ConversationItem();
        item.setChatItem(chatItem);
        item.setStatuses(Collections.singletonList(status));
        return item;
    }

    interface Work {
        void run() throws Exception;
    }

    /**
     * Runs the work on a disk thread, as the app does, since Room refuses the main thread; a
     * failed assertion there fails the test.
     */
    private static void onDisk(Work work) throws Exception {
        ExecutorService disk = Executors.newSingleThreadExecutor();
        try {
            disk.submit(() -> {
                work.run();
                return null;
            }).get();
        } catch (ExecutionException e) {
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw (Exception) e.getCause();
        } finally {
            disk.shutdown();
        }
    }

    /**
     * Waits for the LiveData's first value, which Room computes off the main thread.
     */
    private static <T> T valueOf(LiveData<T> live) throws InterruptedException {
        live.observeForever(value -> { });
        for (int i = 0; i < 6000 && live.getValue() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(live.getValue());
        return live.getValue();
    }
}
