/*
 * A composable function object that, when invoked, renders CostSummaryTextGrid with the stored
 * summary and text padding.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

class CostSummaryTextGridContent(
    private val costSummaryUi: CostSummaryUi,
    private val textPaddingSize: Dp
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CostSummaryTextGrid(costSummaryUi, textPaddingSize)
    }
}
