/*
 * Stores reminders through ReminderDao and sets their alarms with ReminderAlarmScheduler, doing
 * disk work on its own executor3. scheduleReminders queues an ArgumentTaskRunnable holding the list
 * on diskIO and then, on the caller's thread, schedules every reminder not yet done.
 * loadReminderThen reads reminders with QueryTask index 5 and builds a g0 from the context,
 * runnable and reminder as its callback.
 */
package com.lanlenex.oscar.repositories;

import android.content.Context;

import com.lanlenex.oscar.apps.reminder.ReminderAlarmScheduler;
import com.lanlenex.oscar.db.dao.ReminderDao;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.util.UserPreferences;

import java.util.List;

public class ReminderRepository extends BaseRepository {
    public final ReminderDao dao;
    public final AppExecutors executor3;
    public ReminderAlarmScheduler scheduler;
    public UserPreferences prefs;

    public ReminderRepository(ReminderDao reminderDao, AppExecutors appExecutors, ReminderAlarmScheduler reminderAlarmScheduler, UserPreferences preferences) {
        this.dao = reminderDao;
        this.executor3 = appExecutors;
        this.scheduler = reminderAlarmScheduler;
        this.prefs = preferences;
    }

    @Override
    public void deleteAll() {
        this.dao.deleteAll();
    }

    @Override
    public void deleteById(Object id) {
        this.dao.deleteById((String) id);
    }

    @Override
    public void insert(Object entity) {
        this.dao.insert((Reminder) entity);
    }

    public void scheduleReminders(List<Reminder> list, Context context) {
        this.executor3.diskIO.execute(new ArgumentTaskRunnable(this, list, 6));
        // Done reminders are still passed to the disk task but get no alarm.
        for (Reminder reminder : list) {
            if (!reminder.isDone()) {
                this.scheduler.scheduleReminder(reminder, context);
            }
        }
    }

    public void loadReminderThen(Reminder reminder, Context context, Runnable runnable) {
        String id = reminder.getId();
        com.braintreepayments.api.g0 callback = new com.braintreepayments.api.g0(this, context, runnable, reminder, 5);
        AppExecutors executors = this.executor3;
        // The reminder's own id is the key QueryTask index 5 passes to getAllSyncForOwner.
        QueryTask queryTask = new QueryTask(this, id, 5);
        executors.diskIO.execute(new androidx.room.q(executors, queryTask, callback, 7));
    }
}
