/*
 * Sends screen views and user properties to the Flurry SDK through static helpers. Every step
 * first checks com.flurry.android.b.a(). The user-id and property steps also check the SDK's
 * started flag r, and when that flag is false they write a diagnostic line through y0.b instead of
 * queuing work on the SDK instance.
 */
package com.lanlenex.oscar.analytics;

import com.cardinalcommerce.a.y0;
import com.flurry.sdk.b$d;
import com.flurry.sdk.b$f;
import com.flurry.sdk.b$g;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnalyticsTracker {
    public static final int defaultLevel = 0;

    public static void logEvent(String view) {
        // The map is built before the null check, so a null view still produces a map that is
        // never sent.
        Map<String, String> map = new HashMap<>();
        map.put("VIEW", view);

        if (com.flurry.android.b.a()) {
            // A null view is reported at level 6 and dropped instead of throwing.
            if (view == null) {
                y0.b(6, "FlurryAgent", "String eventId passed to logEvent was null.");
            } else {
                com.flurry.sdk.b.j().l(view, 2, map, false, false);
            }
        }
    }

    public static void setUserInfo(String accountId, String project, List<String> projectRoles) {
        // A null accountId skips only the user-id step; the project and role properties are still
        // set.
        if (accountId != null && com.flurry.android.b.a()) {
            com.flurry.sdk.b flurry = com.flurry.sdk.b.j();
            if (!com.flurry.sdk.b.r.get()) {
                y0.b(2, "FlurryAgentImpl", "Invalid call to setUserId. Flurry is not initialized");
            } else {
                flurry.d(new b$d(flurry, accountId));
            }
        }
        // The three blocks are independent, so each one checks availability and initialisation
        // again on its own.
        if (com.flurry.android.b.a()) {
            com.flurry.sdk.b flurry = com.flurry.sdk.b.j();
            if (!com.flurry.sdk.b.r.get()) {
                y0.b(2, "FlurryAgentImpl", "Invalid call to UserProperties.set. Flurry is not initialized");
            } else {
                flurry.d(new b$f(flurry, "Project", project));
            }
        }
        if (com.flurry.android.b.a()) {
            com.flurry.sdk.b flurry = com.flurry.sdk.b.j();
            if (!com.flurry.sdk.b.r.get()) {
                y0.b(2, "FlurryAgentImpl", "Invalid call to UserProperties.set. Flurry is not initialized");
            } else {
                flurry.d(new b$g(flurry, "ProjectRoles", projectRoles));
            }
        }
    }
}
