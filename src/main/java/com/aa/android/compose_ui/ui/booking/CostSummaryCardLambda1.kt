/*
 * Builds a hard-coded CostSummaryUi with one route cost detail and passes it straight to
 * CostSummaryTextGrid, with no layout wrapper, state or callbacks.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.runtime.Composable

@Composable
fun CostSummaryCardLambda1() {
    // This is a one-element list, and its amount string is a literal that is not derived from
    // primaryAmount.
    val costDetails = listOf(
        CostSummaryUi.CostDetail(
            amount = "$1200.00",
            legend = "DFW - LHR",
        ),
    )
    CostSummaryTextGrid(
        CostSummaryUi(
            title = "Total cost",
            titleSubtext = "(All passengers)",
            primaryAmount = "$1234.42",
            secondaryAmount = null,
            disclaimer = "Includes taxes and carrier-imposed fees",
            disclaimerContentDescription = "Price and tax information",
            shouldHideDisclaimer = false,
            costDetails = costDetails,
        ),
    )
}
