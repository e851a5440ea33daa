/*
 * Declares the storage of medications: inserting one or many, reading one or an owner's list as
 * LiveData, deleting one by id and clearing them all.
 */
package com.lanlenex.oscar.db.dao;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.model.Medication;

import java.util.List;

public interface MedicationDao {
    void insert(Medication medication);

    void insertAll(List<Medication> medications);

    LiveData<Medication> getMedication(String id);

    LiveData<List<Medication>> getMedicationsForOwner(String ownerId);

    void deleteById(String id);

    void deleteAll();
}
