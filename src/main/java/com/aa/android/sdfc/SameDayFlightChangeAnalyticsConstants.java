/*
 * Holds the event value that the same-day change fragment puts into its tracked analytics metrics.
 */
package com.aa.android.sdfc;

public class SameDayFlightChangeAnalyticsConstants {
    public static final String ANC_EVENTS_SDFC_VALUE = "event26";
}
