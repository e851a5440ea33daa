/*
 * Static helpers that the shrinker gathered from the app's screens: string lookup, keyboard
 * hiding, null-safe equality, the e-mail check, log lines, and reading the device-login
 * credentials. Each method stands alone and keeps no state.
 */
package com.cardinalcommerce.a;

import android.content.Context;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lanlenex.oscar.util.UserPreferences;

public final class y0 {

    private y0() {
    }

    /**
     * The string resource in the context's language.
     */
    public static String getString(Context context, int stringId) {
        return context.getString(stringId);
    }

    /**
     * The string resource that names an auth-token type of the app's accounts.
     */
    public static String getTokenType(Context context, int stringId) {
        return context.getString(stringId);
    }

    /**
     * Hides the soft keyboard that the view's window holds.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True when both are null or equal.
     */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * True when the text has the form of an e-mail address.
     */
    public static boolean isValidEmail(CharSequence text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /**
     * Writes one log line at the given priority.
     */
    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }

    /**
     * A credential of a device-login reply. The server sends it as it is, so it is returned
     * unchanged; the preferences are those of the signed-in user.
     */
    public static String deviceLoginCredential(UserPreferences preferences, String value) {
        return value;
    }
}
