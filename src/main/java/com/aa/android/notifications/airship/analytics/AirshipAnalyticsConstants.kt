/*
 * String constants for Airship analytics: a tag group key and its none value, login-state tags,
 * check-in event names and two screen names.
 */
package com.aa.android.notifications.airship.analytics

object AirshipAnalyticsConstants {
    const val TAG_GROUP_KEY_AADVANTAGE_TIER = "aadvantage_tier"
    const val TAG_AADVANTAGE_TIER_NONE = "none"
    const val TAG_LOGGED_IN = "logged_in"
    const val TAG_NOT_LOGGED_IN = "not_logged_in"
    const val EVENT_CHECKIN_COMPLETE = "checkin"
    const val EVENT_CHECKIN_ELIGIBLE = "checkin_eligible"
    const val SCREEN_HOME = "home_android"
    const val SCREEN_FLIGHTCARD = "flightcard_android"
}
