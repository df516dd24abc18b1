/*
 * Converts MobileLink values to and from JSON strings for Gson: it writes the constant's name,
 * reads a string through MobileLink.fromString, and maps null to MobileLink.NONE in both
 * directions.
 */
package com.aa.android.model.typeadapters;

import com.aa.android.model.enums.MobileLink;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Custom Type Adapter for the MobileLink Enum
 */
public class MobileLinkTypeAdapter extends TypeAdapter<MobileLink> {

    @Override
    public void write(JsonWriter out, MobileLink value) throws IOException {
        // A null value is written as NONE's name, never as JSON null.
        out.value(value == null ? MobileLink.NONE.name() : value.name());
    }

    @Override
    public MobileLink read(JsonReader in) throws IOException {
        // The null token must be consumed with nextNull before returning; otherwise the reader
        // stays on it and the next read fails.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return MobileLink.NONE;
        }
        String string = in.nextString();
        return MobileLink.fromString(string);
    }
}
