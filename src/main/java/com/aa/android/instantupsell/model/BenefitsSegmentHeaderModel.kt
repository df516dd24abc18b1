/*
 * Holds one segment's benefits header: origin and destination airport codes, cabin type and
 * whether an upgrade is offered.
 */
package com.aa.android.instantupsell.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike the neighbouring models this is not Parcelable; built without arguments, it has empty
 * strings and marks the upgrade as available.
 */
data class BenefitsSegmentHeaderModel(
    @SerializedName("originAirportCode")
    var originAirportCode: String = "",
    @SerializedName("destinationAirportCode")
    var destinationAirportCode: String = "",
    @SerializedName("cabinType")
    var cabinType: String = "",
    @SerializedName("availableForUpgrade")
    var availableForUpgrade: Boolean = true
)
