/*
 * Matcher that opens bag tracking only for bag pushes that have a stored reservation, passing
 * locator then first and last names from the reservation; any other push gets null so later
 * matchers in the chain decide.
 */
package com.aa.android.notifications.intent;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.aa.android.model.database.PushRegistration;
import com.aa.android.model.database.Reservation;
import com.aa.android.notifications.model.MessageType;
import com.aa.android.notifications.model.PushMessage;
import com.aa.android.util.intent.Extras;
import com.aa.android.util.intent.IntentFactory;

public class MessageIntentTrackYourBags implements MessageIntentMatcher {

	@Nullable
	@Override
	public Intent getIntent(Context context, PushRegistration reg, Reservation reservation, PushMessage message) {
		// The reservation check comes first; a null message type still throws on equals.
		if (reservation != null && message.getData().getMessageType().equals(MessageType.BAGS)) {
			return IntentFactory.fromAction(
					"com.aa.android.action.track_your_bags",
					new Extras().new ExtraViewTrackYourBags(true,
							reservation.getRecordLocator(),
							reservation.getRequestedPassengerFirstName(),
							reservation.getRequestedPassengerLastName()))
					.resolveTarget(context)
					.getIntent();
		}
		return null;
	}
}
