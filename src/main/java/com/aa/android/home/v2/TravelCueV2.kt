/*
 * Holds one computed travel cue: its reservation, state, relevancy score, three display lines,
 * optional flight status and the date its time refers to.
 */
package com.aa.android.home.v2

import androidx.compose.runtime.internal.StabilityInferred
import com.aa.android.model.reservation.FlightStatus
import com.aa.data2.entity.reservation.Reservation
import java.time.OffsetDateTime

@StabilityInferred(parameters = 0)
data class TravelCueV2(
    val relevantReservation: Reservation,
    val travelCueState: TravelCueState,
    val relevancy: Int,
    val line1: String,
    val line2: String,
    val line3: String,
    val flightStatus: FlightStatus?,
    val relevantDate: OffsetDateTime?
)
