/*
 * Declares ride storage with LiveData reads (upcoming, latest, ordered, all), a synchronous lookup
 * by id, single and bulk inserts, and deletes by owner or everything.
 */
package com.lanlenex.oscar.db.dao;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.model.Ride;

import java.util.List;

public interface RideDao {

    LiveData<List<Ride>> getAllUpcoming();

    LiveData<Ride> getLatest();

    void insert(Ride ride);

    void insertAll(List<Ride> rides);

    LiveData<List<Ride>> getAllOrdered();

    LiveData<List<Ride>> getAll();

    Ride getById(String id);

    void deleteByOwnerId(String id);

    void deleteAll();
}
