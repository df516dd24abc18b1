/*
 * Holds one analytics event code constant for same-day flight change.
 */
package com.aa.android.samedayflightchange.util;

public class SameDayFlightChangeAnalyticsConstants {

	public static final String ANC_EVENTS_SDFC_VALUE = "event26";
}
