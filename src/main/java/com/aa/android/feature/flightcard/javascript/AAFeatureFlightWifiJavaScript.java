/*
 * Scores the wifi item on a flight card by running the AAFeatureFlightWifi script on a context
 * built from one segment. The script's Double result is narrowed to float and mapped to an int
 * through Relevancy.fromFloat.
 */
package com.aa.android.feature.flightcard.javascript;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.feature.flightcard.AAFeatureFlightWifi;
import com.aa.android.javascript.JavaScriptFeature;
import com.aa.android.javascript.jsmodel.ContextJSExport;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.relevancy.Relevancy;

public class AAFeatureFlightWifiJavaScript extends AAFeatureFlightWifi {
    private static final String JS_FEATURE_NAME = "AAFeatureFlightWifi";

    @Override
    public int getWifiRelevancy(SegmentData segmentData) {
        final ContextJSExport js = buildJSContext(segmentData);
        JavaScriptFeature<Double> jsFeature = new JavaScriptFeature<>(AALibUtils.get().getContext(), JS_FEATURE_NAME, js);
        // A script result of 0.75 reaches fromFloat as 0.75f; it is narrowed to float, not
        // truncated to an integer here.
        float relevancy = jsFeature.execute().floatValue();
        return Relevancy.fromFloat(relevancy);
    }
}
