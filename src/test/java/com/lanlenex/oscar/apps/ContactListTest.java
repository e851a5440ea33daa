/*
 * The contact list, opened from the senior's Calls app: it lists her friends with a star for the
 * favourites; a star toggles the favourite at the server; a friend request that reaches her over
 * the socket shows as a row, confirmed or denied there.
 */
package com.lanlenex.oscar.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.adapters.ContactsAdapter;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.testing.AppStart;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class ContactListTest {
    @After
    public void stopServer() {
        AppStart.server.close();
    }

    static ContactListFragment open() throws Exception {
        FragmentActivity activity = HomeScreen.annaWith("calls");
        HomeScreen.tapApp(activity, "calls");
        ContactListFragment list = (ContactListFragment) HomeScreen.screen(activity);
        HomeScreen.waitFor(() -> names(list).contains("Cleo Dahl"));
        return list;
    }

    /** The names of the list's rows, in their order. */
    static String names(ContactListFragment list) {
        StringBuilder names = new StringBuilder();
        for (Object item : list.contactAdapter.getCurrentList()) {
            names.append(((ContactItem) item).getName()).append('\n');
        }
        return names.toString();
    }

    /** The holder of the list's row of this type named NAME. */
    static ContactsAdapter.ContactBaseViewHolder row(ContactListFragment list, String type, String name) {
        List<ContactItem> items = list.contactAdapter.getCurrentList();
        for (int i = 0; i < items.size(); i++) {
            if (type.equals(items.get(i).getType()) && name.equals(items.get(i).getName())) {
                return (ContactsAdapter.ContactBaseViewHolder) HomeScreen.row(list.contactList, i);
            }
        }
        throw new AssertionError("no " + type + " row " + name + " in " + items);
    }

    static JSONObject anna() throws Exception {
        return HomeScreen.json(HomeScreen.call("GET", "/api/v2/user/u-anna/data", HomeScreen.login("anna@oscar.test", "anna-pass"), null))
                .getJSONObject("data");
    }

    @Test
    public void friendsListedAndAStarTogglesTheFavourite() throws Exception {
        ContactListFragment list = open();
        String shown = names(list);
        assertTrue(shown, shown.contains("Ben Berg") && shown.contains("Cleo Dahl"));

        row(list, "oscar", "Cleo Dahl").groupText.performClick();
        AppStart.settle();
        HomeScreen.waitForServer(() -> anna().getJSONArray("favorites").length() == 2);
        assertEquals(2, anna().getJSONArray("favorites").length());
        row(list, "oscar", "Ben Berg").groupText.performClick();
        AppStart.settle();
        HomeScreen.waitForServer(() -> anna().getJSONArray("favorites").length() == 1);
        assertEquals("u-cleo", anna().getJSONArray("favorites").getJSONObject(0).getString("id"));
    }

    @Test
    public void friendRequestsDeniedOrConfirmed() throws Exception {
        ContactListFragment list = open();
        String eva = HomeScreen.login("eva@oscar.test", "eva-first");
        HomeScreen.call("GET", "/api/v2/friend/request?friendId=u-anna", eva, null).getResponseCode();
        assertTrue(HomeScreen.waitFor(() -> names(list).contains("Eva Lund")));
        ((ContactsAdapter.FriendRequestViewHolder) row(list, ContactItem.TYPE_FRIEND_REQUEST, "Eva Lund")).rejectIcon.performClick();
        AppStart.settle();
        assertTrue(HomeScreen.waitFor(() -> !names(list).contains("Eva Lund")));
        assertTrue(!anna().getJSONArray("friends").toString().contains("u-eva"));

        HomeScreen.call("GET", "/api/v2/friend/request?friendId=u-anna", eva, null).getResponseCode();
        assertTrue(HomeScreen.waitFor(() -> names(list).contains("Eva Lund")));
        ((ContactsAdapter.FriendRequestViewHolder) row(list, ContactItem.TYPE_FRIEND_REQUEST, "Eva Lund")).acceptButton.performClick();
        AppStart.settle();
        assertTrue(HomeScreen.waitForServer(() -> anna().getJSONArray("friends").toString().contains("u-eva")));
        HomeScreen.waitFor(() -> list.contactAdapter.getCurrentList().stream().anyMatch(c -> ContactItem.TYPE_OSCAR.equals(((ContactItem) c).getType()) && "Eva Lund".equals(((ContactItem) c).getName())));
        row(list, ContactItem.TYPE_OSCAR, "Eva Lund");
    }
}
