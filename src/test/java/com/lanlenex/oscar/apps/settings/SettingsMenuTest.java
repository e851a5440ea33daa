/*
 * The settings menu, opened by the home's settings tile (the project config's settings apps), and the settings apps it opens for
 * the signed-in senior: device settings (brightness, keep online, check for updates, system
 * settings), recent activity (the backend's log of the user) and information and usage (this
 * device's readings); a carer's remote admin of a senior shows the senior's menu, whose device
 * settings reach the senior's device over the socket (settings:change, update:request).
 */
package com.lanlenex.oscar.apps.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.AppNavDirections;
import com.lanlenex.oscar.apps.PreferencesFragment;
import com.lanlenex.oscar.apps.RemoteAdminFragment;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.apps.auth.Screens;
import com.lanlenex.oscar.testing.AppStart;

import com.google.gson.Gson;
import com.lanlenex.oscar.activities.AppTest;
import com.lanlenex.oscar.helper.DeviceInfoHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class SettingsMenuTest {
    @After
    public void stopServer() throws Exception {
        Screens.end();
    }

    /** Anna, whose carer gave her the settings app, taps its tile on her home: her settings menu. */
    public static PreferencesFragment openMenu() throws Exception {
        androidx.fragment.app.FragmentActivity home = HomeScreen.annaWith("settings");
        // the home grid shows the apps once the local database has read them
        HomeScreen.waitFor(() -> HomeScreen.appsGrid(home) != null
                && HomeScreen.appsGrid(home).appsAdapter.apps.stream().anyMatch(app -> "settings".equals(app.getId())));
        HomeScreen.tapApp(home, "settings");
        AppStart.settle();
        return (PreferencesFragment) HomeScreen.screen(home);
    }

    /** Taps the menu's row titled TITLE and returns the screen it opens. */
    public static Fragment open(PreferencesFragment menu, String title) throws Exception {
        return open(menu, title, null);
    }

    /** ... in the navigation host of HOST (the activity's when null). */
    static Fragment open(PreferencesFragment menu, String title, Fragment host) throws Exception {
        RecyclerView list = menu.settingsRecycler;
        // a tall screen, so that every row is laid out
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView name = list.getChildAt(i).findViewById(R.id.name);
            if (name.getText().toString().equals(title)) {
                list.getChildAt(i).performClick();
                AppStart.settle();
                return host == null ? Screens.current(menu.getActivity()) : host.getChildFragmentManager()
                        .findFragmentById(R.id.admin_container).getChildFragmentManager().getPrimaryNavigationFragment();
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void deviceSettingsSetBrightnessKeepOnlineAndOpenSystemSettings() throws Exception {
        PreferencesFragment menu = openMenu();
        assertEquals(7, menu.settingsAdapter.getItemCount());
        DeviceSettingsFragment device = (DeviceSettingsFragment) open(menu, "Device settings");
        assertEquals("u-anna", device.userId);
        device.brightnessBar.setProgress(40);
        // the system setting runs 0-255: 40 % is 102
        assertEquals(102, Settings.System.getInt(device.getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));

        device.getView().findViewById(R.id.keep_online_layout).performClick();
        assertEquals(false, device.userSession.isKeepAlwaysOnline());
        device.getView().findViewById(R.id.chechVersionLayout).performClick();
        AppStart.settle();
        HomeScreen.waitFor(() -> device.getString(R.string.service_unavailable_try_later).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // this host has no app store to ask for updates: the check says so
        assertEquals(device.getString(R.string.service_unavailable_try_later), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        device.getView().findViewById(R.id.system_settings).performClick();
        Intent system = shadowOf(menu.getActivity()).getNextStartedActivity();
        assertEquals(Settings.ACTION_SETTINGS, system.getAction());
    }

    @Test
    public void recentActivityListsTheUsersLog() throws Exception {
        PreferencesFragment menu = openMenu();
        RecentActivitiesFragment recent = (RecentActivitiesFragment) open(menu, "Recent activity");
        HomeScreen.waitFor(() -> recent.adapter.getCount() == 1);
        assertEquals(1, recent.adapter.getCount());
    }

    @Test
    public void recentActivitysFilterButtonOpensTheFilterList() throws Exception {
        PreferencesFragment menu = openMenu();
        RecentActivitiesFragment recent = (RecentActivitiesFragment) open(menu, "Recent activity");
        recent.getView().findViewById(R.id.filter).performClick();
        AppStart.settle();
        SettingsFragment filters = (SettingsFragment) Screens.current(menu.getActivity());
        assertEquals("Filter", ((android.widget.TextView) filters.getView().findViewById(R.id.header_text)).getText().toString());
        assertEquals(9, ((android.widget.ListView) filters.getView().findViewById(R.id.list)).getCount());
    }

    @Test
    public void aPickedFilterReturnsToTheRecentActivity() throws Exception {
        PreferencesFragment menu = openMenu();
        open(menu, "Recent activity").getView().findViewById(R.id.filter).performClick();
        AppStart.settle();
        SettingsFragment filters = (SettingsFragment) Screens.current(menu.getActivity());
        ((android.widget.ListView) filters.getView().findViewById(R.id.list)).performItemClick(null, 6, 6);
        AppStart.settle();
        assertEquals(RecentActivitiesFragment.class, Screens.current(menu.getActivity()).getClass());
    }

    @Test
    public void backFromARowAndFromDebugToolsReturnsToTheMenu() throws Exception {
        PreferencesFragment menu = openMenu();
        open(menu, "Device settings").getView().findViewById(R.id.back).performClick();
        AppStart.settle();
        menu = (PreferencesFragment) Screens.current(menu.getActivity());
        open(menu, "Debug tools").getActivity().getOnBackPressedDispatcher().onBackPressed();
        AppStart.settle();
        menu = (PreferencesFragment) Screens.current(menu.getActivity());
        android.widget.TextView name = menu.usernameView;
        HomeScreen.waitFor(() -> "Anna Berg".equals(name.getText().toString()));
        assertEquals("Anna Berg", menu.usernameView.getText().toString());
    }

    @Test
    public void pickingALanguageChangesTheAppsLocale() throws Exception {
        PreferencesFragment menu = openMenu();
        SettingsFragment languages = (SettingsFragment) open(menu, "Language");
        android.widget.ListView list = languages.getView().findViewById(R.id.list);
        list.performItemClick(null, 1, 1);
        AppStart.settle();
        // the activity made again applies the stored language
        assertEquals("de", java.util.Locale.getDefault().getLanguage());
    }

    @Test
    public void informationAndUsageShowsThisDevice() throws Exception {
        PreferencesFragment menu = openMenu();
        SettingsInformationUsageFragment info = (SettingsInformationUsageFragment) open(menu, "Information and usage");
        assertEquals("80 %", info.batteryText.getText().toString());
    }

    /** The signed-in carer's remote admin of Anna (as the clients list's remote button opens it) at its menu row TITLE. */
    static Fragment openForAnna(String title) throws Exception {
        MainActivity main = (MainActivity) AppStart.launch();
        DeepLinkRouter.navigateSafely(main.getNavController(), new AppNavDirections.ActionNavRemoteAdmin("u-anna", false));
        AppStart.settle();
        RemoteAdminFragment admin = (RemoteAdminFragment) Screens.current(main);
        // the senior's menu opens once the server has sent her
        HomeScreen.waitFor(() -> admin.getChildFragmentManager().findFragmentById(R.id.admin_container)
                .getChildFragmentManager().getPrimaryNavigationFragment() instanceof PreferencesFragment);
        return open((PreferencesFragment) admin.getChildFragmentManager().findFragmentById(R.id.admin_container)
                .getChildFragmentManager().getPrimaryNavigationFragment(), title, admin);
    }

    @Test
    public void aCarerSeesTheSeniorsUsageReport() throws Exception {
        String annasSession = AppTest.post("/api/v2/user/login", null, "{\"email\":\"anna@oscar.test\",\"password\":\"anna-pass\"}").getString("cookie");
        AppStart.signIn("ben@oscar.test", "ben-pass");
        SettingsInformationUsageFragment info = (SettingsInformationUsageFragment) openForAnna("Information and usage");
        assertEquals("", info.languageText.getText().toString());

        // Anna's device reports its usage as her app does
        AppTest.post("/api/v2/user/u-anna/usagedata", annasSession, new Gson().toJson(DeviceInfoHelper.getUsageInfo(RuntimeEnvironment.getApplication())));
        AppStart.settle();
        HomeScreen.waitFor(() -> "English".equals(info.languageText.getText().toString()));
        assertEquals("English", info.languageText.getText().toString());
    }

    @Test
    public void aCarerChangesTheSeniorsVolumeRemotely() throws Exception {
        AppStart.signIn("ben@oscar.test", "ben-pass");
        DeviceSettingsFragment device = (DeviceSettingsFragment) openForAnna("Device settings");
        assertEquals("u-anna", device.userId);
        device.callVolumeBar.setProgress(40);
        shadowOf(device.callVolumeBar).getOnSeekBarChangeListener().onStopTrackingTouch(device.callVolumeBar);
        AppStart.settle();

        // checking for updates asks the senior's device; with it offline the backend answers none
        device.getView().findViewById(R.id.chechVersionLayout).performClick();
        AppStart.settle();
        HomeScreen.waitFor(() -> device.getString(R.string.senior_new_version).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(device.getString(R.string.senior_new_version), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ProfileTest.held("/api/v2/user/u-anna/data", "ben@oscar.test", "ben-pass",
                data -> data.optJSONObject("user").optJSONObject("settings") != null
                        && "0.4".equals(data.optJSONObject("user").optJSONObject("settings").optString("11")));
        assertEquals("0.4", ProfileTest.get("/api/v2/user/u-anna/data", "ben@oscar.test", "ben-pass")
                .getJSONObject("data").getJSONObject("user").getJSONObject("settings").getString("11"));
    }
}
