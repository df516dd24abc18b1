/*
 * Draws a raised, full-width bar with three label and amount rows, an optional all-passengers note
 * and a continue button. Every value comes in as an argument, so the caller owns the state and the
 * bar only renders it and reports the click.
 */
package com.aa.android.instantupsell.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.aa.android.R
import com.aa.android.compose_ui.ui.theme.iuUpgradeDetails

/**
 * Price bar pinned under the instant upsell flights: subtotal, taxes and fees and the total of the
 * offers picked (a note says when the total covers all passengers), and the continue button.
 */
@Composable
fun IUTotalPriceContent(
    subTotal: String?,
    segmentTax: String?,
    total: String?,
    multiplePassengers: Boolean,
    continueClick: () -> Unit
) {
    // Elevation 8.dp casts a shadow that sets the bar off from the content around it.
    Surface(elevation = 8.dp, modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // orEmpty turns a null amount into an empty string, so the row still shows its label
            // with a blank amount.
            IUPriceRow(stringResource(id = R.string.iu_subtotal_label), subTotal.orEmpty(), FontWeight.Normal)
            IUPriceRow(stringResource(id = R.string.iu_taxes_fees_label), segmentTax.orEmpty(), FontWeight.Normal)
            // Only the total row is bold; all three rows share the same size and color.
            IUPriceRow(stringResource(id = R.string.iu_total_label), total.orEmpty(), FontWeight.Bold)
            // The note shows only when the caller says the total covers more than one passenger.
            if (multiplePassengers) {
                Text(
                    text = stringResource(id = R.string.store_all_passengers),
                    color = MaterialTheme.colors.iuUpgradeDetails,
                    fontSize = 12.sp
                )
            }
            // Each click calls continueClick, and the bar keeps no state of its own between
            // clicks.
            Button(
                onClick = continueClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
            ) {
                Text(text = stringResource(id = R.string.iu_continue_button_text))
            }
        }
    }
}

/**
 * Lays out one label and amount pair: SpaceBetween puts the label at the left edge and the amount
 * at the right, and both texts take the weight passed in.
 */
@Composable
private fun IUPriceRow(label: String, amount: String, weight: FontWeight) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = label, color = MaterialTheme.colors.iuUpgradeDetails, fontSize = 14.sp, fontWeight = weight)
        Text(text = amount, color = MaterialTheme.colors.iuUpgradeDetails, fontSize = 14.sp, fontWeight = weight)
    }
}
