/*
 * Matcher with no condition: for any push it builds the home action intent with a refresh extra
 * set to true, resolved against the given context. The registration, reservation and message
 * arguments are ignored.
 */
package com.aa.android.notifications.intent;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.aa.android.model.database.PushRegistration;
import com.aa.android.model.database.Reservation;
import com.aa.android.notifications.model.PushMessage;
import com.aa.android.util.intent.Extras;
import com.aa.android.util.intent.IntentFactory;

public class MessageIntentHome implements MessageIntentMatcher {

	@Nullable
	@Override
	public Intent getIntent(Context context, PushRegistration reg, Reservation reservation, PushMessage message) {
		return IntentFactory.fromAction(
				"com.aa.android.action.home",
				new Extras().new ExtraRefresh(true))
				.resolveTarget(context)
				.getIntent();
	}
}
