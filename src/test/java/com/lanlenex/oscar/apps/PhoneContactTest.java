/*
 * Adding a phone contact to the device's address book from the dial pad (opened by the doctor
 * tile, which Anna's carer gave her, with its number): the number comes along, the contacts
 * permission is asked and, once allowed, the name and number are written
 * through the contacts provider (a small in-memory one of the test's, as Robolectric has none); a
 * contact with no first name is refused. A contact of the address book, opened from the contacts
 * tab, is edited from its menu and stored with the new number.
 */
package com.lanlenex.oscar.apps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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
        public static final List<ContentValues> rows = new ArrayList<>();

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

        /** The rows of the uri's kind (Email's, else Phone's: Data answers phone rows) that SELECTION ("col = ? AND ...") picks. */
        static List<ContentValues> matching(Uri uri, String selection, String[] args) {
            String kind = uri.equals(ContactsContract.CommonDataKinds.Email.CONTENT_URI) ? ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
                    : uri.equals(ContactsContract.Data.CONTENT_URI) || uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI) ? ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE : null;
            List<ContentValues> found = new ArrayList<>();
            for (ContentValues row : rows) {
                boolean match = selection == null && kind != null && kind.equals(row.getAsString("mimetype"));
                if (selection != null) {
                    String[] terms = selection.split("AND");
                    match = selection.contains("mimetype") || (kind != null && kind.equals(row.getAsString("mimetype")));
                    for (int i = 0; i < terms.length; i++) {
                        match &= args[i].equals(row.getAsString(terms[i].split("=")[0].trim()));
                    }
                }
                if (match) {
                    found.add(row);
                }
            }
            return found;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection == null ? new String[]{"contact_id", "display_name", "data1", "has_phone_number", "mimetype"} : projection);
            for (ContentValues row : matching(uri, selection, args)) {
                Object[] values = new Object[cursor.getColumnCount()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = row.get(cursor.getColumnName(i));
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            List<ContentValues> found = matching(uri, selection, args);
            for (ContentValues row : found) {
                row.putAll(values);
            }
            return found.size();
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

    /** Adds a contact from the doctor tile's dial pad with FIRST as the first name. */
    static MainActivity addForm(String first) throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        MainActivity main = (MainActivity) HomeScreen.annaWith("doctor");
        HomeScreen.tapApp(main, "doctor");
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
        MainActivity main = addForm("Dora");
        String written = Contacts.rows.toString();
        assertTrue(written, written.contains("Dora Lund") && written.contains("12345678"));
        assertTrue(String.valueOf(HomeScreen.screen(main)), HomeScreen.screen(main) instanceof DialupFragment);
    }

    @Test
    public void aContactWithNoFirstNameIsRefused() throws Exception {
        addForm("");
        assertTrue(Contacts.rows.isEmpty());
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.empty_name_validation), ShadowToast.getTextOfLatestToast());
    }

    /** A data row of the address book's contact 7, Erik Lund. */
    public static ContentValues erik(String mimetype, String data1) {
        ContentValues row = new ContentValues();
        row.put("contact_id", "7");
        row.put("display_name", "Erik Lund");
        row.put("has_phone_number", "1");
        row.put("mimetype", mimetype);
        row.put("data1", data1);
        return row;
    }

    @Test
    public void aPhoneContactEditedFromItsMenuIsStoredWithTheNewNumber() throws Exception {
        MainActivity main = startWithErik();
        EditPhoneContactFragment form = editErik(main);
        assertEquals("Erik", form.firstNameField.getText().toString());
        form.phoneField.setText("+4722222222");
        form.saveButton.performClick();
        ShadowLooper.idleMainLooper();
        HomeScreen.allowPermissions(main);
        assertEquals("+4722222222", Contacts.rows.get(1).getAsString("data1"));
    }

    /** Hugo's home, with Erik Lund (+4711111111) in an address book that the app may read and write. */
    static MainActivity startWithErik() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Contacts.rows.add(erik(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "Erik Lund"));
        Contacts.rows.add(erik(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "+4711111111"));
        // with a contacts tab (Hugo's project has one), the app reads the address book once it may
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS);
        return (MainActivity) HomeScreen.start("hugo@oscar.test", "hugo-pass");
    }

    /** Opens the edit form of Erik Lund from the contacts tab, the way the user does. */
    static EditPhoneContactFragment editErik(MainActivity main) throws Exception {
        main.findViewById(R.id.menu_contacts).performClick();
        AppStart.settle();
        com.lanlenex.oscar.apps.contacts.ContactDetailFragment detail = HomeScreen.tapContact((ContactListFragment) HomeScreen.screen(main), "Erik Lund");
        detail.binding.badgeFour.performClick();
        ShadowLooper.idleMainLooper();
        com.lanlenex.oscar.apps.contacts.ContactMenuFragment menu = (com.lanlenex.oscar.apps.contacts.ContactMenuFragment) main.getSupportFragmentManager().findFragmentByTag("contactMenuFragment");
        menu.getDialog().findViewById(R.id.bEdit).performClick();
        ShadowLooper.idleMainLooper();
        return (EditPhoneContactFragment) HomeScreen.screen(main);
    }

    @Test
    public void aRefusedEditCorrectedAndSavedShowsTheNewNumber() throws Exception {
        MainActivity main = startWithErik();
        EditPhoneContactFragment form = editErik(main);
        form.phoneField.setText("12ab");
        form.saveButton.performClick();
        ShadowLooper.idleMainLooper();
        HomeScreen.allowPermissions(main);
        assertEquals(main.getString(R.string.invalid_phone_number_validation), ShadowToast.getTextOfLatestToast());
        form.phoneField.setText("+4722222222");
        form.saveButton.performClick();
        ShadowLooper.idleMainLooper();
        HomeScreen.allowPermissions(main);
        AppStart.settle();
        assertEquals("+4722222222", editErik(main).phoneField.getText().toString());
    }
}
