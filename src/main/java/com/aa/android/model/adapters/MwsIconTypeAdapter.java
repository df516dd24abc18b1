/*
 * Gson adapter that writes an MwsIconType as its enum constant name and reads a JSON string back
 * through MwsIconType.fromString.
 */
package com.aa.android.model.adapters;

import com.aa.android.aabase.model.enums.MwsIconType;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * A {@link TypeAdapter} used to serialize and deserialize {@link MwsIconType}s.
 */
public class MwsIconTypeAdapter extends TypeAdapter<MwsIconType> {

    @Override
    public void write(JsonWriter out, MwsIconType value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value.name());
        }
    }

    @Override
    public MwsIconType read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            // A JSON null is not kept as null: it reads back as NONE, so a null value written by
            // write returns as NONE.
            return MwsIconType.NONE;
        } else {
            return MwsIconType.fromString(in.nextString());
        }
    }
}
