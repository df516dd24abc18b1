/*
 * Lets Room store Joda DateTime columns as ISO 8601 strings by passing each direction to the
 * matching androidutils extension function.
 */
package com.aa.android.repository.db

import androidx.room.TypeConverter
import com.aa.android.androidutils.fromISO8601
import com.aa.android.androidutils.toISO8601
import org.joda.time.DateTime

class DateTimeTypeConverter {

    @TypeConverter
    fun fromISO8601(dateTime: String): DateTime? {
        return dateTime.fromISO8601()
    }

    @TypeConverter
    fun toISO8601 (dateTime:DateTime): String {
        return dateTime.toISO8601()
    }
}
