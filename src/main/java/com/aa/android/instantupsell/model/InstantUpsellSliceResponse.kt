/*
 * Holds one slice of an instant upsell reservation response. Gson reads it from JSON, matching
 * each property to the key named in its @SerializedName. The parcelize plugin makes it a
 * Parcelable so it can be passed between Android components. Because availableUpsellOffers has no
 * default, Kotlin generates no no-argument constructor. Gson therefore creates the object without
 * running the constructor, so a key missing from the JSON leaves null, 0 or false rather than the
 * empty-string default shown.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The properties declared with var, from displayUpgradedCabinType through routeType, can be
 * reassigned after parsing. Parcelize writes and restores every constructor property, so those
 * changes carry across a parcel round trip. The data-class equals and hashCode also cover these
 * vars, so changing one after the object is placed in a hash set or used as a map key breaks
 * lookups.
 */
@Parcelize
data class InstantUpsellSliceResponse(
    @SerializedName("recordLocator")
    val recordLocator: String? = "",
    @SerializedName("correlationId")
    val correlationId: String? = "",
    @SerializedName("availableSlices")
    val availableSlices: Int = 0,
    @SerializedName("tripType")
    val tripType: String? = "",
    @SerializedName("sliceDesc")
    val sliceDesc: String? = "",
    @SerializedName("sliceIndex")
    val sliceIndex: Int = 0,
    @SerializedName("fareCode")
    val fareCode: String? = "",
    @SerializedName("originCity")
    val originCity: String? = "",
    @SerializedName("originState")
    val originState: String? = "",
    @SerializedName("originAirportCode")
    val originAirportCode: String? = "",
    @SerializedName("originCountry")
    val originCountry: String? = "",
    @SerializedName("destinationCity")
    val destinationCity: String? = "",
    @SerializedName("destinationState")
    val destinationState: String? = "",
    @SerializedName("destinationAirportCode")
    val destinationAirportCode: String? = "",
    @SerializedName("destinationCountry")
    val destinationCountry: String? = "",
    @SerializedName("displayTravelDate")
    val displayTravelDate: String? = "",
    @SerializedName("cabinType")
    val cabinType: String? = "",
    @SerializedName("displayCabinType")
    val displayCabinType: String? = "",
    @SerializedName("cabinClass")
    val cabinClass: String? = "",
    @SerializedName("travelDate")
    val travelDate: InstantUpsellTravelDate? = null,
    @SerializedName("availableUpsellOffers")
    val availableUpsellOffers: List<AvailableUpsellOffer>?,
    @SerializedName("eliteUser")
    val eliteUser: Boolean = false,
    @SerializedName("fragments")
    val fragments: InstantUpsellFragments? = null,
    @SerializedName("passengers")
    val passengers: List<Passenger>? = null,
    @SerializedName("segmentList")
    val segmentList: List<InstantUpsellSegment>? = null,
    @SerializedName("displayUpgradedCabinType")
    var displayUpgradedCabinType: String? = null,
    @SerializedName("upgradedCabinType")
    var upgradedCabinType: String? = null,
    @SerializedName("upgradeAvailable")
    var upgradeAvailable: Boolean = false,
    @SerializedName("reservationType")
    var reservationType: String? = null,
    @SerializedName("upgraded")
    var upgraded: Boolean = false,
    @SerializedName("offerPrice")
    var offerPrice: Double = 0.0,
    @SerializedName("offerFare")
    var offerFare: String? = null,
    @SerializedName("offerTax")
    var offerTax: Double = 0.0,
    @SerializedName("routeType")
    var routeType: String? = null,
    @SerializedName("unavailableSlices")
    val unavailableSlices: List<UnavailableSlice>? = null,
) : Parcelable
