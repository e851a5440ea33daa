/*
 * The installed Android apps, opened from the senior's apps grid: the list shows each launcher
 * entry of the device, and a tap starts that app; the home-screen tile asks the device to pick
 * its home app.
 */
package com.lanlenex.oscar.apps.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class LauncherTest {
    @After
    public void stopServer() {
        AppStart.server.close();
    }

    @Test
    public void listsInstalledAppsAndLaunchesOne() throws Exception {
        // a radio app installed on the device, with its launcher entry
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName radio = new ComponentName("org.radio.app", "org.radio.app.Main");
        PackageInfo info = new PackageInfo();
        info.packageName = radio.getPackageName();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = radio.getPackageName();
        info.applicationInfo.nonLocalizedLabel = "Radio";
        packages.installPackage(info);
        ActivityInfo main = packages.addActivityIfNotPresent(radio);
        main.nonLocalizedLabel = "Radio";
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(radio, filter);

        FragmentActivity activity = HomeScreen.annaWith("launcher");
        HomeScreen.tapApp(activity, "launcher");
        assertTrue(HomeScreen.screen(activity) instanceof LauncherFragment);
        RecyclerView list = HomeScreen.screen(activity).getView().findViewById(R.id.list);
        ShadowLooper.idleMainLooper();
        AppsAdapter adapter = (AppsAdapter) list.getAdapter();
        int position = -1;
        for (int i = 0; i < adapter.apps.size(); i++) {
            if ("org.radio.app".equals(adapter.apps.get(i).getPackageName())) {
                position = i;
            }
        }
        assertEquals("Radio", adapter.apps.get(position).getName());
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        ((AppsAdapter.AppViewHolder) list.findViewHolderForAdapterPosition(position)).container.performClick();
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("org.radio.app", started.getComponent() != null ? started.getComponent().getPackageName() : started.getPackage());
    }

    @Test
    public void homeScreenTileAsksTheDeviceForItsHomeApp() throws Exception {
        // Lars's home has the tile that makes the app the device's home screen
        FragmentActivity activity = HomeScreen.start("lars@oscar.test", "lars-pass");
        assertTrue(HomeScreen.waitFor(() -> !HomeScreen.appsGrid(activity).appsAdapter.apps.isEmpty()));
        while (shadowOf(activity.getApplication()).getNextStartedActivity() != null) {
        }
        HomeScreen.tapApp(activity, "homescreen");
        // the device's home chooser, with the app's own home entry on offer
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertTrue(started.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED, activity.getPackageManager().getComponentEnabledSetting(
                new ComponentName(activity, com.lanlenex.oscar.activities.MainActivity.class)));
    }

    @Test
    public void listsAnAppWhoseLauncherEntryIsNotADefaultOne() throws Exception {
        // a notes app whose launcher entry names only MAIN and LAUNCHER, as most apps' do
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName notes = new ComponentName("org.notes.app", "org.notes.app.Main");
        PackageInfo info = new PackageInfo();
        info.packageName = notes.getPackageName();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = notes.getPackageName();
        packages.installPackage(info);
        packages.addActivityIfNotPresent(notes).nonLocalizedLabel = "Notes";
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(notes, filter);

        FragmentActivity activity = HomeScreen.annaWith("launcher");
        HomeScreen.tapApp(activity, "launcher");
        RecyclerView list = HomeScreen.screen(activity).getView().findViewById(R.id.list);
        ShadowLooper.idleMainLooper();
        assertTrue(((AppsAdapter) list.getAdapter()).apps.stream().anyMatch(app -> "Notes".equals(app.getName())));
    }
}
