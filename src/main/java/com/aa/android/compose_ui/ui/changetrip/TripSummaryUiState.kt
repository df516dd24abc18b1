/*
 * Keeps a trip summary and loading, adding-to-cart and empty flags in Compose snapshot state, so
 * composables reading them recompose when any is reassigned.
 */
package com.aa.android.compose_ui.ui.changetrip

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.aa.android.compose_ui.ui.booking.CostSummaryUi
import com.aa.android.compose_ui.ui.booking.SliceSummaryUiModel
import com.aa.data2.booking.model.Callout

class TripSummaryUiState(
    ui: TripSummaryUi?
) {
    var summaryUi by mutableStateOf(ui)
    var loading by mutableStateOf(false)
    var addingToCart by mutableStateOf(false)
    var emptyState by mutableStateOf(false)

    /**
     * Has the same effect as assigning summaryUi, but takes only a non-null summary, while the
     * constructor may leave it null.
     */
    fun setSummaryUiState(summaryUi: TripSummaryUi) {
        this.summaryUi = summaryUi
    }

    data class TripSummaryUi(
        val callouts: List<Callout>? = null,
        val sliceSummaries: List<SliceSummaryUiModel>,
        val costSummaryUi: CostSummaryUi,
        val taxAndFeeUiModel: TaxAndFeeUiModel
    )
}
