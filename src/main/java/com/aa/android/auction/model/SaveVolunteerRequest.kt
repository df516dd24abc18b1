/*
 * Holds one volunteer-save request as a mutable object whose JSON keys are fixed by each
 * @SerializedName, so Gson reads and writes every property under the key named there. Two
 * constructors fill it. The first takes each value separately and defaults actionHistory to an
 * empty string and strikeAmount to 0. The second copies the booking details from a
 * VolunteerRequestParameters and takes the bid, strike, volunteer flag and history as arguments.
 * Both set client to "android", so callers cannot choose it.
 */
package com.aa.android.auction.model

import com.google.gson.annotations.SerializedName

class SaveVolunteerRequest {
    @SerializedName("recordLocator") var recordLocator: String
    @SerializedName("flightNumber") var flightNumber: String
    @SerializedName("originCityCode") var originCityCode: String
    @SerializedName("destinationCityCode") var destinationCityCode: String
    @SerializedName("flightDepartureDate") var flightDepartureDate: String
    @SerializedName("cabin") var cabin: String
    @SerializedName("seat") var seat: String
    /**
     * numberInParty, bidAmount, strikeAmount, isVolunteer and passengerNames get these initial
     * values before either constructor body runs, and each constructor then overwrites all of
     * them.
     */
    @SerializedName("numberInParty") var numberInParty: Int = 0
    @SerializedName("groupCode") var groupCode: String
    @SerializedName("bookingCode") var bookingCode: String
    @SerializedName("bidAmount") var bidAmount: Int = 0
    @SerializedName("strikeAmount") var strikeAmount: Int = 0
    /**
     * The property name differs from its JSON key volunteer. The first constructor can leave it
     * null, while the second always stores a non-null Boolean.
     */
    @SerializedName("volunteer") var isVolunteer: Boolean? = null
    @SerializedName("passengerNames") var passengerNames: List<AuctionPassenger>? = null
    @SerializedName("client") var client: String
    @SerializedName("actionHistory") var actionHistory: String

    constructor(
            recordLocator: String,
            flightNumber: String,
            originCityCode: String,
            destinationCityCode: String,
            flightDepartureDate: String,
            cabin: String,
            seat: String,
            numberInParty: Int,
            groupCode: String,
            bookingCode: String,
            bidAmount: Int,
            isVolunteer: Boolean?,
            passengerNames: List<AuctionPassenger>
    ) {
        this.recordLocator = recordLocator
        this.flightNumber = flightNumber
        this.originCityCode = originCityCode
        this.destinationCityCode = destinationCityCode
        this.flightDepartureDate = flightDepartureDate
        this.cabin = cabin
        this.seat = seat
        this.numberInParty = numberInParty
        this.groupCode = groupCode
        this.bookingCode = bookingCode
        this.bidAmount = bidAmount
        this.isVolunteer = isVolunteer
        // The non-null list argument goes into a nullable property; the same list reference is
        // kept, not a copy.
        this.passengerNames = passengerNames
        this.client = "android"
        this.actionHistory = ""
        this.strikeAmount = 0
    }

    constructor(volunteerRequestParameters: VolunteerRequestParameters,
                volunteer: Boolean,
                bidAmount: Int,
                strikeAmount: Int,
                actionHistory: String) {
        recordLocator = volunteerRequestParameters.recordLocator
        flightNumber = volunteerRequestParameters.flightNumber
        originCityCode = volunteerRequestParameters.originCityCode
        destinationCityCode = volunteerRequestParameters.destinationCityCode
        flightDepartureDate = volunteerRequestParameters.flightDepartureDate
        cabin = volunteerRequestParameters.cabin
        seat = volunteerRequestParameters.seat
        numberInParty = volunteerRequestParameters.numberInParty
        groupCode = volunteerRequestParameters.groupCode
        bookingCode = volunteerRequestParameters.bookingCode
        this.bidAmount = bidAmount
        this.strikeAmount = strikeAmount
        isVolunteer = volunteer
        // The parameters object's list reference is shared, so later changes to that list show up
        // in this request.
        passengerNames = volunteerRequestParameters.passengerNames
        client = "android"
        this.actionHistory = actionHistory
    }
}
