/*
 * Click handler that finds the slice at index in summaryUiModel's slice details and passes it to
 * onSliceDetailsClicked.
 */
package com.aa.android.booking.search.summary

import com.aa.android.compose_ui.ui.booking.SummaryUiState
import com.aa.data2.booking.model.Slice

internal class BookingSummarySliceDetailsClick(
        private val summaryUiModel: SummaryUiState,
        private val index: Int,
        private val onSliceDetailsClicked: (Slice) -> Unit
) : () -> Unit {
    override fun invoke() {
        // If summaryUi, sliceDetails or the element is null, the click does nothing.
        summaryUiModel.summaryUi?.sliceDetails?.get(index)?.let {
            onSliceDetailsClicked.invoke(it)
        }
    }
}
