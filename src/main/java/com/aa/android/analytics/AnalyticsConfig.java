/*
 * Holds a compile-time switch for analytics debugging, set to false.
 */
package com.aa.android.analytics;

public class AnalyticsConfig {
	public static final boolean DEBUG_ANALYTICS = false;
}
