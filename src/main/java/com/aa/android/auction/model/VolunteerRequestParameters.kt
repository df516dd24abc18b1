/*
 * Holds the booking, flight, seat, passenger and optional bid and strike fields of a request, with
 * each property serialized by Gson under the key given in its annotation and parcelable for
 * passing between Android components. The only behavior is toJsonObject, which sends a smaller
 * subset.
 */
package com.aa.android.auction.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The generated parcel code covers every constructor property, so AuctionPassenger must itself be
 * a type Parcelize can write.
 */
@Parcelize
data class VolunteerRequestParameters (

    @SerializedName("recordLocator")
    var recordLocator: String,

    @SerializedName("numberInParty")
    var numberInParty: Int,

    @SerializedName("flightNumber")
    var flightNumber: String,

    @SerializedName("cabin")
    var cabin: String,

    @SerializedName("bookingCode")
    var bookingCode: String,

    @SerializedName("flightDepartureDate")
    var flightDepartureDate: String,

    @SerializedName("originCityCode")
    var originCityCode: String,

    @SerializedName("destinationCityCode")
    var destinationCityCode: String,

    @SerializedName("seat")
    var seat: String,

    @SerializedName("groupCode")
    var groupCode: String,

    @SerializedName("passengerNames")
    var passengerNames: List<AuctionPassenger>,

    @SerializedName("bidAmount")
    var bidAmount: Int? = 0,

    @SerializedName("strikeAmount")
    var strikeAmount: Int? = 0,

    @SerializedName("volunteer")
    var isVolunteer: Boolean? = null,

    @SerializedName("client")
    var client: String? = "android",

    @SerializedName("actionHistory")
    var actionHistory: String? = "",

    @SerializedName("screenType")
    var screenType: String? = ""

): Parcelable {

    /**
     * Builds a fresh map on each call from the current property values, holding only five keys
     * named as in the annotations; party size, cabin, seat, passengers and the amounts are left
     * out.
     */
    fun toJsonObject(): Map<String, Any> =
        HashMap<String, Any>().also { map ->
            map["recordLocator"] = recordLocator
            map["flightNumber"] = flightNumber
            map["originCityCode"] = originCityCode
            map["destinationCityCode"] = destinationCityCode
            map["flightDepartureDate"] = flightDepartureDate
        }

}
