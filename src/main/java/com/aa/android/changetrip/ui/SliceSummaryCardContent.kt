package com.aa.android.changetrip.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.aa.android.R
import com.aa.android.compose_ui.ui.booking.CollapseConfig
import com.aa.android.compose_ui.ui.booking.CollapseStyle
import com.aa.android.compose_ui.ui.booking.SliceSummaryCard
import com.aa.android.compose_ui.ui.booking.SliceSummaryUiModel

@Composable
fun SliceSummaryCardContent(model: SliceSummaryUiModel, onDetailsClicked: (Int) -> Unit, onChangeClicked: (Int) -> Unit) {
    val collapseConfig = CollapseConfig(false, CollapseStyle.MEDIUM)
    // Pair order sets the button order, with details first and then change. Each lambda passes
    // model.sliceIndex so the caller knows which slice was tapped; without an index a tap does nothing.
    val actions = listOf(stringResource(R.string.change_trip_details_button) to { model.sliceIndex?.let(onDetailsClicked) ?: Unit }, stringResource(R.string.change_trip_change_button) to { model.sliceIndex?.let(onChangeClicked) ?: Unit })
    SliceSummaryCard(model, actions, collapseConfig)
}
