/*
 * Scores a flight segment for the check-in reminder: 90 when it still needs check-in well before
 * departure, otherwise 0.
 */
package com.aa.android.feature.checkinreminder.local

import com.aa.android.feature.checkinreminder.AAFeatureCheckinReminder
import com.aa.android.model.reservation.FlightStatus
import com.aa.android.model.reservation.SegmentData
import org.joda.time.DateTime
import org.joda.time.Minutes

class AAFeatureCheckinReminderNative : AAFeatureCheckinReminder() {

    override fun getCheckinReminderRelevancy(segment: SegmentData?): Int {
        // Stays 0 for a null segment or when any condition below fails.
        var relevancy = 0
        if (segment != null) {
            val now = DateTime()
            val departureTime: DateTime = segment.bestDepartureDate.dateTime
            // Relevant only while departure is still a little under 24 hours away or more
            val checkInTime = Minutes.minutes(1440).minus(5)
            // Whole minutes are compared, so departure exactly 1440 minutes away gives 1440 > 1435
            // and counts, while 1435 does not; checked-in, OA and cancelled segments never count.
            if (!segment.isCheckedIn && !segment.isOaSegment && Minutes.minutesBetween(now, departureTime).isGreaterThan(checkInTime) && segment.departStatus != FlightStatus.CANCELLED) {
                relevancy = 60 + 30
            }
        }

        return relevancy
    }

}
