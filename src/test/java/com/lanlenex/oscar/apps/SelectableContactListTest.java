/*
 * Choosing the home's favourites: the home's add tile opens the contact picker; a tap on a
 * contact makes it a favourite, and leaving the picker sends the favourites to the server and
 * shows the new one on the home.
 */
package com.lanlenex.oscar.apps;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.SeniorHomeFragment;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class SelectableContactListTest {
    @After
    public void stopServer() {
        AppStart.server.close();
    }

    @Test
    public void aContactPickedFromTheHomeBecomesAFavourite() throws Exception {
        // Ines's project (the centre) lets her edit the home's contacts
        FragmentActivity activity = HomeScreen.start("ines@oscar.test", "ines-pass");
        SeniorHomeFragment home = (SeniorHomeFragment) HomeScreen.screen(activity);
        // the home's add tile, after the operator and her favourite Ben
        HomeScreen.waitFor(() -> home.adapter.contacts.size() == 3);
        HomeScreen.row(home.userList, 2).itemView.performClick();
        AppStart.settle();
        SelectableContactListFragment picker = (SelectableContactListFragment) HomeScreen.screen(activity);
        HomeScreen.waitFor(() -> picker.contactAdapter.getItemCount() > 1);
        List<?> items = picker.contactAdapter.getCurrentList();
        for (int i = 0; i < items.size(); i++) {
            if ("Cleo Dahl".equals(((ContactItem) items.get(i)).getName())) {
                HomeScreen.row(picker.contactList, i).itemView.performClick();
            }
        }
        activity.onBackPressed();
        AppStart.settle();
        HomeScreen.waitForServer(() -> HomeScreen.json(HomeScreen.call("GET", "/api/v2/user/u-ines/data", HomeScreen.login("ines@oscar.test", "ines-pass"), null))
                .getJSONObject("data").getJSONArray("favorites").toString().contains("u-cleo"));

        String favourites = HomeScreen.json(HomeScreen.call("GET", "/api/v2/user/u-ines/data", HomeScreen.login("ines@oscar.test", "ines-pass"), null))
                .getJSONObject("data").getJSONArray("favorites").toString();
        assertTrue(favourites, favourites.contains("u-cleo") && favourites.contains("u-ben"));
        HomeScreen.allowPermissions(activity);
        SeniorHomeFragment again = (SeniorHomeFragment) HomeScreen.screen(activity);
        assertTrue(HomeScreen.waitFor(() -> again.adapter.contacts.stream().anyMatch(c -> "Cleo Dahl".equals(c.getName()))));
    }
}
