/*
 * Declares how an overnight-flight indicator is scored for a segment. Each static factory returns
 * a new native or JavaScript-backed implementation of the single abstract method.
 */
package com.aa.android.feature.flightcard;

import com.aa.android.feature.AAFeature;
import com.aa.android.feature.flightcard.javascript.AAFeatureFlightOvernightFlightJavaScript;
import com.aa.android.feature.flightcard.local.AAFeatureFlightOvernightFlightNative;
import com.aa.android.model.reservation.SegmentData;

public abstract class AAFeatureFlightOvernightFlight extends AAFeature {

    public static AAFeatureFlightOvernightFlight getNativeInstance() {
        return new AAFeatureFlightOvernightFlightNative();
    }

    public static AAFeatureFlightOvernightFlight getJavaScriptInstance() {
        return new AAFeatureFlightOvernightFlightJavaScript();
    }

    /**
     * Takes only the segment, so an implementation has no FlightData to consult.
     */
    public abstract int getFlightOvernightRelevancy(SegmentData segmentData);
}
