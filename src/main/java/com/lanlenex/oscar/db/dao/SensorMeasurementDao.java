/*
 * Declares storage for sensor measurements with inserts, a list by sensor name, and the latest
 * measurement for a given sensor and type.
 */
package com.lanlenex.oscar.db.dao;

import com.lanlenex.oscar.db.model.SensorMeasurement;

import java.util.List;

public interface SensorMeasurementDao {
    void insert(SensorMeasurement ghost);

    void insertAll(SensorMeasurement ghost);

    List<SensorMeasurement> getAllBySensor(String sensorName);

    SensorMeasurement getLatestBySensorAndType(String sensorName, String type);

}
