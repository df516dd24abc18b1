/*
 * Gets flight status codes for the banner, the time text and the time label by running JavaScript
 * in two steps. All three public overrides call performTimeStatusCalculation and differ only in
 * the StatusCheckType they pass and, for the label, the purchased priority boarding flag. That
 * method first runs the flight card state script, then passes the state, status, segment, type
 * name and flag to the status check script. The Double it returns is truncated to an int and
 * returned without Relevancy conversion.
 */
package com.aa.android.feature.flightcard.javascript;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.feature.flightcard.AAFeatureFlightStatusCheck;
import com.aa.android.javascript.JavaScriptFeature;
import com.aa.android.javascript.jsmodel.ContextJSExport;
import com.aa.android.model.reservation.FlightStatus;
import com.aa.android.model.reservation.SegmentData;

public class AAFeatureFlightStatusCheckJavaScript extends AAFeatureFlightStatusCheck {
    private static final String JS_FEATURE_FLIGHT_CARD_STATE ="AAFeatureFlightCardState";
    private static final String JS_FEATURE_NAME = "AAFeatureFlightStatusCheck";

    @Override
    public int getFlightStatus(FlightStatus status, SegmentData inboundSegmentData, boolean isEmbedded) {
        // Banner and time text always pass false for the priority boarding flag.
        return performTimeStatusCalculation(status, inboundSegmentData, isEmbedded, StatusCheckType.BANNER, false);
    }

    @Override
    public int getTimeStatus(FlightStatus status, SegmentData inboundSegmentData, boolean isEmbedded) {
        return performTimeStatusCalculation(status, inboundSegmentData, isEmbedded, StatusCheckType.TIME_TEXT, false);
    }

    @Override
    public int getTimeLabelStatus(FlightStatus status, SegmentData inboundSegmentData, boolean isEmbedded,
                                                       boolean usesPurchasedPriorityBoarding) {
        return performTimeStatusCalculation(status, inboundSegmentData, isEmbedded,
                StatusCheckType.TIME_LABEL, usesPurchasedPriorityBoarding);
    }

    private int performTimeStatusCalculation(FlightStatus status, SegmentData inboundSegmentData,
                                             boolean isEmbedded, StatusCheckType type, boolean isPb) {
        ContextJSExport stateJSExport;
        // Embedded cards take their state from the prior leg's flight info rather than from the
        // segment itself; inboundSegmentData is dereferenced here, so it must be non-null when
        // isEmbedded is true.
        if (isEmbedded) {
            stateJSExport = buildJSContext(inboundSegmentData.getPriorLegFlightInfo());
        } else {
            stateJSExport = buildJSContext(inboundSegmentData);
        }

        JavaScriptFeature<Double> stateJsFeature = new JavaScriptFeature<>(AALibUtils.get().getContext(), JS_FEATURE_FLIGHT_CARD_STATE, stateJSExport);
        // intValue truncates the state, so a script result of 3.9 gives state 3.
        int state = stateJsFeature.execute().intValue();

        // The enum constant's name, such as TIME_LABEL, is passed as a plain string along with the
        // computed state.
        final ContextJSExport js = buildJSContext(status, state, inboundSegmentData, type.name(), isPb);
        JavaScriptFeature<Double> jsFeature = new JavaScriptFeature<>(AALibUtils.get().getContext(), JS_FEATURE_NAME, js);
        return jsFeature.execute().intValue();
    }
}
