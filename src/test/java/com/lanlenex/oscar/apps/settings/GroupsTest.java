/*
 * Choosing the managed groups (the project config's groups) from the settings menu.
 */
package com.lanlenex.oscar.apps.settings;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.GroupsFragment;
import com.lanlenex.oscar.apps.PreferencesFragment;
import com.lanlenex.oscar.apps.auth.Screens;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class GroupsTest {
    @After
    public void stopServer() throws Exception {
        Screens.end();
    }

    @Test
    public void theChosenGroupsReachTheServer() throws Exception {
        PreferencesFragment menu = SettingsMenuTest.openMenu();
        GroupsFragment groups = (GroupsFragment) SettingsMenuTest.open(menu, "Managed groups");
        View list = groups.binding.groupsList;
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 2000);
        assertEquals(2, groups.groupsAdapter.getItemCount());
        groups.binding.selectAllButton.performClick();
        AppStart.settle();
        ProfileTest.held("/api/v2/user/u-anna/data", "anna@oscar.test", "anna-pass",
                data -> data.optJSONObject("user").optJSONArray("managedGroups") != null && data.optJSONObject("user").optJSONArray("managedGroups").length() == 2);
        assertEquals(2, ProfileTest.get("/api/v2/user/u-anna/data", "anna@oscar.test", "anna-pass")
                .getJSONObject("data").getJSONObject("user").getJSONArray("managedGroups").length());

        // then north's box alone is cleared, once both show ticked (the user the local database holds, read on another thread)
        HomeScreen.waitFor(() -> groups.groupsAdapter.selectedUsers.size() == 2);
        ((android.widget.CheckBox) ((android.view.ViewGroup) list).getChildAt(0).findViewById(R.id.cbUserChecked)).performClick();
        AppStart.settle();
        ProfileTest.held("/api/v2/user/u-anna/data", "anna@oscar.test", "anna-pass", data -> "[\"south\"]".equals(
                String.valueOf(data.optJSONObject("user").optJSONArray("managedGroups"))));
        assertEquals("[\"south\"]", ProfileTest.get("/api/v2/user/u-anna/data", "anna@oscar.test", "anna-pass")
                .getJSONObject("data").getJSONObject("user").getJSONArray("managedGroups").toString());
    }
}
