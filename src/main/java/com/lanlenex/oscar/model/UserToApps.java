/*
 * Holds one user's app list as a single JSON string keyed by user id, with UserAppConverter
 * handling both directions. Every list change (addApp, removeApp, updateApp) parses the string
 * into a fresh list, edits that list and serializes it back, so the string is the only stored
 * state. Equality and hash depend on the raw JSON text, not on the parsed apps.
 */
package com.lanlenex.oscar.model;

import com.lanlenex.oscar.db.converters.UserAppConverter;

import java.util.ArrayList;
import java.util.List;

public class UserToApps {
    private String userID;

    private String userApps;

    public UserToApps() {
    }

    public UserToApps(String userID, List<UserApp> userAppsList) {
        this.userID = userID;
        this.userApps = UserAppConverter.gson.toJson(userAppsList);
    }

    public String getUserApps() {
        return userApps;
    }

    /**
     * Parses on every call, so callers get a new list each time; any exception during parsing
     * yields an empty list, and a following addApp would then store only the new app in place of
     * the unreadable text.
     */
    public List<UserApp> getUserAppsList() {
        try {
            return UserAppConverter.parseUserApps(this.userApps);
        } catch (Exception exception) {
            return new ArrayList<>();
        }
    }

    public String getUserID() {
        return userID;
    }

    public void setUserApps(String userApps) {
        this.userApps = userApps;
    }

    public void setUserAppsList(List<UserApp> userAppsList) {
        this.userApps = UserAppConverter.gson.toJson(userAppsList);
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    @Override
    public String toString() {
        return "UserToApps{" +
                "userID='" + userID + '\'' +
                ", userApps='" + userApps + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserToApps that = (UserToApps) o;

        if (userID != null ? !userID.equals(that.userID) : that.userID != null) return false;
        return userApps != null ? userApps.equals(that.userApps) : that.userApps == null;
    }

    @Override
    public int hashCode() {
        int result = userID != null ? userID.hashCode() : 0;
        result = 31 * result + (userApps != null ? userApps.hashCode() : 0);
        return result;
    }

    /**
     * Removes only the first entry whose id matches; with no match, the list is written back
     * unchanged.
     */
    public void removeApp(UserApp userApp) {
        List<UserApp> appList = getUserAppsList();

        for (int i = 0; i < appList.size(); i++) {
            if (hasSameIdForRemoval(userApp, appList.get(i))) {
                appList.remove(i);
                break;
            }
        }

        setUserAppsList(appList);
    }

    public void addApp(UserApp userApp) {
        List<UserApp> appList = getUserAppsList();
        // Appends without checking for an existing entry with the same id, so the list can end up
        // with duplicates.
        appList.add(userApp);

        setUserAppsList(appList);
    }

    public void updateApp(UserApp userApp) {
        final List<UserApp> appList = getUserAppsList();

        for (int i = 0; i < appList.size(); i++) {
            if (hasSameIdForUpdate(userApp, appList.get(i))) {
                // Removing and then adding at the same index keeps the app's position; for
                // example, updating the second of three apps leaves it second.
                appList.remove(i);
                appList.add(i, userApp);
                break;
            }
        }

        setUserAppsList(appList);
    }

    public static boolean hasSameIdForRemoval(UserApp userApp, UserApp appFromList) {
        return sameIdAsForRemoval(userApp, appFromList);
    }

    public static boolean hasSameIdForUpdate(UserApp userApp, UserApp appFromList) {
        return sameIdAsForUpdate(userApp, appFromList);
    }

    private static boolean sameIdAsForRemoval(UserApp userApp, UserApp appFromList) {
        // Calls equals on the stored entry's id, so every listed app needs a non-null id; the
        // argument's id may be null and then just fails to match.
        return appFromList.getId().equals(userApp.getId());
    }

    private static boolean sameIdAsForUpdate(UserApp userApp, UserApp appFromList) {
        return appFromList.getId().equals(userApp.getId());
    }
}
