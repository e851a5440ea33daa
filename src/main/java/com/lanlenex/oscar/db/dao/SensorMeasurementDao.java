/*
 * Declares storage for sensor measurements with an insert, an update, a list by sensor type, and
 * the lookup of one measurement by its id and type.
 */
package com.lanlenex.oscar.db.dao;

import com.lanlenex.oscar.db.model.SensorMeasurement;

import java.util.List;

public interface SensorMeasurementDao {
    void insert(SensorMeasurement ghost);

    void update(SensorMeasurement ghost);

    List<SensorMeasurement> getAllBySensor(String sensorName);

    SensorMeasurement find(String measurementId, String type);

}
