/*
 * Sizes in bytes as text (B, KB, MB, GB, steps of 1024, one decimal above bytes), the space of a
 * storage folder, and the name match the user lists filter by: a user matches when the query,
 * ignoring case, is part of the first name, the last name or the whole name.
 */
package com.lanlenex.oscar.helper;

import android.os.Environment;
import android.os.StatFs;

import com.lanlenex.oscar.model.remote.FullUser;

import java.io.File;
import java.util.Locale;

public class ByteFormatter {

    public static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.getDefault(), "%.1f %s", value, UNITS[unit]);
    }

    public static String format(long bytes) {
        return formatSize(bytes);
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static long getTotalSpace(File path) {
        StatFs stat = new StatFs(path.getPath());
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    public static long getFreeSpace(File path) {
        StatFs stat = new StatFs(path.getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    public static boolean matches(FullUser user, String query) {
        if (query == null || query.isEmpty()) {
            return true;
        }
        String q = query.toLowerCase(Locale.getDefault());
        String first = user.getFirst() != null ? user.getFirst() : "";
        String last = user.getLast() != null ? user.getLast() : "";
        return first.toLowerCase(Locale.getDefault()).contains(q)
                || last.toLowerCase(Locale.getDefault()).contains(q)
                || (first + " " + last).toLowerCase(Locale.getDefault()).contains(q);
    }
}
