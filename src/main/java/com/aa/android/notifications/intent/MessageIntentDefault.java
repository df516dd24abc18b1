/*
 * Matcher that only delegates to the home matcher it extends, returning the same home intent; in
 * the factory chain it runs last, after that home matcher.
 */
package com.aa.android.notifications.intent;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.aa.android.model.database.PushRegistration;
import com.aa.android.model.database.Reservation;
import com.aa.android.notifications.model.PushMessage;

public class MessageIntentDefault extends MessageIntentHome {


	@Nullable
	@Override
	public Intent getIntent(Context context, PushRegistration reg, Reservation reservation, PushMessage message) {
		// Arguments pass through unchanged.
		return super.getIntent(context, reg, reservation, message);
	}
}
