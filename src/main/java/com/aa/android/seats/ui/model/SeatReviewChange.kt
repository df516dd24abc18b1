/*
 * Bundles a list of segments, each with its own travelers, together with two Int values for the
 * segment and traveler to change, so the whole set can travel as a Parcelable. Parcelize generates
 * the parcel code for the outer class and both nested classes.
 */
package com.aa.android.seats.ui.model

import android.os.Parcelable

import java.time.OffsetDateTime

import kotlinx.parcelize.Parcelize

@Parcelize
data class SeatReviewChange(
    val segments: List<Segment>,
    val segmentToChange: Int,
    val travelerToChange: Int
) : Parcelable {

    @Parcelize
    data class Segment(
        val origin: String,
        val destination: String,
        val departureDate: OffsetDateTime,
        val travelers: List<Traveler>
    ) : Parcelable

    /**
     * hasSelection is a var, so it can be changed on an existing instance without copying.
     */
    @Parcelize
    data class Traveler(
        val name: String,
        var hasSelection: Boolean
    ) : Parcelable
}
