/*
 * Maps the untyped BaseRepository insert, delete and deleteAll calls onto TaxiStationDao, and
 * stores the AppExecutors in the inherited executor field.
 */
package com.lanlenex.oscar.repositories;

import com.lanlenex.oscar.db.dao.TaxiStationDao;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.TaxiStation;

public class TaxiRepository extends BaseRepository {
    public TaxiStationDao taxiDao;

    public TaxiRepository(TaxiStationDao taxiDao, AppExecutors appExecutors){
        this.taxiDao = taxiDao;
        this.executor = appExecutors;
    }

    @Override
    public void deleteAll() {
        taxiDao.deleteAll();
    }

    @Override
    public void deleteById(Object id) {
        // delete expects a station id String; passing anything else throws ClassCastException.
        String taxiID = (String) id;
        taxiDao.deleteById(taxiID);
    }

    @Override
    public void insert(Object entity) {
        TaxiStation taxi = (TaxiStation) entity;
        taxiDao.insert(taxi);
    }

}
