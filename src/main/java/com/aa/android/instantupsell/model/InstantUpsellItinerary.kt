/*
 * Holds an itinerary read from JSON with Gson and passed between Android components as a
 * Parcelable. Each property takes its value from the JSON key named in its SerializedName
 * annotation. Most properties are nullable or have defaults, so code that reads them must handle
 * missing values.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable
import com.aa.android.model.Notification
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, so each nested type
 * (Passenger, pricing, slice, Notification, TaxInfo) must be parcelable. The JSON key taxInfos
 * fills taxInformation. correlationId is the only var, so it can be reassigned after parsing.
 */
@Parcelize
data class InstantUpsellItinerary(
    @SerializedName("ancillaryProductCartName")
    val ancillaryProductCartName: List<String>?,

    @SerializedName("ancillaryProductCartPrice")
    val ancillaryProductCartPrice: List<Double>?,

    @SerializedName("ancillaryProductCartUnits")
    val ancillaryProductCartUnits: List<Int>?,

    @SerializedName("bookingCodes")
    val bookingCodes: List<String>?,

    @SerializedName("correlationId")
    var correlationId: String,

    @SerializedName("departureTime")
    val departureTime: String? = "",

    @SerializedName("passengers")
    val passengers: List<Passenger>?,

    @SerializedName("pricing")
    val pricing: InstantUpsellPricing?,

    @SerializedName("recordLocator")
    val recordLocator: String? = "",

    @SerializedName("revenueManagementData")
    val revenueManagementData: String? = "",

    @SerializedName("slices")
    val slices: List<InstantUpsellSliceResponse>? = null,

    @SerializedName("tripHash")
    val tripHash: String? = "",

    @SerializedName("itineraryFare")
    val itineraryFare: Double = 0.0,

    @SerializedName("itineraryTax")
    val itineraryTax: Double = 0.0,

    @SerializedName("itineraryTotal")
    val itineraryTotal: Double = 0.0,

    @SerializedName("mixedFareItinerary")
    val mixedFareItinerary: Boolean = false,

    @SerializedName("messages")
    val messages: List<Notification>? = ArrayList(),

    @SerializedName("taxInfos")
    val taxInformation: List<TaxInfo>? = ArrayList()
) :
    Parcelable
