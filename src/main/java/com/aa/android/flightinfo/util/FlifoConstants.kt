/*
 * Holds the analytics key and values recording how flight status was searched.
 */
package com.aa.android.flightinfo.util

object FlifoConstants {
    const val ANALYTICS_FLIGHT_LOOKUP_KEY = "amr.flight_status_lookup_method"
    const val ANALYTICS_VALUE_CITIES = "Cities"
    const val ANALYTICS_VALUE_FLIGHT = "Flight"
}
