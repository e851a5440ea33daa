/*
 * Stores and removes Ride rows through RideDao, turning the untyped BaseRepository insert, delete
 * and deleteAll calls into typed DAO calls. Each method calls the DAO directly on the caller's
 * thread.
 */
package com.lanlenex.oscar.repositories;

import androidx.lifecycle.MutableLiveData;
import com.lanlenex.oscar.db.dao.RideDao;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.Ride;

public class RideRepository extends BaseRepository {
    public RideDao rideDao;
    public MutableLiveData<Boolean> resultLiveData = new MutableLiveData<>();
    public final AppExecutors executor4;

    public RideRepository(RideDao rideDao, AppExecutors appExecutors4){
        this.rideDao = rideDao;
        this.executor4 = appExecutors4;
    }

    @Override
    public void insert(Object entity) {
        Ride ride = (Ride) entity;
        rideDao.insert(ride);
    }

    @Override
    public void deleteById(Object id) {
        // delete expects an owner id String, not a Ride, and removes every ride belonging to that
        // owner.
        String taxiOwnerId = (String) id;
        rideDao.deleteByOwnerId(taxiOwnerId);
    }

    @Override
    public void deleteAll() {
        rideDao.deleteAll();
    }
}
