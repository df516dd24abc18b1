/*
 * Builds the tap target for a push notification that opens the flight card screen. Passenger
 * names, record locator, guest flag and reservation source come from the stored reservation.
 * Flight number, departure airport and scheduled departure come from the push payload. If the
 * reservation or any of those values is missing, it returns null instead of an intent.
 */
package com.aa.android.push.gcm.message;

import android.app.PendingIntent;
import android.content.Context;
import android.support.annotation.Nullable;

import com.aa.android.model.database.Reservation;
import com.aa.android.model.reservation.ReservationSource;
import com.aa.android.network.api.push.model.GcmMessage;
import com.aa.android.network.database.model.PushRegistration;
import com.aa.android.view.AAFlightcardActivity;

public class GcmMessageIntentFlightcard implements GcmMessageIntentMatcher {

    @Nullable
    @Override
    public PendingIntent getIntent(Context context, PushRegistration pushRegistration, Reservation reservation, GcmMessage gcmMessage) {
        // Every value handed to the flight card must be present. The reservation may be null, but
        // gcmMessage and its data are dereferenced without a check, so they must be non-null.
        if (reservation != null
                && reservation.getRequestedPassengerFirstName() != null
                && reservation.getRequestedPassengerLastName() != null
                && reservation.getRecordLocator() != null
                && gcmMessage.getData().getFlightNumber() != null
                && gcmMessage.getData().getDepartureAirport() != null
                && gcmMessage.getData().getScheduledTimeDeparture() != null) {
            return AAFlightcardActivity.getActivityStartIntent(context,
                    reservation.getRequestedPassengerFirstName(),
                    reservation.getRequestedPassengerLastName(),
                    reservation.getRecordLocator(), reservation.isGuest(),
                    ReservationSource.fromInt(reservation.getReservationSource()), gcmMessage.getData().getFlightNumber(),
                    gcmMessage.getData().getDepartureAirport(), gcmMessage.getData()
                            .getScheduledTimeDeparture());
        }
        return null;
    }
}
