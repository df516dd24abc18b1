/*
 * Renders a booking cost summary as Compose Material cards. CostSummaryCard stacks several parts:
 * the headline total from CostSummaryTextGrid, an optional remaining-credit ribbon from
 * RemainingCredit, an optional footer, and an optional clickable price-and-tax label. Below them
 * sits a collapsed accordion that lists every CostDetail row through CostDetails. Label and value
 * widths come from text-length ratios: the headline clamps its key fraction to 0.33–0.5, while
 * RemainingCredit and CostDetails share totalCostWeight, which clamps to 0.33–0.75. Clicks only
 * hand strings to lambdas supplied by the caller; the previews at the end render sample data, two
 * of them on foldable cover-screen specs.
 */
package com.aa.android.compose_ui.ui.booking

import com.aa.android.compose_ui.ui.theme.AileronColorType
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ui.general.Accordion
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.backgroundElevation2
import com.aa.android.compose_ui.ui.theme.backgroundElevation3
import com.aa.android.compose_ui.ui.theme.body
import com.aa.android.compose_ui.ui.theme.bodyCopyPrimary
import com.aa.android.compose_ui.ui.theme.label1
import com.aa.android.compose_ui.ui.theme.label2
import com.aa.android.compose_ui.ui.theme.onSurface2
import com.aa.android.compose_ui.ui.theme.ribbonSuccess
import com.aa.android.compose_ui.ui.theme.systemActionableBlue

const val Z_FOLD_3_COVER_SCREEN =
    "spec:id=galaxy_z_fold_3_cover_screen,shape=Normal,width=832,height=2268,unit=px,dpi=387"
const val Z_FOLD_4_COVER_SCREEN =
    "spec:id=galaxy_z_fold_4_cover_screen,shape=Normal,width=904,height=2316,unit=px,dpi=402"

/**
 * Builds the whole summary card. textPaddingSize reaches only the headline grid.
 * onTaxesAndFeesInfoClickListener receives either the price-and-tax label text or a detail row's
 * title. onInfoClickListener receives an icon destination and defaults to a no-op.
 */
@Composable
fun CostSummaryCard(
    costSummaryUi: CostSummaryUi,
    textPaddingSize: Dp = 16.dp,
    onTaxesAndFeesInfoClickListener: (String) -> Unit,
    onInfoClickListener: (String) -> Unit = {},
) {
    Card {
        Column(verticalArrangement = Arrangement.Top) {
            // Top gap before the inset headline card; the card itself has no padding of its own.
            Spacer(modifier = Modifier.height(16.dp))

            // The inset card is indented 16dp on each side and uses the elevation-2 background so
            // the totals stand apart from the outer card.
            Card(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                    )
                    .fillMaxWidth(),
                backgroundColor = MaterialTheme.colors.backgroundElevation2,
            ) {
                CostSummaryTextGrid(costSummaryUi, textPaddingSize)
            }

            // Shown only when remainingTripCredit is non-null. The subtitle is passed along too,
            // so a subtitle that is set appears both in the headline grid and under the credit
            // ribbon.
            costSummaryUi.remainingTripCredit?.let { remainingCredit ->
                RemainingCredit(remainingCredit, costSummaryUi.subtitle)
            }

            // Rendered whenever the footer is non-null, including an empty string, which still
            // lays out its 12dp top padding.
            costSummaryUi.totalCostFooter?.let { footerText ->
                Text(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 12.dp),
                    text = footerText,
                    color = MaterialTheme.colors.onSurface2,
                    style = MaterialTheme.typography.label2,
                )
            }

            // The link sits in the same column as the footer. clickable comes before padding, so
            // the touch area includes the padding around the text.
            costSummaryUi.priceAndTaxInfoLabel?.let { planInfoText ->
                Text(
                    text = planInfoText,
                    modifier = Modifier
                        .clickable {
                            // The listener receives the label text itself. In
                            // PreviewPriceDetailsV2 that is "Price and travel protection plan
                            // info".
                            onTaxesAndFeesInfoClickListener(costSummaryUi.priceAndTaxInfoLabel ?: "")
                        }
                        .padding(horizontal = 16.dp)
                        .padding(top = 8.dp),
                    color = MaterialTheme.colors.systemActionableBlue,
                    style = MaterialTheme.typography.label1,
                )
            }

            // The gap before the divider is 16dp when both footer and label are null or empty, and
            // 12dp otherwise. Those texts already carry their own 12dp or 8dp top padding.
            Spacer(
                Modifier
                    .height(
                        if (costSummaryUi.totalCostFooter.isNullOrEmpty() && costSummaryUi.priceAndTaxInfoLabel.isNullOrEmpty()) {
                            16.dp
                        } else {
                            12.dp
                        },
                    ),
            )

            // Separates the totals from the expandable per-item breakdown.
            Divider()

            Box(Modifier.padding(start = 6.dp)) {
                // Starts collapsed. titleSize and paddingsValues set the accordion's title size and
                // spacing.
                Accordion(
                    title = stringResource(R.string.summary_screen_cost_summary_details),
                    startExpanded = false,
                    titleSize = 15.sp,
                    paddingsValues = 10.dp,
                ) {
                    // The accordion body gets 16dp side padding, which matches the inset card
                    // above.
                    Column(modifier = Modifier.padding(PaddingValues(horizontal = 16.dp))) {
                        // A null costDetails becomes an empty list. The expanded body then holds
                        // only the 4dp trailing spacer from CostDetails.
                        CostDetails(
                            costDetails = costSummaryUi.costDetails.orEmpty(),
                            onTaxesAndFeesInfoClickListener = onTaxesAndFeesInfoClickListener,
                            onInfoClickListener = onInfoClickListener,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows one CostDetail as a title/value pair inside a flat card on the success ribbon colour, with
 * the optional subtitle beneath. The detail's icon is never drawn, but its presence still changes
 * the width split through totalCostWeight.
 */
@Composable
fun RemainingCredit(costDetail: CostSummaryUi.CostDetail, subtitle: String?) {
    Card(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, top = 8.dp)
            .fillMaxWidth(),
        backgroundColor = MaterialTheme.colors.ribbonSuccess,
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
        ) {
            Box(Modifier.fillMaxWidth()) {
                // One weight is computed and shared by both texts, so the title fraction and the
                // value fraction always add up to the full box width.
                val costWeight = totalCostWeight(costDetail)
                // apply is used only as a scope for reading title and style.
                costDetail.apply {
                    Text(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .fillMaxWidth(costWeight),
                        text = title,
                        fontSize = 14.sp,
                        fontWeight = style?.fontWeight ?: FontWeight.Normal,
                        color = style?.color?.color() ?: MaterialTheme.colors.bodyCopyPrimary,
                    )
                }
                // The value is pinned to the top end and gets the remaining 1 − weight fraction,
                // with 4dp start padding so it does not touch the title. When icon and value are
                // both null the weight is 1, so this empty text gets a zero fraction.
                Text(
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .align(Alignment.TopEnd)
                        .fillMaxWidth(1f - costWeight),
                    text = costDetail.value ?: "",
                    textAlign = TextAlign.End,
                    fontSize = 14.sp,
                    fontWeight = costDetail.style?.fontWeight ?: FontWeight.Normal,
                    color = costDetail.style?.color?.color() ?: MaterialTheme.colors.bodyCopyPrimary,
                )
            }

            // The subtitle uses the default text size and colour, unlike the headline grid, which
            // uses onSurface2 for it.
            subtitle?.let {
                Text(
                    text = it,
                    fontWeight = FontWeight.Normal,
                )
            }
        }
    }
}

/**
 * Lays out the headline: the total label and the price side by side at 21sp. Under them is an
 * optional row holding the subtitle and the taxes-and-fees text.
 */
@Composable
fun CostSummaryTextGrid(costSummaryUi: CostSummaryUi, textPaddingSize: Dp = 16.dp) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(textPaddingSize),
        verticalArrangement = Arrangement.Top,
    ) {
        // A null title falls back to the localized "total cost" string resource.
        val totalLabel = costSummaryUi.title ?: stringResource(R.string.summary_screen_cost_summary_total_cost)
        val totalPrice = costSummaryUi.totalPrice
        // The label's share of the width is its length divided by label length plus 1.65 × price
        // length, with a floor of 0.33. For "Grand total miles" (17) and "157,565 miles" (13) that
        // is 17/(17+21.45) ≈ 0.442.
        val totalKeyWeight = listOf(
            0.33,
            totalLabel.length / (totalLabel.length.toDouble() + totalPrice.length * 1.65),
        ).maxOf { it }.toFloat()
        // The share is capped at 0.5, so the result lies between 0.33 and 0.5. For "Grand total"
        // (11) and "$1725" (5), 11/19.25 ≈ 0.571 becomes 0.5. An empty price also gives 1.0 before
        // the cap.
        val adjustedTotalKeyWeight = listOf(0.5f, totalKeyWeight).minOf { it }

        Box(Modifier.fillMaxWidth()) {
            // The label starts at the box's default top-start position and wraps inside its
            // fraction instead of overlapping the price.
            Text(
                modifier = Modifier.fillMaxWidth(adjustedTotalKeyWeight), // key
                text = totalLabel,
                style = MaterialTheme.typography.body,
                fontSize = 21.sp,
            )
            // The price fills the complementary fraction from the end, so both texts together span
            // exactly the box width.
            Text(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .fillMaxWidth(1 - adjustedTotalKeyWeight), // value
                text = totalPrice,
                style = MaterialTheme.typography.body,
                textAlign = TextAlign.End,
                fontSize = 21.sp,
            )
        }

        // Subtitle and taxes share one Row, each taking an equal share of the width: the subtitle
        // sits at the start and the taxes at the end. The row shows when either one is present.
        // When taxes are null, an empty end Text is still laid out.
        if (costSummaryUi.totalTaxesAndFees != null || costSummaryUi.subtitle != null) {
            Row(Modifier.fillMaxWidth().padding(top = 8.dp)) {
                // When there is no subtitle, the taxes text is the only weighted child and takes
                // the whole row, still end-aligned.
                costSummaryUi.subtitle?.let {
                    Text(
                        modifier = Modifier.weight(1f),
                        text = it,
                        style = MaterialTheme.typography.body,
                        color = MaterialTheme.colors.onSurface2,
                    )
                }

                // The taxes text uses the headline's 21sp, while the subtitle keeps the body
                // style's size. A null value renders as an empty string.
                Text(
                    modifier = Modifier
                        .weight(1f),
                    text = costSummaryUi.totalTaxesAndFees
                        ?: "",
                    style = MaterialTheme.typography.body,
                    fontSize = 21.sp,
                    textAlign = TextAlign.End,
                )
            }
        }
    }
}

/**
 * Renders each detail in list order, each in its own column, then a final 4dp spacer. An empty
 * list produces only that spacer.
 */
@Composable
fun CostDetails(
    costDetails: List<CostSummaryUi.CostDetail>,
    onTaxesAndFeesInfoClickListener: (String) -> Unit,
    onInfoClickListener: (String) -> Unit = {},
) {
    costDetails.forEach { costDetail ->
        Column(verticalArrangement = Arrangement.Top) {
            // canShowDivider draws a 1dp line and a 16dp gap above that particular row, not below
            // it.
            if (costDetail.canShowDivider) {
                Divider(modifier = Modifier.height(1.dp).fillMaxWidth())
                Spacer(modifier = Modifier.height(16.dp).fillMaxWidth())
            }

            // Each row computes its own weight, so titles and values do not line up in columns
            // across rows.
            val costWeight = totalCostWeight(costDetail)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        bottom = 12.dp,
                    ),
            ) {
                // Holds the title and the optional icon. The title's weight(1f, fill = false) lets
                // it shrink and wrap while the icon stays right after the text instead of being
                // pushed to the row end.
                Row(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .fillMaxWidth(costWeight),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Text(
                        text = costDetail.title,
                        modifier = Modifier
                            .weight(1f, false),
                        fontSize = 14.sp,
                        color = costDetail.style?.color?.color()
                            ?: MaterialTheme.colors.bodyCopyPrimary,
                        fontWeight = costDetail.style?.fontWeight ?: FontWeight.Normal,
                    )

                    // Both the painter and the tint come from the icon's type. The click lambda is
                    // remembered with the icon, both listeners and the row as keys, so it is
                    // rebuilt when any of them changes.
                    costDetail.icon?.let {
                        Icon(
                            painter = painterResource(it.type.defaultIcon()),
                            contentDescription = "${it.type} clickable icon",
                            modifier = Modifier
                                .padding(start = 6.dp)
                                .size(16.dp)
                                .clickable(
                                    onClick = remember(it, onTaxesAndFeesInfoClickListener, costDetail, onInfoClickListener) {
                                        {
                                            // A destination equal to "taxesAndFees" calls the
                                            // taxes listener with the row title, not the
                                            // destination. Any other value goes to
                                            // onInfoClickListener, and null is passed as "". For
                                            // example, "rewards" in the previews calls
                                            // onInfoClickListener("rewards").
                                            when (it.destination) {
                                                "taxesAndFees" -> {
                                                    onTaxesAndFeesInfoClickListener(costDetail.title)
                                                }

                                                else -> {
                                                    onInfoClickListener(it.destination ?: "")
                                                }
                                            }
                                        }
                                    },
                                ),
                            tint = it.type.color(),
                        )
                    }
                }

                // A null value skips this text. The title row stays limited to costWeight unless
                // the icon is also null, in which case the weight is 1 and the title spans the
                // full width.
                costDetail.value?.let { secondaryText ->
                    Text(
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .align(Alignment.TopEnd)
                            .fillMaxWidth(1f - costWeight),
                        text = secondaryText,
                        textAlign = TextAlign.End,
                        fontSize = 14.sp,
                        color = costDetail.style?.color?.color()
                            ?: MaterialTheme.colors.bodyCopyPrimary,
                        fontWeight = costDetail.style?.fontWeight ?: FontWeight.Normal,
                    )
                }
            }
        }
    }
    // This spacer is added once after all rows, even for an empty list.
    Spacer(modifier = Modifier.height(4.dp).fillMaxWidth())
}

/**
 * Returns the title's share of the row width. It is 1 when there is neither icon nor value.
 * Otherwise it is title length / (title length + 1.7 × value length), floored at 0.33 and capped
 * at 0.75. The icon's own width is not part of the ratio.
 */
private fun totalCostWeight(costDetail: CostSummaryUi.CostDetail): Float {
    return if (costDetail.icon == null && costDetail.value == null) {
        1f
    } else {
        // Worked examples: "Alex's ticket" (13) with "$750" (4) gives 13/19.8 ≈ 0.657, which is
        // kept. "Destination fees: Nice destination" (34) with "$4.00" (5) gives 34/42.5 = 0.8,
        // which is capped at 0.75.
        val totalCostKeyWeight = listOf(
            0.33,
            costDetail.title.length / (costDetail.title.length.toDouble() + (costDetail.value?.length ?: 0) * 1.7),
        ).maxOf { it }.toFloat()
        // An icon with a null value counts the value length as 0, so the ratio is 1 and is capped
        // to 0.75. That leaves a quarter of the row empty on the right.
        listOf(0.75f, totalCostKeyWeight).minOf { it }
    }
}

/**
 * Two miles tickets with no subtitle or label, so the bottom spacer is 16dp. The cover-screen
 * previews reuse this composable.
 */
@Preview
@Composable
private fun PreviewMilesMultiPaxBase() {
    AATheme(true) {
        Column(Modifier.background(MaterialTheme.colors.backgroundElevation3)) {
            CostSummaryCard(
                textPaddingSize = 16.dp,
                costSummaryUi = CostSummaryUi(
                    title = "Grand total miles",
                    totalPrice = "157,565 miles",
                    totalTaxesAndFees = "Includes $25 in taxes and fees",
                    costDetails = listOf(
                        CostSummaryUi.CostDetail(
                            title = "Alex's ticket with points",
                            value = "79,150 miles",
                            icon = null,
                        ),
                        CostSummaryUi.CostDetail(
                            title = "Sam's ticket with points",
                            value = "79,150 miles",
                            icon = null,
                        ),
                    ),
                ),
                onTaxesAndFeesInfoClickListener = {},
            )
        }
    }
}

/**
 * At a 320dp width this shows the subtitle twice, once under the label and once in a row with the
 * taxes. It also gives the headline key the capped 0.5 share.
 */
@Preview(widthDp = 320)
@Composable
private fun PreviewRevenueMultiPax() {
    AATheme(true) {
        Column(Modifier.background(MaterialTheme.colors.backgroundElevation3)) {
            CostSummaryCard(
                textPaddingSize = 16.dp,
                costSummaryUi = CostSummaryUi(
                    title = "Grand total",
                    subtitle = "includes $25 baggage and fees",
                    totalPrice = "$1725",
                    totalTaxesAndFees = "includes $25 in taxes and fees",
                    costDetails = listOf(
                        CostSummaryUi.CostDetail(
                            title = "Alex's ticket",
                            value = "$750",
                        ),
                        CostSummaryUi.CostDetail(
                            title = "Sam's ticket",
                            value = "$750",
                        ),
                        CostSummaryUi.CostDetail(
                            title = "Seat upgrade",
                            value = "$75",
                        ),
                        CostSummaryUi.CostDetail(
                            title = "Destination fee",
                            value = "$150",
                        ),
                    ),
                ),
                onTaxesAndFeesInfoClickListener = {},
            )
        }
    }
}

@Preview(widthDp = 320)
@Composable
private fun PreviewPriceDetailsV2() {
    AATheme(true) {
        Column(Modifier.background(MaterialTheme.colors.backgroundElevation3)) {
            CostSummaryCard(
                textPaddingSize = 16.dp,
                costSummaryUi = CostSummaryUi(
                    title = "Today's total",
                    subtitle = "includes taxes and fees",
                    totalPrice = "$20.00",
                    costDetails = listOf(
                        CostSummaryUi.CostDetail(
                            title = "Flights",
                            value = "$16.00",
                            icon = CostSummaryUi.CostDetail.Icon(
                                type = AileronColorType.INFORMATION,
                                destination = "allInclusive",
                            ),
                            style = CostSummaryUi.CostDetail.Style(
                                fontWeight = FontWeight.Bold,
                                color = null,
                            ),
                        ),
                        CostSummaryUi.CostDetail(
                            title = "Destination fees",
                            value = "$4.00",
                            icon = CostSummaryUi.CostDetail.Icon(
                                type = AileronColorType.INFORMATION,
                                destination = "destination",
                            ),
                        ),
                        CostSummaryUi.CostDetail(
                            title = "Rewards earned",
                            value = "150 pts",
                            icon = CostSummaryUi.CostDetail.Icon(
                                type = AileronColorType.INFORMATION,
                                destination = "rewards",
                            ),
                            style = CostSummaryUi.CostDetail.Style(
                                fontWeight = FontWeight.Bold,
                                color = null,
                            ),
                        ),
                    ),
                    priceAndTaxInfoLabel = "Price and travel protection plan info",
                ),
                onTaxesAndFeesInfoClickListener = {},
            )
        }
    }
}

@Preview
@Composable
private fun PreviewPriceDetailsLongTexts() {
    AATheme(true) {
        Column(Modifier.background(MaterialTheme.colors.backgroundElevation3)) {
            CostSummaryCard(
                textPaddingSize = 16.dp,
                costSummaryUi = CostSummaryUi(
                    title = "Today's total",
                    subtitle = "includes taxes and fees",
                    totalPrice = "$1000.00",
                    costDetails = listOf(
                        CostSummaryUi.CostDetail(
                            title = "Flights: Robin and a friend",
                            value = "$900.00",
                            icon = CostSummaryUi.CostDetail.Icon(
                                type = AileronColorType.INFORMATION,
                                destination = "allInclusive",
                            ),
                            style = CostSummaryUi.CostDetail.Style(
                                fontWeight = FontWeight.Bold,
                                color = null,
                            ),
                        ),
                        CostSummaryUi.CostDetail(
                            title = "Destination fees: Nice destination",
                            value = "$4.00",
                            icon = CostSummaryUi.CostDetail.Icon(
                                type = AileronColorType.INFORMATION,
                                destination = "destination",
                            ),
                        ),
                        CostSummaryUi.CostDetail(
                            title = "Rewards earned: Rewards program",
                            value = "150 pts",
                            icon = CostSummaryUi.CostDetail.Icon(
                                type = AileronColorType.INFORMATION,
                                destination = "rewards",
                            ),
                            style = CostSummaryUi.CostDetail.Style(
                                fontWeight = FontWeight.Bold,
                                color = null,
                            ),
                        ),
                    ),
                    priceAndTaxInfoLabel = "Price and travel protection plan info",
                ),
                onTaxesAndFeesInfoClickListener = {},
            )
        }
    }
}

@Preview(widthDp = 320)
@Composable
private fun CostSummaryTextGridPreview() {
    AATheme(true) {
        Column(Modifier.background(MaterialTheme.colors.backgroundElevation3)) {
            CostSummaryTextGrid(
                textPaddingSize = 16.dp,
                costSummaryUi = CostSummaryUi(
                    title = "Grand total",
                    subtitle = "includes Rapid Rewards discount",
                    totalPrice = "$1000.00",
                    totalTaxesAndFees = "includes $25 in taxes and fees",
                    costDetails = emptyList(),
                ),
            )
        }
    }
}

/**
 * Reuses the miles preview on the narrow fold cover-screen spec to check how the weighted columns
 * wrap.
 */
@Preview(device = Z_FOLD_3_COVER_SCREEN)
@Composable
private fun PreviewMilesMultiPaxZFold3Cover() {
    PreviewMilesMultiPaxBase()
}

@Preview(device = Z_FOLD_4_COVER_SCREEN)
@Composable
private fun PreviewMilesMultiPaxZFold4Cover() {
    PreviewMilesMultiPaxBase()
}
