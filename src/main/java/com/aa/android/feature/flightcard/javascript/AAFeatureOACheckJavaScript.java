/*
 * Returns a status code for an origin and destination pair by running the AAFeatureOACheck script
 * on a context from buildOAJSContext. The Double result is truncated with intValue and, unlike the
 * relevancy features, is not passed through Relevancy.fromFloat.
 */
package com.aa.android.feature.flightcard.javascript;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.feature.flightcard.AAFeatureOACheck;
import com.aa.android.javascript.JavaScriptFeature;
import com.aa.android.javascript.jsmodel.ContextJSExport;

public class AAFeatureOACheckJavaScript extends AAFeatureOACheck {
    private static final String JS_FEATURE_NAME = "AAFeatureOACheck";

    @Override
    public int getOAStatus(String origin, String destination) {
        final ContextJSExport js = buildOAJSContext(origin, destination);
        JavaScriptFeature<Double> jsFeature = new JavaScriptFeature<>(AALibUtils.get().getContext(), JS_FEATURE_NAME, js);
        return jsFeature.execute().intValue();
    }
}
