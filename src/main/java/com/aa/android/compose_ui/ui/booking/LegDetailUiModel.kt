/*
 * Carries one flight leg's display data as a plain value: nullable text fields, Long pairs,
 * amenity pairs and a list of cabin models.
 */
package com.aa.android.compose_ui.ui.booking

/**
 * As a data class, equality and copy cover every field; performance visibility defaults to HIDE,
 * and next-day text, disclosure and alerts default to null.
 */
data class LegDetailUiModel(
    val flightNumberTitle: String?,
    val aircraftTitle: String?,
    val originCode: String?,
    val destinationCode: String?,
    val departureDateTime: String?,
    val arrivalDateTime: String?,
    val arrivesNextDay: String? = null,
    val durationInMinutes: Pair<Long, Long>?,
    val amenities: List<Pair<String, Int>>?,
    val performanceAvailable: PerformanceState = PerformanceState.HIDE,
    val performanceOnTimeRate: String?,
    val performanceLateRate: String?,
    val performanceCancelRate: String?,
    val cabinModels: List<CabinUiModel>?,
    val connectionTime: Pair<Long, Long>?,
    val operationalDisclosure: String? = null,
    val alerts: List<String>? = null,
)
