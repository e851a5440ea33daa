/*
 * Keeps the local user table in step with server data. JSON users are parsed and merged over
 * stored rows, then saved either as inserts or as field-preserving updates. Each user's
 * application list is split off and stored through UserAppRepository. saveUser is the hub. The
 * async variants, saveUserJson, saveUsers and syncUsers only schedule work on executor.diskIO.
 * parseUser, saveUser, replaceUsers and updateUser read and write the DAOs directly on the
 * caller's thread. Saving with a conversationUserId also records a UserToFriend link from that
 * owner to the user.
 */
package com.lanlenex.oscar.repositories;

import androidx.lifecycle.MutableLiveData;
import android.database.sqlite.SQLiteConstraintException;

import androidx.lifecycle.LiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.lanlenex.oscar.db.UserToFriend;
import com.lanlenex.oscar.db.dao.ContactDao;
import com.lanlenex.oscar.db.dao.UserDao;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.mapper.JsonMapper;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.remote.FavouriteContact;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.Settings;
import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.UserPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalUserRepository {

    public AppExecutors executor;
    public UserDao userDao;
    public ContactDao contactDao;
    public UserAppRepository appRepository;
    public ContactRepository userSession;
    public ProjectConfigHolder appConfig;
    public UserPreferences preferences;
    public Gson gson = new Gson();

    public LocalUserRepository(AppExecutors executor, UserDao userDao, ContactDao contactDao, UserAppRepository appRepository,
                           ContactRepository userSession, ProjectConfigHolder appConfig, UserPreferences preferences) {
        this.executor = executor;
        this.userDao = userDao;
        this.contactDao = contactDao;
        this.appRepository = appRepository;
        this.userSession = userSession;
        this.appConfig = appConfig;
        this.preferences = preferences;
    }

    /**
     * Detaches the application list from the user's settings object and returns it, leaving null
     * in its place so the user row is written without it. Returns null when there are no settings.
     * Callers store the returned list separately through appRepository.
     */
    public final List<UserApp> extractApplications(FullUser fullUser) {
        List<UserApp> mFavoriteApps = null;

        if (fullUser.getSettingsObject() != null) {
            Settings settings = fullUser.getSettingsObject();

            mFavoriteApps = settings.getApplications();

            settings.setApplications(null);
            fullUser.setSettingsObject(settings);
        }

        return mFavoriteApps;
    }

    /**
     * Unlike observeUser, this does not special-case the operator id; it always observes the
     * database row for the id stored in preferences.
     */
    public LiveData<FullUser> getCurrentUser() {
        return observeUserById(preferences.getUserId());
    }

    public LiveData<FullUser> getUserLiveByPair(String senderId, String receiverId) {
        return contactDao.observeUser(senderId, receiverId);
    }

    /**
     * The operator contact exists only in memory: fixed id general_operator_id, display name and
     * avatar from the project config, and an empty last name.
     */
    public FullUser createOperatorUser() {
        FullUser operatorContact = new FullUser();
        operatorContact.setUserID("general_operator_id");
        operatorContact.setFirst(appConfig.getConfig().getOperatorContactName());
        operatorContact.setLast("");
        operatorContact.setAvatarUrl(appConfig.getConfig().getOperatorContactImageUrl());

        return operatorContact;
    }

    public FullUser getUserById(String userId) {
        return userDao.getById(userId);
    }

    public void fetchUser(String userId, AppExecutors.ResultCallback2<FullUser> callback) {
        // The load task is built from this repository and userId, then run on diskIO together with
        // the executor and callback.
        com.google.common.util.concurrent.q loadUser = new com.google.common.util.concurrent.q(this, userId, 6);
        executor.diskIO.execute(new androidx.room.q(executor, loadUser, callback, 7));
    }

    public LiveData<FullUser> observeUser(String userId) {
        // The operator id has no database row, so a LiveData built in memory around
        // createOperatorUser() is returned instead of a DAO query.
        if ("general_operator_id".equals(userId)) {
            MutableLiveData<FullUser> liveData = new MutableLiveData<>();
            liveData.postValue(createOperatorUser());
            return liveData;
        }

        return userDao.getByIdLive(userId);
    }

    /**
     * The browser bookmarks kept in the user's settings, following the user's row; null while the
     * row or its browser settings are missing.
     */
    public LiveData<List<com.lanlenex.oscar.model.remote.Bookmark>> getBookmark(String userId) {
        return androidx.lifecycle.Transformations.map(userDao.getByIdLive(userId), user ->
                user == null || user.getSettingsObject() == null || user.getSettingsObject().getBrowser() == null
                        ? null : user.getSettingsObject().getBrowser().getBookmarks());
    }

    public LiveData<FullUser> observeUserById(String userId) {
        return userDao.getByIdLive(userId);
    }

    /**
     * Reads the database through getUserById, so the stored row decides between returning the
     * parsed user as is and merging it.
     */
    public final FullUser parseUser(JSONObject user) {
        FullUser newUser = JsonMapper.gson.fromJson(user.toString(), FullUser.class);
        FullUser existingUser = getUserById(newUser.getUserID());

        // insert new user
        if (existingUser == null) {
            return newUser;

        } else {   // patch existing user
            // The stored user is serialized with gson, and every key present in the incoming JSON
            // overwrites its counterpart before the result is parsed again. Keys absent from the
            // JSON keep their stored values. Example: stored first A and last B, with incoming
            // userID and last C, gives first A and last C. A JSONException is recorded and null is
            // returned.
            try {
                JSONObject oldUserJson = new JSONObject(gson.toJson(existingUser));

                Iterator<String> newJsonIterator = user.keys();
                while (newJsonIterator.hasNext()) {
                    String key = newJsonIterator.next();

                    oldUserJson.put(key, user.get(key));
                }

                return JsonMapper.gson.fromJson(oldUserJson.toString(), FullUser.class);
            } catch (JSONException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            return null;
        }
    }

    /**
     * A JSONException stops the loop at the failing element, so the list holds only the users
     * parsed before it. Null results from parseUser are added as they are.
     */
    public final List<FullUser> parseUsers(JSONArray json) {
        List<FullUser> results = new ArrayList<>();

        try {
            for (int i = 0; i < json.length(); ++i) {
                results.add(parseUser(json.getJSONObject(i)));
            }

        } catch (JSONException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return results;
    }

    /**
     * saveUserAsync and insertUserAsync both schedule the same call: no conversation owner and no
     * admin-field handling, so no UserToFriend link is ever created by them. saveUserWithParent
     * passes its parent as the conversation owner.
     */
    public void saveUserAsync(FullUser user) {
        executor.diskIO.execute(() -> saveUser(user, null, false));
    }

    public void saveUser(FullUser user, String conversationUserId, boolean updateAdminFields) {
        // The insert/update block is skipped only when the user is the current user and the save
        // comes through a conversation owned by someone else. That way, data about the current
        // user arriving through another conversation never rewrites the current user's row.
        if (!preferences.isCurrentUser(user.getUserID())
            || conversationUserId == null
            || preferences.isCurrentUser(conversationUserId)
        ) {
            // inserting new user
            if (getUserById(user.getUserID()) == null) {
                // A new row is inserted only if at least one name part is present. A user with
                // both first and last null is not inserted, though the link step below still runs.
                boolean nothingChanged = user.getFirst() == null && user.getLast() == null;

                if (!nothingChanged) {
                    // Applications must be taken out before insert so the stored row lacks them.
                    // They are then handed, with the user id, to appRepository's own disk
                    // executor.
                    List<UserApp> applications = extractApplications(user);

                    userDao.insert(user);

                    String userId = user.getUserID();

                    if (applications != null) {
                        UserAppRepository appRepository = this.appRepository;
                        appRepository.executor.diskIO.execute(
                                new androidx.emoji2.text.f(appRepository, userId, applications, 13));
                    }
                }

            } else { // updating existing
                updateUser(user, conversationUserId, updateAdminFields);
            }
        }

        // link the user to the conversation owner if not linked yet
        if (conversationUserId != null
            && !conversationUserId.equals(user.getUserID())
            && contactDao.getConversation(conversationUserId, user.getUserID()) == null
        ) {
            // This step runs whether or not the block above was skipped. It is skipped when there
            // is no owner, when the user is the owner, or when the pair is already linked.
            UserToFriend addUser = new UserToFriend(conversationUserId, user.getUserID());

            // A SQLiteConstraintException from the insert is caught and not rethrown, so a
            // conflicting link does not abort the save.
            try {
                contactDao.insertConversation(addUser);
            } catch (SQLiteConstraintException e) {
                addUser.toString();
            }
        }
    }

    public void insertUserAsync(FullUser user) {
        executor.diskIO.execute(() -> saveUser(user, null, false));
    }

    public void saveUserWithParent(FullUser user, String parent) {
        executor.diskIO.execute(() -> saveUser(user, parent, false));
    }

    public void saveUserJson(JSONObject mapObject, String conversationUserId) {
        if (mapObject != null) {
            // Null JSON is ignored; otherwise the object and conversation owner go to a task run
            // on diskIO.
            executor.diskIO.execute(new com.opentok.android.u(this, mapObject, conversationUserId, null, 5));
        }
    }

    public void syncUsers(String conversationUserId, FullUser sender, List<FullUser> newContacts,
                          List<FavouriteContact> newFavoritesIds, AppExecutors.ResultCallback2<FullUser> callback) {
        // Sender, contacts, favourites and the callback are all handed to one GroupChatSaveTask
        // run on diskIO.
        executor.diskIO.execute(
            new GroupChatSaveTask(this, sender, conversationUserId, newContacts, newFavoritesIds, callback)
        );
    }

    public final void replaceUsers(List<FullUser> users, String conversationUserId) {
        // All links for the owner are deleted first, so after the loop only users in the list stay
        // linked to conversationUserId. Each saveUser call recreates its own link.
        contactDao.deleteConversations(conversationUserId);

        for (FullUser user : users) {
            saveUser(user, conversationUserId, false);
        }
    }

    public void saveUsers(List<FullUser> users, String conversationUserId, Runnable doAfterComplete) {
        // The list, owner and completion runnable go to a task run on diskIO.
        executor.diskIO.execute(new com.opentok.android.u(this, users, conversationUserId, doAfterComplete, 4));
    }

    public final void updateUser(FullUser user, String myUserId, boolean updateAdminFields) {
        // oldUser is read without a null check; saveUser reaches this only after finding an
        // existing row.
        FullUser oldUser = getUserById(user.getUserID());

        // Fields the incoming copy may lack are carried over: usage info when null, and the client
        // flag, which once true stays true.
        if (user.getUsageInfo() == null) {
            user.setUsageInfo(oldUser.getUsageInfo());
        }

        if (oldUser.isClient()) {
            user.setClient(true);
        }

        // Admin flags come from the stored row, not the incoming copy, when updateAdminFields is
        // set and myUserId names someone other than the current user.
        if (updateAdminFields && myUserId != null && !preferences.isCurrentUser(myUserId)) {
            user.setCanAdmin(oldUser.isCanAdmin());
            user.setMyAdmin(oldUser.isMyAdmin());
        }

        // Applications are split off before userDao.update so they go through appRepository rather
        // than into the user row. Settings are kept from the stored row when the incoming copy has
        // none.
        List<UserApp> applications = extractApplications(user);

        if (user.getSettings() == null && oldUser.getSettings() != null) {
            user.setSettings(oldUser.getSettings());
        }

        userDao.update(user);

        String userId = user.getUserID();

        if (applications != null) {
            UserAppRepository appRepository = this.appRepository;
            appRepository.executor.diskIO.execute(
                    new androidx.emoji2.text.f(appRepository, userId, applications, 13));
        }
    }
}
