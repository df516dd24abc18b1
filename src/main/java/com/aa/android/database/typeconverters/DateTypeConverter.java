package com.aa.android.database.typeconverters;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Room converter: Date columns are stored as epoch milliseconds; NULL stays null.
 */
public class DateTypeConverter {

    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
