/*
 * Reads contacts from the Android contacts provider and keeps them in the local PhoneContact table
 * through PhoneContactDao. loadDeviceContacts walks the Data rows, collects each contact's phone
 * numbers with getPhoneNumbers and links contacts to SMS conversations by number; attachEmails
 * then adds email addresses to that same list before it is stored. attachImages separately copies
 * device thumbnails onto ContactItems of type contact. Every cursor opened in a try block is
 * closed on both normal exit and failure.
 */
package com.lanlenex.oscar.repositories;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.adapters.ParticipantMatcher;
import com.lanlenex.oscar.db.dao.PhoneContactDao;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.db.model.ConversationContact;
import com.lanlenex.oscar.db.model.PhoneContact;
import com.lanlenex.oscar.helper.executor.AppExecutors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class DeviceContactsLoader {
    public static final int DEFAULT_FLAG = 0;
    public AppExecutors executor;
    public PhoneContactDao contactDao;

    public DeviceContactsLoader(AppExecutors appExecutors, PhoneContactDao contactDao) {
        new HashMap<>();
        this.executor = appExecutors;
        this.contactDao = contactDao;
    }

    public final void attachEmails(Context context, List<PhoneContact> list) {
        // One query fetches every email row, with only contact_id and the address in data1, and
        // matches them to the list in memory rather than querying per contact.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, new String[]{"contact_id", "data1"}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String contactId = cursor.getString(cursor.getColumnIndex("contact_id"));
                        String email = cursor.getString(cursor.getColumnIndex("data1"));
                        // Null or empty addresses are skipped, so they never replace an email
                        // already set.
                        if (email != null && !email.isEmpty()) {
                            // Only a non-null PhoneContact returned by h.firstOrNull for this row's
                            // contact_id receives the email; if two rows lead to the same contact,
                            // the later row's setEmail replaces the earlier address.
                            PhoneContact contact = (PhoneContact) com.facebook.appevents.ml.h.firstOrNull(list, new androidx.room.f(contactId, 13));
                            if (contact != null) {
                                contact.setEmail(email);
                            }
                        }
                    }
                }
            } catch (Throwable throwable) {
                // On any failure the cursor is closed before the throwable is rethrown, with a
                // failure from close attached as suppressed; the success path closes it after the
                // block.
                try {
                    cursor.close();
                } catch (Throwable closeFailure) {
                    throwable.addSuppressed(closeFailure);
                }
                throw throwable;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Sets the image of each ContactItem of type contact to the thumbnail URI of the first
     * provider phone row with the same display name and, when the item has numbers, the same
     * data1; other items, and items with no match, keep their image.
     */
    public void attachImages(Context context, List<ContactItem> list) {
        ContactItem match;
        ArrayList contactIds = new ArrayList();
        for (ContactItem item : list) {
            if ("contact".equals(item.getType())) {
                contactIds.add(item.getId());
            }
        }
        // No provider query runs unless at least one item has type contact.
        if (!contactIds.isEmpty()) {
            for (ContactItem item : list) {
                if ("contact".equals(item.getType())) {
                    String name = item.getName();
                    String numbers = item.getNumbers();
                    // A null context gives no match rather than an exception, so the item stays
                    // unchanged.
                    if (context != null) {
                        String[] selectionArgs;
                        String selection;
                        // With numbers set, the whole numbers string must equal one row's data1 as
                        // well as the name; without numbers the name alone selects rows.
                        if (numbers != null) {
                            selection = "display_name = ?  AND data1 = ?";
                            selectionArgs = new String[]{name, numbers};
                        } else {
                            selection = "display_name = ? ";
                            selectionArgs = new String[]{name};
                        }
                        ArrayList<ContactItem> matches = new ArrayList<>();
                        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{"has_phone_number", "photo_thumb_uri", "display_name", "data1", "contact_id", "data1"}, selection, selectionArgs, "display_name ASC");
                        if (cursor != null) {
                            try {
                                if (cursor.getCount() > 0) {
                                    while (cursor.moveToNext()) {
                                        String displayName = cursor.getString(cursor.getColumnIndex("display_name"));
                                        String contactId = cursor.getString(cursor.getColumnIndex("contact_id"));
                                        String data1 = cursor.getString(cursor.getColumnIndex("data1"));
                                        String phoneNumber = "";
                                        String thumbnailUri = cursor.getString(cursor.getColumnIndex("photo_thumb_uri"));
                                        // has_phone_number is parsed as an integer; a non-numeric
                                        // value throws NumberFormatException, which closes the
                                        // cursor and leaves attachImages.
                                        if (Integer.parseInt(cursor.getString(cursor.getColumnIndex("has_phone_number"))) > 0) {
                                            phoneNumber = cursor.getString(cursor.getColumnIndex("data1"));
                                        }
                                        matches.add(ContactItem.createPhoneContact(contactId, displayName, phoneNumber, thumbnailUri, data1));
                                    }
                                }
                            } catch (Throwable throwable) {
                                try {
                                    cursor.close();
                                } catch (Throwable closeFailure) {
                                    throwable.addSuppressed(closeFailure);
                                }
                                throw throwable;
                            }
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        // Only the first row read is used, and its image is copied only when a row
                        // was found.
                        if (!matches.isEmpty()) {
                            match = matches.get(0);
                        } else {
                            match = null;
                        }
                    } else {
                        match = null;
                    }
                    if (match != null) {
                        item.setImage(match.getImage());
                    }
                }
            }
        }
    }

    /**
     * Joins the data1 value of every phone row for the given contact_id with commas and no spaces:
     * rows 111 and 222 give "111,222", and no rows or a null cursor give an empty string.
     */
    public final String getPhoneNumbers(Context context, String contactId) {
        StringBuilder sb = new StringBuilder();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", new String[]{contactId}, null);
        if (cursor != null) {
            boolean first = true;
            while (cursor.moveToNext()) {
                String number = cursor.getString(cursor.getColumnIndex("data1"));
                if (first) {
                    sb.append(number);
                    first = false;
                } else {
                    sb.append(",");
                    sb.append(number);
                }
            }
            cursor.close();
        }
        return sb.toString();
    }

    /**
     * Returns the DAO's LiveData of the stored table; it shows what the last refresh wrote, not a
     * fresh provider read.
     */
    public LiveData<List<PhoneContact>> getContacts() {
        return this.contactDao.getAll();
    }

    /**
     * Builds one PhoneContact for each contact_id, from the first row returned for it by
     * ContactsContract.Data, sorted by display name, and returns them without storing them.
     */
    public final List<PhoneContact> loadDeviceContacts(Context context, List<ConversationContact> list) {
        ArrayList<PhoneContact> contacts = new ArrayList<>();
        HashSet<String> seenContactIds = new HashSet<>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[]{"has_phone_number", "photo_thumb_uri", "display_name", "data1", "data4", "contact_id", "data1"}, null, null, "display_name ASC");
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String displayName = cursor.getString(cursor.getColumnIndex("display_name"));
                        String contactId = cursor.getString(cursor.getColumnIndex("contact_id"));
                        if (!seenContactIds.add(contactId)) {
                            continue;
                        }
                        String data1 = cursor.getString(cursor.getColumnIndex("data1"));
                        String photoUri = cursor.getString(cursor.getColumnIndex("photo_thumb_uri"));
                        // When the row's contact has phone numbers, getPhoneNumbers runs a second
                        // query, so the numbers string holds all of that contact's numbers joined
                        // by commas.
                        int hasPhoneNumber = Integer.parseInt(cursor.getString(cursor.getColumnIndex("has_phone_number")));
                        String numbers = "";
                        if (hasPhoneNumber > 0) {
                            numbers = getPhoneNumbers(context, contactId);
                        }
                        PhoneContact phoneContact = new PhoneContact(contactId, displayName, data1, photoUri, numbers);
                        // With several numbers, each one goes to h.firstOrNull with a
                        // ParticipantMatcher and every non-null result sets the conversation id, so
                        // for "111,222" where both match, 222's conversation is kept. A single
                        // number is matched once, and an empty string skips matching.
                        if (numbers.contains(",")) {
                            for (String number : numbers.split(",")) {
                                ConversationContact contact = (ConversationContact) com.facebook.appevents.ml.h.firstOrNull(list, new ParticipantMatcher(number, 5));
                                if (contact != null) {
                                    phoneContact.setConversationId(contact.getConversationId());
                                }
                            }
                        } else if (!numbers.isEmpty()) {
                            ConversationContact contact = (ConversationContact) com.facebook.appevents.ml.h.firstOrNull(list, new androidx.room.f(numbers, 14));
                            if (contact != null) {
                                phoneContact.setConversationId(contact.getConversationId());
                            }
                        }
                        contacts.add(phoneContact);
                    }
                }
            } catch (Throwable throwable) {
                try {
                    cursor.close();
                } catch (Throwable closeFailure) {
                    throwable.addSuppressed(closeFailure);
                }
                throw throwable;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return contacts;
    }
}
