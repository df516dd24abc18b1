/*
 * Parcelable data for a seat-change review: a record locator, an optional cart id and a total
 * cost, plus segments whose travelers have mutable seat, original seat and cost. This lets a
 * chosen seat be undone in place.
 */
package com.aa.android.seats.ui.model

import android.os.Parcelable
import com.aa.data2.entity.manage.changetrip.ManageFlow
import java.math.BigDecimal
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize

@Parcelize
data class SeatReviewInfo(
    val flow: ManageFlow,
    val segments: List<Segment>,
    val recordLocator: String,
    val shoppingCartId: String?,
    var totalCost: BigDecimal,
) : Parcelable {

    @Parcelize
    data class Segment(
        val id: Int,
        val origin: String,
        val destination: String,
        val departureDate: OffsetDateTime,
        val message: String?,
        val travelers: List<Traveler>,
        val segmentFailed: Boolean,
    ) : Parcelable

    @Parcelize
    data class Traveler(
        val name: String,
        val index: String,
        var seat: String?,
        var originalSeat: String? = null,
        var cost: BigDecimal?,
    ) : Parcelable {
        // Clears the selected seat and its cost
        fun removeChange() {
            // originalSeat is left as it is, so the traveler still holds the seat they had before
            // the change.
            seat = null
            cost = null
        }
    }
}
