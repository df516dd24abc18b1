/*
 * Builds the analytics payload that Gson serializes under the listed JSON keys. Booking and flight
 * details are copied from a VolunteerRequestParameters once, when the object is constructed, and
 * sent alongside the caller's action and screen type. The nullable bid, strike, volunteer and
 * history inputs get defaults, so those four keys never serialize as null.
 */
package com.aa.android.auction.model

import com.google.gson.annotations.SerializedName

class AnalyticsRequestParams(
    volunteerRequestParams: VolunteerRequestParameters,
    @field:SerializedName("action") val action: String,
    @field:SerializedName("screenType") val screenType: String
) {
    @SerializedName("recordLocator")
    val recordLocator: String = volunteerRequestParams.recordLocator
    @SerializedName("numberInParty")
    val numberInParty: Int = volunteerRequestParams.numberInParty
    @SerializedName("flightNumber")
    val flightNumber: String = volunteerRequestParams.flightNumber
    @SerializedName("flightDepartureDate")
    val flightDepartureDate: String = volunteerRequestParams.flightDepartureDate
    @SerializedName("originCityCode")
    val originCityCode: String = volunteerRequestParams.originCityCode
    @SerializedName("destinationCityCode")
    val destinationCityCode: String = volunteerRequestParams.destinationCityCode
    /**
     * A null bid becomes 0, so a missing bid and a real zero bid look identical in the payload.
     */
    @SerializedName("bidAmount")
    val bidAmount: Int = volunteerRequestParams.bidAmount ?: 0
    @SerializedName("strikeAmount")
    val strikeAmount: Int = volunteerRequestParams.strikeAmount ?: 0
    /**
     * Sent under the key volunteerStatus; a null input counts as not volunteering.
     */
    @SerializedName("volunteerStatus")
    val isVolunteer: Boolean = volunteerRequestParams.isVolunteer ?: false
    @SerializedName("client")
    val client: String = "android"
    @SerializedName("actionHistory")
    val actionHistory: String = volunteerRequestParams.actionHistory ?: ""
}
