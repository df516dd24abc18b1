/*
 * Defines the contract for scoring each entry of a flight's menu. Every abstract method turns
 * reservation data into an int, and two static factories choose whether a native or a
 * JavaScript-backed subclass does the scoring. Callers get an instance from a factory and then
 * query it once per menu entry. The class keeps no state of its own.
 */
package com.aa.android.feature.flightcard;

import com.aa.android.feature.AAFeature;
import com.aa.android.feature.flightcard.javascript.AAFeatureFlightMenuJavaScript;
import com.aa.android.feature.flightcard.local.AAFeatureFlightMenuNative;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.reservation.ReservationOrigin;
import com.aa.android.model.reservation.SegmentData;

public abstract class AAFeatureFlightMenu extends AAFeature {

    /**
     * Each call builds a new native instance rather than handing back a shared one.
     */
    public static AAFeatureFlightMenu getNativeInstance() {
        return new AAFeatureFlightMenuNative();
    }

    public static AAFeatureFlightMenu getJavaScriptInstance() {
        return new AAFeatureFlightMenuJavaScript();
    }

    public abstract int getBoardingPassRelevancy(SegmentData segmentData, FlightData flightData, int passengersCount);

    public abstract int getCheckInRelevancy(SegmentData segmentData, FlightData flightData, int passengersCount);

    /**
     * The FlightData argument comes before the SegmentData here, as it does for upgrades and the
     * upgrade list. This is the reverse of the boarding pass and check-in methods, so check the
     * order before passing both.
     */
    public abstract int getSeatsRelevancy(FlightData flightData, SegmentData segmentData);

    public abstract int getUpgradesRelevancy(FlightData flightData, SegmentData segmentData);

    public abstract int getStandbyUpgradeListRelevancy(SegmentData segmentData, FlightData flightData);

    public abstract int getSaveToHomeRelevancy(SegmentData segmentData, FlightData flightPlanPlusData, ReservationOrigin reservationOrigin);

    public abstract int getNotificationRelevancy(SegmentData segmentData);

    public abstract int getStandbyListRelevancy(SegmentData segmentData);

    public abstract int getUpgradeListRelevancy(FlightData flightData, SegmentData segmentData);

    /**
     * The first parameter is a SegmentData despite its name, and the FlightData comes second.
     */
    public abstract int getSameDayFlightChangeRelevancy(SegmentData flightData, FlightData flightPlanPlusData);

    public abstract int getUpgradesInListRelevancy(SegmentData segmentData, FlightData flightData);

}
