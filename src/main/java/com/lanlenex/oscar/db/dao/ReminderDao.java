/*
 * Declares reminder storage with synchronous and LiveData reads: by id, by id and time, by owner,
 * by time range, and medication reminders in a window. The one concrete method, replaceAll, is
 * built from the abstract delete and bulk insert.
 */
package com.lanlenex.oscar.db.dao;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.model.MedicationReminder;
import com.lanlenex.oscar.model.Reminder;

import java.util.List;

public abstract class ReminderDao {

    public abstract long insert(Reminder reminder);

    public abstract LiveData<List<Reminder>> getAllLive();

    public abstract LiveData<Reminder> getLiveById(String id);

    public abstract LiveData<Reminder> getLiveByIdAndTime(String id, long time);

    public abstract Reminder getByIdSync(String id);

    public abstract void deleteAll();

    public abstract void insertAll(List<Reminder> reminders);

    /**
     * deleteAll runs before insertAll, so the table ends up holding exactly the given list, and an
     * empty list leaves it empty. Swapping the two calls would wipe the rows that were just
     * inserted.
     */
    public void replaceAll(List<Reminder> reminders) {
        deleteAll();
        insertAll(reminders);
    }

    public abstract LiveData<List<Reminder>> getPendingLiveForOwner(String ownerId);

    public abstract LiveData<List<Reminder>> getAllForOwner(String ownerId);

    public abstract List<Reminder> getAllSyncForOwner(String ownerId);

    public abstract List<Reminder> getAllSync();

    public abstract void deleteById(String id);

    /**
     * Deletes the rows with this id off the main thread and then emits the reminders left, so
     * their alarms can be set again.
     */
    public abstract LiveData<List<Reminder>> delete(String id);

    public abstract LiveData<List<Reminder>> getLiveForOwnerInRange(String ownerId, String type, long now);

    public abstract LiveData<List<MedicationReminder>> getMedicationRemindersLive(String ownerId, long start, long end);

    public abstract LiveData<List<Reminder>> getLiveBetween(long start, long end);

}
