/*
 * Chooses the screen for flight pushes by message type: boarding and connection pushes open the
 * refreshed home screen, reaccommodation opens the flight card, and other flight types open the
 * push flight card. Bags and unknown types return null so later matchers in the factory chain
 * handle them. When a branch's null checks fail, the browser intent built first is returned
 * instead.
 */
package com.aa.android.notifications.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.aa.android.model.database.PushRegistration;
import com.aa.android.model.database.Reservation;
import com.aa.android.model.reservation.ReservationSource;
import com.aa.android.notifications.model.PushMessage;
import com.aa.android.util.intent.Extras;
import com.aa.android.util.intent.IntentFactory;

public class MessageIntentFlightcard implements MessageIntentMatcher {

	/**
	 * Builds base?key=value; with key recordLocator and locator ABC123 the result ends in
	 * ?recordLocator=ABC123.
	 */
	private static final String URI_FORMAT = "%s?%s=%s";

	@Nullable
	@Override
	public Intent getIntent(Context context, PushRegistration reg, Reservation reservation, PushMessage message) {
		// Fallback browser link carrying the record locator. It is kept whenever no flight branch
		// below replaces it.
		String format = String.format(URI_FORMAT, "https://www.carrier.example/i18n/travel-info/travel-tools/download-app.jsp", "recordLocator", message.getData().getRecordLocator());
		// A null record locator is written by String.format as the text null in the query.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(format));

		// The switch is over an enum, so a null message type throws NullPointerException here.
		switch (message.getData().getMessageType()) {
			case NOW_BOARDING:
			case CONNECTION:
				intent = IntentFactory.fromAction(
						"com.aa.android.action.home",
						new Extras().new ExtraRefresh(true))
						.resolveTarget(context)
						.getIntent();
				break;
			case REACCOM:
				// Checks that the reservation has a locator, but the extra below is given the
				// message's locator.
				if(reservation != null && reservation.getRequestedPassengerFirstName() != null &&
						reservation.getRequestedPassengerLastName() != null &&
						reservation.getRecordLocator() != null) {
					intent = IntentFactory.fromAction(
							"com.aa.android.action.flight_card",
							new Extras().new ExtraViewReservation(true,
									reservation.getRequestedPassengerFirstName(),
									reservation.getRequestedPassengerLastName(),
									message.getData().getRecordLocator(),
									false))
							.resolveTarget(context)
							.getIntent();
				}
				break;
			// Not flight pushes: null lets the bags and home matchers that follow take them.
			case BAGS:
			case UNKNOWN:
				return null;
			default:
				// All six values must be present; missing any one keeps the browser fallback
				// intent.
				if(reservation != null && reservation.getRequestedPassengerFirstName() != null &&
						reservation.getRequestedPassengerLastName() != null &&
						reservation.getRecordLocator() != null &&
						message.getData().getFlightNumber() != null &&
						message.getData().getDepartureAirport() != null &&
						message.getData().getScheduledTimeDeparture() != null) {

					intent = IntentFactory.fromAction(
							"com.aa.android.action.show_flight_card_from_push",
							new Extras().new ExtraViewReservation2(true,
									reservation.getRequestedPassengerFirstName(),
									reservation.getRequestedPassengerLastName(),
									reservation.getRecordLocator(),
									reservation.isGuest(),
									ReservationSource.fromInt(reservation.getReservationSource()),
									message.getData().getFlightNumber(),
									message.getData().getDepartureAirport(),
									message.getData().getScheduledTimeDeparture()))
							.resolveTarget(context)
							.getIntent();

					// Tags the intent with the push category under its own key, alongside the
					// reservation extras.
					intent.putExtra("com.aa.android.notificationType", message.getData().getCategory());
				}
				break;
		}
		return intent;
	}
}
