/*
 * Shows the refundable option as a card with a checkbox, its price-difference header and its
 * disclosure. A tap on the card and a change of the box both go only to toggleChange; the box
 * shows whatever checked the model holds. So nothing changes on screen until the caller updates
 * the model.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import unnamed.Disclosure

/**
 * The refundable-trip option of the booking summary: its title and price difference, the
 * disclosure, and a checkbox showing whether the option is chosen. A tap on the card or the box
 * calls toggleChange.
 */
@Composable
fun TripRefundableCard(
    tripRefundableUiModel: TripRefundableUiModel,
    toggleChange: () -> Unit
) {
    // The whole card is clickable and carries a test tag, so tests can find it and tap anywhere on
    // it.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .testTag("TripRefundableCard")
            .clickable { toggleChange() },
        elevation = 2.dp
    ) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.Top) {
            // The new value handed to onCheckedChange is ignored. The box flips only when the
            // caller flips checked in the model and recomposes.
            Checkbox(
                checked = tripRefundableUiModel.checked,
                onCheckedChange = { toggleChange() }
            )
            Column(modifier = Modifier.padding(start = 8.dp)) {
                PriceDifferenceHeader(
                    tripRefundableUiModel.cardTitle,
                    tripRefundableUiModel.priceDifference,
                    tripRefundableUiModel.priceDifferenceLabel,
                    "",
                    Modifier.fillMaxWidth()
                )
                Disclosure(tripRefundableUiModel.disclosure, Modifier.padding(top = 8.dp))
            }
        }
    }
}
