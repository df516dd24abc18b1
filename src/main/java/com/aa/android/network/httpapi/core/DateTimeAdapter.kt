/*
 * Moshi adapter that converts ISO 8601 strings to Joda DateTime on read, possibly null, and writes
 * DateTime back as ISO 8601 strings.
 */
package com.aa.android.network.httpapi.core

import com.aa.android.androidutils.fromISO8601
import com.aa.android.androidutils.toISO8601
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.joda.time.DateTime

internal class DateTimeAdapter {
    @FromJson
    fun fromJson(dateTime: String): DateTime? =
            dateTime.fromISO8601()

    @ToJson
    fun toJson(dateTime: DateTime): String =
            dateTime.toISO8601()
}
