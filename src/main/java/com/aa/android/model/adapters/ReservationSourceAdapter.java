/*
 * Gson adapter that writes a ReservationSource as its enum name and reads a JSON string back
 * through ReservationSource.fromString.
 */
package com.aa.android.model.adapters;

import com.aa.android.model.reservation.ReservationSource;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ReservationSourceAdapter extends TypeAdapter<ReservationSource> {

    @Override
    public void write(JsonWriter out, ReservationSource value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value.name());
        }
    }

    @Override
    public ReservationSource read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            // A JSON null reads back as SABRE, so a null value written by write is not kept as
            // null.
            return ReservationSource.SABRE;
        } else {
            return ReservationSource.fromString(in.nextString());
        }
    }
}
