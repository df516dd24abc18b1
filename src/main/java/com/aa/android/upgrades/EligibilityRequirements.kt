package com.aa.android.upgrades

import com.aa.android.extensions.getTimeUntilDeparture
import com.aa.android.model.reservation.SegmentData
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime

/**
 * A collection of requirements to be eligible for an upgrade
 */
object EligibilityRequirements {

    /**
     * Returns the waitlist eligibility cutoff, in hours before departure
     */
    @JvmStatic
    val waitlistEligibilityCutoff: Long
        get() = TimeUnit.HOURS.toHours(12)

    /**
     * Returns true if departure is within the waitlist eligibility cutoff
     */
    @JvmStatic
    fun isInsideWaitlistEligibilityWindow(segmentData: SegmentData, now: DateTime): Boolean {
        // The 12-hour cutoff is 43,200,000 ms. A departure exactly at the cutoff counts as inside
        // the window, and so does any smaller remaining time.
        return segmentData.getTimeUntilDeparture(now) <= TimeUnit.HOURS.toMillis(waitlistEligibilityCutoff)
    }

    /**
     * Returns true if departure is further away than the waitlist eligibility cutoff
     */
    @JvmStatic
    fun isOutsideWaitlistEligibilityWindow(segmentData: SegmentData, now: DateTime): Boolean {
        // This is the strict complement of the inside check, so every segment falls in exactly one
        // of the two windows.
        return segmentData.getTimeUntilDeparture(now) > TimeUnit.HOURS.toMillis(waitlistEligibilityCutoff)
    }

    /**
     * Returns true if the segment is currently in flight
     */
    @JvmStatic
    fun isInFlight(segmentData: SegmentData): Boolean {
        return segmentData.isActualDepartTime
    }

    /**
     * Returns true if the segment has already flown
     */
    @JvmStatic
    fun hasFlown(segmentData: SegmentData): Boolean {
        return segmentData.isActualArriveTime
    }
}
