/*
 * Moshi adapter that turns JSON strings into LocalDateTime by trying ISO offset text, then a
 * colon-less offset form, then plain ISO local text, returning null when input is blank or nothing
 * matches. Each failed attempt goes to DebugLog.v before the next is tried, and only the last log
 * includes the value. Output is ISO_LOCAL_DATE_TIME text, so any offset read in is not written
 * back.
 */
package com.aa.util2.moshi

import android.annotation.SuppressLint
import com.aa.android.aabase.util.DebugLog
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDateTime
import java.time.chrono.IsoChronology
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder

/**
 * Suppresses the lint API-level check for the java.time types used across the class.
 */
@SuppressLint("NewApi")
class LocalJavaTimeAdapter {

    companion object {
        private val FORMATTER = DateTimeFormatter.ISO_OFFSET_DATE_TIME
        val SECONDARY_AA_FORMATTER: DateTimeFormatter = DateTimeFormatterBuilder()
            .parseCaseInsensitive()
            .append(DateTimeFormatter.ISO_LOCAL_DATE)
            .appendLiteral('T')
            .append(DateTimeFormatter.ISO_LOCAL_TIME)
            .appendOffset("+HHMM", "Z")
            .toFormatter()
            .withChronology(IsoChronology.INSTANCE)
    }

    @FromJson
    fun fromJson(value: String): LocalDateTime? {
        return if (value.isNullOrBlank()) {
            null
        } else {
            try {
                // Parsing into LocalDateTime keeps the wall-clock fields and discards the offset,
                // so 2024-03-15T10:30:00+02:00 yields 2024-03-15T10:30.
                LocalDateTime.parse(value, FORMATTER)
            } catch (e: Exception) {
                DebugLog.v("LocalJavaTimeAdapter", "Could not parse LocalDateTime", e)
                try {
                    LocalDateTime.parse(value, SECONDARY_AA_FORMATTER)
                } catch (e: Exception) {
                    DebugLog.v("LocalJavaTimeAdapter", "Could not parse LocalDateTime", e)
                    try {
                        LocalDateTime.parse(value, SECONDARY_AA_FORMATTER)
                    } catch (e: Exception) {
                        DebugLog.v("LocalJavaTimeAdapter", "Could not parse LocalDateTime", e)
                        try {
                            LocalDateTime.parse(value, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
                        } catch (t: Throwable) {
                            DebugLog.v("LocalJavaTimeAdapter", "Could not parse LocalDateTime: $value", t)
                            null
                        }
                    }
                }
            }
        }
    }

    @ToJson
    fun toJson(value: LocalDateTime): String {
        return DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(value)
    }
}
