package com.aa.android.database.typeconverters;

import androidx.room.TypeConverter;

import com.aa.android.aabase.model.AADateTime;

/**
 * Room converter: AADateTime columns are stored as ISO 8601 text; NULL stays null.
 */
public class AADateTimeTypeConverter {

    @TypeConverter
    public static AADateTime fromISO8601(String value) {
        return value == null ? null : AADateTime.fromISO8601(value);
    }

    @TypeConverter
    public static String toISO8601(AADateTime dateTime) {
        return dateTime == null ? null : dateTime.toISO8601();
    }
}
