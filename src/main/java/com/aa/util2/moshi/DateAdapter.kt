/*
 * Moshi adapter converting Date to and from ddMMMyyyy text through one shared SimpleDateFormat;
 * both directions lock on the adapter because SimpleDateFormat keeps mutable state while parsing
 * and formatting.
 */
package com.aa.util2.moshi

import com.aa.android.aabase.util.DebugLog
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateAdapter {

    /**
     * Month abbreviations follow the device default locale for both reading and writing.
     */
    private var simpleDateFormat = SimpleDateFormat("ddMMMyyyy", Locale.getDefault())

    @FromJson
    fun fromJson(value: String): Date? {
        return try {
            synchronized(this) { simpleDateFormat.parse(value) }
        } catch (e: Exception) {
            DebugLog.d("DateAdapter", "Could not parse Date", e)
            null
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter, date: Date?) {
        date?.let { writer.value(synchronized(this) { simpleDateFormat.format(it) }) }
    }
}
