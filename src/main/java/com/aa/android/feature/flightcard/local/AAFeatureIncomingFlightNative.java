package com.aa.android.feature.flightcard.local;

import com.aa.android.aabase.Objects;
import com.aa.android.feature.flightcard.AAFeatureIncomingFlight;
import com.aa.android.model.reservation.PriorLegFlightInfo;
import com.aa.android.model.reservation.SegmentData;

/**
 * The incoming flight (the aircraft's prior leg) is relevant (90) when the segment carries it
 * with a flight number; otherwise 0.
 */
public class AAFeatureIncomingFlightNative extends AAFeatureIncomingFlight {

    @Override
    public int getIncomingFlightRelevancy(SegmentData segmentData) {
        if (segmentData == null) {
            return 0;
        }
        PriorLegFlightInfo priorLeg = segmentData.getPriorLegFlightInfo();
        return priorLeg != null && !Objects.isNullOrEmpty(priorLeg.getFlightNumber()) ? 90 : 0;
    }
}
