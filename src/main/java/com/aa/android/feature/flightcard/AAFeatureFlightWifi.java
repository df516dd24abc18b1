/*
 * Declares scoring of a segment's wifi entry as an int. The static factories each create a new
 * native or JavaScript-backed implementation, and the class itself holds no state.
 */
package com.aa.android.feature.flightcard;

import com.aa.android.feature.AAFeature;
import com.aa.android.feature.flightcard.javascript.AAFeatureFlightWifiJavaScript;
import com.aa.android.feature.flightcard.local.AAFeatureFlightWifiNative;
import com.aa.android.model.reservation.SegmentData;

public abstract class AAFeatureFlightWifi extends AAFeature {

    public static AAFeatureFlightWifi getNativeInstance() {
        return new AAFeatureFlightWifiNative();
    }

    public static AAFeatureFlightWifi getJavaScriptInstance() {
        return new AAFeatureFlightWifiJavaScript();
    }

    public abstract int getWifiRelevancy(SegmentData segmentData);
}
