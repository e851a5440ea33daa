/*
 * On each emission it passes every reminder, with the stored Context, to the repository
 * scheduler's cancelAlarm, then calls liveData.k with itself and queues a TaskRunnable for the
 * repository on diskIO.
 */
package com.lanlenex.oscar.repositories;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.lanlenex.oscar.model.Reminder;

import java.util.List;

public class ReminderObserver implements Observer {
    public final Context context;
    public final LiveData liveData;
    public final ReminderRepository repository;

    public ReminderObserver(ReminderRepository reminderRepository, Context context, LiveData liveData) {
        this.repository = reminderRepository;
        this.context = context;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(Object value) {
        List<Reminder> list = (List) value;
        // A null list skips the notifications but still runs the two steps after it.
        if (list != null) {
            for (Reminder reminder : list) {
                this.repository.scheduler.cancelAlarm(reminder, this.context);
            }
        }
        this.liveData.removeObserver(this);
        ReminderRepository reminderRepository = this.repository;
        reminderRepository.executor.diskIO.execute(new TaskRunnable(reminderRepository, 0));
    }
}
