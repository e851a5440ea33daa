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
        Cursor query3 = context.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, new String[]{"contact_id", "data1"}, null, null, null);
        if (query3 != null) {
            try {
                if (query3.getCount() > 0) {
                    while (query3.moveToNext()) {
                        String string = query3.getString(query3.getColumnIndex("contact_id"));
                        String string2 = query3.getString(query3.getColumnIndex("data1"));
                        // Null or empty addresses are skipped, so they never replace an email
                        // already set.
                        if (string2 != null && !string2.isEmpty()) {
                            // Only a non-null PhoneContact returned by h.firstOrNull for this row's
                            // contact_id receives the email; if two rows lead to the same contact,
                            // the later row's setEmail replaces the earlier address.
                            PhoneContact r2 = (PhoneContact) com.facebook.appevents.ml.h.firstOrNull(list, new androidx.room.f(string, 13));
                            if (r2 != null) {
                                r2.setEmail(string2);
                            }
                        }
                    }
                }
            } catch (Throwable th) {
                // On any failure the cursor is closed before the throwable is rethrown, with a
                // failure from close attached as suppressed; the success path closes it after the
                // block.
                try {
                    query3.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
        }
        if (query3 != null) {
            query3.close();
        }
    }

    /**
     * Sets the image of each ContactItem of type contact to the thumbnail URI of the first
     * provider phone row with the same display name and, when the item has numbers, the same
     * data1; other items, and items with no match, keep their image.
     */
    public void attachImages(Context context, List<ContactItem> list) {
        ContactItem contactItem;
        ArrayList arrayList = new ArrayList();
        for (ContactItem contactItem2 : list) {
            if ("contact".equals(contactItem2.getType())) {
                arrayList.add(contactItem2.getId());
            }
        }
        // No provider query runs unless at least one item has type contact.
        if (!arrayList.isEmpty()) {
            for (ContactItem contactItem3 : list) {
                if ("contact".equals(contactItem3.getType())) {
                    String name = contactItem3.getName();
                    String numbers = contactItem3.getNumbers();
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
                        ArrayList<ContactItem> arrayList2 = new ArrayList<>();
                        Cursor query = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{"has_phone_number", "photo_thumb_uri", "display_name", "data1", "contact_id", "data1"}, selection, selectionArgs, "display_name ASC");
                        if (query != null) {
                            try {
                                if (query.getCount() > 0) {
                                    while (query.moveToNext()) {
                                        String string = query.getString(query.getColumnIndex("display_name"));
                                        String string2 = query.getString(query.getColumnIndex("contact_id"));
                                        String string3 = query.getString(query.getColumnIndex("data1"));
                                        String string4 = "";
                                        String string5 = query.getString(query.getColumnIndex("photo_thumb_uri"));
                                        // has_phone_number is parsed as an integer; a non-numeric
                                        // value throws NumberFormatException, which closes the
                                        // cursor and leaves attachImages.
                                        if (Integer.parseInt(query.getString(query.getColumnIndex("has_phone_number"))) > 0) {
                                            string4 = query.getString(query.getColumnIndex("data1"));
                                        }
                                        arrayList2.add(ContactItem.createPhoneContact(string2, string, string4, string5, string3));
                                    }
                                }
                            } catch (Throwable th) {
                                try {
                                    query.close();
                                } catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                                throw th;
                            }
                        }
                        if (query != null) {
                            query.close();
                        }
                        // Only the first row read is used, and its image is copied only when a row
                        // was found.
                        if (!arrayList2.isEmpty()) {
                            contactItem = arrayList2.get(0);
                        } else {
                            contactItem = null;
                        }
                    } else {
                        contactItem = null;
                    }
                    if (contactItem != null) {
                        contactItem3.setImage(contactItem.getImage());
                    }
                }
            }
        }
    }

    /**
     * Joins the data1 value of every phone row for the given contact_id with commas and no spaces:
     * rows 111 and 222 give "111,222", and no rows or a null cursor give an empty string.
     */
    public final String getPhoneNumbers(Context context, String str) {
        StringBuilder sb = new StringBuilder();
        Cursor query = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", new String[]{str}, null);
        if (query != null) {
            boolean z = true;
            while (query.moveToNext()) {
                String string = query.getString(query.getColumnIndex("data1"));
                if (z) {
                    sb.append(string);
                    z = false;
                } else {
                    sb.append(",");
                    sb.append(string);
                }
            }
            query.close();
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
        ArrayList<PhoneContact> arrayList = new ArrayList<>();
        HashSet<String> seenContactIds = new HashSet<>();
        Cursor query = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[]{"has_phone_number", "photo_thumb_uri", "display_name", "data1", "data4", "contact_id", "data1"}, null, null, "display_name ASC");
        if (query != null) {
            try {
                if (query.getCount() > 0) {
                    while (query.moveToNext()) {
                        String string = query.getString(query.getColumnIndex("display_name"));
                        String string2 = query.getString(query.getColumnIndex("contact_id"));
                        if (!seenContactIds.add(string2)) {
                            continue;
                        }
                        String string3 = query.getString(query.getColumnIndex("data1"));
                        String string4 = query.getString(query.getColumnIndex("photo_thumb_uri"));
                        // When the row's contact has phone numbers, getPhoneNumbers runs a second
                        // query, so the numbers string holds all of that contact's numbers joined
                        // by commas.
                        int parseInt = Integer.parseInt(query.getString(query.getColumnIndex("has_phone_number")));
                        String str = "";
                        if (parseInt > 0) {
                            str = getPhoneNumbers(context, string2);
                        }
                        PhoneContact phoneContact = new PhoneContact(string2, string, string3, string4, str);
                        // With several numbers, each one goes to h.firstOrNull with a
                        // ParticipantMatcher and every non-null result sets the conversation id, so
                        // for "111,222" where both match, 222's conversation is kept. A single
                        // number is matched once, and an empty string skips matching.
                        if (str.contains(",")) {
                            for (String str2 : str.split(",")) {
                                ConversationContact r5 = (ConversationContact) com.facebook.appevents.ml.h.firstOrNull(list, new ParticipantMatcher(str2, 5));
                                if (r5 != null) {
                                    phoneContact.setConversationId(r5.getConversationId());
                                }
                            }
                        } else if (!str.isEmpty()) {
                            ConversationContact r4 = (ConversationContact) com.facebook.appevents.ml.h.firstOrNull(list, new androidx.room.f(str, 14));
                            if (r4 != null) {
                                phoneContact.setConversationId(r4.getConversationId());
                            }
                        }
                        arrayList.add(phoneContact);
                    }
                }
            } catch (Throwable th) {
                try {
                    query.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
        }
        if (query != null) {
            query.close();
        }
        return arrayList;
    }
}
