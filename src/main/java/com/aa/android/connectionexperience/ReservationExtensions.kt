/*
 * Derives connection details and disruption-screen models from reservation data.
 * getEligibleConnections passes the reservation's flight slices to generateConnectionInfo, which
 * forms at most one connection per slice from the last departed flight and the next upcoming one.
 * It then keeps the first candidate whose airport and known gates pass the Atrius validator,
 * tagged with the route string from getTrueOnd. Separately, createReaccomScenario flattens the
 * optional DrExtras slice into a ReaccomFlightInfo, takes carrier badge data from
 * getBadgeForCarrier, and chooses a DrScenario from reaccommodation flags and impacted status.
 */
package com.aa.android.connectionexperience

import com.aa.android.aabase.util.DebugLog
import com.aa.android.atrius.AtriusConnectionValidator
import com.aa.android.compose_ui.UIState
import com.aa.android.compose_ui.ui.booking.ItinerarySliceUi
import com.aa.android.connectionExperience.ConnectionExperienceV2
import com.aa.android.data.ConnectionInfo
import com.aa.android.drv2.extras.DrExtras
import com.aa.android.drv2.model.DrDynamicContent
import com.aa.android.drv2.model.ReaccomFlightInfo
import com.aa.android.drv2.scenarios.DrScenario
import com.aa.android.time.AATime
import com.aa.data2.dynamic.modelDr.FlightSegment
import com.aa.data2.entity.config.resource.airport.ConnectionAirports
import com.aa.data2.entity.reservation.Flight
import com.aa.data2.entity.reservation.Reservation
import com.aa.data2.extensions.bestDepartureTime
import com.aa.data2.extensions.toConnectionFlightInfo

import java.time.OffsetDateTime

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Every candidate is validated, and the first in slice order that passes is returned, so an
 * earlier slice wins over a later one; null when none passes.
 */
internal suspend fun Reservation.getEligibleConnections(
    airports: ConnectionAirports,
    atriusConnectionValidator: AtriusConnectionValidator,
): ConnectionInfo? {

    val flights = flights
    val trueOnd = getTrueOnd()

    // Null flights end here with null; an empty list yields no candidates and so null at the end.
    val slices = flights?.let { generateConnectionInfo(airports, it) } ?: return null

    val validConnectionInfos = mutableListOf<ConnectionInfo>()

    slices.forEach { connectionInfo ->
        val airportValid = atriusConnectionValidator.validateAirport(connectionInfo.airportCode)
        // The candidate is mutated in place, so the returned object carries the trip's route
        // string.
        connectionInfo.trueOnd = trueOnd

        // A gate is checked only when the candidate has one; a missing or empty gate counts as
        // valid, leaving the airport check as the only way to reject it.
        var originGate = true
        var departureGate = true

        if (!connectionInfo.startGate.isNullOrEmpty()) {
            originGate = atriusConnectionValidator.validateGateExists(
                connectionInfo.airportCode,
                connectionInfo.startGate!!,
                connectionInfo.startTerminal,
            )
        }

        if (!connectionInfo.destinationGate.isNullOrEmpty()) {
            departureGate = atriusConnectionValidator.validateGateExists(
                connectionInfo.airportCode,
                connectionInfo.destinationGate!!,
                connectionInfo.destinationTerminal,
            )
        }

        logD("airportValid:$airportValid, originGate:$originGate, departureGate:$departureGate")

        if (airportValid && originGate && departureGate) {
            validConnectionInfos.add(connectionInfo)
        }
    }

    return validConnectionInfos.firstOrNull()
}

/**
 * Single-slice round trip DFW-ORD, ORD-DFW gives "DFW-ORD"; two-slice round trip DFW-ORD-LAX,
 * LAX-DFW gives "DFW-LAX"; otherwise each slice's first origin and last destination are
 * dash-joined, so DFW-LAX plus JFK-MIA gives "DFW-LAX-JFK-MIA". Null or empty flights give an
 * empty string; an empty slice makes the indexing or first()/last() throw.
 */
internal fun Reservation.getTrueOnd(): String = flights?.run {
    val isSingleSliceRoundTrip = size == 1 && get(0).size == 2 &&
        get(0)[0].originAirportCode == get(0)[1].destinationAirportCode
    val isTwoSliceRoundTrip = size == 2 &&
        get(0)[0].originAirportCode == get(1).last().destinationAirportCode

    when {
        isSingleSliceRoundTrip -> "${get(0)[0].originAirportCode}-${get(0)[1].originAirportCode}"

        isTwoSliceRoundTrip -> "${get(0)[0].originAirportCode}-${get(1)[0].originAirportCode}"

        else -> this.joinToString("-") {
            "${it.first().originAirportCode}-${it.last().destinationAirportCode}"
        }
    }
} ?: ""

/**
 * Slices without a connection are dropped, so result positions no longer match slice indices.
 * validationTime defaults to now and can be fixed for evaluation.
 */
internal fun generateConnectionInfo(
    connectionAirports: ConnectionAirports,
    slices: List<List<Flight>>,
    validationTime: OffsetDateTime = AATime.now(),
): List<ConnectionInfo> = slices.mapIndexed { index, slice ->

    // Determine remaining segments in the slice
    val upcomingSegments = slice.mapNotNull { segment ->
        val boardingTime = segment.bestDepartureTime()

        // A segment departing at or before validationTime counts as departed and is dropped.
        if (!validationTime.isBefore(boardingTime)) {
            return@mapNotNull null
        }

        segment
    }

    // if any segments are available then evaluate a connection
    if (upcomingSegments.any()) {
        // The first upcoming segment in list order is the next flight: for slice [A, B, C] with
        // only A departed this is 1, giving the pair (A, B).
        val currentSegment = slice.indexOf(upcomingSegments.first())

        // Index 0 means nothing in this slice has departed, so there is no inbound flight to
        // connect from.
        if (currentSegment <= 0 || currentSegment >= slice.size) {
            return@mapIndexed null
        }

        // Check that current segment and next segment exist.
        logD("Creating connection for slice:$index at [${currentSegment - 1}, $currentSegment]")

        // slice.size is non-zero due to upcomingSegments count != 0
        // currentSegment is within the bounds of the slice
        val firstConnection = slice[currentSegment - 1]
        val secondConnection = slice[currentSegment]

        // if a connection is happening
        val connectionInfo = ConnectionExperienceV2(
            connectionAirports,
            connection = firstConnection.toConnectionFlightInfo(secondConnection),
        ).validate()

        // A null from validate() means ConnectionExperienceV2 rejected this pair, so the slice
        // falls through to null, as does a slice whose segments have all departed.
        if (connectionInfo != null) {
            logD("Adding connection for slice:$index at [${currentSegment - 1}, $currentSegment ]")
            return@mapIndexed connectionInfo
        }
    }
    return@mapIndexed null
}.filterNotNull()

private fun logD(msg: String) {
    DebugLog.d("ConnectionExperienceV2", msg)
}

/**
 * The range 0..size is inclusive, so size 2 gives three independent flows, each starting in
 * Loading.
 */
fun createAlternativeFlights(size: Int) = (0..size).map {
    MutableStateFlow<UIState<List<ItinerarySliceUi>>>(UIState.Loading())
}

/**
 * The airline is the first whose carriers include the code, and the name comes from that airline's
 * matching carrier. No match or null content gives (null, null); an empty logo also becomes null.
 */
fun getBadgeForCarrier(segmentCarrierCode: String?, dynamicContent: DrDynamicContent?): Pair<String?, String?> {
    val airline = dynamicContent?.airlines?.find { airline ->
        airline.carriers.any { carrier ->
            carrier.code == segmentCarrierCode
        }
    }

    val carrierName = airline?.carriers?.find { carrier ->
        carrier.code == segmentCarrierCode
    }?.name

    val carrierLogo = airline?.let {
        if (it.logo.isNullOrEmpty()) null else it.logo
    }

    return carrierName to carrierLogo
}

/**
 * Missing slice fields default to empty strings, so a null drExtras still builds a
 * ReaccomFlightInfo and then always ends in InvalidScenario.
 */
fun createReaccomScenario(drDynamicContent: DrDynamicContent, drExtras: DrExtras?): DrScenario {
    val originAirportCode = drExtras?.slice?.originAirportCode ?: ""
    val destinationAirportCode = drExtras?.slice?.destinationAirportCode ?: ""
    val originCity = drExtras?.slice?.originCity ?: ""
    val destinationCity = drExtras?.slice?.destinationCity ?: ""
    // Marketing carrier code is preferred, operator code is the fallback, and the result may be
    // null.
    val carrierCode =
        drExtras?.slice?.marketingCarrierCode ?: drExtras?.slice?.operatorCode ?: null
    val (operatingCarrierName, operatingCarrierImg) =
        getBadgeForCarrier(carrierCode, drDynamicContent)

    val departureTime =
        AATime.tryFrom(drExtras?.slice?.firstSegment?.bestDepartureDate?.toISO8601())
    val arrivalTime = AATime.tryFrom(drExtras?.slice?.lastSegment?.bestArrivalDate?.toISO8601())

    val segments = drExtras?.slice?.segments?.map { segment ->
        FlightSegment(
            segment.flight ?: "",
            segment.operatorCode ?: "",
            segment.bestDepartureDate.toISO8601(),
            segment.bestArrivalDate.toISO8601(),
            null,
            null,
            null,
            segment.originAirportCode ?: "",
            segment.destinationAirportCode ?: "",
            null,
            segment.aircraftType ?: "",
            segment.getDuration(),
            segment.overnightFlight,
            listOf(),
        )
    }

    // Both durations are 0 unless both times are non-null.
    val (travelTime, remainingTime) = if (departureTime != null && arrivalTime != null) {
        AATime.duration(departureTime, arrivalTime)
    } else {
        0L to 0L
    }

    val reaccomFlightInfo = ReaccomFlightInfo(
        originAirportCode,
        originCity,
        destinationAirportCode,
        destinationCity,
        "",
        drExtras?.slice?.cabin ?: "",
        drExtras?.originalImpactedStatus ?: "",
        false,
        segments ?: listOf(),
        "",
        travelTime,
        remainingTime,
        operatingCarrierName,
        operatingCarrierImg,
        carrierCode,
    )

    // A missing departure time counts as outside 24 hours, so a reaccommodated trip then gets the
    // AuraOutside24 content.
    val withinTwentyFour = if (departureTime != null) AATime.within24(departureTime) else false
    val showExtraTab = drExtras?.showExtraTab == true

    // Branch order matters: the reshop message wins only when the trip is neither reaccommodated
    // nor a schedule change, reaccommodation is checked next, then the impacted status. So
    // displayReshopMessage true, SCHEDULE_CHANGE and reaccomodated false yields ScheduleChange.
    // Any missing content key falls back to InvalidScenario with null content.
    return when {
        drExtras?.displayReshopMessage == true && drExtras.originalImpactedStatus != "SCHEDULE_CHANGE" && !drExtras.reaccomodated -> {
            val rebookedObj = drDynamicContent.getScenario("Rebooked")
            rebookedObj?.let {
                // summaryStatus replaces the info's status when present; ScheduleChange below does
                // the same.
                DrScenario.Rebooked(
                    reaccomFlightInfo.copy(status = drExtras.summaryStatus ?: reaccomFlightInfo.status),
                    it,
                    drExtras.eligibleToShop,
                    promoTabVisible = showExtraTab,
                )
            } ?: DrScenario.InvalidScenario(
                reaccomFlightInfo,
                null,
                anotherAvailableFlights = drExtras?.eligibleToShop ?: false,
                promoTabVisible = showExtraTab,
            )
        }

        drExtras?.reaccomodated == true -> {
            if (withinTwentyFour) {
                val aura24 = drDynamicContent.getScenario("AuraWithin24")
                aura24?.let {
                    DrScenario.AuraWithin24(
                        reaccomFlightInfo,
                        it,
                        drExtras.eligibleToShop,
                        promoTabVisible = showExtraTab,
                    )
                } ?: DrScenario.InvalidScenario(
                    reaccomFlightInfo,
                    null,
                    anotherAvailableFlights = drExtras.eligibleToShop,
                    promoTabVisible = showExtraTab,
                )
            } else {
                val aura24 = drDynamicContent.getScenario("AuraOutside24")
                aura24?.let {
                    DrScenario.AuraOutside24(
                        reaccomFlightInfo,
                        it,
                        drExtras.eligibleToShop,
                        promoTabVisible = showExtraTab,
                    )
                } ?: DrScenario.InvalidScenario(
                    reaccomFlightInfo,
                    null,
                    anotherAvailableFlights = drExtras.eligibleToShop,
                    promoTabVisible = showExtraTab,
                )
            }
        }

        else -> {
            // The three delay statuses share the DELAYED content key; any other or null status
            // ends in InvalidScenario.
            return when (drExtras?.originalImpactedStatus) {
                "DELAYED", "DELAYED_ETA", "ETA" -> {
                    val delayed = drDynamicContent.getScenario("DELAYED")
                    delayed?.let {
                        DrScenario.SelfRebookedDelayed(
                            reaccomFlightInfo,
                            it,
                            drExtras.eligibleToShop,
                            showExtraTab,
                        )
                    } ?: DrScenario.InvalidScenario(
                        reaccomFlightInfo,
                        null,
                        anotherAvailableFlights = drExtras.eligibleToShop,
                        promoTabVisible = showExtraTab,
                    )
                }

                "SCHEDULE_CHANGE" -> {
                    val scheduleChange = drDynamicContent.getScenario("SCHEDULE_CHANGE")
                    scheduleChange?.let {
                        DrScenario.ScheduleChange(
                            reaccomFlightInfo.copy(status = drExtras.summaryStatus ?: reaccomFlightInfo.status),
                            it,
                            drExtras.eligibleToShop,
                            showExtraTab,
                        )
                    } ?: DrScenario.InvalidScenario(
                        reaccomFlightInfo,
                        null,
                        anotherAvailableFlights = drExtras.eligibleToShop,
                        promoTabVisible = showExtraTab,
                    )
                }

                "CANCELED" -> {
                    val canceled = drDynamicContent.getScenario("CANCELED")
                    canceled?.let {
                        DrScenario.SelfRebookedCanceled(
                            reaccomFlightInfo,
                            it,
                            drExtras.eligibleToShop,
                            showExtraTab,
                        )
                    } ?: DrScenario.InvalidScenario(
                        reaccomFlightInfo,
                        null,
                        anotherAvailableFlights = drExtras.eligibleToShop,
                        promoTabVisible = showExtraTab,
                    )
                }

                else -> {
                    // drExtras may be null here, so the shop flag defaults to false.
                    DrScenario.InvalidScenario(
                        reaccomFlightInfo,
                        null,
                        anotherAvailableFlights = drExtras?.eligibleToShop ?: false,
                        promoTabVisible = showExtraTab,
                    )
                }
            }
        }
    }
}
