/*
 * Packages one of two database writes as a Runnable so a caller can hand it to an executor:
 * updating a conversation's summary from a group message, or adding or removing a stored favorite
 * for a contact. Each constructor stores a repository, an item, a string key and a boolean in
 * shared untyped fields and fixes digits, which run() uses to cast them back. The constructors
 * keep digits and the stored types in step, so the casts in run() match.
 */
package com.lanlenex.oscar.repositories;

import android.database.sqlite.SQLiteConstraintException;

import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.db.model.FavoritePhoneContact;
import com.lanlenex.oscar.db.model.GroupChatMessage;
import com.lanlenex.oscar.model.remote.GroupMessageAttachment;

import java.util.Objects;

public final class DeferredWrite implements Runnable {
    /**
     * 0 for the chat-message write and 1 for the contact write; run() treats every value other
     * than 0 as the contact write.
     */
    public final int digits;
    public final Object mSnapshot;
    public final Object mTileHeightPx;
    public final String mTileWidthPx;
    public final boolean remove;

    @Override
    public final void run() {
        // digits selects which of the two deferred writes runs
        switch (this.digits) {
            case 0:
                ChatRepository chatRepository = (ChatRepository) this.mSnapshot;
                GroupChatMessage chatMessage = (GroupChatMessage) this.mTileHeightPx;
                String itemId = this.mTileWidthPx;
                boolean isSent = this.remove;
                Objects.requireNonNull(chatRepository);
                // Only the first attachment's URL is passed on; a message with null or empty
                // attachments stores an empty string.
                String imageUrl = chatMessage.getAttachments() != null && !chatMessage.getAttachments().isEmpty()
                        ? ((GroupMessageAttachment) chatMessage.getAttachments().get(0)).getUrl() : "";
                try {
                    chatRepository.chatDao.updateChatItem(itemId, chatMessage.getId(), chatMessage.getCreatedAt(), imageUrl, isSent);
                    return;
                } catch (SQLiteConstraintException unused) {
                    chatRepository.chatDao.deleteConversation(itemId);
                    return;
                }
            default:
                ContactRepository contactRepository = (ContactRepository) this.mSnapshot;
                String userId = this.mTileWidthPx;
                ContactItem contactItem = (ContactItem) this.mTileHeightPx;
                boolean favourite = this.remove;
                Objects.requireNonNull(contactRepository);
                // Contacts of type "oscar" are handed to linkContacts with the same flag; only
                // other types are kept as local favorite phone contacts.
                if ("oscar".equals(contactItem.getType())) {
                    contactRepository.linkContacts(userId, contactItem.getId(), favourite);
                    return;
                }
                FavoritePhoneContact favoritePhoneContact = new FavoritePhoneContact(userId, contactItem);
                DataHelper dataHelper = contactRepository.localRepository;
                Objects.requireNonNull(dataHelper);
                // An existing favorite is looked up by contact ID for the session user, and only
                // when that finds nothing or the ID is null by owner, name and phone.
                FavoritePhoneContact b = favoritePhoneContact.getContactID() != null ? dataHelper.chatDao.getContact(favoritePhoneContact.getContactID(), dataHelper.sessionManager.getUserId()) : null;
                if (b == null) {
                    b = dataHelper.chatDao.getContactByDetails(favoritePhoneContact.getOwnerID(), favoritePhoneContact.getName(), favoritePhoneContact.getPhone());
                }
                // A true flag means the favorite should exist and false that it should not. True
                // with a match already stored, or false with none, changes nothing, so repeated
                // runs never duplicate a row or delete a missing one.
                if (favourite && b == null) {
                    dataHelper.chatDao.insert(favoritePhoneContact);
                    return;
                } else if (!favourite && b != null) {
                    dataHelper.chatDao.deleteByRecordId(b.getRecordID());
                    return;
                } else {
                    return;
                }
        }
    }

    public DeferredWrite(ChatRepository chatRepository, GroupChatMessage chatMessage, String itemId, boolean isSent) {
        this.digits = 0;
        this.mSnapshot = chatRepository;
        this.mTileHeightPx = chatMessage;
        this.mTileWidthPx = itemId;
        this.remove = isSent;
    }

    public DeferredWrite(ContactRepository contactRepository, String userId, ContactItem contactItem, boolean favourite) {
        this.digits = 1;
        this.mSnapshot = contactRepository;
        this.mTileWidthPx = userId;
        this.mTileHeightPx = contactItem;
        this.remove = favourite;
    }
}
