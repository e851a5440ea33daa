/*
 * Static helper that sends a select_content event to Firebase Analytics. The event is skipped
 * silently while firebaseAnalytics is null, and a bundle whose send throws is appended to
 * pendingEvents and kept there.
 */
package com.lanlenex.oscar.util.parsers;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class AnalyticsLogger {
    public static FirebaseAnalytics firebaseAnalytics;
    public static ArrayList<Bundle> pendingEvents = new ArrayList<>();
    /**
     * Изпраща събитие select_content към Firebase Analytics.
     * Ако изпращането се провали, събитието се запазва в pendingEvents.
     * @param name наименование на елемента
     * @param appId стойност, добавяна след наименованието в типа на съдържанието
     */
    public static void logSelectContent(String name, String appId) {
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
            // ITEM_ID is always "1". The content type joins name and appId with no separator, so
            // name "Radio" with appId "7" gives "Radio7".
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(1));
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, name + appId);
            try {
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            } catch (Exception e) {
                pendingEvents.add(bundle);
            }
        }
    }
}
