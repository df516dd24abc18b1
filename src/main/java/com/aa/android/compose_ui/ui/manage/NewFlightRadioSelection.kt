/*
 * Shows a card where the user picks between a confirmed and a standby fare for one slice, in
 * radio-button rows. It filters the slice's offer prices by price type and draws one row for each
 * type that has at least one price, with a divider between the rows when both appear. The choice
 * lives in two remembered flags inside the card. The caller learns of it only through the
 * callback, which runs on each tap and never on first composition. A preview feeds it a built
 * slice with one price of each type.
 */
package com.aa.android.compose_ui.ui.manage

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ui.theme.body
import com.aa.android.compose_ui.ui.theme.disabled
import com.aa.android.compose_ui.ui.theme.divider
import com.aa.android.compose_ui.ui.theme.systemActionableBlue
import com.aa.android.model.reservation.Slice
import com.aa.data2.entity.manage.sdfc.SDFCOfferPrice

import kotlin.collections.mapOf
import kotlin.to

@Composable
fun NewFlightRadioSelection(
    slice: Slice,
    travelerCount: Int,
    onClickRadioButtons: (confirmedButton: Boolean, standbyButton: Boolean) -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.small,
        elevation = 2.dp
    ) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            // The two flags are always set as a pair, so after any tap exactly one is true.
            // Confirmed starts selected even when no confirmed row is drawn. The remember calls
            // take no key, so passing a different slice keeps the earlier choice.
            var confirmedButton by remember { mutableStateOf(true) }
            var standbyButton by remember { mutableStateOf(false) }

            // Matching is an exact, case-sensitive string comparison on priceType. Both lists are
            // rebuilt on every recomposition from the map's values.
            val confirmedPrice: List<SDFCOfferPrice> =
                slice.priceGroupIdOfferPriceMap.values.filter { offerPrice ->
                    return@filter offerPrice.priceType == "CONFIRMED"
                }
            val standbyPrice: List<SDFCOfferPrice> =
                slice.priceGroupIdOfferPriceMap.values.filter { offerPrice ->
                    return@filter offerPrice.priceType == "STANDBY"
                }

            // The row is drawn only when a confirmed price exists, which also keeps the later
            // confirmedPrice[0] lookup in range.
            if (confirmedPrice.isNotEmpty()) {
                // This remember sits inside a conditional, so it exists only while the row is
                // drawn. With indication = null, tapping the row shows no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(43.dp)
                        .clickable(interactionSource = interactionSource, indication = null) {
                            // Tapping anywhere on the row does the same as the radio's own
                            // onClick, so tapping the price text also selects it and reports
                            // (true, false).
                            confirmedButton = true
                            standbyButton = false
                            onClickRadioButtons(confirmedButton, standbyButton)
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The button and price take 85% of the row width, and the passenger-count
                    // label fills the remaining 15%.
                    Row(
                        modifier = Modifier.fillMaxWidth(.85f)
                    ) {
                        RadioButton(
                            selected = (confirmedButton),
                            onClick = {
                                confirmedButton = true
                                standbyButton = false
                                onClickRadioButtons(confirmedButton, standbyButton)
                            },
                            modifier = Modifier.padding(start = 15.dp),
                            colors = RadioButtonDefaults.colors(
                                selectedColor = MaterialTheme.colors.systemActionableBlue,
                                unselectedColor = MaterialTheme.colors.disabled,
                                disabledColor = MaterialTheme.colors.disabled
                            )
                        )
                        // travelerCount picks the plural form, and the first confirmed price's
                        // displayPriceNum fills the format argument. Any further confirmed prices
                        // are not shown.
                        Text(
                            text = LocalContext.current.resources.getQuantityString(
                                R.plurals.sdfc_new_flights_confirmed_price,
                                travelerCount,
                                confirmedPrice[0].displayPriceNum.toInt()
                            ),
                            modifier = Modifier
                                .padding(start = 6.dp)
                                .align(Alignment.CenterVertically),
                            color = MaterialTheme.colors.primary,
                            style = MaterialTheme.typography.body
                        )
                    }
                    // The count label appears only for two or more travelers. For example, 2 shows
                    // it, and 1 leaves the right side empty. fillMaxWidth followed by
                    // wrapContentWidth(End) pushes the text against the right padding.
                    if (travelerCount > 1) {
                        Text(
                            text = stringResource(R.string.sdfc_new_passenger_count, travelerCount),
                            modifier = Modifier
                                .padding(end = 15.dp)
                                .fillMaxWidth()
                                .wrapContentWidth(Alignment.End)
                                .align(Alignment.CenterVertically),
                            color = MaterialTheme.colors.primary,
                            style = MaterialTheme.typography.body
                        )
                    }
                }
            }
            // The divider is drawn only when the confirmed row is also present, so a standby-only
            // card has no line at its top.
            if (standbyPrice.isNotEmpty()) {
                if (confirmedPrice.isNotEmpty()) {
                    Divider(
                        color = MaterialTheme.colors.divider,
                        thickness = 1.dp
                    )
                }

                // Each row has its own interaction source, so the two rows' clickables do not
                // share interaction state.
                val interactionSource = remember { MutableInteractionSource() }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(43.dp)
                        .clickable(interactionSource = interactionSource, indication = null) {
                            // This mirrors the confirmed handler with the flags reversed and
                            // reports (false, true).
                            confirmedButton = false
                            standbyButton = true
                            onClickRadioButtons(confirmedButton, standbyButton)
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(.85f)
                    ) {
                        // selected reads standbyButton, so this radio turns on only after a
                        // standby tap, since the initial state favours confirmed.
                        RadioButton(
                            selected = (standbyButton),
                            onClick = {
                                confirmedButton = false
                                standbyButton = true
                                onClickRadioButtons(confirmedButton, standbyButton)
                            },
                            modifier = Modifier.padding(start = 15.dp),
                            colors = RadioButtonDefaults.colors(
                                selectedColor = MaterialTheme.colors.systemActionableBlue,
                                unselectedColor = MaterialTheme.colors.disabled,
                                disabledColor = MaterialTheme.colors.disabled
                            )
                        )
                        // The same plural lookup as the confirmed row, using the standby plural
                        // resource and the first standby price.
                        Text(
                            text = LocalContext.current.resources.getQuantityString(
                                R.plurals.sdfc_new_flights_standby_price,
                                travelerCount,
                                standbyPrice[0].displayPriceNum.toInt()
                            ),
                            modifier = Modifier
                                .padding(start = 6.dp)
                                .align(Alignment.CenterVertically),
                            color = MaterialTheme.colors.primary,
                            style = MaterialTheme.typography.body
                        )
                    }
                    // The same rule as the confirmed row: the count label appears only when
                    // travelerCount exceeds 1.
                    if (travelerCount > 1) {
                        Text(
                            text = stringResource(R.string.sdfc_new_passenger_count, travelerCount),
                            modifier = Modifier
                                .padding(end = 15.dp)
                                .fillMaxWidth()
                                .wrapContentWidth(Alignment.End)
                                .align(Alignment.CenterVertically),
                            color = MaterialTheme.colors.primary,
                            style = MaterialTheme.typography.body
                        )
                    }
                }
            }
        }
    }
}

/**
 * The preview passes 2 travelers, so the plural text and the right-hand count label both render.
 * The callback ignores both flags.
 */
@Composable
@Preview
fun NewFlightRadioSelectionPreview() {
    NewFlightRadioSelection(
        getTestSlice(),
        2,
        onClickRadioButtons = { _, _ -> }
    )
}

/**
 * Builds a slice with one CONFIRMED and one STANDBY offer price, so the preview draws both rows
 * and the divider. Each map key repeats the first constructor argument of its price.
 */
private fun getTestSlice(): Slice {
    val slice = Slice()
    slice.priceGroupIdOfferPriceMap = mapOf(
        "8e8d4ff3-36f5-4476-82b8-2e8e2d4b254c" to SDFCOfferPrice(
            "8e8d4ff3-36f5-4476-82b8-2e8e2d4b254c", "CONFIRMED", "75.0",
            "75.0", "USD", "75.0", "0.00", "0.00"
        ),
        "ad31f2d0-cf33-4ea8-b986-f459c9fb3ed1" to SDFCOfferPrice(
            "ad31f2d0-cf33-4ea8-b986-f459c9fb3ed1", "STANDBY", "0.0",
            "0.0", "USD", "0.0", "0.00", "0.00"
        )
    )
    // The slice is created with its no-argument constructor, and only priceGroupIdOfferPriceMap is
    // set, the one property this composable reads.
    return slice
}
