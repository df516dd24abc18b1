/*
 * Puts a CostSummaryCard in a top-arranged Column and feeds it one fixed CostSummaryUi whose
 * single cost detail carries a route legend and an amount. Nothing is read from state, so every
 * recomposition shows the same values.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

@Composable
fun CostSummaryCardLambda2() {
    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        val costDetails = listOf(
            CostSummaryUi.CostDetail(
                amount = "$123,000",
                legend = "DFW - LHR",
            ),
        )
        // The icon click handler is an empty lambda, so taps on the card's icon do nothing here.
        CostSummaryCard(
            cost = CostSummaryUi(
                title = "Total cost",
                titleSubtext = "(All passengers)",
                primaryAmount = "$1234.42",
                secondaryAmount = null,
                disclaimer = "Includes taxes and carrier-imposed fees",
                disclaimerContentDescription = "Price and tax information",
                shouldHideDisclaimer = false,
                costDetails = costDetails,
            ),
            onIconClick = {},
        )
    }
}
