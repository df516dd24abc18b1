/*
 * Declares three status checks over a flight status and a segment, each returning an int. Static
 * factories supply native or JavaScript-backed implementations, and every check also takes an
 * isPriorLeg flag.
 */
package com.aa.android.feature.flightcard;

import com.aa.android.feature.AAFeature;
import com.aa.android.feature.flightcard.javascript.AAFeatureFlightStatusCheckJavaScript;
import com.aa.android.feature.flightcard.local.AAFeatureFlightStatusCheckNative;
import com.aa.android.model.reservation.FlightStatus;
import com.aa.android.model.reservation.SegmentData;

public abstract class AAFeatureFlightStatusCheck extends AAFeature {

    public enum StatusCheckType {
        BANNER,
        TIME_LABEL,
        TIME_TEXT
    }

    public static AAFeatureFlightStatusCheck getNativeInstance() {
        return new AAFeatureFlightStatusCheckNative();
    }

    public static AAFeatureFlightStatusCheck getJavaScriptInstance() {
        return new AAFeatureFlightStatusCheckJavaScript();
    }

    public abstract int getFlightStatus(FlightStatus flightStatus, SegmentData segmentData, boolean isPriorLeg);

    public abstract int getTimeStatus(FlightStatus flightStatus, SegmentData segmentData, boolean isPriorLeg);

    /**
     * Takes a showTimeLabel flag on top of the arguments the other two checks share.
     */
    public abstract int getTimeLabelStatus(FlightStatus flightStatus, SegmentData segmentData, boolean isPriorLeg, boolean showTimeLabel);
}
