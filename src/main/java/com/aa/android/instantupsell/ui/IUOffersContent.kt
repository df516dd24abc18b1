/*
 * Renders the list of cabin upgrade offers for one flight segment as a single-choice radio group,
 * followed by an option to keep the current cabin. Selection is held in one remembered integer: an
 * offer's list index, or the offer count plus one for the keep-cabin row. Picking an offer or the
 * keep row updates that integer first and then reports the choice through offerOnClick, together
 * with a segment summary built from the flight. Each available offer also has a Benefits link that
 * sends the airports, cabin name, modal footer and benefits list to benefitsOnClick.
 */
package com.aa.android.instantupsell.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.aa.android.aabase.AALibUtils
import com.aa.android.compose_ui.ui.theme.getDisabled
import com.aa.android.compose_ui.ui.theme.getIuNoSeats
import com.aa.android.compose_ui.ui.theme.getIuOfferCardDivider
import com.aa.android.compose_ui.ui.theme.getIuUpgradeDetails
import com.aa.android.compose_ui.ui.theme.getSystemActionableBlue
import com.aa.android.instantupsell.model.AvailableUpsellOffer
import com.aa.android.instantupsell.model.IU2Flight
import com.aa.android.instantupsell.model.InstantUpsellBenefit
import com.aa.android.instantupsell.model.InstantUpsellSegment

/**
 * Shows one row per entry in offers.upsellOffers. offerOnClick receives the flight's segmentId,
 * sliceIndex and segmentIndex together with the chosen offer and the rebuilt segment; for the
 * keep-cabin choice the offer is an empty AvailableUpsellOffer(). benefitsOnClick is invoked only
 * from the Benefits link of an available offer.
 */
@Composable
fun IUOffersContent(
    offers: IU2Flight,
    offerOnClick: (
        segmentId: Int,
        sliceIndex: Int,
        segmentIndex: Int,
        offer: AvailableUpsellOffer,
        filteredSegment: InstantUpsellSegment
    ) -> Unit,
    benefitsOnClick: (
        originAirportCode: String,
        destinationAirportCode: String,
        displayCabinType: String?,
        modalFooter: String?,
        benefitsList: List<InstantUpsellBenefit>?
    ) -> Unit
) {
    val upsellOffers = offers.upsellOffers
    // Starts on the keep-cabin row, whose key is the offer count plus one, so no offer is
    // preselected: with 3 offers the offers use 0 to 2 and the keep row uses 4. The state is null
    // when the offer list is null. remember has no keys, so the chosen value survives
    // recomposition and is not reset if the offer list changes.
    val (selected, onOptionSelected) = remember { mutableStateOf(upsellOffers?.let { upsellOffers.size + 1 }) }
    // Built again on every recomposition from the flight's own fields and passed unchanged to
    // every offerOnClick call, so callers receive segment details without reading IU2Flight
    // themselves.
    val filteredSegment = InstantUpsellSegment(
        segmentId = offers.segmentId,
        originCity = offers.origin.city, originState = offers.origin.state,
        originAirportCode = offers.origin.airportCode, destinationCity = offers.destination.city,
        destinationState = offers.destination.state, destinationAirportCode = offers.destination.airportCode,
        originalCabinType = offers.originalCabinType, upgradedCabinType = offers.upgradedCabinType,
        upgradeAvailable = offers.upgradeAvailable, upgraded = offers.upgraded,
        flightNo = offers.flightNo, fareCode = offers.fareCode,
        departDate = offers.departDate
    )
    // Handler for the keep-cabin row. It does nothing when the offer list is null or empty, so in
    // that case tapping the row neither changes the selection nor notifies the caller.
    val dismiss: () -> Unit = {
        if (upsellOffers != null) {
            if (upsellOffers.isNotEmpty()) {
                // Selection is updated before the callback, so the keep row shows as checked even
                // if the caller's handler fails.
                onOptionSelected(upsellOffers.size + 1)
                offerOnClick(
                    offers.segmentId,
                    offers.sliceIndex,
                    offers.segmentIndex,
                    AvailableUpsellOffer(),
                    filteredSegment
                )
            }
        }
    }

    // Read once so the theme extension getters below all resolve against the same palette.
    val colors = MaterialTheme.colors
    Column(verticalArrangement = Arrangement.Top, modifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight()) {
        Column(verticalArrangement = Arrangement.Top) {
            // index is the position in the full list, including unavailable offers, so selection
            // keys stay aligned with list positions: if offer 1 is unavailable, offer 2 still uses
            // key 2.
            upsellOffers?.forEachIndexed { index, it ->
                when (it.offerAvailable) {
                    // Unavailable offers get a disabled radio with an empty onClick and no
                    // selectable row, so they can never become the selected index.
                    false -> {
                        Row(horizontalArrangement = Arrangement.Start) {
                            val radioButtonModifier = Modifier
                                .padding(start = 15.dp, top = 22.dp, end = 10.dp, bottom = 22.dp)
                                .align(Alignment.CenterVertically)
                            RadioButton(
                                selected = false,
                                onClick = {},
                                modifier = radioButtonModifier,
                                enabled = false,
                                colors = RadioButtonDefaults.colors(
                                    disabledColor = colors.getDisabled()
                                )
                            )
                            Text(
                                text = it.displayCabinType.toString(),
                                color = colors.getIuNoSeats(),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.SemiBold,
                                lineHeight = 18.sp,
                                modifier = Modifier.align(Alignment.CenterVertically)
                            )
                            // Placed after the cabin name; fillMaxWidth followed by
                            // wrapContentWidth(End) pushes the label to the row's right edge.
                            Text(
                                text = AALibUtils.get().getString(com.aa.android.R.string.Not_available),
                                color = colors.getIuUpgradeDetails(),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.SemiBold,
                                lineHeight = 18.sp,
                                modifier = Modifier
                                    .padding(15.dp)
                                    .fillMaxWidth()
                                    .wrapContentWidth(Alignment.End)
                                    .align(Alignment.CenterVertically)
                            )
                        }
                    } else -> {
                    // Shared by the row and its radio button, so a tap anywhere on the row behaves
                    // the same. It records this offer's index and then passes the offer itself to
                    // the caller.
                    val onClickItem: () -> Unit = {
                        onOptionSelected(index)
                        offerOnClick(
                           offers.segmentId,
                           offers.sliceIndex,
                           offers.segmentIndex,
                           it,
                           filteredSegment
                        )
                    }
                    // selected compares against the remembered key, so at most one available offer
                    // row reads as selected at a time.
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .selectable(
                            selected = (index == selected),
                            onClick = onClickItem
                        ), horizontalArrangement = Arrangement.Start) {
                        RadioButton(
                            selected = (index == selected),
                            onClick = onClickItem,
                            modifier = Modifier.padding(start = 15.dp).align(Alignment.CenterVertically),
                            colors = RadioButtonDefaults.colors(
                                selectedColor = colors.getSystemActionableBlue(), unselectedColor = colors.getDisabled()
                            )
                        )
                        Column {
                            Text(
                                text = it.displayCabinType.toString(),
                                color = colors.getIuUpgradeDetails(),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.SemiBold,
                                lineHeight = 18.sp,
                                modifier = Modifier.padding(start = 10.dp, top = 15.dp)
                            )
                            // Formats the offer's display price through a string resource. The
                            // right padding of 50 dp leaves room for the Benefits link beside this
                            // column.
                            Text(
                                text = AALibUtils.get().getString(
                                    com.aa.android.R.string.iu_flight_price_format,
                                    it.displayOfferPrice
                                ),
                                color = colors.getIuUpgradeDetails(),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Normal,
                                lineHeight = 18.sp,
                                modifier = Modifier.padding(
                                    start = 10.dp,
                                    top = 6.dp,
                                    end = 50.dp,
                                    bottom = 15.dp
                                )
                            )
                        }
                        val onClickBenefits: () -> Unit = {
                            val displayCabinType = it.displayCabinType
                            val modalFooter = if (it.fragments?.content?.modalFooter?.isEmpty() == true) {
                                ""
                            } else {
                                // Reached only when the list is null or has at least one entry, so
                                // get(0) is never called on an empty list.
                                it.fragments?.content?.modalFooter?.get(0)
                            }
                            val benefitsList = it.fragments?.content?.modalContent?.benefitsList

                            benefitsOnClick(
                                offers.origin.airportCode,
                                offers.destination.airportCode,
                                displayCabinType, modalFooter, benefitsList
                            )
                        }

                        // clickable comes before padding in the chain, so the 30 dp top and bottom
                        // padding is part of the tap area. The link does not change the radio
                        // selection.
                        Text(
                            text = AALibUtils.get().getString(com.aa.android.R.string.Benefits),
                            color = colors.getSystemActionableBlue(),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Right,
                            lineHeight = 15.sp,
                            modifier = Modifier
                                .clickable(
                                     onClick = onClickBenefits
                                )
                                .padding(top = 30.dp, end = 8.dp, bottom = 30.dp)
                                .fillMaxWidth()
                                .wrapContentWidth(Alignment.End)
                                .align(Alignment.CenterVertically)
                                .width(125.dp)

                        )
                    }
                }
                }
                // Drawn after every offer, whether it is available or not, so rows are separated
                // evenly.
                Divider(
                    modifier = Modifier
                        .height(1.dp)
                        .background(colors.getIuOfferCardDivider())
                )
            }

            // Option to keep the current cabin
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(
                        selected = upsellOffers?.size?.plus(1) == selected,
                        onClick = dismiss
                    ), horizontalArrangement = Arrangement.Start
            ) {
                val modifier = Modifier
                    .padding(start = 15.dp)
                    .align(Alignment.CenterVertically)

                RadioButton(
                    selected = upsellOffers?.size?.plus(1) == selected,
                    onClick = dismiss,
                    modifier,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = colors.getSystemActionableBlue(),
                        unselectedColor = colors.getDisabled()
                    ),
                )

                // When the offer list is empty, the keep row is the only row, so it gets taller
                // padding (27/30 dp instead of 20/22 dp). A null list takes the else branch.
                val noneTextModifier = if (upsellOffers?.isEmpty() == true) {
                    Modifier
                        .padding(start = 8.dp, top = 27.dp, bottom = 30.dp)
                        .align(Alignment.CenterVertically)
                } else {
                    Modifier
                        .padding(start = 8.dp, top = 20.dp, bottom = 22.dp)
                        .align(Alignment.CenterVertically)
                }

                // Uses the flight's current cabin name rather than an offer's, filled into the
                // iu_stay_in_cabin format string.
                Text(
                    text = AALibUtils.get().getString(com.aa.android.R.string.iu_stay_in_cabin, offers.displayCabinType),
                    color = colors.getIuUpgradeDetails(),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 15.sp,
                    modifier = noneTextModifier
                )
            }
        }
    }
}
