/*
 * Contract for one step of the intent chain: return an intent for the push, or null so the next
 * matcher may try.
 */
package com.aa.android.notifications.intent;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.aa.android.model.database.PushRegistration;
import com.aa.android.model.database.Reservation;
import com.aa.android.notifications.model.PushMessage;

public interface MessageIntentMatcher {

	@Nullable
	Intent getIntent(Context context, PushRegistration reg, Reservation reservation, PushMessage message);
}
