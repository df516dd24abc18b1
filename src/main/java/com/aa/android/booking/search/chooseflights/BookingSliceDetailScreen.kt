/*
 * Turns a booking Slice into the models drawn by the slice detail screen. The ItinerarySliceUi
 * overload unwraps a Slice and passes it to the Slice overload, which pairs each leg with its
 * segment's flight label and maps it through Leg.toUiModel. The leg models and three disclaimers
 * go into one SliceDetailUiModel. Bad input is reported as a non-fatal exception instead of
 * thrown, and nothing is drawn.
 */
package com.aa.android.booking.search.chooseflights

import androidx.compose.runtime.Composable
import com.aa.android.R
import com.aa.android.aabase.util.TimeUtils.durationHoursMinutes
import com.aa.android.compose_ui.ui.booking.CabinUiModel
import com.aa.android.compose_ui.ui.booking.ItinerarySliceUi
import com.aa.android.compose_ui.ui.booking.LegDetailUiModel
import com.aa.android.compose_ui.ui.booking.PerformanceState
import com.aa.android.compose_ui.ui.booking.SliceDetailScreen
import com.aa.android.compose_ui.ui.booking.SliceDetailUiModel
import com.aa.android.network.exceptions.ExceptionUtils
import com.aa.android.time.AATime.Companion.toBookingTimeFormat
import com.aa.data2.booking.model.Slice
import com.aa.data2.booking.model.Leg

/**
 * If the item's model is not a Slice, the safe cast gives null, so the error is reported and no
 * content is emitted.
 */
@Composable
fun SliceDetailScreen(itineraryUiItem: ItinerarySliceUi) {
    (itineraryUiItem.model as? Slice)?.let {
        SliceDetailScreen(it)
    } ?: ExceptionUtils.reportCrashlyticsNonFatalException(IllegalArgumentException("No slice in $itineraryUiItem"))
}


/**
 * Copies leg fields into the UI model, formatting times and durations, mapping amenity names to
 * icons and choosing how on-time performance shows.
 */
private fun Leg.toUiModel(
    flightNumber: String? = null
): LegDetailUiModel =
    LegDetailUiModel(
        flightNumberTitle = flightNumber,
        aircraftTitle = aircraft?.name,
        originCode = origin?.code,
        destinationCode = destination?.code,
        departureDateTime = departureDateTime?.toBookingTimeFormat(),
        arrivalDateTime = arrivalDateTime?.toBookingTimeFormat(),
        arrivesNextDay = arrivesNextDay,
        durationInMinutes = durationHoursMinutes(durationInMinutes),
        amenities = amenities?.map {
            // A null amenity or an unlisted name falls to the else branch; a missing description
            // becomes an empty string.
            val res = when (it?.name) {
                "wifi" -> R.drawable.ic_aileron_2_0_technology_wifi to (it?.description
                    ?: "")

                "high-speed-wifi" -> R.drawable.ic_aileron_2_0_technology_wifi_high_speed to (it?.description
                    ?: "")

                "personal-device" -> R.drawable.ic_aileron_2_0_technology_mobile_streaming to (it?.description
                    ?: "")

                "power" -> R.drawable.ic_aileron_2_0_technology_power_ac to (it?.description
                    ?: "")

                "live-tv" -> R.drawable.ic_aileron_2_0_technology_live_tv to (it?.description
                    ?: "")

                "in-seat-video" -> R.drawable.ic_aileron_1_0_routhappy_seatback to (it?.description
                    ?: "")

                "lie-flat" -> R.drawable.ic_aileron_2_0_airport_seat_lie_flat to (it?.description
                    ?: "")

                "apple-music" -> R.drawable.ic_aileron_2_0_amenities_apple_music to (it?.description
                    ?: "")

                "usb" -> R.drawable.ic_aileron_2_0_technology_power_usb_alt to (it?.description
                    ?: "")

                else -> {
                    // Unknown amenities are reported but stay in the list with icon id 0 and empty
                    // text.
                    ExceptionUtils.reportCrashlyticsNonFatalException(IllegalArgumentException("Cannot find icon for amenity: ${it?.name}"))
                    0 to ""
                }
            }
            // Swaps the pair to put the description first, e.g. "usb" becomes its description
            // paired with the usb icon id.
            return@map res.second to res.first
        },
        performanceAvailable = if (onTimePerformance?.warningRequired == true) {
            PerformanceState.WARNING
        } else if (this.onTimePerformance?.performanceData?.rate?.isNotEmpty() == true) {
            PerformanceState.SHOW
        } else {
            PerformanceState.HIDE
        },
        performanceOnTimeRate = onTimePerformance?.performanceData?.rate,
        performanceLateRate = onTimePerformance?.performanceData?.failureRate,
        performanceCancelRate = onTimePerformance?.performanceData?.cancelRate,
        cabinModels = productDetails?.map {
            CabinUiModel(
                name = it.productType,
                mealTitle = it.meals?.label,
                mealValues = it.meals?.values,
                bookingCode = it.bookingCode,
                classDescription = it.cabinType
            )
        },
        connectionTime = durationHoursMinutes(connectionTimeInMinutes)
    )


@Composable
fun SliceDetailScreen(slice: Slice) {
    // Legs share their segment's label, e.g. carrier "AA" and number "100" with two legs gives two
    // legs titled "AA 100"; a segment with null legs adds none.
    slice.segments?.flatMap { segment ->
        segment.legs?.map { leg ->
            "${segment.flight?.carrierCode} ${segment.flight?.flightNumber}" to leg
        } ?: emptyList()
    }?.map { (flightNumber, leg) -> leg.toUiModel(flightNumber = flightNumber) }?.let {
        // Only null segments skip this and report; an empty list still shows a screen with no
        // legs.
        SliceDetailScreen(
            SliceDetailUiModel(
                legDetailUiModels = it,
                disclaimer1 = slice.disclaimer1,
                disclaimer2 = slice.disclaimer2,
                disclaimer3 = slice.disclaimer3
            )
        )
    } ?: ExceptionUtils.reportCrashlyticsNonFatalException(IllegalArgumentException("No legs to display for ${slice.segments}"))
}
