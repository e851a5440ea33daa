/*
 * Merges the stored measurements of one program into a JSON attributes object keyed by measurement
 * id, reading the rows synchronously from SensorMeasurementDao.
 */
package com.lanlenex.oscar.repositories;

import com.lanlenex.oscar.db.dao.SensorMeasurementDao;
import com.lanlenex.oscar.db.model.SensorMeasurement;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.network.ApiRepository;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorRepository {
    public final static int DEFAULT_VALUE = 0;
    public SensorMeasurementDao measurementDao;
    public AppExecutors executor;

    public SensorRepository (SensorMeasurementDao measurementDao, AppExecutors executor, ApiRepository network) {
        this.measurementDao = measurementDao;
        this.executor = executor;
    }

    /**
     * Changes both arguments in place: measurementIDs gains each id not already present, and
     * attributes maps each id to an object holding intentName and that measurement's value.
     * Example: a row with id "m1" and value 5, with intentName "x", turns {} into {"m1":{"x":5}}.
     */
    public final void addMeasurementValues(ArrayList<String> measurementIDs, JSONObject attributes, String program, String intentName) throws JSONException {
        List<SensorMeasurement> measurements = measurementDao.getAllBySensor(program);

        for (SensorMeasurement measurement : measurements) {
            final String measurementID = measurement.getMeasurementID();

            if (!measurementIDs.contains(measurementID)) {
                measurementIDs.add(measurementID);
            }

            // Reusing the existing object keeps values that other intents stored under the same
            // id. If two rows share an id, the later row's value replaces the earlier one under
            // intentName.
            JSONObject jsonObject = attributes.has(measurementID) ? attributes.getJSONObject(measurementID) : new JSONObject();
            jsonObject.put(intentName, measurement.getValue());
            attributes.put(measurementID, jsonObject);

        }
    }
}
