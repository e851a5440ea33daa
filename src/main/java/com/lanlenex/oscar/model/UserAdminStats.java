/*
 * Holds a user id and two admin flags as public fields, read and written directly, and prints them
 * in toString.
 */
package com.lanlenex.oscar.model;

public class UserAdminStats {
    public String userID;
    public boolean hasAdmin;
    public boolean isAdmin;

    @Override
    public String toString() {
        return "UserAdminStats{" +
                "userID='" + userID + '\'' +
                ", hasAdmin=" + hasAdmin +
                ", isAdmin=" + isAdmin +
                '}';
    }
}
