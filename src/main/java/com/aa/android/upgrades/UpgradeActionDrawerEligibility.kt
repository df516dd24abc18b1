package com.aa.android.upgrades

import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.FlightStatus
import com.aa.android.model.reservation.SegmentData
import com.aa.android.upgrades.EligibilityRequirements.hasFlown
import com.aa.android.upgrades.EligibilityRequirements.isInFlight
import com.aa.android.upgrades.EligibilityRequirements.isInsideWaitlistEligibilityWindow
import com.aa.android.upgrades.EligibilityRequirements.isOutsideWaitlistEligibilityWindow
import org.joda.time.DateTime

/**
 * Contains logic for determining if upgrade actions are eligible
 * at certain points of the flight life cycle.  The data is analyzed
 * to verify it is within the waitlist eligibility window and also
 * that the flight status is permitting actions.
 */
object UpgradeActionDrawerEligibility {

    /**
     * Determines if the primary upgrade action is eligible
     */
    @JvmStatic
    fun isPrimaryUpgradeActionEligible(flightData: FlightData?, segmentData: SegmentData?, now: DateTime): Boolean {
        return if (flightData == null || segmentData == null) {
            false
        } else {
            // A flown segment is never eligible, even if it still reports an actual departure
            // time.
            if (hasFlown(segmentData)) {
                return false
            }
            // The primary action is offered more than 12 hours before departure or once in flight,
            // but never during the final 12 hours on the ground.
            val isTimeEligible = isOutsideWaitlistEligibilityWindow(segmentData, now) || isInFlight(segmentData)
            isUpgradeEligible(flightData, segmentData) && isTimeEligible
        }
    }

    /**
     * Determines if an upgrade action is eligible
     */
    @JvmStatic
    fun isListItemUpgradeActionEligible(flightData: FlightData?, segmentData: SegmentData?, now: DateTime): Boolean {
        return if (flightData == null || segmentData == null) {
            false
        } else {
            // This is the reverse of the primary action's time rule: only the final 12 hours
            // before departure. Both actions can therefore never be eligible together.
            val isTimeEligible = !isInFlight(segmentData) && !hasFlown(segmentData) && isInsideWaitlistEligibilityWindow(segmentData, now)
            isUpgradeEligible(flightData, segmentData) && isTimeEligible
        }
    }

    /**
     * If the flight has been cancelled the user is not allowed to upgrade
     */
    @JvmStatic
    fun isUpgradeEligible(flightData: FlightData?, segmentData: SegmentData?): Boolean {
        // The nulls are checked here as well, so callers may pass nullable data directly.
        return flightData != null && segmentData != null
                && flightData.isManageUpgrades
                && segmentData.departStatus != FlightStatus.CANCELLED
    }
}
