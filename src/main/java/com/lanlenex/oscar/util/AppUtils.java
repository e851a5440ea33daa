/*
 * Applies the language the user chose (UserPreferences' lang, else the device's) to a context's
 * resources and as the default locale, before the application or an activity shows text.
 */
package com.lanlenex.oscar.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class AppUtils {

    public static void applyLocale(Context context) {
        Locale locale = new Locale(new UserPreferences(context).getLanguage());
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
