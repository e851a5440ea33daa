/*
 * The apps grid of the senior home, from the app's start: a tap on an app opens its screen.
 */
package com.lanlenex.oscar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.apps.ConversationListFragment;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class AppsGridTest {
    @After
    public void stopServer() {
        AppStart.server.close();
    }

    /** Taps the grid's tile of the app with this id. */
    static void tap(AppsFragment grid, String appId) {
        RecyclerView list = grid.recyclerView;
        for (int i = 0; i < grid.appsAdapter.apps.size(); i++) {
            UserApp app = grid.appsAdapter.apps.get(i);
            if (appId.equals(app.getId())) {
                list.scrollToPosition(i);
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no app " + appId + " in the grid");
    }

    @Test
    public void tapOnAnAppOpensIt() throws Exception {
        FragmentActivity activity = HomeScreen.start("anna@oscar.test", "anna-pass");
        tap(HomeScreen.appsGrid(activity), "chat");
        assertTrue(HomeScreen.screen(activity).toString(), HomeScreen.screen(activity) instanceof ConversationListFragment);
    }
}
