/*
 * A single Robolectric test of InternationalUtils.tripIsTemporarilyInUs on a flight whose segments
 * carry UTC times.
 */
package com.aa.android.international.util

import com.aa.android.aabase.model.AADateTime
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.SegmentData
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InternationalUtilsTest {

    /**
     * Builds the instant at hour:00 UTC on the given day of a fixed month, passed to AADateTime as
     * epoch millis.
     */
    private fun at(day: Int, hour: Int) = AADateTime(DateTime(2030, 3, day, hour, 0, DateTimeZone.UTC).millis)

    /** Two short US connections days apart are two stays, neither lasting 8 hours. */
    @Test
    fun aTripThatReentersTheUsMeasuresEachStayFromItsOwnArrival() {
        val flight = FlightData()
        // The first stay runs from 10:00 to 12:00 on day 1 (2 hours), and the second from 9:00 to
        // 11:00 on day 5 (2 hours). Measured from the first arrival to the last departure instead,
        // the span would be over 4 days.
        flight.setSegments(listOf(
            SegmentData(destinationCountryCode = "US", rawArriveScheduledTime = at(1, 10)),
            SegmentData(destinationCountryCode = "MX", rawDepartScheduledTime = at(1, 12)),
            SegmentData(destinationCountryCode = "US", rawArriveScheduledTime = at(5, 9)),
            SegmentData(destinationCountryCode = "GB", rawDepartScheduledTime = at(5, 11)),
        ))
        assertFalse(InternationalUtils.tripIsTemporarilyInUs(flight))
    }
}
