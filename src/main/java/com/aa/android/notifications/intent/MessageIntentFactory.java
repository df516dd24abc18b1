/*
 * Picks the intent for a push by asking a fixed chain of matchers in turn and keeping the first
 * non-null result. The chain is built once in the constructor and reused by every get call with
 * the stored context.
 */
package com.aa.android.notifications.intent;

import android.content.Context;
import android.content.Intent;

import com.aa.android.model.database.PushRegistration;
import com.aa.android.model.database.Reservation;
import com.aa.android.notifications.model.PushMessage;

import java.util.LinkedList;

public class MessageIntentFactory {

	private final Context context;
	private LinkedList<MessageIntentMatcher> intentMatcher;

	public MessageIntentFactory(Context context) {

		this.context = context;
		// Order decides priority: the home matcher has no condition, so the default after it is
		// reached only if home's built intent is null.
		intentMatcher = new LinkedList<>();
		intentMatcher.add(new MessageIntentChat());
		intentMatcher.add(new MessageIntentFlightcard());
		intentMatcher.add(new MessageIntentTrackYourBags());
		intentMatcher.add(new MessageIntentHome());
		intentMatcher.add(new MessageIntentDefault());

	}

	public Intent get(PushRegistration reg, Reservation reservation, PushMessage message) {
		Intent intent = null;
		// If every matcher returns null, get returns null.
		for(MessageIntentMatcher matcher: intentMatcher) {
			intent = matcher.getIntent(context, reg, reservation, message);
			if(intent != null) {
				break;
			}
		}
		return intent;
	}
}
