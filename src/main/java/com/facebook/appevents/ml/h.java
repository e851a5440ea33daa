/*
 * Static helpers that the shrinker gathered from the app: list searches and edits driven by a
 * predicate, mapping, indexed reads, the split of a price into its parts, a request nonce, and
 * log lines. Predicates run in list order; the editing methods change the list they get.
 */
package com.facebook.appevents.ml;

import android.util.Log;

import androidx.arch.core.util.Function;

import com.lanlenex.oscar.helper.Predicate;
import com.lanlenex.oscar.helper.ValueCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public final class h {

    private static final String TAG = "Oscar";

    private h() {
    }

    /**
     * Logs the message as an error and returns it.
     */
    public static String logError(String message) {
        Log.e(TAG, message);
        return message;
    }

    /**
     * Logs at the given priority; args, when given, fill the message's format.
     */
    public static void log(int priority, Throwable error, String message, Object... args) {
        String text = args.length > 0 ? String.format(message, args) : message;
        if (error != null) {
            text = text + '\n' + Log.getStackTraceString(error);
        }
        Log.println(priority, TAG, text);
    }

    public static void logDebug(String message) {
        log(Log.DEBUG, null, message);
    }

    public static void logException(Throwable error) {
        log(Log.ERROR, error, "");
    }

    /** The item at INDEX, or null where the list has none (a call layout fills only its slots). */
    public static Object getOrNull(List<?> list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /**
     * The first item that matches, or null.
     */
    public static <T> T firstOrNull(Iterable<T> items, Predicate<? super T> predicate) {
        for (T item : items) {
            if (predicate.test(item)) {
                return item;
            }
        }
        return null;
    }

    public static <T> T find(Iterable<T> items, Predicate<? super T> predicate) {
        return firstOrNull(items, predicate);
    }

    /**
     * A new list of the items that match, in order.
     */
    public static <T> List<T> filter(Iterable<T> items, Predicate<? super T> predicate) {
        List<T> result = new ArrayList<>();
        for (T item : items) {
            if (predicate.test(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * True when any item matches.
     */
    public static <T> boolean any(Iterable<T> items, Predicate<? super T> predicate) {
        return firstOrNull(items, predicate) != null;
    }

    /**
     * Removes every item that matches and returns the index the first of them had, or -1 when
     * none matched.
     */
    public static <T> int removeAllFirstIndex(List<T> items, Predicate<? super T> predicate) {
        int first = -1;
        for (int i = items.size() - 1; i >= 0; i--) {
            if (predicate.test(items.get(i))) {
                items.remove(i);
                first = i;
            }
        }
        return first;
    }

    /**
     * Removes every item that matches; true when any was removed.
     */
    public static <T> boolean removeAll(List<T> items, Predicate<? super T> predicate) {
        boolean removed = false;
        Iterator<T> iterator = items.iterator();
        while (iterator.hasNext()) {
            if (predicate.test(iterator.next())) {
                iterator.remove();
                removed = true;
            }
        }
        return removed;
    }

    public static <T> void forEach(Iterable<T> items, ValueCallback<? super T> action) {
        for (T item : items) {
            action.invoke(item);
        }
    }

    /**
     * A new list of each item passed through mapper, in order.
     */
    public static <T, R> ArrayList<R> map(Iterable<T> items, Function<T, R> mapper) {
        ArrayList<R> result = new ArrayList<>();
        for (T item : items) {
            result.add(mapper.apply(item));
        }
        return result;
    }

    /**
     * The value cut (not rounded) to the given number of decimals and split at the point, e.g.
     * 15.4 and 2 give ["15", "40"], 12.5 and 0 give ["12"].
     */
    public static String[] splitDecimals(double value, int decimals) {
        return new java.math.BigDecimal(Double.toString(value)).setScale(decimals, java.math.RoundingMode.DOWN).toPlainString().split("\\.");
    }

    /**
     * A fresh random id for a one-time request value.
     */
    public static UUID randomUuid() {
        return UUID.randomUUID();
    }

    public static String uuidString(UUID id) {
        return id.toString();
    }
}
