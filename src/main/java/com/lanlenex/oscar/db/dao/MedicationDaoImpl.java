/*
 * Backs MedicationDao with Room over the medications table. Dates are stored as the text
 * JsonConverters writes; the reminders of a medication are not stored here, only its reminder id.
 * Writes run in their own transaction through DaoQueries and the LiveData reads rerun whenever the
 * table changes.
 */
package com.lanlenex.oscar.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.lanlenex.oscar.db.converters.JsonConverters;
import com.lanlenex.oscar.model.Medication;

import java.util.List;

public final class MedicationDaoImpl implements MedicationDao {
    private static final String[] TABLES = {"medications"};

    public final RoomDatabase database;

    public MedicationDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    static Medication read(Cursor cursor) {
        Medication medication = new Medication();
        medication.setId(DaoQueries.string(cursor, "id"));
        medication.setName(DaoQueries.string(cursor, "name"));
        medication.setOwnerID(DaoQueries.string(cursor, "ownerID"));
        medication.setForm(DaoQueries.string(cursor, "form"));
        medication.setDose(cursor.getInt(cursor.getColumnIndexOrThrow("dose")));
        medication.setReminderType(DaoQueries.string(cursor, "reminderType"));
        medication.setReminderFrequency(cursor.getInt(cursor.getColumnIndexOrThrow("reminderFrequency")));
        medication.setCreatedBy(DaoQueries.string(cursor, "createdBy"));
        medication.setCreatedAt(JsonConverters.parseDate(DaoQueries.string(cursor, "createdAt")));
        medication.setStartAt(JsonConverters.parseDate(DaoQueries.string(cursor, "startAt")));
        medication.setFinishAt(JsonConverters.parseDate(DaoQueries.string(cursor, "finishAt")));
        medication.setReminderID(DaoQueries.string(cursor, "reminderID"));
        return medication;
    }

    @Override
    public void insert(Medication m) {
        DaoQueries.execute(database, "INSERT OR REPLACE INTO `medications` (`id`,`name`,`ownerID`,`form`,`dose`,`reminderType`,`reminderFrequency`,`createdBy`,`createdAt`,`startAt`,`finishAt`,`reminderID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
                m.getId(), m.getName(), m.getOwnerID(), m.getForm(), m.getDose(), m.getReminderType(), m.getReminderFrequency(), m.getCreatedBy(),
                JsonConverters.formatDate(m.getCreatedAt()), JsonConverters.formatDate(m.getStartAt()), JsonConverters.formatDate(m.getFinishAt()), m.getReminderID());
    }

    @Override
    public void insertAll(List<Medication> medications) {
        database.runInTransaction(() -> {
            for (Medication medication : medications) {
                insert(medication);
            }
        });
    }

    @Override
    public LiveData<Medication> getMedication(String id) {
        return DaoQueries.observeFirst(database, TABLES, MedicationDaoImpl::read, "SELECT * FROM medications WHERE id = ?", id);
    }

    @Override
    public LiveData<List<Medication>> getMedicationsForOwner(String ownerId) {
        return DaoQueries.observeList(database, TABLES, MedicationDaoImpl::read, "SELECT * FROM medications WHERE ownerID = ? ORDER BY name", ownerId);
    }

    @Override
    public void deleteById(String id) {
        DaoQueries.execute(database, "DELETE FROM medications WHERE id = ?", id);
    }

    @Override
    public void deleteAll() {
        DaoQueries.execute(database, "DELETE FROM medications");
    }
}
