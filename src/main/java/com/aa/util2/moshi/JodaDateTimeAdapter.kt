/*
 * Moshi adapter mapping Joda DateTime to and from ddMMMyyyy text; unlike most sibling adapters, a
 * parse failure propagates from parseDateTime instead of becoming null.
 */
package com.aa.util2.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class JodaDateTimeAdapter {

    private var formatter: DateTimeFormatter = DateTimeFormat.forPattern("ddMMMyyyy")

    @FromJson
    fun fromJson(value: String): DateTime? {
        return formatter.parseDateTime(value)
    }

    @ToJson
    fun toJson(dateTime: DateTime?): String {
        return formatter.print(dateTime)
    }
}
