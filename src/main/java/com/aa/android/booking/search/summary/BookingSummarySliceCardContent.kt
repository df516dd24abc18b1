/*
 * Builds the content of one slice summary card from a collapse setting and two labelled buttons,
 * details and change, which both carry the slice index. Pressing details looks up the slice in
 * summaryUiModel and passes it to onSliceDetailsClicked. Pressing change passes the index itself
 * to changeSliceClicked. The model, the button pairs and the collapse setting all go to
 * SliceSummaryCard.
 */
package com.aa.android.booking.search.summary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.aa.android.R
import com.aa.android.compose_ui.ui.booking.CollapseConfig
import com.aa.android.compose_ui.ui.booking.CollapseStyle
import com.aa.android.compose_ui.ui.booking.SliceSummaryCard
import com.aa.android.compose_ui.ui.booking.SliceSummaryUiModel
import com.aa.android.compose_ui.ui.booking.SummaryUiState
import com.aa.data2.booking.model.Slice

internal class BookingSummarySliceCardContent(
        private val model: SliceSummaryUiModel,
        private val collapseStyle: CollapseStyle,
        private val changeSliceClicked: (Int) -> Unit,
        private val index: Int,
        private val summaryUiModel: SummaryUiState,
        private val onSliceDetailsClicked: (Slice) -> Unit
) {

    @Composable
    operator fun invoke() {
        // A null expanded flag counts as collapsed.
        val collapseConfig = CollapseConfig(
                model.expanded ?: false,
                collapseStyle
        )
        val detailsText = stringResource(R.string.choose_class_details_button)
        val detailsAction = BookingSummarySliceDetailsClick(summaryUiModel, index, onSliceDetailsClicked)
        val changeText = stringResource(R.string.summary_screen_change)
        // Keyed on the callback and index, so the handler is kept across recompositions and
        // rebuilt only when either one changes.
        val changeAction = remember(changeSliceClicked, index) {
            BookingSummaryChangeSliceClick(changeSliceClicked, index)
        }
        val buttons = listOf(detailsText to detailsAction, changeText to changeAction)
        SliceSummaryCard(model, buttons, collapseConfig)
    }
}
