package com.aa.android.feature.flightcard.local;

import com.aa.android.aabase.Objects;
import com.aa.android.feature.flightcard.AAFeaturePNRStatus;
import com.aa.android.model.reservation.FlightData;

/**
 * The reservation status is shown beside the record locator (90) when the reservation has one;
 * otherwise 0.
 */
public class AAFeaturePNRStatusNative extends AAFeaturePNRStatus {

    @Override
    public int getPNRStatusRelevancy(FlightData flightData) {
        return flightData != null && !Objects.isNullOrEmpty(flightData.getReservationStatus()) ? 90 : 0;
    }
}
