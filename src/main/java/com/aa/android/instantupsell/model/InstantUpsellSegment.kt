/*
 * Models one flight segment of an instant upsell offer; Gson fills it from JSON using the
 * SerializedName keys, and kotlinx.parcelize generates the Parcelable code that lets it pass
 * between Android components.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and keys missing
 * from the JSON keep the defaults shown here. Some strings default to empty and others to null, so
 * callers must handle both. The var fields (upgrade state and offer amounts) can change after
 * parsing, and since data-class equals and hashCode include them, such changes alter equality.
 */
@Parcelize
data class InstantUpsellSegment(
    @SerializedName("segmentIndex")
    val segmentIndex: Int? = 0,
    @SerializedName("segmentId")
    val segmentId: Int = 1,
    @SerializedName("originCity")
    val originCity: String? = "",
    @SerializedName("originState")
    val originState: String? = null,
    @SerializedName("originAirportCode")
    val originAirportCode: String? = "",
    @SerializedName("originCountryCode")
    val originCountryCode: String? = null,
    @SerializedName("destinationCity")
    val destinationCity: String? = "",
    @SerializedName("destinationState")
    val destinationState: String? = null,
    @SerializedName("destinationAirportCode")
    val destinationAirportCode: String? = null,
    @SerializedName("destinationCountryCode")
    val destinationCountryCode: String? = null,
    @SerializedName("originalCabinType")
    val originalCabinType: String? = "",
    @SerializedName("upgradedCabinType")
    var upgradedCabinType: String? = null,
    @SerializedName("upgradeAvailable")
    var upgradeAvailable: Boolean = false,
    @SerializedName("upgraded")
    var upgraded: Boolean = false,
    @SerializedName("seatNumber")
    val seatNumber: String? = null,
    @SerializedName("flightNo")
    val flightNo: String? = "",
    @SerializedName("fareCode")
    val fareCode: String? = "",
    @SerializedName("departDate")
    val departDate: String? = "",
    @SerializedName("offerPrice")
    var offerPrice: String? = "",
    @SerializedName("offerFare")
    var offerFare: String? = "",
    @SerializedName("offerTax")
    var offerTax: String? = "",
    @SerializedName("seats")
    val seats: List<InstantUpsellSeat>? = null
) : Parcelable
