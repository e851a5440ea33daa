/*
 * Static helpers that the shrinker gathered from the app's screens and navigation arguments: the
 * press animation for a view and the string joins of error texts and labels. Each method stands
 * alone and keeps no state.
 */
package androidx.activity;

import android.view.View;

import com.lanlenex.oscar.helper.ClickAnimationListener;

public final class j {

    private j() {
    }

    /**
     * Gives the view the press and release animation; a release then clicks it.
     */
    public static void attachPressAnimation(View view) {
        view.setOnTouchListener(new ClickAnimationListener());
    }

    /**
     * Appends the class name and then the text to builder and returns the whole text.
     */
    public static String appendClassName(Class<?> type, StringBuilder builder, String text) {
        builder.append(type.getName());
        builder.append(text);
        return builder.toString();
    }

    /**
     * Joins five parts in order into a builder that the caller goes on appending to.
     */
    public static StringBuilder joinToBuilder(String first, String second, String third, String fourth, String fifth) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
    }

    /**
     * Joins three parts in order.
     */
    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
