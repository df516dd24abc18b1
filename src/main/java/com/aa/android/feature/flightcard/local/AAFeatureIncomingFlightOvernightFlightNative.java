package com.aa.android.feature.flightcard.local;

import com.aa.android.feature.flightcard.AAFeatureIncomingFlightOvernightFlight;
import com.aa.android.model.reservation.PriorLegFlightInfo;

import org.joda.time.DateTime;

/**
 * 90 when the incoming flight lands on a later calendar day (local times) than it leaves, using
 * the best known times; otherwise 0.
 */
public class AAFeatureIncomingFlightOvernightFlightNative extends AAFeatureIncomingFlightOvernightFlight {

    @Override
    public int getNextDayRelevancy(PriorLegFlightInfo priorLegFlightInfo) {
        if (priorLegFlightInfo == null) {
            return 0;
        }
        DateTime departure = priorLegFlightInfo.getBestDepartureDate();
        DateTime arrival = priorLegFlightInfo.getBestArrivalDate();
        if (departure == null || arrival == null) {
            return 0;
        }
        return arrival.toLocalDate().isAfter(departure.toLocalDate()) ? 90 : 0;
    }
}
