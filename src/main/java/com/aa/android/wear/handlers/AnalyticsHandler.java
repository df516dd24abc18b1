/*
 * Forwards analytics messages from the wearable to WearAppAnalytics.track, passing on the parsed
 * type, tag and context data; data events are never claimed.
 */
package com.aa.android.wear.handlers;

import android.content.Context;

import torvolix.SharedDataEvent;
import torvolix.SimpleWearHandler;
import com.aa.android.wear.analytics.WearAnalytics;
import com.aa.android.wear.events.WearEvents;
import com.aa.android.wearappanalytics.WearAppAnalytics;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageEvent;

public class AnalyticsHandler extends SimpleWearHandler {

	@Override
	public boolean handleMessageEvent(Context context, GoogleApiClient client, MessageEvent event) {
		final WearAnalytics wearAnalytics = WearEvents.Message.Analytics.parse(event);
		// A null parse means the message is not an analytics message, so returning false lets
		// another handler take it.
		if (wearAnalytics != null) {
			WearAppAnalytics.track(context, wearAnalytics.getType(), wearAnalytics.getTag(), wearAnalytics.getContextData());
			return true;
		}

		return false;
	}

	@Override
	public boolean handleDataEvent(Context context, GoogleApiClient client, SharedDataEvent event) {
		return false;
	}
}
