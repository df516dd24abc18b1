/*
 * Computes flight-card menu relevancies by running named JavaScript features instead of native
 * rules. Most overrides build a ContextJSExport from reservation data with inherited
 * buildJSContext helpers, run a new JavaScriptFeature<Double> with the app context, and map the
 * numeric result to an int through Relevancy.fromFloat. Check-in, boarding pass and seats run two
 * scripts in order: the flight card state script runs first, and its result, cut to an int, goes
 * into the second script's context. The upgrades-in-list override runs no script and returns 0.
 */
package com.aa.android.feature.flightcard.javascript;

import androidx.annotation.NonNull;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.feature.flightcard.AAFeatureFlightMenu;
import com.aa.android.javascript.JavaScriptFeature;
import com.aa.android.javascript.jsmodel.ContextJSExport;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.reservation.ReservationOrigin;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.relevancy.Relevancy;

public class AAFeatureFlightMenuJavaScript extends AAFeatureFlightMenu {
    /**
     * Script name shared by the two-step methods; it yields the flight card state that the later
     * scripts take as input.
     */
    private static final String JS_FEATURE_FLIGHT_CARD_STATE = "AAFeatureFlightCardState";
    private static final String JS_FEATURE_CHECKIN_NAME = "AAFeatureFlightCheckIn";
    private static final String JS_FEATURE_BOARDING_PASS_NAME = "AAFeatureFlightBoardingPass";
    private static final String JS_FEATURE_SEATS_NAME = "AAFeatureFlightSeats";
    private static final String JS_FEATURE_STANDBY_UPGRADE_LIST_NAME = "AAFeatureFlightStandbyUpgradeList";
    private static final String JS_FEATURE_SAVE_TO_HOME_NAME = "AAFeatureFlightSaveToHome";
    private static final String JS_FEATURE_UPGRADES = "AAFeatureUpgrades";
    private static final String JS_FEATURE_NOTIFICATION_NAME = "AAFeatureFlightNotification";
    private static final String JS_FEATURE_SAME_DAY_FLIGHT_CHANGE_NAME = "AAFeatureFlightSameDayFlightChange";
    private static final String JS_FEATURE_UPGRADES_NAME = "AAFeatureFlightUpgrades";
    private static final String JS_FEATURE_CHECKIN_ELIGIBILITY = "AAFeatureCheckinEligible";
    private static final String JS_FEATURE_STANDBY_LIST = "AAFeatureStandbyList";
    private static final String JS_FEATURE_UPGRADE_LIST = "AAFeatureUpgradeList";

    @Override
    public int getCheckInRelevancy(SegmentData segmentData, FlightData flightData, int otherRelevancy) {
        // The state script sees only the segment, and intValue truncates its Double, so a result
        // of 2.7 becomes state 2.
        final ContextJSExport js = buildJSContext(segmentData);
        JavaScriptFeature<Double> jsFeature = new JavaScriptFeature<>(AALibUtils.get().getContext(), JS_FEATURE_FLIGHT_CARD_STATE, js);
        final int flightCardState = jsFeature.execute().intValue();
        // The eligibility context combines segment, flight and the computed state, which is why
        // the state script has to run first.
        final ContextJSExport checkInJS = buildCheckInJSContext(segmentData, flightData, flightCardState);
        JavaScriptFeature<Double> checkInEligibilityJsFeature = new JavaScriptFeature<>(AALibUtils.get().getContext(), JS_FEATURE_CHECKIN_ELIGIBILITY, checkInJS);
        // If execute returned null, unboxing at floatValue would throw NullPointerException; the
        // same holds for every script call in this class.
        float relevancy = checkInEligibilityJsFeature.execute().floatValue();
        return Relevancy.fromFloat(relevancy);
    }

    @Override
    public int getBoardingPassRelevancy(SegmentData segmentData, FlightData flightData, int relevancy) {
        final ContextJSExport js1 = buildJSContext(segmentData);
        JavaScriptFeature<Double> jsFeature1 = new JavaScriptFeature<>(AALibUtils.get().getContext(), JS_FEATURE_FLIGHT_CARD_STATE, js1);
        final int flightCardState = jsFeature1.execute().intValue();
        final ContextJSExport js2 = buildBoardingPassJSContext(segmentData, flightData, flightCardState);
        JavaScriptFeature<Double> jsFeature2 = new JavaScriptFeature<>(AALibUtils.get().getContext(), JS_FEATURE_BOARDING_PASS_NAME, js2);
        float bpRelevancy = jsFeature2.execute().floatValue();
        return Relevancy.fromFloat(bpRelevancy);
    }

    @Override
    public int getSeatsRelevancy(FlightData flightData, SegmentData segmentData) {
        final ContextJSExport js1 = buildJSContext(segmentData);
        JavaScriptFeature<Double> jsFeature1 = new JavaScriptFeature<>(AALibUtils.get().getContext(), JS_FEATURE_FLIGHT_CARD_STATE, js1);
        final int flightCardState = jsFeature1.execute().intValue();
        // Seats use the three-argument buildJSContext overload, which takes the state computed
        // just above.
        final ContextJSExport js = buildJSContext(segmentData, flightData, flightCardState);
        JavaScriptFeature<Double> jsFeature = new JavaScriptFeature<>(AALibUtils.get().getContext(), JS_FEATURE_SEATS_NAME, js);
        float relevancy = jsFeature.execute().floatValue();
        return Relevancy.fromFloat(relevancy);
    }

    @Override
    public int getUpgradesRelevancy(FlightData flightData, SegmentData segmentData) {
        // Unlike the other single-step methods, the upgrades script gets a context built from the
        // flight data, not from the segment.
        float relevancy = new JavaScriptFeature<Double>(AALibUtils.get().getContext(), JS_FEATURE_UPGRADES, buildJSContext(flightData)).execute().floatValue();
        return Relevancy.fromFloat(relevancy);
    }

    @Override
    public int getStandbyUpgradeListRelevancy(SegmentData segmentData, FlightData flightData) {
        // Single step: only the segment goes into the context, and no flight card state is
        // computed first.
        float relevancy = new JavaScriptFeature<Double>(AALibUtils.get().getContext(), JS_FEATURE_STANDBY_UPGRADE_LIST_NAME, buildJSContext(segmentData)).execute().floatValue();
        return Relevancy.fromFloat(relevancy);
    }

    @Override
    public int getSaveToHomeRelevancy(SegmentData segmentData, FlightData flightData, ReservationOrigin origin) {
        // Only the segment feeds the context, so the origin argument does not change the result
        // here.
        float relevancy = new JavaScriptFeature<Double>(AALibUtils.get().getContext(), JS_FEATURE_SAVE_TO_HOME_NAME, buildJSContext(segmentData)).execute().floatValue();
        return Relevancy.fromFloat(relevancy);
    }

    @Override
    public int getNotificationRelevancy(SegmentData segmentData) {
        // Single step on a segment-only context, with no prior state script.
        float relevancy = new JavaScriptFeature<Double>(AALibUtils.get().getContext(), JS_FEATURE_NOTIFICATION_NAME, buildJSContext(segmentData)).execute().floatValue();
        return Relevancy.fromFloat(relevancy);
    }

    @Override
    public int getStandbyListRelevancy(@NonNull SegmentData segmentData) {
        // Uses the standby list script, not the combined standby/upgrade list script used above,
        // on a segment-only context.
        float relevancy = new JavaScriptFeature<Double>(AALibUtils.get().getContext(), JS_FEATURE_STANDBY_LIST, buildJSContext(segmentData)).execute().floatValue();
        return Relevancy.fromFloat(relevancy);
    }

    @Override
    public int getUpgradeListRelevancy(FlightData flightData, SegmentData segmentData) {
        // Despite taking flight data, the upgrade list script gets a context built from the
        // segment alone.
        float relevancy = new JavaScriptFeature<Double>(AALibUtils.get().getContext(), JS_FEATURE_UPGRADE_LIST, buildJSContext(segmentData)).execute().floatValue();
        return Relevancy.fromFloat(relevancy);
    }

    @Override
    public int getSameDayFlightChangeRelevancy(SegmentData segmentData, FlightData flightData) {
        // Single step: the same-day flight change script runs on a segment-only context.
        float relevancy = new JavaScriptFeature<Double>(AALibUtils.get().getContext(), JS_FEATURE_SAME_DAY_FLIGHT_CHANGE_NAME, buildJSContext(segmentData)).execute().floatValue();
        return Relevancy.fromFloat(relevancy);
    }

    @Override
    public int getUpgradesInListRelevancy(@NonNull SegmentData segmentData, @NonNull FlightData flightData) {
        // Returns 0 for every input, without building a context or running any script.
        return 0;
    }
}
