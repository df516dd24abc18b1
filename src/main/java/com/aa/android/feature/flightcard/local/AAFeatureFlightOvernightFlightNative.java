package com.aa.android.feature.flightcard.local;

import com.aa.android.aabase.model.AADateTime;
import com.aa.android.feature.flightcard.AAFeatureFlightOvernightFlight;
import com.aa.android.model.reservation.SegmentData;

/**
 * 90 for a flight that lands on a later calendar day (in local times) than it leaves, or that the
 * reservation marks as overnight; otherwise 0.
 */
public class AAFeatureFlightOvernightFlightNative extends AAFeatureFlightOvernightFlight {

    @Override
    public int getFlightOvernightRelevancy(SegmentData segmentData) {
        if (segmentData == null) {
            return 0;
        }
        if (segmentData.getOvernightFlight()) {
            return 90;
        }
        AADateTime departure = segmentData.getRawDepartScheduledTime();
        AADateTime arrival = segmentData.getRawArriveScheduledTime();
        if (departure == null || arrival == null) {
            return 0;
        }
        return arrival.getDateTime().toLocalDate().isAfter(departure.getDateTime().toLocalDate()) ? 90 : 0;
    }
}
