package com.aa.android.upgrades

import com.aa.android.model.reservation.FlightStatus
import com.aa.android.model.reservation.SegmentData
import com.aa.android.upgrades.EligibilityRequirements.hasFlown
import com.aa.android.upgrades.EligibilityRequirements.isInFlight
import com.aa.android.upgrades.EligibilityRequirements.isInsideWaitlistEligibilityWindow
import org.joda.time.DateTime

/**
 * Contains logic for determining if the waitlist is eligible
 * at certain points of the flight life cycle.  The data is analyzed
 * to verify it is within the waitlist eligibility window and also
 * that the flight status is permitting actions.
 */
object WaitlistActionDrawerEligibility {

    /**
     * Determines if the waitlist is eligible for a reservation segment
     */
    @JvmStatic
    fun isReservationWaitlistEligible(segmentData: SegmentData?, now: DateTime): Boolean {
        // Both public entry points delegate to the same check and differ only by call site.
        return if (segmentData == null) {
            false
        } else {
            isWaitlistEligible(segmentData, now)
        }
    }

    /**
     * Determines if the waitlist action is eligible
     */
    @JvmStatic
    fun isFlightStatusWaitlistEligible(segmentData: SegmentData?, now: DateTime): Boolean {
        return if (segmentData == null) {
            false
        } else {
            isWaitlistEligible(segmentData, now)
        }
    }

    /**
     * A null segment is never eligible.
     */
    @JvmStatic
    fun isWaitlistEligible(segmentData: SegmentData?, now: DateTime): Boolean {
        if (segmentData == null) {
            return false
        }
        // These match the list item upgrade action's time rules: only within the final 12 hours,
        // before actual departure and arrival, and not cancelled.
        return segmentData.isShowUpgradeStandbyList
                && segmentData.departStatus != FlightStatus.CANCELLED
                && !isInFlight(segmentData)
                && !hasFlown(segmentData)
                && isInsideWaitlistEligibilityWindow(segmentData, now)
    }
}
