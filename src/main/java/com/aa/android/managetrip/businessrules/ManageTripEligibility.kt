/*
 * Splits segments by time to departure: more than 24 hours qualifies for the key action, otherwise
 * the list action.
 */
package com.aa.android.managetrip.businessrules

import com.aa.android.extensions.getTimeUntilDeparture
import com.aa.android.model.reservation.SegmentData
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime

object ManageTripEligibility {
    @JvmStatic
    fun isKeyActionEligible(segmentData: SegmentData, now: DateTime): Boolean {
        return segmentData.getTimeUntilDeparture(now) > TimeUnit.HOURS.toMillis(24)
    }

    @JvmStatic
    fun isListActionEligible(segmentData: SegmentData, now: DateTime): Boolean {
        // Exactly 24 hours counts here and not for the key action, so the two checks never both
        // hold.
        return segmentData.getTimeUntilDeparture(now) <= TimeUnit.HOURS.toMillis(24)
    }
}
