/*
 * Applies the app's language to a Context: the language stored in UserPreferences (or, when none
 * is stored, the device's) becomes the default Locale and the locale of the Context's resources.
 * applyLocale runs for the application, updateContext for each activity before its base context
 * is attached and again in onCreate.
 */
package com.lanlenex.oscar.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public final class AppUtils {

    public static void applyLocale(Context context) {
        Locale locale = new Locale(new UserPreferences(context).getLanguage());
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static void updateContext(Context context) {
        applyLocale(context);
    }
}
