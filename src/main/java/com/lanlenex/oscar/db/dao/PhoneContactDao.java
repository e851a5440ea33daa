/*
 * Declares observable reads of phone contacts (all of them, or one found by name and number) plus
 * bulk or single inserts and a full wipe.
 */
package com.lanlenex.oscar.db.dao;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.db.model.PhoneContact;

import java.util.List;

public interface PhoneContactDao {

    LiveData<List<PhoneContact>> getAll();

    void insertAll(List<PhoneContact> contacts);

    void deleteAll();

    LiveData<PhoneContact> getByNameAndNumber(String name, String number);

    long insertAndReturnId(PhoneContact contact);

}
