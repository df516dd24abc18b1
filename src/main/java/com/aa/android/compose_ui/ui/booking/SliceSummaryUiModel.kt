/*
 * Carries the display data for one booking slice summary: a status label paired with its color
 * type, times, route, stop count, fare title, logo and trip benefits, with no logic of its own.
 */
package com.aa.android.compose_ui.ui.booking

import com.aa.android.compose_ui.ui.theme.AileronColorType
import java.time.OffsetDateTime

/**
 * The hours, minutes and stops fields have no defaults, so every caller must pass them, even as
 * null; the other optional fields default to null, and expanded defaults to false.
 */
data class SliceSummaryUiModel(
    val statusColorLabel: Pair<String, AileronColorType>,
    val tripTitle: String,
    val flightDate: OffsetDateTime,
    val departureTime: String,
    val arrivalTime: String,
    val arrivesNextDay: String? = null,
    @Deprecated("replace with durationResolved")
    val hours: Long?,
    @Deprecated("replace with durationResolved")
    val minutes: Long?,
    val stops: Int?,
    val origin: String,
    val destination: String,
    val fareTitle: Pair<String, Boolean>? = null,
    val airlineLogo: String? = null,
    @Deprecated(
        "deprecated by AAFeatureNativeBookingRevenueSearch",
        ReplaceWith("tripIncludesV2"),
    )
    val tripIncludes: Triple<String, List<String>, String>? = null,
    val tripIncludesV2: TripBenefits? = null,
    val expanded: Boolean? = false,
    val operationalDisclosure: String? = null,
    val sliceIndex: Int? = null,
    val alerts: String? = null,
    val stopsResolved: String? = null,
    val durationResolved: String? = null,
)
