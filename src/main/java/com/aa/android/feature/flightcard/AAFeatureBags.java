/*
 * Defines the abstract bags feature for flight cards. getNativeInstance returns a new
 * AAFeatureBagsNative, and getJavaScriptInstance throws NotImplementedException on every call.
 */
package com.aa.android.feature.flightcard;

import com.aa.android.feature.AAFeature;
import com.aa.android.feature.flightcard.local.AAFeatureBagsNative;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;

import org.apache.commons.lang3.NotImplementedException;

public abstract class AAFeatureBags extends AAFeature {
    public static AAFeatureBags getNativeInstance() {
        return new AAFeatureBagsNative();
    }

    public static AAFeatureBags getJavaScriptInstance() {
        throw new NotImplementedException("JavaScript feature not implemented");
    }

    /**
     * Subclasses score bag relevancy from the flight plus one segment, while the next method
     * scores only the bags column of a flight card row, from the segment alone.
     */
    public abstract int getBagsRelevancy(FlightData flightData, SegmentData segmentData);
    public abstract int getFlightCardRowBagsColumnRelevancy(SegmentData segmentData);
}
