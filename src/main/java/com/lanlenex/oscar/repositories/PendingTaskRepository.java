/*
 * Repository for PendingTask rows keyed by Integer that forwards deleteAll, deleteById and insert
 * straight to PendingTaskDao. The inherited async variants also need executor to be assigned,
 * which this class does not do.
 */
package com.lanlenex.oscar.repositories;

import com.lanlenex.oscar.db.dao.PendingTaskDao;
import com.lanlenex.oscar.db.model.PendingTask;

public class PendingTaskRepository extends BaseRepository<PendingTask, Integer> {

    public final PendingTaskDao pendingTaskDao;

    public PendingTaskRepository(PendingTaskDao pendingTaskDao) {
        this.pendingTaskDao = pendingTaskDao;
    }

    @Override
    public void deleteAll() {
        pendingTaskDao.deleteAll();
    }

    @Override
    public void deleteById(Integer id) {
        pendingTaskDao.deleteById(id);
    }

    @Override
    public void insert(PendingTask pendingTask) {
        pendingTaskDao.insert(pendingTask);
    }

}
