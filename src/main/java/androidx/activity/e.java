/*
 * Static helpers that the shrinker gathered from the app's screens: a button gets the shared
 * press animation, a flag is written to preferences, the current time is read. Each method stands
 * alone and keeps no state.
 */
package androidx.activity;

import android.content.SharedPreferences;
import android.view.View;

import com.lanlenex.oscar.helper.ClickAnimationListener;

public final class e {

    private e() {
    }

    /**
     * Gives the view the press and release animation; a release then clicks it.
     */
    public static void attachPressAnimation(View view) {
        view.setOnTouchListener(new ClickAnimationListener());
    }

    /**
     * Writes one boolean flag and applies it in the background.
     */
    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Current wall-clock time in epoch milliseconds.
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
