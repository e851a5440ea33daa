/*
 * Static preference helper that the shrinker gathered from the main screen: removes one key and
 * applies the change in the background.
 */
package androidx.appcompat.app;

import android.content.SharedPreferences;

public final class t {

    private t() {
    }

    public static void removeKey(SharedPreferences preferences, String key) {
        preferences.edit().remove(key).apply();
    }
}
