package com.aa.android.model.adapters;

import com.aa.android.model.DateWrapper;
import com.aa.android.util.DateTimeUtils;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapter that writes a DateWrapper as an ISO 8601 string and reads it back through DateTimeUtils.
 * */
public class DateWrapperAdapter extends TypeAdapter<DateWrapper> {
    /**
     * A null DateWrapper is written as JSON null, so it reads back as null rather than as a parsed
     * date.
     */
    @Override
    public void write(JsonWriter out, DateWrapper value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value.toISO8601());
        }
    }

    @Override
    public DateWrapper read(JsonReader in) throws IOException {
        /**
         * Convert the date string to a DateWrapper instance using our DateTimeUtils class
         * */
        if (in.peek() == JsonToken.NULL) {
            // The null token has to be consumed before returning, or the reader stays on it and
            // the next read fails.
            in.nextNull();
            return null;
        } else {
            String dateString = in.nextString();

            // Parsing is left to DateTimeUtils, so the accepted string format is whatever that
            // method handles.
            return DateTimeUtils.parseDateFromAA(dateString);
        }
    }

}
