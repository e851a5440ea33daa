/*
 * The app store, opened from the senior's apps grid: it lists the apps the server offers, with
 * the installed ones marked; adding one and removing another changes the user's apps at the
 * server, and the home's grid follows.
 */
package com.lanlenex.oscar.apps.external_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.SeniorHomeFragment;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.testing.AppStart;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class AppStoreTest {
    @After
    public void stopServer() {
        AppStart.server.close();
    }

    /** The store's row of the app with this id. */
    static AddAppAdapter.AppViewHolder row(AddAppFragment store, String appId) {
        for (int i = 0; i < store.adapter.apps.size(); i++) {
            if (appId.equals(store.adapter.apps.get(i).getId())) {
                store.recyclerView.scrollToPosition(i);
                ShadowLooper.idleMainLooper();
                return (AddAppAdapter.AppViewHolder) store.recyclerView.findViewHolderForAdapterPosition(i);
            }
        }
        throw new AssertionError("no app " + appId + " in the store");
    }

    @Test
    public void addAndRemoveAppsOfTheSenior() throws Exception {
        FragmentActivity activity = HomeScreen.annaWith("chat", "appstore");
        HomeScreen.tapApp(activity, "appstore");
        AddAppFragment store = (AddAppFragment) HomeScreen.screen(activity);
        assertTrue(HomeScreen.waitFor(() -> store.adapter != null));
        assertEquals(View.VISIBLE, row(store, "chat").removeButton.getVisibility());
        assertEquals(View.VISIBLE, row(store, "weather").addButton.getVisibility());

        // a user taps one, sees it saved, then taps the next: each save sends the whole list
        row(store, "weather").addButton.performClick();
        HomeScreen.waitFor(() -> annasApps().contains("weather"));
        row(store, "chat").removeButton.performClick();
        AppStart.settle();
        assertEquals(View.VISIBLE, row(store, "chat").addButton.getVisibility());
        HomeScreen.waitFor(() -> !annasApps().contains("chat"));
        assertEquals("[\"weather\",\"appstore\"]", annasApps());

        activity.onBackPressed();
        assertTrue(HomeScreen.waitFor(() -> HomeScreen.screen(activity) instanceof SeniorHomeFragment));
        // the grid follows once the change comes back from the server
        assertTrue(grid(activity).toString(), HomeScreen.waitFor(() -> grid(activity).contains("weather") && !grid(activity).contains("chat")));
    }

    /** Anna's apps at the server, as a JSON list of ids. */
    private static String annasApps() {
        try {
            return HomeScreen.json(HomeScreen.call("POST", "/api/v2/user/login", null, new JSONObject().put("email", "anna@oscar.test")
                    .put("password", "anna-pass"))).getJSONObject("data").getJSONObject("user").getJSONArray("apps").toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> grid(FragmentActivity activity) {
        List<String> grid = new ArrayList<>();
        for (UserApp app : HomeScreen.appsGrid(activity).appsAdapter.apps) {
            grid.add(app.getId());
        }
        return grid;
    }
}
