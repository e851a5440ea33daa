/*
 * Parsed response holding an array of NotificationRemote under the key notifications.
 * getNotifications returns null, not an empty array, when the key is missing, and toString prints
 * every element.
 */
package com.lanlenex.oscar.model.remote;

import java.util.Arrays;

public class NotificationsResponse {
    private NotificationRemote[] notifications;

    public NotificationRemote[] getNotifications() {
        return notifications;
    }

    public void setNotifications(NotificationRemote[] notifications) {
        this.notifications = notifications;
    }

    @Override
    public String toString() {
        return "NotificationsResponse{" +
                "notifications=" + Arrays.toString(notifications) +
                '}';
    }
}
