/*
 * Turns server JSON text into model objects, using org.json to inspect and reshape responses and
 * one shared Gson instance to map fields. Nested objects or arrays that arrive encoded as strings
 * are unwrapped by ensureJsonObject and ensureJsonArray before Gson reads them. Reminders are
 * assembled key by key, and envelopes are parsed in two passes so data gets its concrete class.
 * Most parsers print JSON errors and return null or the unchanged input.
 */
package com.lanlenex.oscar.mapper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.ReminderTime;
import com.lanlenex.oscar.model.remote.AccountActivationResponse;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.util.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonMapper {
    /**
     * The registered DateTypeAdapter makes every Date field here read and write the UTC
     * millisecond string form.
     */
    public static Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateTypeAdapter()).create();

    /**
     * A string value holding array text is replaced by the parsed array and the object is
     * re-serialized, e.g. {"ids":"[1,2]"} becomes {"ids":[1,2]}. An existing array, or any parse
     * failure, returns the input unchanged.
     */
    public static String ensureJsonArray(String jsonString, String key) {
        try {
            JSONObject result = new JSONObject(jsonString);
            try {
                result.getJSONArray(key);
            } catch (JSONException e) {
                result.put(key, new JSONArray(result.getString(key)));
                return result.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    /**
     * Same rewrite as ensureJsonArray, but for an object stored as a string.
     */
    public static String ensureJsonObject(String jsonString, String key) {
        try {
            JSONObject result = new JSONObject(jsonString);
            try {
                result.getJSONObject(key);
            } catch (JSONException e) {
                result.put(key, new JSONObject(result.getString(key)));
                return result.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    public static AccountActivationResponse parseAccountActivation(JSONObject json) throws JSONException {
        // A missing data key throws JSONException to the caller; otherwise the data text has its
        // user field unwrapped before Gson maps it.
        return fromJson(ensureJsonObject(json.getString("data").toString(), "user"), AccountActivationResponse.class);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> T fromJsonObject(JSONObject json, Class<T> clazz) {
        return gson.fromJson(json.toString(), clazz);
    }

    public static <T> List<T> listFromJsonString(String json, Class<T> clazz) throws JSONException {
        return listFromJsonArray(new JSONArray(json), clazz);
    }

    /**
     * Each element must be an object or JSONException propagates; an empty array gives an empty
     * list.
     */
    public static <T> List<T> listFromJsonArray(JSONArray json, Class<T> clazz) throws JSONException {
        List<T> result = new ArrayList<>();

        for (int i = 0; i < json.length(); i++) {
            result.add(fromJsonObject(json.getJSONObject(i), clazz));
        }

        return result;
    }

    public static Reminder parseReminder(JSONObject json, String userId) {
        try {
            String name = json.getString("name");
            String id = json.getString("id");
            String appId = json.has("app") ? json.getString("app") : null;
            // A literal "null" app value counts as no app.
            if ("null".equals(appId)) {
                appId = null;
            }
            Date finishedAt = json.has("finishedAt") ? DateUtils.parseDate(json.getString("finishedAt")) : null;
            // start is required: a missing key or an unparsable date is caught below, and the
            // method returns null.
            String unparsedDate = json.getString("start");
            Date date = DateUtils.parseDate(unparsedDate);
            String repeating = json.has("schedules") ? json.getJSONArray("schedules").toString() : "[]";
            boolean done = json.has("finished") && json.getBoolean("finished");

            ReminderTime time = null;
            // time is mapped only when it is an object holding both hour and minutes; any other
            // shape leaves it null.
            if (json.has("time") && json.get("time") instanceof JSONObject) {
                JSONObject jsonTime = json.getJSONObject("time");
                if (jsonTime.has("hour") && jsonTime.has("minutes")) {
                    time = fromJsonObject(jsonTime, ReminderTime.class);
                }
            }

            Reminder reminder = new Reminder();
            reminder.setName(name);
            reminder.setId(id);
            reminder.setAppId(appId);
            reminder.setDate(date.getTime());
            reminder.setRepetition(repeating);
            reminder.setDone(done);
            reminder.setUnparsedDate(unparsedDate);
            reminder.setFinishedAt(finishedAt);
            reminder.setUserId(userId);
            reminder.setTime(time);

            return reminder;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<Reminder> parseReminders(String json, String userId) {
        List<Reminder> reminders = new ArrayList<>();
        try {
            JSONObject jobj = new JSONObject(json);
            // A false or missing success flag, or malformed text, yields null rather than an empty
            // list, while reminders that fail individually are skipped.
            if (!jobj.getBoolean("success")) return null;
            JSONArray data = jobj.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                Reminder reminder = parseReminder(data.getJSONObject(i), userId);

                if (reminder != null) reminders.add(reminder);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return reminders;
    }

    public static <T> Response<T> parseResponse(String jsonString, Class<T> clazz) {
        try {
            Response<T> result = null;
            JSONObject jobj = new JSONObject(jsonString);
            // The raw Response class leaves data without a concrete type, so the second pass
            // replaces it with a clazz instance. A data value that is not an object makes the
            // method return null.
            result = gson.fromJson(jobj.toString(), Response.class);

            if (jobj.has("data")) {
                result.setData(fromJsonObject(jobj.getJSONObject("data"), clazz));
            }

            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> String toJson(T object) {
        return gson.toJson(object);
    }
}
