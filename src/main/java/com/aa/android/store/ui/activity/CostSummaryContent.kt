/*
 * Renders the cost summary card inside a column, choosing click handlers by the activity's store
 * version; each handler turns a tap into a store view model event.
 */
package com.aa.android.store.ui.activity

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import com.aa.android.compose_ui.ui.booking.CostSummaryCard
import com.aa.android.compose_ui.ui.booking.CostSummaryUi

internal class CostSummaryContent(private val activity: StoreActivity,
                                  private val costSummaryUiState: State<CostSummaryUi>) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Only version 2 gets the detailed taxes-and-fees handler and an info click. Other
        // versions render no cost card.
        when (activity.storeVersion) {
            // Version 1 wires only the taxes-and-fees tap, through a handler that sends the event
            // without the tapped value.
            1 -> CostSummaryCard(costSummaryUiState.value, onTaxesAndFeesInfoClickListener = CostSummaryTaxesFeesClick(activity))
            2 -> CostSummaryCard(costSummaryUiState.value,
                onTaxesAndFeesInfoClickListener = CostSummaryTaxesFeesDetailClick(activity),
                onInfoClickListener = CostSummaryInfoClick(activity))
        }
    }
}
