/*
 * Declares scoring of the PNR status from a single FlightData value, returned as an int. Each call
 * to either static factory creates a new native or JavaScript-backed implementation.
 */
package com.aa.android.feature.flightcard;

import com.aa.android.feature.AAFeature;
import com.aa.android.feature.flightcard.javascript.AAFeaturePNRStatusJavaScript;
import com.aa.android.feature.flightcard.local.AAFeaturePNRStatusNative;
import com.aa.android.model.reservation.FlightData;

public abstract class AAFeaturePNRStatus extends AAFeature {

    public static AAFeaturePNRStatus getNativeInstance() {
        return new AAFeaturePNRStatusNative();
    }

    public static AAFeaturePNRStatus getJavaScriptInstance() {
        return new AAFeaturePNRStatusJavaScript();
    }

    public abstract int getPNRStatusRelevancy(FlightData flightData);
}
