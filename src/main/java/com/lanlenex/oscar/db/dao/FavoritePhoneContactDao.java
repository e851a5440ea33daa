/*
 * Declares lookups of favorite phone contacts by contact and owner, by owner alone, or by owner,
 * name and phone, plus single inserts and deletes by record id or of everything.
 */
package com.lanlenex.oscar.db.dao;

import com.lanlenex.oscar.db.model.FavoritePhoneContact;

import java.util.List;

public interface FavoritePhoneContactDao {
    FavoritePhoneContact getContact(String contactID, String ownerID);

    List<FavoritePhoneContact> getContactsByOwner(String ownerID);

    FavoritePhoneContact getContactByDetails(String ownerID, String name, String phone);

    void insert(FavoritePhoneContact contact);

    void deleteByRecordId(long recordID);

    void deleteAll();
}
