/*
 * Declares scoring of the incoming-flight entry for a segment. An instance can come only from the
 * native factory.
 */
package com.aa.android.feature.flightcard;

import com.aa.android.feature.AAFeature;
import com.aa.android.feature.flightcard.local.AAFeatureIncomingFlightNative;
import com.aa.android.model.reservation.SegmentData;

import org.apache.commons.lang3.NotImplementedException;

public abstract class AAFeatureIncomingFlight extends AAFeature {

    public static AAFeatureIncomingFlight getNativeInstance() {
        return new AAFeatureIncomingFlightNative();
    }

    /**
     * Always throws NotImplementedException, so this feature has no JavaScript path.
     */
    public static AAFeatureIncomingFlight getJavaScriptInstance() {
        throw new NotImplementedException("JavaScript feature not implemented");
    }

    public abstract int getIncomingFlightRelevancy(SegmentData segmentData);
}
