/*
 * Decides whether a flight connection qualifies by comparing flights against the fixed
 * validationTime given at construction. Small predicates check the carrier code, status, airport,
 * timing and route. validateConnection chains four of those checks, then defers to AAtrius and
 * reports the outcome only through its callback. validateFirstLeg combines its checks into a
 * direct Boolean.
 */
package com.aa.android

import com.aa.android.featuretoggle.AAFeatureConnectionExperienceUnrestrictedAirports
import com.aa.android.model.reservation.FlightStatus
import org.threeten.bp.OffsetDateTime

class ConnectionExperience(val validationTime: OffsetDateTime) {

    fun connectionAirportIsUnrestricted(airportCode: String): Boolean {

        // When this toggle is enabled, every airport code passes and the list is skipped.
        if (AAFeatureConnectionExperienceUnrestrictedAirports.isEnabled()) {
            return true
        }

        // The match is exact and case-sensitive, so "aus" fails while "AUS" passes.
        return AVAILABLE_AIRPORTS.filter { airportCode == it }.isNotEmpty()
    }

    fun connectionHasValidStatus(flightStatus: String): Boolean {
        val status = FlightStatus.fromString(flightStatus)

        val invalidStatuses = listOf(FlightStatus.CANCELLED, FlightStatus.DIVERTED, FlightStatus.UNKNOWN)

        return !invalidStatuses.contains(status)
    }

    fun connectionIsBeforeDeparture(connectionDepartureTime: OffsetDateTime): Boolean {
        // The comparison is strict, so a departure equal to validationTime returns false.
        return validationTime.isBefore(connectionDepartureTime)
    }

    fun firstLegIsDeparted(firstLegDepartureTime: OffsetDateTime): Boolean {
        return validationTime.isAfter(firstLegDepartureTime)
    }

    /**
     * Operating carrier codes that count as American Airlines flights.
     */
    fun isAmericanFlight(operatingCarrierCode: String): Boolean {
        return operatingCarrierCode == "AA" || operatingCarrierCode == "MQ" || operatingCarrierCode == "OO"
            || operatingCarrierCode == "YX" || operatingCarrierCode == "OH" || operatingCarrierCode == "YV"
            || operatingCarrierCode == "PT"
    }

    fun roundTripValidation(originAirportCode: String, destinationAirportCode: String): Boolean {
        // A route with the same code on both ends, such as BOS to BOS, returns false.
        return originAirportCode != destinationAirportCode
    }

    /**
     * Nulls become empty strings, and the checks short-circuit left to right; if any check fails,
     * the callback is never invoked.
     */
    fun validateConnection(operatingCarrierCode: String?, flightStatus: String?, arrivalDate: OffsetDateTime, originAirportCode: String?, validateConnectionCallback: (Boolean) -> Unit) {
        if (
            isAmericanFlight(operatingCarrierCode ?: "") &&
            connectionHasValidStatus(flightStatus ?: "") &&
            connectionAirportIsUnrestricted(originAirportCode ?: "") &&
            connectionIsBeforeDeparture(arrivalDate)
        ) {
            // The callback gets true from the first lambda and false from the second.
            AAtrius.isAirportSupported("ConnectionExperience", originAirportCode ?: "", {
                validateConnectionCallback(true)
            }, {
                validateConnectionCallback(false)
            })
        }
    }

    fun validateFirstLeg(carrierCode: String, departureTime: OffsetDateTime, originCountryCode: String, destinationCountryCode: String): Boolean {
        // Both country codes must equal "US" exactly.
        return isAmericanFlight(carrierCode) && firstLegIsDeparted(departureTime) && originCountryCode == "US" && destinationCountryCode == "US"
    }

    companion object {

        val AVAILABLE_AIRPORTS = listOf("AUS", "BOS", "LGA")
        const val CONNECTING_FLIGHT_DISPLAY_POSITION = 1
    }
}
