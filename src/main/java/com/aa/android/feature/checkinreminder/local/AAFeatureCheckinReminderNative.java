/*
 * Scores a segment 90 for a check-in reminder when it is not checked in, not an OA segment, not
 * cancelled, and departs more than a day minus five minutes from now; otherwise 0.
 */
package com.aa.android.feature.checkinreminder.local;

import com.aa.android.feature.checkinreminder.AAFeatureCheckinReminder;
import com.aa.android.model.reservation.FlightStatus;
import com.aa.android.model.reservation.SegmentData;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

public class AAFeatureCheckinReminderNative extends AAFeatureCheckinReminder {

    @Override
    public int getCheckinReminderRelevancy(SegmentData data) {
        int relevancy = 0;
        // A null segment scores 0.
        if (data != null) {
            final DateTime current = new DateTime();
            final DateTime departureDateTime = data.getBestDepartureDate().getDateTime();
            // 24 * 60 - 5 = 1435 minutes; because isGreaterThan is strict, a departure 1436
            // minutes away qualifies but 1435 does not.
            final Minutes minutesBeforeCheckIn = Minutes.minutes(24 * 60).minus(5);

            // Measuring from now to departure makes past departures negative, so they never
            // qualify.
            if (!data.isCheckedIn() && !data.isOaSegment()
                    && Minutes.minutesBetween(current, departureDateTime).isGreaterThan(minutesBeforeCheckIn)
                    && data.getDepartStatus() != FlightStatus.CANCELLED) {
                relevancy = 90;
            }
        }
        return relevancy;
    }
}
