/*
 * Callable that queries notificationDao for unseen notifications matching the stored userId and
 * key and returns the result unchanged.
 */
package com.lanlenex.oscar.repositories;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    public final NotificationRepository repository;
    public final String userId;
    public final String key;

    public QueryCallable(final NotificationRepository repository, final String userId, final String key) {
        this.repository = repository;
        this.userId = userId;
        this.key = key;
    }

    @Override
    public final Object call() {
        final NotificationRepository repository = this.repository;
        final String userId = this.userId;
        final String key = this.key;
        // Runs on whatever thread calls call(), so submitting it to an executor keeps the DAO
        // query off the caller's thread.
        return repository.notificationDao.getUnseenNotifications(userId, key);
    }
}
