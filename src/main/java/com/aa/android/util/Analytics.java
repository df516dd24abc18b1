package com.aa.android.util;

import android.content.Context;
import android.util.Log;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

/**
 * This class provides a common mechanism to capture Events in Google Analytics. Events are
 * tracked by category and description.
 */
public class Analytics {
	
	/**
	 * Describes an event in the app. 
	 */
	public static class Event {
		private final String category;
		private final String description;

		public Event(String category, String description) {
			this.category = category;
			this.description = description;
		}
	}

	/**
	 * The watch app's screen tracker.
	 */
	public static final WearTracker tracker = new WearTracker();

	private Analytics() {
		/* Non-instantiable */
	}

	public static void start(Context context) {
		GoogleAnalyticsTracker.getInstance().start("UA-XXXXXXXX-X", 20, context);
	}

	public static void stop(Context context) {
		GoogleAnalyticsTracker.getInstance().stop();
	}

	public static void track(Event event) {
		// A null event is dropped without logging.
		if (event == null) {
			return;
		}
		track(event.category, event.description);
	}

	/**
	 * Both strings are URL-encoded before sending. Any failure, including in encoding, is only
	 * logged, so tracking never breaks the calling screen.
	 */
	public static void track(String category, String description) {
		try {
			category = AAUtils.urlencode(category);
			description = AAUtils.urlencode(description);
			GoogleAnalyticsTracker.getInstance().trackEvent(category, description, null, 0);
		} catch (Exception e) {
			Log.i("Analytics", "Exception while attempting to track event", e);
		}
	}
}
