package com.lanlenex.oscar.db.dao;

import com.lanlenex.oscar.model.TaxiStation;

import java.util.List;

/**
 * Database manager for taxi stations.
 *
 */
public interface TaxiStationDao {

    /**
     * Select all taxi stations from db.
     *
     * @return List<TaxiStation> A list containing all taxi stations objects found in db.
     */
    List<TaxiStation> getAll();

    /**
     * Deletes all taxi stations in table.
     */
    void deleteAll();

    /**
     * Adds new taxi stations to db.
     *
     * @param taxiStations List of taxi stations.
     */
    void insertAll(List<TaxiStation> taxiStations);

    /**
     * Inserts a taxi station record.
     *
     * @param taxiStation Taxi station record.
     */
    void insert(TaxiStation taxiStation);
    /**
     * Deletes a a taxi station from table
     * @param taxiStationID Taxi station id.
     */
    void deleteById(String taxiStationID);
}
