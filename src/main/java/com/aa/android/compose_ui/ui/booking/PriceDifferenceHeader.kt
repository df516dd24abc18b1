/*
 * Lays out one row split 2:1. The left column holds the title and disclosure, and the right column
 * holds the price difference and its label, aligned to the end. Only the disclosure and the label
 * are checked for emptiness: an empty title or price still takes a Text and its line height.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.aa.android.compose_ui.ui.theme.bodyCopyPrimary
import com.aa.android.compose_ui.ui.theme.bodyCopySecondary
import com.aa.android.compose_ui.ui.theme.headline
import com.aa.android.compose_ui.ui.theme.label2

/**
 * Header of an offer card: the title with its disclosure under it on the left, and the price
 * difference with its label (e.g. "per person") on the right. Empty texts are left out.
 */
@Composable
fun PriceDifferenceHeader(
    title: String,
    priceDifference: String,
    priceDifferenceLabel: String,
    titleDisclosure: String,
    modifier: Modifier = Modifier
) {
    // Top alignment keeps both headlines on the first line when one column grows taller.
    Row(modifier = modifier, verticalAlignment = Alignment.Top) {
        // The weights 2f and 1f split the width: on a 300dp row the left column gets 200dp and the
        // right gets 100dp.
        Column(modifier = Modifier.weight(2f)) {
            Text(
                text = title,
                style = MaterialTheme.typography.headline,
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colors.bodyCopyPrimary
            )
            // An empty disclosure is skipped, together with its 4dp top gap.
            if (titleDisclosure.isNotEmpty()) {
                Text(
                    text = titleDisclosure,
                    style = MaterialTheme.typography.label2,
                    color = MaterialTheme.colors.bodyCopySecondary,
                    modifier = Modifier.padding(top = 4.dp)
                )
            }
        }
        // End alignment sets the price flush with the row's end edge even when it is narrower than
        // its column.
        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.End) {
            Text(
                text = priceDifference,
                style = MaterialTheme.typography.headline,
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colors.secondary
            )
            // Unlike the disclosure, the label has no top padding, so it sits directly under the
            // price.
            if (priceDifferenceLabel.isNotEmpty()) {
                Text(
                    text = priceDifferenceLabel,
                    style = MaterialTheme.typography.label2,
                    color = MaterialTheme.colors.bodyCopySecondary,
                    textAlign = TextAlign.End
                )
            }
        }
    }
}
