package com.aa.android.compose_ui.ui.changetrip

import com.aa.android.compose_ui.ui.booking.SliceDetailUiModel
import com.aa.android.compose_ui.ui.booking.SliceSummaryUiModel

/**
 * One flight option of the change-trip search: its solution (slice hash) and cache key, the
 * summary card content and the slice details. The screens read the hash as sliceHash and the two
 * contents as sliceSummaryUiModel / sliceDetailUiModel.
 */
data class ChangeTripItineraryUiModel(
    val solutionId: String,
    val cacheKey: String,
    val itineraryHeader: SliceSummaryUiModel,
    val sliceDetails: SliceDetailUiModel,
) {
    val sliceHash: String get() = solutionId
    val sliceSummaryUiModel: SliceSummaryUiModel get() = itineraryHeader
    val sliceDetailUiModel: SliceDetailUiModel get() = sliceDetails
}
