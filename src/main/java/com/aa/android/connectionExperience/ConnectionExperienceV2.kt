/*
 * Decides whether a passenger's current flight and its onward connection qualify for connection
 * guidance, and returns the gate and terminal details when they do. validate runs three checks in
 * order: not a round trip, then the first leg, then the connection. It stops at the first failure,
 * so later checks and their log lines are skipped. Every time check compares against one instant
 * fixed at construction, so repeated calls give the same answer. The companion's openDirections is
 * separate: it records a banner-click analytics event, then starts the directions screen with the
 * airport and points of interest in a bundle.
 */
package com.aa.android.connectionExperience

import android.os.Bundle
import com.aa.android.aabase.util.DebugLog
import com.aa.android.data.ConnectionInfo
import com.aa.android.model.reservation.FlightStatus
import com.aa.android.nav.NavUtils
import com.aa.data2.connectionExperience.ConnectionExperienceFlightInfo
import com.aa.data2.entity.config.resource.airport.ConnectionAirports
import java.time.OffsetDateTime
import java.util.Locale

/**
 * _validationTime defaults to the moment of construction; passing a fixed value makes both time
 * checks reproducible.
 */
class ConnectionExperienceV2(
    val connectionAirports: ConnectionAirports,
    val connection: ConnectionExperienceFlightInfo,
    private val _validationTime: OffsetDateTime = OffsetDateTime.now(),
) {

    private fun connectionAirportIsUnrestricted(originAirportCode: String): Boolean {
        // The match is exact and case-sensitive, and duplicate entries don't matter because only
        // emptiness of the filtered list is tested.
        val connectionRestrictedAirports =
            connectionAirports.restrictedAirports.filter { originAirportCode == it }
        val isUnrestricted = connectionRestrictedAirports.isEmpty()
        print("Is unrestricted: $isUnrestricted")
        return isUnrestricted
    }

    private fun hasValidStatus(flightStatus: String): Boolean {
        val enumStatus = FlightStatus.fromString(flightStatus)
        // Only these three statuses fail; every other FlightStatus value counts as valid.
        val invalidStatuses = listOf(
            FlightStatus.CANCELLED,
            FlightStatus.DIVERTED,
            FlightStatus.UNKNOWN,
        )
        return enumStatus !in invalidStatuses
    }

    /**
     * The match is exact and case-sensitive, so "aa" returns false.
     */
    private fun isAmericanFlight(carrierCode: String): Boolean =
        when (carrierCode) {
            "AA" -> true // American Airlines
            "MQ" -> true // Envoy Air (American Eagle Airlines)
            "OO" -> true // SkyWest Airlines (American Eagle Airlines)
            "YX" -> true // Republic Airways (American Eagle Airlines)
            "OH" -> true // PSA Airlines (American Eagle Airlines)
            "YV" -> true // Mesa Airlines (American Eagle Airlines)
            "PT" -> true // Piedmont Airlines (American Eagle Airlines)
            else -> false
        }

    private fun roundTripValidation(): Boolean {
        // Rejects a trip whose connection returns to where the first leg started, e.g. DFW to ORD
        // and then ORD to DFW.
        return if (connection.currOriginAirportCode != connection.connectionDestinationAirportCode) {
            true
        } else {
            print("Not eligible, is roundTrip")
            false
        }
    }

    private fun validateConnection(): Boolean {
        // All four values are computed before they are combined so each one is logged, whereas
        // validate short-circuits between the groups of checks.
        val isAAFlight = isAmericanFlight(connection.connectionCarrierCode)
        val hasValidStatus = hasValidStatus(connection.connectionFlightStatus)
        val isUnrestricted =
            connectionAirportIsUnrestricted(connection.connectionOriginAirportCode)
        val isNotDeparted = connectionIsBeforeDeparture(connection.connectionDepartureTime)
        print("Connection: isAAFlight:$isAAFlight, hasValidStatus:$hasValidStatus, isUnrestricted:$isUnrestricted, isNotDeparted:$isNotDeparted")
        return isAAFlight && hasValidStatus && isUnrestricted && isNotDeparted
    }

    private fun validateFirstLeg(): Boolean {
        val isAAFLight = isAmericanFlight(connection.currCarrierCode)
        val firstLegDeparted = firstLegIsDeparted()
        val validateOriginOrInbound = validateOriginOrInbound()
        // The first leg must land at an airport with country code "US"; the connection's own
        // airport is checked only against restrictedAirports.
        val isUsAirport = connection.currDestinationCountryCode == "US"
        val hasValidStatus = hasValidStatus(connection.currFlightStatus)
        print("First leg: isAAFLight:$isAAFLight, firstLegDeparted:$firstLegDeparted, validateOriginOrInbound:$validateOriginOrInbound, isUsAirport:$isUsAirport, hasValidStatus:$hasValidStatus")
        return isAAFLight &&
            firstLegDeparted &&
            validateOriginOrInbound &&
            isUsAirport &&
            hasValidStatus
    }

    private fun validateOriginOrInbound(): Boolean {
        val usAirport = connection.currOriginCountryCode == "US"
        val isInboundInternational =
            connectionAirports.inboundInternational.filter { it == connection.currOriginAirportCode }
                .isNotEmpty()
        print("Is inbound international: $isInboundInternational, isUsOrigin: $usAirport")
        // Either condition suffices, so a non-US origin passes only if its airport code is listed
        // in inboundInternational.
        return isInboundInternational || usAirport
    }

    fun validate(): ConnectionInfo? {
        // Because && short-circuits, a round trip skips both leg checks and their logging.
        return if (roundTripValidation() && validateFirstLeg() && validateConnection()) {
            val connectionInfo = ConnectionInfo(
                airportCode = connection.connectionOriginAirportCode.lowercase(Locale.getDefault()),
                destinationGate = connection.destinationGate,
                startGate = connection.startGate,
                startTerminal = connection.originTerminal,
                destinationTerminal = connection.destinationTerminal,
                trueOnd = connection.trueOnd,
                flightNumber = connection.connectionFlightNumber
            )
            print("Eligible connection $connectionInfo")
            connectionInfo
        } else {
            null
        }
    }

    private fun connectionIsBeforeDeparture(time: OffsetDateTime): Boolean {
        // isBefore compares instants, so differing offsets don't matter; a connection departing
        // exactly at the validation time counts as already departed.
        return _validationTime.isBefore(time)
    }

    private fun firstLegIsDeparted(): Boolean {
        // This is strict, so a first leg scheduled exactly at the validation time is not yet
        // departed.
        return _validationTime.isAfter(connection.currDepartureTime)
    }

    private fun print(message: String) {
        // Sends every message in this class to DebugLog, tagged with the class's simple name; it
        // shadows Kotlin's print.
        DebugLog.d(ConnectionExperienceV2::class.simpleName, message)
    }

    companion object {
        fun openDirections(
            pageName: String,
            quantumEvent: String,
            airportCode: String,
            originPOI: String,
            destinationPOI: String,
            trueOnd: String,
            flightNumber: String,
            getBannerType: String
        ) {
            // Analytics are sent before navigation, and the argument order here differs from this
            // method's parameter order.
            ConnectionExperienceAnalytics.sendBannerClickedAnalytics(
                pageName,
                trueOnd,
                flightNumber,
                airportCode,
                getBannerType,
                quantumEvent,
            )

            val bundle = Bundle().apply {
                putString("com.aa.android.airport_code", airportCode)
                putString("com.aa.android.connection_exp_origin_poi", originPOI)
                putString("com.aa.android.connection_exp_destination_poi", destinationPOI)
            }

            // The activity is started by action string, and the bundle carries the airport code
            // and both points of interest under these keys.
            NavUtils.startActivity("com.aa.android.action.connection_experience", bundle)
        }
    }
}
