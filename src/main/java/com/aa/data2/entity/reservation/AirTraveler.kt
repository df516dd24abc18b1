/*
 * Describes one traveler as Moshi reads it from JSON, with each @Json name giving the key for its
 * property, so isInfant reads the key infant. Names, the traveler ID and the Boolean flags are
 * non-null with no defaults, so they must be present. Any? fields accept whatever JSON value
 * arrives.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AirTraveler(
    @Json(name="firstName") val firstName: String,
    @Json(name="lastName") val lastName: String,
    @Json(name="primary") val primary: Boolean,
    @Json(name="reservationTravelerID") val reservationTravelerID: String,
    @Json(name="needResidentCard") val needResidentCard: Boolean,
    @Json(name="verifyDocs") val verifyDocs: Boolean,
    @Json(name="elite") val elite: Boolean,
    @Json(name="premiumCreditCardHolder") val premiumCreditCardHolder: Boolean,
    @Json(name="checkedIn") val checkedIn: Boolean,
    @Json(name="middleName") val middleName: Any?,
    @Json(name="secureFlightData") val secureFlightData: Any?,
    @Json(name="passengerDocuments") val passengerDocuments: PassengerDocuments?,
    @Json(name="contactEmail") val contactEmail: Any?,
    @Json(name="verifyDocsReason") val verifyDocsReason: Any?,
    @Json(name="upgradesBalance") val upgradesBalance: Int?,
    @Json(name="aadvantageNumber") val aadvantageNumber: String?,
    @Json(name="infant") val isInfant: Boolean?
)
