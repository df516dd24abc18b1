/*
 * Moshi adapter for LocalDate that reads yyyy-MM-dd first, falls back to MM/dd/yyyy, and always
 * writes yyyy-MM-dd.
 */
package com.aa.util2.moshi

import android.annotation.SuppressLint
import com.aa.android.aabase.util.DebugLog
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class LocalDateAdapter {

    companion object {
        private const val FORMAT = "yyyy-MM-dd"
        private val DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern(FORMAT)

        private const val FORMAT2 = "MM/dd/yyyy"
        @SuppressLint("NewApi")
        val DATE_TIME_FORMATTER2 = DateTimeFormatter.ofPattern(FORMAT2)
    }

    @FromJson
    fun fromJson(value: String): LocalDate? {
        return try {
            LocalDate.parse(value, DATE_TIME_FORMATTER)
        } catch (t: Throwable) {
            // Reached only when the ISO form fails; if this also fails the error is logged and the
            // field becomes null.
            try {
                LocalDate.parse(value, DATE_TIME_FORMATTER2)
            } catch (t: Throwable) {
                DebugLog.e("LocalDateAdapter", "Error parsing " + value + ": ", t)
                null
            }
        }
    }



    /**
     * A date read through the fallback changes form on output, e.g. 03/15/2024 is written as
     * 2024-03-15.
     */
    @ToJson
    fun toJson(value: LocalDate): String {
        return DATE_TIME_FORMATTER.format(value)
    }

}
