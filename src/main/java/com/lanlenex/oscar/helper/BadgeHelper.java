/*
 * Shows the unread count on the launcher icon. updateBadge broadcasts the count to launchers that
 * take the badge intent; updateShortcutBadge keeps it where the app's own shortcut reads it.
 * Both take the count first; 0 clears the badge.
 */
package com.lanlenex.oscar.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class BadgeHelper {

    public static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    public static void updateBadge(int count, Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch != null ? launch.getComponent() : null;
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", component != null ? component.getClassName() : "");
        context.sendBroadcast(intent);
    }

    public static void updateShortcutBadge(int count, Context context) {
        context.getSharedPreferences("badge", Context.MODE_PRIVATE).edit().putInt("shortcutCount", count).apply();
    }
}
