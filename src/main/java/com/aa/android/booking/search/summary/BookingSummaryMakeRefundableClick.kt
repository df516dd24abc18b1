/*
 * Turns a click into a call to onMakeTripRefundableClicked, passing the trip-refundable model as
 * upsell data.
 */
package com.aa.android.booking.search.summary

import com.aa.android.compose_ui.ui.booking.TripRefundableUiModel
import com.aa.data2.booking.model.SummaryResponse

internal class BookingSummaryMakeRefundableClick(
        private val onMakeTripRefundableClicked: (SummaryResponse.ProductUpsell?) -> Unit,
        private val tripRefundable: TripRefundableUiModel
) : () -> Unit {
    override fun invoke() {
        // If model is not a SummaryResponse.ProductUpsell, as? yields null and the callback still
        // runs, with null.
        onMakeTripRefundableClicked(tripRefundable.model as? SummaryResponse.ProductUpsell)
    }
}
