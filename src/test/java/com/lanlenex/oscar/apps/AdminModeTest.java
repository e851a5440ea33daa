/*
 * Local admin mode: with it on in the project's config, the settings (the home's settings tile) offer admin mode;
 * it opens on the user's own favourite contacts and apps, for editing on the device; a favourite's
 * remove button takes it off at the server.
 */
package com.lanlenex.oscar.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.adapters.ContactAdapter;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class AdminModeTest {
    @After
    public void stopServer() {
        AppStart.server.close();
    }

    static AdminModeFragment open() throws Exception {
        PreferencesFragment settings = com.lanlenex.oscar.apps.settings.SettingsMenuTest.openMenu();
        FragmentActivity main = settings.requireActivity();
        assertEquals(View.VISIBLE, settings.adminModeLayout.getVisibility());
        settings.adminModeLayout.performClick();
        ShadowLooper.idleMainLooper();

        AdminModeFragment admin = (AdminModeFragment) HomeScreen.screen(main);
        assertTrue(HomeScreen.waitFor(() -> admin.adapter.contacts.stream().anyMatch(c -> "u-ben".equals(c.getId()))));
        return admin;
    }

    @Test
    public void settingsOpenAdminModeOnTheUsersFavourites() throws Exception {
        assertEquals("Anna Berg", open().userNameView.getText().toString());
    }

    @Test
    public void aFavouritesRemoveButtonTakesItOff() throws Exception {
        AdminModeFragment admin = open();
        ((ContactAdapter.ContactViewHolder) HomeScreen.row(admin.recyclerView, 0)).removeButton.performClick();
        AppStart.settle();
        assertTrue(HomeScreen.waitFor(() -> admin.adapter.contacts.isEmpty()));
        HomeScreen.waitForServer(() -> "[]".equals(ContactListTest.anna().getJSONArray("favorites").toString()));
        assertEquals("[]", ContactListTest.anna().getJSONArray("favorites").toString());
    }
}
