/*
 * Scores the overnight flight item on a flight card by running the AAFeatureFlightOvernightFlight
 * script on a context built from one segment. The script's Double result is converted through
 * Relevancy.fromFloat.
 */
package com.aa.android.feature.flightcard.javascript;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.feature.flightcard.AAFeatureFlightOvernightFlight;
import com.aa.android.javascript.JavaScriptFeature;
import com.aa.android.javascript.jsmodel.ContextJSExport;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.relevancy.Relevancy;

public class AAFeatureFlightOvernightFlightJavaScript extends AAFeatureFlightOvernightFlight {
    private static final String JS_FEATURE_NAME = "AAFeatureFlightOvernightFlight";

    @Override
    public int getFlightOvernightRelevancy(SegmentData segmentData) {
        final ContextJSExport js = buildJSContext(segmentData);
        JavaScriptFeature<Double> jsFeature = new JavaScriptFeature<>(AALibUtils.get().getContext(), JS_FEATURE_NAME, js);
        // The Double is only narrowed to float here; any mapping to an int relevancy happens in
        // fromFloat.
        float relevancy = jsFeature.execute().floatValue();
        return Relevancy.fromFloat(relevancy);
    }
}
