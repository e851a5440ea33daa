/*
 * Converts between stored strings and model values: dates go through DateUtils, and participant,
 * delivery, seen and attachment collections are read from JSON with one shared Gson. Null input
 * never throws here; a null date stays null and a null collection becomes an empty, modifiable set
 * or list. String lists are kept as JSON text.
 */
package com.lanlenex.oscar.db.converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlenex.oscar.model.remote.DeliveredInfo;
import com.lanlenex.oscar.model.remote.GroupMessageAttachment;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.oscar.model.remote.SeenInfo;
import com.lanlenex.oscar.util.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class JsonConverters {

    /**
     * This single Gson instance is reused by every parse method.
     */
    public static Gson gson = new Gson();

    public static String formatDate(Date date) {
        if(date != null) return DateUtils.formatDate(date);
        else return null;
    }

    /**
     * A string that DateUtils cannot parse prints its stack trace and yields null, so a bad
     * stored date becomes a null date instead of failing the whole row.
     */
    public static Date parseDate(String value) {
        if(value == null) return null;
        else try {
            return DateUtils.parseDate(value);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The anonymous TypeToken subclass keeps the generic element type, which a plain class literal
     * would lose; a null column gives an empty LinkedHashSet.
     */
    public static Set<GroupParticipant> parseParticipants(String json) {
        if (json == null) {
            return new LinkedHashSet<>();
        } else return gson.fromJson(json, new TypeToken<Set<GroupParticipant>>(){}.getType());
    }

    public static List<DeliveredInfo> parseDeliveredInfos(String json) {
        if (json == null) {
            return new ArrayList<>();
        } else return gson.fromJson(json, new TypeToken<List<DeliveredInfo>>(){}.getType());
    }

    public static List<SeenInfo> parseSeenInfos(String json) {
        if (json == null) {
            return new ArrayList<>();
        } else return gson.fromJson(json, new TypeToken<List<SeenInfo>>(){}.getType());
    }

    public static List<GroupMessageAttachment> parseAttachments(String json) {
        if (json == null) {
            return new ArrayList<>();
        } else return gson.fromJson(json, new TypeToken<List<GroupMessageAttachment>>(){}.getType());
    }

    /**
     * The roles, groups and managedGroups columns hold their lists as JSON text; a null list is
     * stored as NULL and NULL reads back as null.
     */
    public static String formatStringList(List<String> list) {
        return list == null ? null : gson.toJson(list);
    }

    public static List<String> parseStringList(String json) {
        return json == null ? null : gson.fromJson(json, new TypeToken<List<String>>(){}.getType());
    }
}
