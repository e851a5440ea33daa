/*
 * The application the tests run (robolectric.properties): the manifest's OscarApplication, with
 * its host setting pointed at this machine first (a closed port, unless a test starts the
 * stand-in server and points the app at it) and Firebase initialised first (once for the
 * sandbox), as the manifest's FirebaseInitProvider does on a device and Robolectric does not.
 * AndroidX's AndroidViewModelFactory keeps the first application it saw in a static, which
 * outlives a test in Robolectric's sandbox: each new application clears it, so that view models
 * get the application (and the server) of their own test.
 */
package com.lanlenex.oscar.testing;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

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
        try {
            java.lang.reflect.Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }
}
