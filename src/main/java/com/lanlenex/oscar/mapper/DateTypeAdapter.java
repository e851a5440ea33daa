/*
 * Converts java.util.Date values to and from JSON strings in a fixed UTC form with milliseconds,
 * and is registered with Gson as both serializer and deserializer.
 */
package com.lanlenex.oscar.mapper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTypeAdapter implements JsonSerializer, JsonDeserializer {
    public final DateFormat dateFormat;

    {
        // Each instance owns its formatter, and the UTC zone makes the literal 'Z' true; for
        // example, epoch 0 formats as 1970-01-01T00:00:00.000Z.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Synchronized because SimpleDateFormat keeps mutable parse state. Input without the
     * milliseconds part fails to parse and surfaces as JsonParseException.
     */
    @Override
    public synchronized Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        try {
            return dateFormat.parse(json.getAsString());
        } catch (ParseException e) {
            throw new JsonParseException(e);
        }
    }

    @Override
    public synchronized JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(dateFormat.format((Date) src));
    }
}
