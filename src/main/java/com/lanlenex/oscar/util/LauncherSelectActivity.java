/*
 * Checks and changes which app is the home screen, and provides an activity that only forwards to
 * the start. isDefaultLauncher resolves the HOME intent and compares the package that wins with
 * this app's package. launchHomeSelector enables this activity and MainActivity as components,
 * starts the HOME intent, then disables this activity again. If toggling a component throws, the
 * exception is recorded to Crashlytics and a plain HOME start is tried.
 */
package com.lanlenex.oscar.util;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.activities.SplashActivity;

public class LauncherSelectActivity extends BaseActivity {

    public static boolean isDefaultLauncher(AppCompatActivity activity) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // With flags 0, resolveActivity returns the chosen default home, or the system chooser
        // entry when none is set; the chooser's package is not this app's, so the method returns
        // false until this app is picked.
        ResolveInfo localResolveInfo = activity.getPackageManager().resolveActivity(intent, 0);
        String packageName = activity.getPackageName();
        ActivityInfo activityInfo = localResolveInfo.activityInfo;
        String homePackageName = activityInfo.packageName;

        if(activityInfo != null && activity.getPackageName().equals(localResolveInfo.activityInfo.packageName))
        {
            return true;
        }
        return false;
    }

    public static void launchHomeSelector(AppCompatActivity activity) {
            ComponentName localComponentName = new ComponentName(activity, LauncherSelectActivity.class);
            PackageManager localPackageManager = activity.getPackageManager();
            try {
                // DONT_KILL_APP keeps this app's process running while its own components are
                // toggled.
                localPackageManager.setComponentEnabledSetting(localComponentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                ComponentName otherComponentName = new ComponentName(activity, MainActivity.class);
                localPackageManager.setComponentEnabledSetting(otherComponentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                activity.startActivity(intent);
                // This activity is disabled again straight after the start call; the MainActivity
                // component stays enabled.
                localPackageManager.setComponentEnabledSetting(localComponentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            } catch (IllegalArgumentException ex) {
                // setComponentEnabledSetting throws IllegalArgumentException for an unknown
                // component; the fallback still tries to open the home screen, and records a
                // second failure too.
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
                try {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    activity.startActivity(intent);
                }
                catch (IllegalArgumentException ex2) {
                    FirebaseCrashlytics.getInstance().recordException(new Exception("Failed to start category home"));
                }
            }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When opened, this activity goes straight to the start (SplashActivity: the home for a
        // signed-in user, else onboarding) and finishes, so it leaves nothing on the back stack.
        var intent = new Intent(getApplicationContext(), SplashActivity.class);
        startActivity(intent);
        finish();
    }
}
