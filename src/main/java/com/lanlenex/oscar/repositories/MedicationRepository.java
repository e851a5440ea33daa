/*
 * Persists Medication entities through MedicationDao. Before each insert it copies the first
 * reminder's id into the medication's reminderID field.
 */
package com.lanlenex.oscar.repositories;

import com.lanlenex.oscar.db.dao.MedicationDao;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.Medication;
import com.lanlenex.oscar.model.Reminder;

public class MedicationRepository extends BaseRepository<Medication, String> {
    public MedicationDao medicationDao;

    @Override
    public void deleteAll() {
        medicationDao.deleteAll();
    }

    @Override
    public void deleteById(String entityId) {
        medicationDao.deleteById(entityId);
    }

    @Override
    public void insert(Medication entity) {
        assignReminderId(entity);

        medicationDao.insert(entity);
    }

    /**
     * An empty reminder list leaves reminderID unchanged. Only the first reminder counts when
     * there are several.
     */
    public final void assignReminderId(Medication entity) {
        if (!entity.getReminders().isEmpty()) {
            entity.setReminderID(((Reminder) entity.getReminders().get(0)).getId());
        }
    }

    public MedicationRepository(MedicationDao dao, AppExecutors executors) {
        this.medicationDao = dao;
        // executor is the field inherited from BaseRepository.
        this.executor = executors;
    }
}
