/*
 * Wraps one of seven single-key reads as a Callable chosen by digits: a chat item, a conversation
 * item, a contact, a group, the SMS-to-contacts refresh, an owner's reminders, or a user's
 * contact. mSnapshot holds the repository or loader and mTileHeightPx the key or Context, both
 * cast back in call(), so the index given to the constructor must match the objects passed.
 * ChatRepository and ReminderRepository build it with indexes 0 and 5 and pass it, with executors
 * and a callback, to androidx.room.q run on diskIO.
 */
package com.lanlenex.oscar.repositories;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.db.model.ConversationContact;
import com.lanlenex.oscar.db.model.PhoneContact;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class QueryTask implements Callable {
    public final int digits;
    public final Object mSnapshot;
    public final Object mTileHeightPx;

    public QueryTask(Object obj, Object obj2, int i) {
        // Any value other than 0 to 5, negative ones included, falls to the LocalUserRepository
        // branch.
        this.digits = i;
        this.mSnapshot = obj;
        this.mTileHeightPx = obj2;
    }

    @Override
    public final Object call() {
        switch (this.digits) {
            case 0:
                return ((ChatRepository) this.mSnapshot).chatDao.getChatItem((String) this.mTileHeightPx);
            case 1:
                return ((DataHelper) this.mSnapshot).chatDao.getContactsByOwner((String) this.mTileHeightPx);
            case 2:
                return ((ContactRepository) this.mSnapshot).contactDao.getContactItems((String) this.mTileHeightPx);
            case 3:
                return ((GroupChatRepository) this.mSnapshot).groupChatDao.findById((String) this.mTileHeightPx);
            case 4:
                // Reads the SMS conversation addresses, then refreshes the cached device contacts
                DeviceContactsLoader deviceContactsLoader = (DeviceContactsLoader) this.mSnapshot;
                Context context = (Context) this.mTileHeightPx;
                int i = DeviceContactsLoader.DEFAULT_FLAG;
                Objects.requireNonNull(deviceContactsLoader);
                ArrayList<ConversationContact> conversationContacts = new ArrayList<>();
                // Each row of canonical-addresses becomes a ConversationContact, with _id as its
                // conversation id and address as its phone number.
                Uri uri = Uri.parse("content://mms-sms/canonical-addresses");
                // A failure while reading SMS addresses, such as a SecurityException without
                // permission, is only printed; the refresh below still runs with the rows read so
                // far, possibly none.
                try {
                    Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                do {
                                    String conversationId = cursor.getString(cursor.getColumnIndex("_id"));
                                    String address = cursor.getString(cursor.getColumnIndex("address"));
                                    ConversationContact conversationContact = new ConversationContact();
                                    conversationContact.setConversationId(conversationId);
                                    conversationContact.setPhoneNumber(address);
                                    // The name column is optional and is read only when present,
                                    // since getColumnIndex returns -1 for a missing column.
                                    if (cursor.getColumnIndex("name") != -1) {
                                        conversationContact.setContactName(cursor.getString(cursor.getColumnIndex("name")));
                                    }
                                    conversationContacts.add(conversationContact);
                                } while (cursor.moveToNext());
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
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A failure in loadDeviceContacts is reported to Crashlytics and leaves contacts
                // null, which skips the table replacement so the previously stored contacts stay.
                List<PhoneContact> contacts = null;
                try {
                    contacts = deviceContactsLoader.loadDeviceContacts(context, conversationContacts);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                if (contacts != null) {
                    try {
                        // A failure while adding emails is only reported; the contacts are still
                        // stored, without the remaining emails.
                        deviceContactsLoader.attachEmails(context, contacts);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    // The table is cleared and refilled rather than merged, so contacts gone from
                    // the device drop out of it.
                    deviceContactsLoader.contactDao.deleteAll();
                    deviceContactsLoader.contactDao.insertAll(contacts);
                }
                // The result is the SMS address list, not the stored contacts.
                return conversationContacts;
            case 5:
                return ((ReminderRepository) this.mSnapshot).dao.getAllSyncForOwner((String) this.mTileHeightPx);
            default:
                return ((LocalUserRepository) this.mSnapshot).contactDao.getUsers((String) this.mTileHeightPx);
        }
    }
}
