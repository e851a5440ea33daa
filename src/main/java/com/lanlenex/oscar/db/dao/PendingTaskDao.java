/*
 * Declares observable reads of pending tasks (all of them, by type, or by exact task JSON) plus
 * writes that insert one task or delete by id or delete everything.
 */
package com.lanlenex.oscar.db.dao;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.db.model.PendingTask;

import java.util.List;

/** DAO for pending tasks */
public interface PendingTaskDao {
    LiveData<List<PendingTask>> getAll();

    LiveData<List<PendingTask>> getByType(String type);

    LiveData<PendingTask> getByTaskJson(String taskJson);

    void insert(PendingTask task);

    void deleteById(int id);

    void deleteAll();
}
