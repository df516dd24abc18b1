/*
 * Uses the same Column-wrapped CostSummaryCard pattern but fills both amount fields: a miles
 * figure as primaryAmount and a dollar string as secondaryAmount, with the disclaimer shown
 * because shouldHideDisclaimer is false.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

@Composable
fun CostSummaryCardLambda3() {
    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        // The single detail pairs the route text with a dollar string, and none of these strings
        // is computed or formatted in code.
        val costDetails = listOf(
            CostSummaryUi.CostDetail(
                title = "DFW - LHR",
                value = "$123,000",
            ),
        )
        // onIconClick is again a no-op lambda, so the card gets a callback that has no effect.
        CostSummaryCard(
            cost = CostSummaryUi(
                title = "Total amount due",
                titleSubtext = "(all passengers)",
                primaryAmount = "999,999 miles",
                secondaryAmount = "$5.40",
                disclaimer = "Includes taxes and carrier-imposed fees",
                disclaimerContentDescription = "Price and tax information",
                shouldHideDisclaimer = false,
                costDetails = costDetails,
            ),
            onIconClick = {},
        )
    }
}
