/*
 * Reads departure dates and airport codes from flight segments held as JSON strings.
 */
package com.aa.android.datacreation.util

import com.aa.android.aabase.model.AADateTime
import java.time.ZonedDateTime
import org.json.JSONObject

fun getBestDepartureDateInMillis(segments: List<String>, index: Int): Long {
    // An out-of-range index throws, and a missing departDate throws JSONException.
    return AADateTime.getZonedDateTime(JSONObject(segments[index]).getString("departDate")).toInstant().toEpochMilli()
}

fun getReservationName(segments: List<String>): String {
    val segment = JSONObject(segments.first())
    return segment.getString("originAirportCode") + "/" + segment.getString("destinationAirportCode")
}

/**
 * Five seconds before the first segment's departure. An empty list throws NoSuchElementException.
 */
fun getReservationTime(segments: List<String>): ZonedDateTime {
    return AADateTime.getZonedDateTime(
        JSONObject(segments.first()).getString("departDate")
    ).minusSeconds(5)
}
