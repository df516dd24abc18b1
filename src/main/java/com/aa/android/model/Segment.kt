/*
 * Holds one flight leg's cabin, flight number, carrier and origin and destination details, and
 * builds it from a JSON string through the companion parse. parse reads the top-level fields, then
 * the originInfo and destinationInfo objects, turning JSON null times into a default AADateTime
 * and null gate, seat and baggage claim values into empty strings before calling the constructor.
 */
package com.aa.android.model

import android.os.Parcelable
import com.aa.android.aabase.model.AADateTime
import com.aa.android.aabase.util.AADateTimeUtils
import com.google.gson.JsonParser
import kotlinx.parcelize.Parcelize

@Parcelize
class Segment(
    val cabinClassType: String,
    val flightNumber: String,
    val operatingCarrierName: String,
    val fromDepartureDateTime: AADateTime,
    val fromAirportcode: String,
    val fromGate: String,
    val fromSeat: String,
    val toArrivalDateTime: AADateTime,
    val toAirportCode: String,
    val toGate: String,
    val toBaggageClaimArea: String
) : Parcelable {

    companion object {
        /**
         * The json must be an object holding cabinClassType, flightNumber, operatingCarrierName,
         * originInfo and destinationInfo; a missing key gives null from the lookup, and the
         * asString or isJsonNull call that follows then throws.
         */
        fun parse(json: String): Segment {
            val jtree = JsonParser().parse(json).asJsonObject
            val cabinClassType = jtree["cabinClassType"].asString
            val flightNumber = jtree["flightNumber"].asString
            val operatingCarrierName = jtree["operatingCarrierName"].asString
            val departureInfo = jtree.getAsJsonObject("originInfo")
            var departureTime: AADateTime
            // A JSON null departureTime becomes AADateTime() instead of failing; if
            // parseDateFromAA returns null for a present value, the !! throws.
            departureTime = if (departureInfo["departureTime"].isJsonNull) {
                AADateTime()
            } else {
                AADateTime(
                    AADateTimeUtils.parseDateFromAA(departureInfo["departureTime"].asString)!!
                )
            }
            val originAirportCode = departureInfo["airportCode"].asString
            val originGate: String
            // Gate and seat are optional, so JSON null maps to an empty string and the non-null
            // constructor fields always receive a value.
            originGate = if (departureInfo["gate"].isJsonNull) {
                ""
            } else {
                departureInfo["gate"].asString
            }
            val originSeat: String
            originSeat = if (departureInfo["seat"].isJsonNull) {
                ""
            } else {
                departureInfo["seat"].asString
            }
            val destinationInfo = jtree.getAsJsonObject("destinationInfo")
            var arrivalDateTime: AADateTime
            // Arrival time follows the same null rule as departure time.
            arrivalDateTime = if (destinationInfo["arrivalTime"].isJsonNull) {
                AADateTime()
            } else {
                AADateTime(AADateTimeUtils.parseDateFromAA(destinationInfo["arrivalTime"].asString)!!)
            }
            val destAirportCode = destinationInfo["airportCode"].asString
            var destGate: String
            destGate = if (destinationInfo["gate"].isJsonNull) {
                ""
            } else {
                destinationInfo["gate"].asString
            }
            var destBag: String
            destBag = if (destinationInfo["baggageClaimArea"].isJsonNull) {
                ""
            } else {
                destinationInfo["baggageClaimArea"].asString
            }
            // Arguments are positional and must follow the constructor's order, with origin seat
            // between origin gate and arrival time.
            return Segment(
                cabinClassType,
                flightNumber,
                operatingCarrierName,
                departureTime,
                originAirportCode,
                originGate,
                originSeat,
                arrivalDateTime,
                destAirportCode,
                destGate,
                destBag
            )
        }
    }
}
