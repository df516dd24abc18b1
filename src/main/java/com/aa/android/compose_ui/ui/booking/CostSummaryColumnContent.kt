/*
 * Wraps cost-details rendering as a composable function object. Invoking it lays out a Column
 * padded by paddingValues, with content placed at the top and start, and passes both click
 * listeners unchanged to CostDetails.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class CostSummaryColumnContent(
    private val paddingValues: PaddingValues,
    private val costSummaryUi: CostSummaryUi,
    private val onTaxesAndFeesInfoClickListener: (String) -> Unit,
    private val onInfoClickListener:(String) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When costDetails is null nothing is drawn inside, leaving an empty Column that still
            // takes up its padding.
            costSummaryUi.costDetails?.let {
                CostDetails(
                    it,
                    onTaxesAndFeesInfoClickListener,
                    onInfoClickListener
                )
            }
        }
    }
}
