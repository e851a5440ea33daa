/*
 * Adding a phone contact to the device's address book from the dial pad: the typed number comes
 * along, the contacts permission is asked and, once allowed, the name and number are written
 * through the contacts provider (a small in-memory one of the test's, as Robolectric has none); a
 * contact with no first name is refused.
 */
package com.lanlenex.oscar.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.lanlenex.oscar.ActionNavSeniorHomeToNavDialUp;
import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class PhoneContactTest {
    /** The address book: each inserted row, raw contacts and data rows alike. */
    public static class Contacts extends ContentProvider {
        static final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            rows.clear();
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return new MatrixCursor(projection == null ? new String[0] : projection);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @After
    public void stopServer() {
        AppStart.server.close();
    }

    /** Adds a contact from the dial pad with NUMBER typed and FIRST as the first name. */
    static MainActivity addForm(String number, String first) throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        MainActivity main = (MainActivity) HomeScreen.start("anna@oscar.test", "anna-pass");
        main.getNavController().navigate(new ActionNavSeniorHomeToNavDialUp(number));
        ShadowLooper.idleMainLooper();
        ((DialupFragment) HomeScreen.screen(main)).addContactButton.performClick();
        ShadowLooper.idleMainLooper();
        AddPhoneContactFragment form = (AddPhoneContactFragment) HomeScreen.screen(main);
        form.firstNameInput.setText(first);
        form.lastNameInput.setText("Lund");
        form.addButton.performClick();
        ShadowLooper.idleMainLooper();
        HomeScreen.allowPermissions(main);
        return main;
    }

    @Test
    public void aContactAddedFromTheDialPadIsWrittenToTheAddressBook() throws Exception {
        MainActivity main = addForm("+4712345678", "Dora");
        String written = Contacts.rows.toString();
        assertTrue(written, written.contains("Dora Lund") && written.contains("+4712345678"));
        assertTrue(String.valueOf(HomeScreen.screen(main)), HomeScreen.screen(main) instanceof DialupFragment);
    }

    @Test
    public void aContactWithNoFirstNameIsRefused() throws Exception {
        addForm("+4712345678", "");
        assertTrue(Contacts.rows.isEmpty());
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.empty_name_validation), ShadowToast.getTextOfLatestToast());
    }
}
