/*
 * Generic base for DAO-backed repositories. Subclasses implement the synchronous deleteAll,
 * deleteById and insert, and the async variants queue work on executor.diskIO.
 */
package com.lanlenex.oscar.repositories;

import com.lanlenex.oscar.helper.executor.AppExecutors;

public abstract class BaseRepository<ENTITY, PRIMARY_KEY> {

    /**
     * Public and unset here; it must be assigned before deleteByIdAsync or insertAsync run, as
     * RepositoryFactory does for NotificationRepository.
     */
    public AppExecutors executor;

    public abstract void deleteAll();

    public abstract void deleteById(PRIMARY_KEY id);

    public abstract void insert(ENTITY entity);


    public void deleteByIdAsync(final PRIMARY_KEY id) {
        executor.diskIO.execute(new androidx.constraintlayout.motion.widget.v(this, id, 28));
    }

    public void insertAsync(final ENTITY entity) {
        executor.diskIO.execute(new androidx.fragment.app.strictmode.a(this, entity, 16));
    }

}
