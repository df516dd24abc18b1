/*
 * Wraps an actions object with helpers that turn users, flights, reservations and reservation
 * lists into custom events. The disabled actions map to one shared Disabled wrapper, and any other
 * actions get a new wrapper. Each helper returns this, so calls can be chained. The flight,
 * reservation and list helpers all end in logRecordLocator, which logs nothing for a null locator.
 */
package com.aa.android.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.model.Reservation;
import com.aa.android.model.ReservationList;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.user.AAUser;
import com.aa.android.tealeaf.TealeafDelegate;
import com.aa.android.tealeaf.actions.TealeafActions;
import com.aa.android.tealeaf.actions.TealeafActionsWrapper;

public class TealeafAppActions extends TealeafActionsWrapper {

    public static final TealeafAppActions Disabled = new TealeafAppActions(TealeafActions.Disabled);

    private TealeafAppActions(TealeafActions actions) {
        super(actions);
    }

    public static TealeafAppActions from(@NonNull TealeafDelegate delegate) {

        TealeafActions actions = delegate.actions();

        // This is an identity check, so the shared Disabled wrapper is reused rather than building
        // a new wrapper around the disabled actions.
        if (actions == TealeafActions.Disabled) {
            return TealeafAppActions.Disabled;
        }

        return new TealeafAppActions(actions);
    }

    public TealeafAppActions logUserInfo(@Nullable AAUser aaUser) {

        // A null user falls back to the current user. Only a logged-in user produces a userInfo
        // event; otherwise nothing is logged.
        if (aaUser == null) {
            aaUser = AAUser.getCurrentUser();
        }

        if (aaUser.isLoggedIn()) {

            customEvent("userInfo")
                    .put("aadvantageNumber", aaUser.getAANumber())
                    .put("firstName", aaUser.getFirstName())
                    .put("lastName", aaUser.getLastName())
                    .log();
        }

        return this;
    }

    public TealeafAppActions logCurrentUserInfo() {
        return logUserInfo(null);
    }

    public TealeafAppActions logRecordLocator(@Nullable String recordLocator) {

        if (recordLocator != null) {

            customEvent("reservation")
                    .put("recordLocator", recordLocator)
                    .log();
        }

        return this;
    }

    public TealeafAppActions logFlight(@Nullable FlightData flightData) {

        if (flightData != null) {
            logRecordLocator(flightData.getPnr());
        }

        return this;
    }

    public TealeafAppActions logReservation(@Nullable Reservation reservation) {

        if (reservation != null) {
            logRecordLocator(reservation.getRecordLocator());
        }

        return this;
    }

    public TealeafAppActions logBestReservation(@Nullable ReservationList reservationList) {

        Reservation bestReservation;

        if (reservationList != null) {

            // Prefers the travel cue reservation and falls back to the first reservation. A null
            // list, or no reservation found, passes null on, which logs nothing.
            bestReservation = reservationList.getTravelCueReservation();

            if (bestReservation == null) bestReservation = reservationList.firstReservation();

        } else {

            bestReservation = null;
        }

        return logReservation(bestReservation);
    }
}
