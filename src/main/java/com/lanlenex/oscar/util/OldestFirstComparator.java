/*
 * Shared ordering DEVICE_IMAGES puts device images oldest first by creation time, for the screen
 * saver's ascending order. Null times sort last.
 */
package com.lanlenex.oscar.util;

import com.lanlenex.oscar.model.DeviceImage;

import java.util.Comparator;

public final class OldestFirstComparator implements Comparator<DeviceImage> {
    public static final OldestFirstComparator DEVICE_IMAGES = new OldestFirstComparator();

    @Override
    public int compare(DeviceImage first, DeviceImage second) {
        if (first.getCreatedAt() == null || second.getCreatedAt() == null) {
            return first.getCreatedAt() == null ? (second.getCreatedAt() == null ? 0 : 1) : -1;
        }
        return first.getCreatedAt().compareTo(second.getCreatedAt());
    }
}
