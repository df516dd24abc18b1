/*
 * Declares scoring of a scheduled time from a flight status plus an original and a new date-time.
 * Only the native factory yields an implementation.
 */
package com.aa.android.feature.flightcard;

import com.aa.android.aabase.model.AADateTime;
import com.aa.android.feature.AAFeature;
import com.aa.android.feature.flightcard.local.AAFeatureFlightScheduleTimesNative;
import com.aa.android.model.reservation.FlightStatus;

import org.apache.commons.lang3.NotImplementedException;

public abstract class AAFeatureFlightScheduleTimes extends AAFeature {

    public static AAFeatureFlightScheduleTimes getNativeInstance() {
        return new AAFeatureFlightScheduleTimesNative();
    }

    /**
     * Always throws NotImplementedException, so callers needing this feature must use the native
     * factory instead.
     */
    public static AAFeatureFlightScheduleTimes getJavaScriptInstance() {
        throw new NotImplementedException("JavaScript feature not implemented");
    }

    public abstract int getScheduledTimeRelevancy(FlightStatus flightStatus, AADateTime dateTime, AADateTime newDateTime);
}
