package com.aa.android.database.typeconverters;

import androidx.room.TypeConverter;

import com.aa.android.model.reservation.BoardingPassError;

/**
 * Room converter: a boarding pass error type is stored by its name; see ErrorType.fromString for
 * what a stored text reads back as.
 */
public class ErrorTypeEnumTypeConverter {

    @TypeConverter
    public static String toErrorType(BoardingPassError.ErrorType errorType) {
        return errorType == null ? null : errorType.name();
    }

    @TypeConverter
    public static BoardingPassError.ErrorType toErrorType(String value) {
        return BoardingPassError.ErrorType.fromString(value);
    }
}
