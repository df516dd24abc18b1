package com.aa.android.rateapp

import com.aa.android.aabase.model.AADateTime
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.SegmentData
import org.joda.time.DateTime
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Home asks, for the traveler's latest trip, whether to show the in-app review prompt: only just
 * after a trip that landed on time, and at most once a year.
 */
class RateMeValidatorTest {

    private val now = DateTime.now()

    /** One segment that landed [landedHoursAgo] hours ago, [lateMinutes] after its scheduled arrival. */
    private fun trip(landedHoursAgo: Int = 1, lateMinutes: Int = 0, arrived: Boolean = true): FlightData {
        val landed = now.minusHours(landedHoursAgo)
        val segment = SegmentData(
            rawDepartTime = AADateTime(landed.minusHours(3)),
            rawDepartScheduledTime = AADateTime(landed.minusHours(3)),
            rawArriveTime = AADateTime(landed),
            rawArriveScheduledTime = AADateTime(landed.minusMinutes(lateMinutes)),
            isActualArriveTime = arrived,
        )
        return FlightData().apply { setSegments(listOf(segment)) }
    }

    @Test
    fun onTimeTripJustLandedPromptsOnceAYear() {
        assertTrue(RateMeValidator(trip(), RateMeValidator.NOT_RATED_YET).canBeRated)
        assertFalse(RateMeValidator(trip(), now.minusMonths(6).toString()).canBeRated)
        assertTrue(RateMeValidator(trip(), now.minusMonths(13).toString()).canBeRated)
        // a stored value that is no date does not block the prompt
        assertTrue(RateMeValidator(trip(), "1.0.2").canBeRated)
    }

    @Test
    fun lateLongAgoOrNotYetLandedTripsDoNotPrompt() {
        assertFalse(RateMeValidator(trip(lateMinutes = 20), RateMeValidator.NOT_RATED_YET).canBeRated)
        assertFalse(RateMeValidator(trip(landedHoursAgo = 3), RateMeValidator.NOT_RATED_YET).canBeRated)
        assertFalse(RateMeValidator(trip(arrived = false), RateMeValidator.NOT_RATED_YET).canBeRated)
    }
}
