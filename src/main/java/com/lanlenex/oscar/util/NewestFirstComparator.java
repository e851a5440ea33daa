/*
 * Shared orderings for lists the screens sort in place: CALL_REQUESTS puts call requests newest
 * first by request time, DEVICE_IMAGES puts device images newest first by creation time. Null
 * times sort last.
 */
package com.lanlenex.oscar.util;

import com.lanlenex.oscar.model.CallRequest;
import com.lanlenex.oscar.model.DeviceImage;

import java.util.Comparator;
import java.util.Date;

public final class NewestFirstComparator implements Comparator<Object> {
    public static final NewestFirstComparator CALL_REQUESTS = new NewestFirstComparator(0);
    public static final NewestFirstComparator DEVICE_IMAGES = new NewestFirstComparator(1);

    public final int kind;

    public NewestFirstComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        if (kind == 0) {
            return newestFirst(((CallRequest) first).getRequestTime(), ((CallRequest) second).getRequestTime());
        }
        return newestFirst(((DeviceImage) first).getCreatedAt(), ((DeviceImage) second).getCreatedAt());
    }

    public static int newestFirst(Date first, Date second) {
        if (first == null || second == null) {
            return first == null ? (second == null ? 0 : 1) : -1;
        }
        return second.compareTo(first);
    }
}
