/*
 * Builds the booking-card UI models for reaccommodation screens from scenario and
 * alternative-flight data. It has three mappings: each alternative flight becomes an
 * ItinerarySliceUi, the current scenario becomes one ItinerarySliceUi, and any ItinerarySliceUi
 * can then become a SliceSummaryUiModel. The screen titles give text only for a Success state.
 * Stop text comes from Android string resources through the context held by AALibUtils.
 */
package com.aa.android.drv2.util

import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.compose_ui.UIState
import com.aa.android.compose_ui.ui.booking.ItinerarySliceUi
import com.aa.android.compose_ui.ui.booking.SliceSummaryUiModel
import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.android.connectionexperience.getBadgeForCarrier
import com.aa.android.drv2.model.AlternativeFlights
import com.aa.android.drv2.model.DrDynamicContent
import com.aa.android.drv2.scenarios.DrScenario
import com.aa.android.time.AATime
import com.aa.android.time.AATime.Companion.toBookingTimeFormat

/**
 * Joins the origin and destination codes with a spaced dash, for example "DFW - LAX"; loading and
 * error states give null.
 */
val UIState<DrScenario>.chooseFlightTitle: String?
    get() {
        return when (this) {
            is UIState.Success -> "${state.flightInfo.originCode} - ${state.flightInfo.destinationCode}"
            else -> null
        }
    }

/**
 * Null both for states other than Success and when the scenario has no scenario object.
 */
val UIState<DrScenario>.rebookedFlightTitle: String?
    get() {
        return when (this) {
            is UIState.Success -> state.scenario?.rebookedScreenTitle
            else -> null
        }
    }

/**
 * The receiver is the number of stops. 0 gives the nonstop string and 1 the single-stop string.
 * Any other value, negative ones included, is passed into the plural formatter, so 2 gives that
 * formatter filled with 2.
 */
fun Int.getStopsDisplayText(): String {
    val context = AALibUtils.get().context
    return when (this) {
        0 -> context.getString(R.string.Nonstop)
        1 -> context.getString(R.string.stops_1_formatter)
        else -> context.getString(R.string.stops_n_formatter, this)
    }
}

fun AlternativeFlights.toItinerarySliceList(drDynamicContent: DrDynamicContent?): List<ItinerarySliceUi> {
    // A null flight list gives an empty list. Each flight needs at least one segment, because
    // departure time comes from the first segment and arrival time from the last.
    return alternativeFlights?.map { alternativeFlightInfo ->
        val ondDepartureTimeOffset = AATime.from(alternativeFlightInfo.flightSegments.first().scheduledDeparture)

        // Logic to get operated by information
        val nonAaCarrierWithCountry = alternativeFlightInfo.flightSegments
            .filter { segment -> segment.carrierCode != "AA" }
            .map { segment -> segment.carrierCode to segment.country }
            .firstOrNull()

        // Holds the carrier and country of every segment, AA ones included. It is used only as the
        // carrierCode fallback: for segments AA then AA, no non-AA carrier is found, so
        // carrierCode becomes "AA" from the first segment.
        val nonAACarrierInfo =
            alternativeFlightInfo.flightSegments
                .map { segment -> segment.carrierCode to segment.country }

        // The first element of the returned pair fills the operated-by text and the second is the
        // airline logo; an empty logo string is passed on as null.
        val badgeValues = getBadgeForCarrier(
            nonAaCarrierWithCountry?.first,
            drDynamicContent
        )

        // Unavailable flights show no chevron. Card title and price stay empty for alternatives.
        ItinerarySliceUi(
            origin = alternativeFlightInfo.originCode,
            originName = alternativeFlightInfo.originCity,
            destination = alternativeFlightInfo.destinationCode,
            destinationName = alternativeFlightInfo.destinationCity,
            cardTitle = "",
            departureTime = ondDepartureTimeOffset.toBookingTimeFormat(),
            arrivalTime = AATime.from(alternativeFlightInfo.flightSegments.last().scheduledArrival)
                .toBookingTimeFormat(),
            travelTime = alternativeFlightInfo.duration,
            formattedStops = alternativeFlightInfo.connections,
            statusLabel = alternativeFlightInfo.status to AileronColorType.SUCCESS,
            price = "",
            operationalDisclosure = if (badgeValues.first != null && nonAaCarrierWithCountry?.first != "AA") {
                // Fills the operated_by resource with the badge's carrier name.
                AALibUtils.get()
                    .getString(R.string.operated_by, badgeValues.first)
            } else {
                // No disclosure line is shown when the badge gives no carrier name.
                null
            },
            flights = alternativeFlightInfo.flightSegments.map { segment -> segment.flightNumber.toInt() }
                .toList(),
            cabin = alternativeFlightInfo.cabin,
            // Only available flights show the chevron, so only they can be selected.
            displayChevron = alternativeFlightInfo.available,
            carrierCode = nonAaCarrierWithCountry?.first
                ?: nonAACarrierInfo.first().first,
            departureTimeOffset = ondDepartureTimeOffset,
            segmentsDr = alternativeFlightInfo.flightSegments,
            airlineLogo = badgeValues.second?.takeIf { it.isNotEmpty() }
        )
    } ?: emptyList()
}

/**
 * Stop count is the segment count minus one, so three segments give 2 and the plural stops text.
 */
fun DrScenario.toItinerarySliceUI(): ItinerarySliceUi {
    val numberOfStops = (this.flightInfo.flightSegments.size - 1).getStopsDisplayText()
    // Travel time is built from the hour and minute fields without padding, so 2 and 5 give "2h
    // 5m". The operated-by text is a fixed string set when any segment's carrier is "BA".
    return ItinerarySliceUi(
        origin = this.flightInfo.originCode,
        originName = this.flightInfo.originCity,
        destination = this.flightInfo.destinationCode,
        destinationName = this.flightInfo.destinationCity,
        cardTitle = "",
        departureTime = AATime.from(this.flightInfo.flightSegments.first().scheduledDeparture)
            .toBookingTimeFormat(),
        arrivalTime = AATime.from(this.flightInfo.flightSegments.last().scheduledArrival)
            .toBookingTimeFormat(),
        travelTime = "${this.flightInfo.hours}h ${this.flightInfo.minutes}m",
        statusLabel = this.label(),
        price = "",
        formattedStops = numberOfStops,
        operationalDisclosure = if (this.flightInfo.flightSegments.any { segment -> segment.carrierCode == "BA" }) {
            "Operated by British Airways"
        } else {
            // No disclosure when every segment has a carrier other than "BA".
            null
        },
        departureTimeOffset = AATime.from(this.flightInfo.flightSegments.first().scheduledDeparture),
        flights = this.flightInfo.flightSegments.map { segment -> segment.flightNumber.toInt() }
            .toList(),
        cabin = this.flightInfo.cabin,
        segmentsDr = this.flightInfo.flightSegments
    )
}

/**
 * Missing values get defaults: a null status becomes an empty SUCCESS label and a null offset
 * becomes the current time. The stop count is always 0 (the formatted stops and travel time are
 * passed as text), and operationalDisclosure is dropped when carrierCode is "AA".
 */
fun ItinerarySliceUi.toSliceSummaryCardModel(): SliceSummaryUiModel {
    // The cabin becomes the fare title, with an empty string when the cabin is null and false as
    // the paired flag. The trip title joins the two city names, for example "Dallas to Miami".
    return SliceSummaryUiModel(
        statusColorLabel = statusLabel ?: ("" to AileronColorType.SUCCESS),
        tripTitle = "$originName to $destinationName",
        flightDate = departureTimeOffset ?: AATime.now(),
        departureTime = departureTime,
        arrivalTime = arrivalTime,
        hours = null,
        minutes = null,
        stops = 0,
        origin = origin,
        destination = destination,
        fareTitle = (cabin ?: "") to false,
        airlineLogo = airlineLogo,
        operationalDisclosure = if (operationalDisclosure != null && carrierCode != "AA") operationalDisclosure else null,
        stopsResolved = formattedStops,
        durationResolved = travelTime
    )
}
