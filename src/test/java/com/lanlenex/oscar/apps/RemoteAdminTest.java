/*
 * Remote admin of a senior: Ben, whom Anna made her admin, opens her from his contacts; the screen
 * shows her, starts on her settings and its tabs open her dashboard and her contacts; her contacts
 * tab lists her friends and a star makes one her favourite; the dashboard shows her favourites and
 * her apps.
 */
package com.lanlenex.oscar.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import com.lanlenex.oscar.AppsFragment;
import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.apps.contacts.ContactDetailFragment;
import com.lanlenex.oscar.testing.AppStart;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class RemoteAdminTest {
    @After
    public void stopServer() {
        AppStart.server.close();
    }

    /** Ben asks for admin rights over Anna and she gives them, at the server. */
    static void benAdminOfAnna() throws Exception {
        String requestId = HomeScreen.json(HomeScreen.call("POST", "/api/v2/user/admin/request", HomeScreen.login("ben@oscar.test", "ben-pass"),
                new JSONObject().put("friendId", "u-anna"))).getJSONObject("data").getString("id");
        HomeScreen.call("GET", "/api/v2/user/admin/confirm?id=" + requestId, HomeScreen.login("anna@oscar.test", "anna-pass"), null).getResponseCode();
    }

    static Fragment shown(RemoteAdminFragment admin) {
        return admin.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void tabsOpenTheSeniorsSettingsDashboardAndContacts() throws Exception {
        benAdminOfAnna();
        ContactDetailFragment detail = HomeScreen.openContact("ben@oscar.test", "ben-pass", "Anna Berg");
        assertTrue(detail.contactViewModel.contact.isCanAdmin());
        detail.binding.messageButton.getRoot().performClick();
        ShadowLooper.idleMainLooper();
        RemoteAdminFragment admin = (RemoteAdminFragment) HomeScreen.screen(detail.getActivity());
        assertTrue(HomeScreen.waitFor(() -> "Anna Berg".equals(admin.nameView.getText().toString())));
        assertTrue(shown(admin) instanceof PreferencesFragment);

        admin.tabLayout.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(String.valueOf(shown(admin)), shown(admin) instanceof RemoteDashboardFragment);
        admin.tabLayout.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(String.valueOf(shown(admin)), shown(admin) instanceof RemoteContactListFragment);
        assertEquals(1, admin.tabLayout.getSelectedPosition());
    }

    @Test
    public void dashboardShowsTheSeniorsFavouritesAndApps() throws Exception {
        RemoteDashboardFragment dashboard = annasDashboard("chat", "weather");
        RemoteAdminFragment admin = (RemoteAdminFragment) HomeScreen.screen(dashboard.getActivity());
        AppsFragment apps = (AppsFragment) dashboard.getChildFragmentManager().findFragmentByTag("apps_fragment");
        assertTrue(HomeScreen.waitFor(() -> dashboard.adapter.contacts.stream().anyMatch(c -> "Ben Berg".equals(c.getName()))));
        assertEquals("chat weather", apps.appsAdapter.apps.get(0).getId() + " " + apps.appsAdapter.apps.get(1).getId());

        // the add-favourite button opens the picker of all her contacts; a tap on Cleo makes her a favourite
        dashboard.rootView.findViewById(com.lanlenex.oscar.R.id.add_favourite).performClick();
        AppStart.settle();
        SelectableContactListFragment picker = (SelectableContactListFragment) shown(admin);
        assertEquals("u-anna", picker.userId);
        assertTrue(ContactListTest.names(picker), HomeScreen.waitFor(() -> ContactListTest.names(picker).contains("Cleo Dahl")));
        HomeScreen.row(picker.contactList, picker.contactAdapter.getCurrentList().indexOf(picker.contactItems.stream().filter(c -> "Cleo Dahl".equals(c.getName())).findFirst().get())).itemView.performClick();
        picker.closeButton.performClick();
        AppStart.settle();
        assertTrue(HomeScreen.waitForServer(() -> ContactListTest.anna().getJSONArray("favorites").toString().contains("u-cleo")));
    }

    @Test
    public void pickerTakesAFavouriteOffTheSenior() throws Exception {
        RemoteDashboardFragment dashboard = annasDashboard("calls", "chat", "weather"); // her seeded apps
        RemoteAdminFragment admin = (RemoteAdminFragment) HomeScreen.screen(dashboard.getActivity());
        dashboard.rootView.findViewById(com.lanlenex.oscar.R.id.add_favourite).performClick();
        AppStart.settle();
        // a tap on Ben, her favourite, takes him off them at the server
        SelectableContactListFragment picker = (SelectableContactListFragment) shown(admin);
        HomeScreen.waitFor(() -> ContactListTest.names(picker).contains("Ben Berg"));
        ContactListTest.row(picker, "oscar", "Ben Berg").itemView.performClick();
        picker.closeButton.performClick();
        AppStart.settle();
        HomeScreen.waitForServer(() -> "[]".equals(ContactListTest.anna().getJSONArray("favorites").toString()));
        JSONObject anna = HomeScreen.json(HomeScreen.call("POST", "/api/v2/user/login", null, new JSONObject().put("email", "anna@oscar.test").put("password", "anna-pass")));
        assertEquals("[]", anna.getJSONObject("data").getJSONArray("favorites").toString());
        assertTrue(HomeScreen.waitFor(() -> dashboard.adapter.contacts.isEmpty()));
    }

    @Test
    public void dashboardShowsTheFavouritesTheServerHoldsAfterTheStarAndThePicker() throws Exception {
        // Eva becomes Anna's friend, a third contact beside Ben (her favourite) and Cleo
        HomeScreen.call("GET", "/api/v2/friend/request?friendId=u-anna", HomeScreen.login("eva@oscar.test", "eva-first"), null).getResponseCode();
        HomeScreen.call("GET", "/api/v2/friend/confirm?id=u-eva", HomeScreen.login("anna@oscar.test", "anna-pass"), null).getResponseCode();
        RemoteDashboardFragment dashboard = annasDashboard("calls");
        RemoteAdminFragment admin = (RemoteAdminFragment) HomeScreen.screen(dashboard.getActivity());
        // Ben stars Cleo on her contacts tab, which lists her friends
        admin.tabLayout.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        RemoteContactListFragment contacts = (RemoteContactListFragment) shown(admin);
        assertTrue(ContactListTest.names(contacts), HomeScreen.waitFor(() -> ContactListTest.names(contacts).contains("Cleo Dahl")));
        ContactListTest.row(contacts, "oscar", "Cleo Dahl").groupText.performClick();
        AppStart.settle();
        HomeScreen.waitForServer(() -> ContactListTest.anna().getJSONArray("favorites").toString().contains("u-cleo"));
        // then on her dashboard adds Eva and takes Ben off in the picker
        admin.tabLayout.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        RemoteDashboardFragment board = (RemoteDashboardFragment) shown(admin);
        board.rootView.findViewById(com.lanlenex.oscar.R.id.add_favourite).performClick();
        AppStart.settle();
        SelectableContactListFragment picker = (SelectableContactListFragment) shown(admin);
        assertTrue(ContactListTest.names(picker), HomeScreen.waitFor(() -> ContactListTest.names(picker).contains("Eva Lund")));
        ContactListTest.row(picker, "oscar", "Eva Lund").itemView.performClick();
        AppStart.settle();
        ContactListTest.row(picker, "oscar", "Ben Berg").itemView.performClick();
        AppStart.settle();
        picker.closeButton.performClick();
        AppStart.settle();
        HomeScreen.waitForServer(() -> "[{\"id\":\"u-cleo\"},{\"id\":\"u-eva\"}]".equals(ContactListTest.anna().getJSONArray("favorites").toString()));
        assertEquals("[{\"id\":\"u-cleo\"},{\"id\":\"u-eva\"}]", ContactListTest.anna().getJSONArray("favorites").toString());
        // the dashboard shows what the server holds
        assertTrue(String.valueOf(board.adapter.contacts), HomeScreen.waitFor(() -> "[Cleo Dahl, Eva Lund]".equals(String.valueOf(
                board.adapter.contacts.stream().map(c -> c.getName()).sorted().collect(java.util.stream.Collectors.toList())))));
    }

    /** Ben's dashboard of Anna, with her apps set at the server. */
    public static RemoteDashboardFragment annasDashboard(String... appIds) throws Exception {
        benAdminOfAnna();
        ContactDetailFragment detail = HomeScreen.openContact("ben@oscar.test", "ben-pass", "Anna Berg");
        HomeScreen.setApps("ben@oscar.test", "ben-pass", "u-anna", appIds);
        detail.binding.messageButton.getRoot().performClick();
        ShadowLooper.idleMainLooper();
        RemoteAdminFragment admin = (RemoteAdminFragment) HomeScreen.screen(detail.getActivity());
        admin.tabLayout.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        RemoteDashboardFragment dashboard = (RemoteDashboardFragment) shown(admin);
        assertTrue(HomeScreen.waitFor(() -> !dashboard.adapter.contacts.isEmpty()));
        return dashboard;
    }

    @Test
    public void tappingTheSeniorsAppOnTheDashboardOpensItForHer() throws Exception {
        RemoteDashboardFragment dashboard = annasDashboard("news", "weather");
        tapFirstApp(dashboard, "news");
        AppStart.settle();
        android.content.Intent web = shadowOf(dashboard.getActivity()).getNextStartedActivity();
        assertEquals(com.lanlenex.oscar.webview.OscarWebViewActivity.class.getName(), web.getComponent().getClassName());
    }

    /** Taps the first tile on DASHBOARD once it is Anna's app APP_ID. */
    public static void tapFirstApp(RemoteDashboardFragment dashboard, String appId) throws InterruptedException {
        AppsFragment apps = (AppsFragment) dashboard.getChildFragmentManager().findFragmentByTag("apps_fragment");
        assertTrue(HomeScreen.waitFor(() -> !apps.appsAdapter.apps.isEmpty() && appId.equals(apps.appsAdapter.apps.get(0).getId())));
        apps.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
    }
}
