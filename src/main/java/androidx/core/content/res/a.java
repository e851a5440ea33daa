/*
 * Static helpers that the shrinker gathered from the app: the press animation for a view, a table
 * row for the database viewer, and the login type kept as a number (1 email, 2 Facebook,
 * 3 Google) read from and written as its stored name.
 */
package androidx.core.content.res;

import android.content.Context;
import android.view.View;
import android.widget.TableRow;

import com.lanlenex.oscar.helper.ClickAnimationListener;

public final class a {

    private static final String[] LOGIN_TYPES = {"EMAIL", "FACEBOOK", "GOOGLE"};

    private a() {
    }

    /**
     * Gives the view the press and release animation; a release then clicks it.
     */
    public static void attachPressAnimation(View view) {
        view.setOnTouchListener(new ClickAnimationListener());
    }

    /**
     * A new row with the given background colour.
     */
    public static TableRow newTableRow(Context context, int color) {
        TableRow row = new TableRow(context);
        row.setBackgroundColor(color);
        return row;
    }

    /**
     * The login type number of a stored name; an unknown name throws IllegalArgumentException.
     */
    public static int loginTypeOf(String name) {
        for (int i = 0; i < LOGIN_TYPES.length; i++) {
            if (LOGIN_TYPES[i].equals(name)) {
                return i + 1;
            }
        }
        throw new IllegalArgumentException("No login type " + name);
    }

    /**
     * The stored name of a login type number.
     */
    public static String loginTypeName(int type) {
        return LOGIN_TYPES[type - 1];
    }
}
