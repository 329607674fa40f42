/*
 * Gson deserializer for "/Date(ms)/" strings that returns a DotNetDate2 holding those epoch
 * milliseconds; JSON null gives null.
 */
package com.telnedex.morhipo.service.helpers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class DotNetDateDeserializer implements JsonDeserializer {
    public DotNetDate2 parseDotNetDate(JsonElement element) throws JsonParseException {
        if (element.isJsonNull()) {
            return null;
        }
        String dateString = element.getAsJsonPrimitive().getAsString();
        // Takes the milliseconds out of "/Date(...)/"
        long date = Long.parseLong(dateString.substring(6, dateString.length() - 2));
        return new DotNetDate2(date);
    }

    /**
     * Deserialize from JSON to Java Object
     */
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return parseDotNetDate(json);
    }
}
