/*
 * The application the tests run (robolectric.properties): the manifest's OscarApplication, with
 * its host setting pointed at this machine first (a closed port, unless a test starts the
 * stand-in server and points the app at it) and Firebase initialised first (once for the
 * sandbox), as the manifest's FirebaseInitProvider does on a device and Robolectric does not.
 */
package com.lanlenex.oscar.testing;

import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;

public class TestOscarApplication extends OscarApplication {
    @Override
    public void onCreate() {
        SharedPreferences network = getSharedPreferences("networkPreferences", MODE_PRIVATE);
        if (!network.contains("hostUrlPreference")) {
            network.edit().putString("hostUrlPreference", "http://127.0.0.1:9").commit();
        }
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                    .setApplicationId(getString(R.string.google_app_id))
                    .setApiKey(getString(R.string.google_api_key))
                    .setProjectId(getString(R.string.project_id))
                    .setGcmSenderId(getString(R.string.gcm_defaultSenderId))
                    .build());
        }
        super.onCreate();
    }
}
