/*
 * Starting a chat from the chat list's new-chat button: one contact picked opens a one-to-one chat
 * (made on the server), whose back button returns to the chat list; nobody picked is refused with a
 * prompt; several picked make a group chat under the name given. A contact of the device's address book (the app reads it with a contacts tab)
 * opens the SMS app at its number, or says that there is none.
 */
package com.lanlenex.oscar.apps.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.ContactsContract;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.apps.ConversationListFragment;
import com.lanlenex.oscar.apps.PhoneContactTest;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.oscar.testing.AppStart;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class, qualifiers = "w411dp-h891dp")
public class StartChatTest {
    private MainActivity main;

    @After
    public void stop() {
        AppStart.server.close();
    }

    private SelectContactFragment selectContact() throws Exception {
        main = ChatScreens.start();
        ConversationListFragment list = ChatScreens.open(main, "chat");
        list.addNewChatButton.performClick();
        return (SelectContactFragment) ChatScreens.settled(main);
    }

    /** Ticks the row of NAME in the contact list. */
    static void pick(SelectContactFragment select, String name) throws Exception {
        HomeScreen.waitFor(() -> select.contactsAdapter.participants.stream().anyMatch(p -> name.equals(p.getName())));
        for (int i = 0; i < select.contactsAdapter.participants.size(); i++) {
            GroupParticipant p = select.contactsAdapter.participants.get(i);
            if (name.equals(p.getName())) {
                RecyclerView.ViewHolder row = select.contactsList.findViewHolderForAdapterPosition(i);
                row.itemView.performClick();
                return;
            }
        }
        throw new AssertionError(name + " is not in the list");
    }

    @Test
    public void oneContactOpensAOneToOneChat() throws Exception {
        SelectContactFragment select = selectContact();
        assertFalse(select.createButton.isEnabled());
        select.createButton.performClick();
        assertEquals(select.getString(R.string.choose_at_least_one_participant), ShadowToast.getTextOfLatestToast());

        pick(select, "Ben Berg");
        assertTrue(select.createButton.isEnabled());
        select.createButton.performClick();
        GroupChatFragment chat = ChatScreens.settled(main, GroupChatFragment.class);
        HomeScreen.waitFor(() -> "Ben Berg".equals(chat.titleView.getText().toString()));
        assertEquals("Ben Berg", chat.titleView.getText().toString());
        String ben = ChatScreens.login("ben@oscar.test", "ben-pass");
        JSONArray groups = ((JSONObject) ChatScreens.call("GET", "/api/v2/chat/group/list", ben, null)).getJSONArray("groups");
        assertEquals(1, groups.length());
        assertTrue(groups.getJSONObject(0).getBoolean("isOneToOne"));
        chat.backButton.performClick();
        assertTrue(ChatScreens.settled(main) instanceof ConversationListFragment);
    }

    @Test
    public void severalContactsMakeANamedGroupChat() throws Exception {
        SelectContactFragment select = selectContact();
        pick(select, "Ben Berg");
        pick(select, "Cleo Dahl");
        assertEquals(select.getString(R.string.create_group_chat), select.createButton.getText().toString());
        select.createButton.performClick();
        NewGroupChatFragment name = (NewGroupChatFragment) ChatScreens.settled(main);
        name.nameInput.setText("Grandchildren");
        name.createButton.performClick();
        GroupChatFragment chat = ChatScreens.settled(main, GroupChatFragment.class);
        HomeScreen.waitFor(() -> "Grandchildren".equals(chat.titleView.getText().toString()));
        assertEquals("Grandchildren", chat.titleView.getText().toString());
        String cleo = ChatScreens.login("cleo@oscar.test", "cleo-pass");
        JSONObject group = ((JSONObject) ChatScreens.call("GET", "/api/v2/chat/group/list", cleo, null)).getJSONArray("groups").getJSONObject(0);
        assertEquals("Grandchildren", group.getString("name"));
        assertEquals(3, group.getJSONArray("participants").length());
    }

    @Test
    public void aPhoneContactOpensTheSmsAppOrSaysThereIsNone() throws Exception {
        Robolectric.setupContentProvider(PhoneContactTest.Contacts.class, ContactsContract.AUTHORITY);
        PhoneContactTest.Contacts.rows.add(PhoneContactTest.erik(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "+4711111111"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Hugo's project has a contacts tab, his home the chat
        main = (MainActivity) HomeScreen.start("hugo@oscar.test", "hugo-pass");
        HomeScreen.tapApp(main, "chat");
        ConversationListFragment list = (ConversationListFragment) ChatScreens.settled(main);
        list.addNewChatButton.performClick();
        SelectContactFragment select = (SelectContactFragment) ChatScreens.settled(main);
        pick(select, "Erik Lund");
        assertEquals(select.getString(R.string.create_sms_chat), select.createButton.getText().toString());
        select.createButton.performClick();
        Intent sms = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:+4711111111", sms.getDataString());

        // with no app to take it, the start fails as on a device
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        select.createButton.performClick();
        assertEquals(select.getString(R.string.no_sms_app_found), ShadowToast.getTextOfLatestToast());
    }
}
