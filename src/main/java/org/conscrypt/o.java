/*
 * Static helper that the shrinker gathered from the sign-in steps: tags crash reports with the
 * signed-in user's id.
 */
package org.conscrypt;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class o {

    private o() {
    }

    public static void p(String userId) {
        FirebaseCrashlytics.getInstance().setUserId(userId);
    }
}
