/*
 * Renders a per-passenger price breakdown in Compose: an optional block of fare-type rows, then
 * one row per tax or fee, then a bold total row. PriceTaxInfoContent stacks these sections in one
 * Column. The displayDivider flag switches between two layouts. One is a compact tax list closed
 * by a single divider. The other is a spaced list with a divider under every tax row. The two
 * previews show each mode.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ui.theme.backgroundToolPrimary
import com.aa.android.compose_ui.ignoreEndParentPadding
import com.aa.android.compose_ui.ignoreHorizontalParentPadding

/**
 * Each fareTypes pair is (title, displayed price) and each taxNameAndFees pair is (name, amount).
 * All strings are drawn exactly as passed, with no formatting. A null perPassengerTotalLabel falls
 * back to the R.string.total resource.
 */
@Composable
fun PriceTaxInfoContent(
    fareTypes: List<Pair<String, String>>,
    taxNameAndFees: List<Pair<String, String>>,
    perPassengerTotal: String,
    perPassengerTotalLabel: String? = null,
    displayDivider: Boolean = false
) {
    Column {
        // With an empty fareTypes, both the fare block and the divider after it are skipped, so
        // the breakdown opens directly with the tax rows.
        if (fareTypes.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .padding(top = 13.dp, bottom = 12.dp)
            ) {
                // The title and the per-passenger string sit side by side at the start of the row,
                // while the price is pushed to the far end.
                fareTypes.forEach { (fareTypeTitle, fareTypeDisplay) ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text(
                            text = fareTypeTitle,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 21.sp
                        )
                        Text(
                            text = stringResource(R.string.per_passenger),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 21.sp
                        )
                        // fillMaxWidth makes this text claim whatever width the two earlier texts
                        // leave. wrapContentWidth(Alignment.End) then places the text at the right
                        // edge of that space.
                        Text(
                            text = fareTypeDisplay,
                            modifier = Modifier.fillMaxWidth().wrapContentWidth(Alignment.End),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.End,
                            lineHeight = 21.sp
                        )
                    }
                }
            }
            // The divider is a 0.5dp strip filled with backgroundToolPrimary, and it is modified
            // with ignoreHorizontalParentPadding(16.dp).
            Divider(
                modifier = Modifier
                    .height(0.5.dp)
                    .ignoreHorizontalParentPadding(16.dp)
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.backgroundToolPrimary)
            )
        }
        Column(
            modifier = Modifier
                .padding(top = 14.dp)
        ) {
            taxNameAndFees.forEachIndexed { index, perPassengerTax ->
                val topPadding = if (displayDivider && index > 0) 8.dp else 0.dp
                val bottomPadding = if (displayDivider) 7.dp else 5.dp
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = topPadding, bottom = bottomPadding)
                ) {
                    // The amount is constrained first, pinned to the parent's end. The label is
                    // then stretched by fillToConstraints between the parent's start and the
                    // amount's start. A long tax name therefore wraps within that gap instead of
                    // running under the amount.
                    val (label, taxPrice) = createRefs()
                    Text(
                        text = perPassengerTax.second,
                        modifier = Modifier.constrainAs(taxPrice) {
                            end.linkTo(parent.end)
                        },
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 21.sp
                    )
                    Text(
                        text = perPassengerTax.first,
                        modifier = Modifier.constrainAs(label) {
                            width = Dimension.fillToConstraints
                            start.linkTo(parent.start)
                            end.linkTo(taxPrice.start)
                        },
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 21.sp
                    )
                }
                // In divider mode every tax row, including the last one, gets its own divider.
                // That is why the closing divider below is drawn only when displayDivider is
                // false.
                if (displayDivider) {
                    Divider(
                        modifier = Modifier
                            .padding(vertical = 8.dp)
                            .height(0.5.dp)
                            .fillMaxWidth()
                            .ignoreEndParentPadding(16.dp)
                            .background(MaterialTheme.colors.backgroundToolPrimary)
                    )
                }
            }
        }
        Column {
            // Compact mode closes the tax list with one full-width divider, because no per-row
            // dividers were drawn above.
            if (!displayDivider) {
                Divider(
                    modifier = Modifier
                        .height(0.5.dp)
                        .fillMaxWidth()
                        .background(MaterialTheme.colors.backgroundToolPrimary)
                )
            }
        }
        // The total row uses the same fill-then-align-end pattern as the fare rows, so the amount
        // lines up at the right edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 24.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = perPassengerTotalLabel ?: stringResource(R.string.total),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 21.sp
            )
            Text(
                text = perPassengerTotal,
                modifier = Modifier.fillMaxWidth().wrapContentWidth(Alignment.End),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 21.sp
            )
        }
    }
}

@Preview
@Composable
private fun Preview() {
    // This preview uses one fare and one tax with displayDivider left false, so it shows the
    // compact layout with a single closing divider.
    PriceTaxInfoContent(
        listOf("Cool" to "Super cool"),
        listOf("Item 1" to "$100"),
        "$123.45"
    )
}

@Preview
@Composable
private fun Preview2() {
    // This preview passes three taxes with displayDivider true, which shows the 8dp gap above
    // later rows and a divider under each row.
    PriceTaxInfoContent(
        listOf("Cool" to "Super cool"),
        listOf("Item 1" to "$100", "Item 2" to "$100", "Item 3" to "$100"),
        "$123.45",
        displayDivider = true
    )
}
