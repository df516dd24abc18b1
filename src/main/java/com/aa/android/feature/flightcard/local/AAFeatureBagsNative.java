package com.aa.android.feature.flightcard.local;

import com.aa.android.aabase.Objects;
import com.aa.android.feature.flightcard.AAFeatureBags;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.FlightStatus;
import com.aa.android.model.reservation.SegmentData;

/**
 * Bag tracking is relevant (90) for a segment the travelers are checked in on (so bags may be
 * checked) that is not cancelled; the bags column of a flight card row is relevant when the
 * segment names a baggage claim.
 */
public class AAFeatureBagsNative extends AAFeatureBags {

    @Override
    public int getBagsRelevancy(FlightData flightData, SegmentData segmentData) {
        if (flightData == null || segmentData == null) {
            return 0;
        }
        if (segmentData.getDepartStatus() == FlightStatus.CANCELLED || segmentData.isNonOperating()) {
            return 0;
        }
        return segmentData.isCheckedIn() ? 90 : 0;
    }

    @Override
    public int getFlightCardRowBagsColumnRelevancy(SegmentData segmentData) {
        return segmentData != null && !Objects.isNullOrEmpty(segmentData.getBaggageClaim()) ? 90 : 0;
    }
}
