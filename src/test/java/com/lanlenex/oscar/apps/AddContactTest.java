/*
 * Finding a user, from the contact list's add button: a search by name lists the users found at
 * the server; a tap sends a friend request, another cancels it, and offline nothing is sent.
 */
package com.lanlenex.oscar.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.adapters.ContactsAdapter;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class AddContactTest {
    @After
    public void stopServer() {
        AppStart.server.close();
    }

    @Test
    public void findAUserAndSendOrCancelAFriendRequest() throws Exception {
        FragmentActivity activity = HomeScreen.start("karl@oscar.test", "karl-pass");
        HomeScreen.tapApp(activity, "calls");
        ContactListFragment contacts = (ContactListFragment) HomeScreen.screen(activity);
        assertTrue(contacts.addContactLayout.isShown());
        assertEquals(contacts.getString(R.string.add_a_contact), HomeScreen.text(contacts.addContactLayout).trim());
        contacts.addContactLayout.performClick();
        ShadowLooper.idleMainLooper();
        AddContactFragment search = (AddContactFragment) HomeScreen.screen(contacts.getActivity());

        search.searchView.setQuery("ev", true);
        AppStart.settle();
        assertEquals(0, search.contactAdapter.getItemCount());
        search.searchView.setQuery("lund", true);
        AppStart.settle();
        HomeScreen.waitFor(() -> search.contactAdapter.getItemCount() == 1);
        assertEquals(1, search.contactAdapter.getItemCount());
        ContactsAdapter.ContactViewHolder eva = (ContactsAdapter.ContactViewHolder) HomeScreen.row(search.contactList, 0);
        assertEquals("Eva Lund", eva.nameText.getText().toString());

        eva.sendRequestIcon.performClick();
        AppStart.settle();
        HomeScreen.waitFor(() -> ((ContactsAdapter.ContactViewHolder) HomeScreen.row(search.contactList, 0)).cancelRequestIcon.getVisibility() == View.VISIBLE);
        eva = (ContactsAdapter.ContactViewHolder) HomeScreen.row(search.contactList, 0);
        assertEquals(View.VISIBLE, eva.cancelRequestIcon.getVisibility());
        assertEquals(409, HomeScreen.call("GET", "/api/v2/friend/request?friendId=u-eva", HomeScreen.login("karl@oscar.test", "karl-pass"), null).getResponseCode());

        eva.cancelRequestIcon.performClick();
        AppStart.settle();
        HomeScreen.waitFor(() -> ((ContactsAdapter.ContactViewHolder) HomeScreen.row(search.contactList, 0)).sendRequestIcon.getVisibility() == View.VISIBLE);
        eva = (ContactsAdapter.ContactViewHolder) HomeScreen.row(search.contactList, 0);
        assertEquals(View.VISIBLE, eva.sendRequestIcon.getVisibility());
        assertEquals(400, HomeScreen.call("GET", "/api/v2/friend/cancel?friendId=u-eva", HomeScreen.login("karl@oscar.test", "karl-pass"), null).getResponseCode());

        ConnectivityManager connectivity = (ConnectivityManager) search.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        eva.sendRequestIcon.performClick();
        assertEquals(search.getString(R.string.not_connected), ShadowToast.getTextOfLatestToast());
    }
}
