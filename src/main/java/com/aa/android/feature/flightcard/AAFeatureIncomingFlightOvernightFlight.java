/*
 * Declares a next-day score computed from prior-leg flight info rather than from a segment. Only
 * the native factory produces an instance.
 */
package com.aa.android.feature.flightcard;

import com.aa.android.feature.AAFeature;
import com.aa.android.feature.flightcard.local.AAFeatureIncomingFlightOvernightFlightNative;
import com.aa.android.model.reservation.PriorLegFlightInfo;

import org.apache.commons.lang3.NotImplementedException;

public abstract class AAFeatureIncomingFlightOvernightFlight extends AAFeature {
    public static AAFeatureIncomingFlightOvernightFlight getNativeInstance() {
        return new AAFeatureIncomingFlightOvernightFlightNative();
    }

    /**
     * Always throws NotImplementedException instead of returning an implementation.
     */
    public static AAFeatureIncomingFlightOvernightFlight getJavaScriptInstance() {
        throw new NotImplementedException("JavaScript feature not implemented");
    }

    public abstract int getNextDayRelevancy(PriorLegFlightInfo priorLegFlightInfo);
}
