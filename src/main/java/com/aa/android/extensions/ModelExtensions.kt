/*
 * Milliseconds from now until bestDepartureDate; negative when that time has passed.
 */
package com.aa.android.extensions

import com.aa.android.model.reservation.SegmentData
import org.joda.time.DateTime

fun SegmentData.getTimeUntilDeparture(now: DateTime): Long {
    return bestDepartureDate.dateTime.millis - now.millis
}
