/*
 * Gson deserializer that parses strings in the form "dd-MM-yyyy HH:mm" as times in the GMT+3 zone;
 * a string that fails to parse gives null rather than an exception.
 */
package com.telnedex.morhipo.service.helpers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateDeserializer implements JsonDeserializer {
    public Date parseDate(JsonElement element) throws JsonParseException {
        String dateString = element.getAsString();
        // A new formatter is made per call because a shared SimpleDateFormat is not thread-safe. A
        // time of 14:30 in a matching string becomes 11:30 UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm", new Locale("tr", "TR"));
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+3"));
        try {
            return sdf.parse(dateString);
        } catch (ParseException e) {
            return null;
        }
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return parseDate(json);
    }
}
