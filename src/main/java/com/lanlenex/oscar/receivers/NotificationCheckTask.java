/*
 * Checks one UserCommunication entry for recent activity and takes part in a shared count over a
 * list of such entries. It sets item.isActive from a synchronous activity query. The task whose
 * increment of the shared counter reaches items.size() hands the whole list to the callback.
 * NotificationPostObserver later reads isActive to pick its notification type.
 */
package com.lanlenex.oscar.receivers;

import androidx.lifecycle.MutableLiveData;

import com.lanlenex.oscar.repositories.UserActivityRepository;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class NotificationCheckTask implements Runnable {
    public final NotificationReceiver notificationReceiver;
    public final NotificationReceiver.UserCommunication item;
    public final List counters;
    public final List items;
    public final MutableLiveData callback;

    public NotificationCheckTask(final NotificationReceiver notificationReceiver, final NotificationReceiver.UserCommunication item, final List counters, final List items, final MutableLiveData callback) {
        this.notificationReceiver = notificationReceiver;
        this.item = item;
        this.counters = counters;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final NotificationReceiver notificationReceiver = this.notificationReceiver;
        final NotificationReceiver.UserCommunication item = this.item;
        final List counters = this.counters;
        final List items = this.items;
        final MutableLiveData callback = this.callback;

        final UserActivityRepository notificationRepository = notificationReceiver.notificationRepository;
        final String userId = item.userId;
        final androidx.fragment.app.strictmode.a task = new androidx.fragment.app.strictmode.a(notificationRepository, userId, 25);
        // This work is only queued on the repository's executor; the query below runs on the
        // current thread and does not wait for it.
        notificationRepository.executor.diskIO.execute(task);
        // isActive is true when the query returns no rows.
        item.isActive = notificationRepository.activityDao.getActivities(userId, 9, 1).isEmpty();

        // Publish the list once every item has been checked
        if (((AtomicInteger) counters.get(0)).incrementAndGet() == items.size()) {
            callback.postValue(items);
        }
    }
}
