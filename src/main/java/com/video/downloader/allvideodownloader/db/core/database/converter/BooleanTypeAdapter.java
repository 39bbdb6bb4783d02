/*
 * Gson deserializer that reads a JSON number as a Boolean, so stored 0/1 flags map to Java
 * booleans.
 */
package com.video.downloader.allvideodownloader.db.core.database.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class BooleanTypeAdapter implements JsonDeserializer<Boolean> {
    public Boolean deserialize(final JsonElement jsonElement, final Type typeOfT,
                               final JsonDeserializationContext context) throws JsonParseException {
        final int code = jsonElement.getAsInt();

        // Maps 0 to false and 1 to true; any other number, such as 2, yields null rather than an
        // error.
        return code == 0 ? Boolean.FALSE : code == 1 ? Boolean.TRUE : null;
    }
}
