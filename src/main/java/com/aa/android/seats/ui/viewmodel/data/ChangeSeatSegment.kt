/*
 * Holds one flight segment's details for changing seats; the codes and names may be null, and the
 * error defaults to null when no problem applies.
 */
package com.aa.android.seats.ui.viewmodel.data

import java.time.OffsetDateTime

data class ChangeSeatSegment(
        val id: Int,
        val originAirportCode: String?,
        val destinationAirportCode: String?,
        val isNonOperating: Boolean,
        val isCheckedIn: Boolean,
        val carrierCode: String?,
        val flightName: String?,
        val departureDate: OffsetDateTime,
        val cabinCode: String?,
        val error: SegmentError? = null
)
