/*
 * Holds a flight's bound, origin and destination codes and display date as mutable strings, each
 * defaulting to empty.
 */
package com.aa.android.instantupsell.model

data class InstantUpsellUpgradeHeaderModel(
    var flightBound: String = "",
    var originAirportCode: String = "",
    var destinationAirportCode: String = "",
    var displayDate: String = ""
)
