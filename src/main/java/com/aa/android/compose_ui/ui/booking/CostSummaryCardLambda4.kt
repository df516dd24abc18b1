/*
 * Builds a multi-row cost breakdown and passes it to CostSummaryCard inside a top-arranged Column,
 * together with a separate amountDueNow row. Each row sets its own font weight, colour type and
 * top spacing through CostDetail.Style and addTopSpacing. One row also attaches an Icon keyed by
 * an id string. The card's icon callback is empty, so tapping that icon triggers nothing.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.aa.android.compose_ui.ui.theme.AileronColorType

@Composable
fun CostSummaryCardLambda4() {
    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        // Rows appear in list order: a label-only header with a null amount and weight 500, then
        // fare, then taxes with its icon, then the total. Only the total row uses weight 700 and
        // addTopSpacing = true.
        val costDetails = listOf(
            CostSummaryUi.CostDetail(
                amount = null,
                legend = "Passenger",
                detailText = null,
                style = CostSummaryUi.CostDetail.Style(
                    fontWeight = FontWeight(500),
                    color = AileronColorType.DEFAULT,
                ),
                addTopSpacing = false,
            ),
            CostSummaryUi.CostDetail(
                amount = "$700.00",
                legend = "Fare",
                detailText = null,
                style = CostSummaryUi.CostDetail.Style(
                    fontWeight = FontWeight(400),
                    color = AileronColorType.DEFAULT,
                ),
                addTopSpacing = false,
            ),
            CostSummaryUi.CostDetail(
                amount = "$231.20",
                legend = "Taxes and fees",
                detailText = CostSummaryUi.CostDetail.Icon(
                    id = "taxesAndFees",
                    iconType = AileronColorType.INFORMATION,
                ),
                style = CostSummaryUi.CostDetail.Style(
                    fontWeight = FontWeight(400),
                    color = AileronColorType.DEFAULT,
                ),
                addTopSpacing = false,
            ),
            CostSummaryUi.CostDetail(
                amount = "$931.20",
                legend = "Total amount due",
                detailText = null,
                style = CostSummaryUi.CostDetail.Style(
                    fontWeight = FontWeight(700),
                    color = AileronColorType.DEFAULT,
                ),
                addTopSpacing = true,
            ),
        )
        // The total's $931.20 equals $700.00 + $231.20 only because the literals were written that
        // way, since no code sums the rows. The disclaimer and its content description are both
        // null while shouldHideDisclaimer is false. amountDueNow uses bold weight with the SUCCESS
        // colour type.
        CostSummaryCard(
            cost = CostSummaryUi(
                title = "Total amount due due due due",
                titleSubtext = "(all passengers)",
                primaryAmount = "123,000 miles",
                secondaryAmount = "$5.40",
                disclaimer = null,
                disclaimerContentDescription = null,
                shouldHideDisclaimer = false,
                costDetails = costDetails,
                amountDueNow = CostSummaryUi.CostDetail(
                    amount = "$112.00",
                    legend = "Total remaining credit",
                    style = CostSummaryUi.CostDetail.Style(
                        fontWeight = FontWeight.Bold,
                        color = AileronColorType.SUCCESS,
                    ),
                    addTopSpacing = false,
                ),
            ),
            onIconClick = {},
        )
    }
}
