/*
 * Scores PNR status relevancy for a whole reservation. A context is built from the FlightData
 * alone, the AAFeaturePNRStatus script runs with the app context, and its Double result is
 * narrowed to float and mapped through Relevancy.fromFloat.
 */
package com.aa.android.feature.flightcard.javascript;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.feature.flightcard.AAFeaturePNRStatus;
import com.aa.android.javascript.JavaScriptFeature;
import com.aa.android.javascript.jsmodel.ContextJSExport;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.relevancy.Relevancy;

public class AAFeaturePNRStatusJavaScript extends AAFeaturePNRStatus {
    private static final String JS_FEATURE_NAME = "AAFeaturePNRStatus";

    @Override
    public int getPNRStatusRelevancy(FlightData flightData) {
        final ContextJSExport js = buildJSContext(flightData);
        JavaScriptFeature<Double> jsFeature = new JavaScriptFeature<>(AALibUtils.get().getContext(), JS_FEATURE_NAME, js);
        float relevancy = jsFeature.execute().floatValue();
        return Relevancy.fromFloat(relevancy);
    }
}
