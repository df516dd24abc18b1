/*
 * Declares an int status check keyed only on a departure airport string and an arrival airport
 * string. The factories return a new native or JavaScript-backed implementation on each call.
 */
package com.aa.android.feature.flightcard;

import com.aa.android.feature.AAFeature;
import com.aa.android.feature.flightcard.javascript.AAFeatureOACheckJavaScript;
import com.aa.android.feature.flightcard.local.AAFeatureOACheckNative;

public abstract class AAFeatureOACheck extends AAFeature {

    public static AAFeatureOACheck getNativeInstance() {
        return new AAFeatureOACheckNative();
    }

    public static AAFeatureOACheck getJavaScriptInstance() {
        return new AAFeatureOACheckJavaScript();
    }

    public abstract int getOAStatus(String departureAirport, String arrivalAirport);
}
