/*
 * Sends screen views and user properties to the Flurry SDK through its public calls, which check
 * on their own that the SDK is available and started and log a line instead of failing when it is
 * not (a null view is logged and dropped). logEvent with a context sends a named event to Firebase.
 */
package com.lanlenex.oscar.analytics;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnalyticsTracker {
    public static final int defaultLevel = 0;

    public static void logEvent(String view) {
        Map<String, String> map = new HashMap<>();
        map.put("VIEW", view);
        FlurryAgent.logEvent(view, map);
    }

    // Logs a named event, with no parameters, to Firebase Analytics.
    public static void logEvent(android.content.Context context, String event) {
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(context).logEvent(event, new android.os.Bundle());
    }

    public static void setUserInfo(String accountId, String project, List<String> projectRoles) {
        // A null accountId skips only the user-id step; the project and role properties are still
        // set.
        if (accountId != null) {
            FlurryAgent.setUserId(accountId);
        }
        FlurryAgent.UserProperties.set("Project", project);
        FlurryAgent.UserProperties.set("ProjectRoles", projectRoles);
    }
}
