/*
 * Holds the data a booking summary renders: slice summaries and details, a cost summary, and
 * optional callouts, refundability and upsell cards.
 */
package com.aa.android.compose_ui.ui.booking

import com.aa.data2.booking.model.Callout
import com.aa.data2.booking.model.Slice

data class SummaryUi(
    val callouts: List<Callout>? = null,
    val sliceSummaries: List<SliceSummaryUiModel>,
    val sliceDetails: List<Slice>,
    val tripRefundable: TripRefundableUiModel? = null,
    val costSummaryUi: CostSummaryUi,
    val upsellData: List<UpsellCardUiModel>?,
)
