/*
 * For each refundable product this builds a row whose leading mark follows the option's indicator.
 * Only RADIO rows react to taps, and both the row and its radio button call onClassSelected with
 * the option's solution id and its flagship risky-connection flag. The composable keeps no
 * selection state, so it is up to the caller to act on the choice.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ui.booking.models.ProductBulletUi
import com.aa.android.compose_ui.ui.theme.bodyCopyPrimary
import com.aa.android.compose_ui.ui.theme.bodyCopySecondary

/**
 * The expanded part of a price card with options: one row per refundable product (its indicator,
 * title and price difference); a radio row selects that option's solution. Below them a link
 * opens the fare details (the product's bullets) when the item has bullets.
 */
@Composable
fun PriceCardWithOptionsDetails(
    priceUiItem: PriceUiItem,
    onViewFareDetailsClick: (List<ProductBulletUi>, String) -> Unit,
    onClassSelected: (String, Boolean) -> Unit
) {
    // The column puts 12dp between each option row and before the fare-details link.
    Column(
        modifier = Modifier.padding(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // When refundableProducts is null, no option rows are drawn.
        priceUiItem.refundableProducts?.forEach { option ->
            val selectable = option.indicator == OptionsIndicators.RADIO
            // The test tag joins the product title and the option title, so two options with the
            // same title on one card get the same tag.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("RefundOption-${priceUiItem.productTitle}-${option.title}")
                    .clickable(enabled = selectable) {
                        // The row's click is disabled unless the indicator is RADIO, so CHECKMARK,
                        // RESTRICTION and null rows ignore taps.
                        onClassSelected(option.solutionId, option.isFlagshipRiskyConnection)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                when (option.indicator) {
                    // selected is always false, so the radio never shows as checked and only acts
                    // as a second tap target that makes the same call as the row.
                    OptionsIndicators.RADIO -> RadioButton(selected = false, onClick = {
                        onClassSelected(option.solutionId, option.isFlagshipRiskyConnection)
                    })
                    OptionsIndicators.CHECKMARK -> Icon(Icons.Filled.Check, null, Modifier.size(24.dp))
                    OptionsIndicators.RESTRICTION -> Icon(Icons.Filled.Close, null, Modifier.size(24.dp))
                    // With a null indicator the row has no leading mark, and it stays unclickable
                    // because selectable is false.
                    null -> Unit
                }
                // Weight 1 gives the title all the width left over, which pushes the price
                // difference to the row's end.
                Text(
                    text = option.title,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp),
                    color = MaterialTheme.colors.bodyCopyPrimary
                )
                // When there is no price difference, the title fills the row.
                option.priceDifference?.let { difference ->
                    Text(text = difference, color = MaterialTheme.colors.bodyCopySecondary)
                }
            }
        }
        // The link shows whenever the bullets list is non-null, even when it is empty. Tapping it
        // passes the bullets together with the product title.
        priceUiItem.productBulletsUi?.let { bullets ->
            Text(
                text = stringResource(R.string.booking_view_fare_details),
                modifier = Modifier
                    .testTag("FareDetails-${priceUiItem.productTitle}")
                    .clickable { onViewFareDetailsClick(bullets, priceUiItem.productTitle) },
                color = MaterialTheme.colors.primary
            )
        }
    }
}
