/*
 * Turns a JSON array of activity entries into UserActivity objects and stores them in one batch,
 * through an ArgumentTaskRunnable on the disk executor.
 */
package com.lanlenex.oscar.repositories;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.db.dao.UserActivityDao;
import com.lanlenex.oscar.db.model.UserActivity;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.mapper.JsonMapper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserActivityRepository {
    public final UserActivityDao activityDao;
    public AppExecutors executor;

    public UserActivityRepository(UserActivityDao appDatabase, AppExecutors appExecutors){
        this.activityDao = appDatabase;
        this.executor = appExecutors;
    }

    public void parseUserActivities(JSONArray entries){
        try {
            ArrayList<UserActivity> activities = new ArrayList<>();

            for (int i = 0; i < entries.length(); i++) {
                final JSONObject jsonObject = entries.getJSONObject(i);
                final UserActivity userActivity = JsonMapper.fromJsonObject(jsonObject, UserActivity.class);
                // Entries without a timestamp are logged to Crashlytics along with their JSON and
                // are skipped instead of stored.
                if (userActivity.getTimestamp() == null) {
                    FirebaseCrashlytics.getInstance().log("UserActivity has null timestamp. Json: " + jsonObject + ", parsed activity: " + userActivity);
                } else {
                    activities.add(userActivity);
                }
            }

            // An empty result queues no task; otherwise the whole list goes into one insertAll
            // through task id 8. If getJSONObject throws partway through, the catch ends the
            // method and nothing is queued.
            if (!activities.isEmpty()) {
                executor.diskIO.execute(new ArgumentTaskRunnable(this, activities, 8));
            }
        }catch (JSONException e){
            e.getLocalizedMessage();
        }
    }
}
