package com.aa.android.util.adapter

import com.aa.android.aabase.model.AADateTime
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Moshi adapter of AADateTime: ISO 8601 text, the offset kept as the zone (as AADateTime stores
 * it in the database and parcels).
 */
class AADateTimeAdapter {

    @FromJson
    fun fromJson(value: String): AADateTime {
        return AADateTime.fromISO8601(value)
    }

    @ToJson
    fun toJson(dateTime: AADateTime): String {
        return dateTime.toISO8601()
    }
}
