package com.aa.android.database.typeconverters;

import androidx.room.TypeConverter;

import com.aa.android.model.Status;

/**
 * Room converter: a Status is stored by its name; NULL or an unknown name reads back as null.
 */
public class StatusTypeConverter {

    @TypeConverter
    public static String toStatusString(Status status) {
        return status == null ? null : status.name();
    }

    @TypeConverter
    public static Status fromStatusString(String value) {
        if (value == null) {
            return null;
        }
        for (Status status : Status.values()) {
            if (status.name().equals(value)) {
                return status;
            }
        }
        return null;
    }
}
