/*
 * Draws one tappable card for an alternative flight offer: a row of price badges built from the
 * price list, then the slice's route and times, then an optional operating-carrier line. Tapping
 * anywhere on the card passes the caller's position back through onClick, with no press
 * indication. The badge row depends on the order of the price list, because a STANDBY entry that
 * follows a CONFIRMED one gets overlapping artwork. OtherFlight calls OtherFlightInfo for the
 * route block, and the preview feeds OtherFlight a sample slice and two prices.
 */
package com.aa.android.compose_ui.ui.manage

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ui.theme.getBody
import com.aa.android.compose_ui.ui.theme.getDivider
import com.aa.android.compose_ui.ui.theme.getOnSurface3
import com.aa.data2.entity.manage.sdfc.SDFCOfferFlight
import com.aa.data2.entity.manage.sdfc.SDFCOfferPrice
import com.aa.data2.entity.manage.sdfc.SDFCOfferSlice

import java.math.BigDecimal
import java.time.OffsetDateTime

/**
 * position is not computed here; it is passed unchanged to onClick so the caller can tell which
 * card in its list was tapped.
 */
@Composable
fun OtherFlight(offerSlice: SDFCOfferSlice, priceList: List<SDFCOfferPrice>, onClick: (position: Int) -> Unit, position: Int) {
    // The first padding argument is the start inset. The interaction source is remembered so the
    // same instance survives recomposition, and indication = null removes the visual press
    // feedback.
    Card(
            modifier = Modifier.padding(15.dp, end = 15.dp, bottom = 12.dp).fillMaxWidth().testTag("sdfc other flight")
                    .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { onClick(position) },
                    ),
            shape = MaterialTheme.shapes.small,
            elevation = 2.dp) {
        Column(modifier = Modifier.padding(top = 15.dp, bottom = 10.dp).fillMaxWidth()) {
            Row() {
                // Flag marking that a CONFIRMED badge has already been drawn in this pass over the
                // list. It starts false on every composition.
                var single = false

                // Entries are drawn in list order, and that order decides the STANDBY artwork. For
                // example, [CONFIRMED, STANDBY] gives a confirmed badge followed by the shifted
                // "both" standby badge, while [STANDBY, CONFIRMED] draws the standalone standby
                // art because the flag is still false. A priceType other than these two strings
                // draws nothing, since the when has no else branch.
                priceList.forEach {
                    when (it.priceType) {
                        "CONFIRMED" -> {
                            Box(modifier = Modifier.width(135.dp).height(22.dp)) {
                                Image(painter = painterResource(id = R.drawable.ic_sdfc_confirmed_background),
                                        contentDescription = null,
                                        modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                                        contentScale = ContentScale.FillBounds,
                                )
                                // displayPrice is parsed as a BigDecimal and truncated to a whole
                                // number for the label, so "75.0" shows 75 and "75.99" also shows
                                // 75.
                                Text(text = stringResource(R.string.sdfc_confirmed_price, BigDecimal(it.displayPrice).toInt()),
                                        modifier = Modifier.padding(start = 14.dp, top = 1.dp).align(Alignment.CenterStart),
                                        color = Color.White,
                                        fontSize = 12.sp)
                            }
                            // The flag is set only after the badge is drawn, so only STANDBY
                            // entries that come later in the list see it as true.
                            single = true
                        }
                        "STANDBY" -> {
                            // Picks between the "both" artwork, used when a CONFIRMED badge is
                            // already in the row, and the standalone artwork.
                            if (single) {
                                // Shifted left so it overlaps the confirmed badge drawn before it
                                Box(modifier = Modifier.width(137.dp).height(22.dp).offset((-18).dp, 0.dp)) {
                                    Image(painter = painterResource(id = R.drawable.ic_sdfc_standby_both_background),
                                            contentDescription = null,
                                            contentScale = ContentScale.FillBounds,
                                            modifier = Modifier.fillMaxSize())
                                    // The start padding of 26dp, instead of the 14dp used by the
                                    // other badges, places the text further into this shifted
                                    // badge.
                                    Text(text = stringResource(R.string.sdfc_standby_price, BigDecimal(it.displayPrice).toInt()),
                                            modifier = Modifier.padding(start = 26.dp, top = 1.dp).align(Alignment.CenterStart),
                                            color = Color.White,
                                            fontSize = 12.sp)
                                }
                            } else {
                                // No CONFIRMED badge precedes this one, so it uses the narrower
                                // 120dp standalone badge with no offset.
                                Box(modifier = Modifier.width(120.dp).height(22.dp)) {
                                    Image(painter = painterResource(id = R.drawable.ic_sdfc_standby_single_background),
                                            contentDescription = null,
                                            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                                            contentScale = ContentScale.FillBounds,
                                    )
                                    Text(text = stringResource(R.string.sdfc_standby_price, BigDecimal(it.displayPrice).toInt()),
                                            modifier = Modifier.padding(start = 14.dp, top = 1.dp).align(Alignment.CenterStart),
                                            color = Color.White,
                                            fontSize = 12.sp)
                                }
                            }
                        }
                    }
                }
            }

            // Holds the route block and, below it, the optional carrier line, sharing the same
            // 15dp side insets.
            Column(modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 10.dp).fillMaxWidth()) {
                OtherFlightInfo(offerSlice)

                // run makes the carrier name the receiver, so this inside is the name. A null name
                // is skipped by the safe call and an empty one by isNotEmpty, so the divider and
                // the carrier text are always shown together or not at all.
                offerSlice.operatingCarrierName?.run {
                    if (isNotEmpty()) {
                        Divider(modifier = Modifier.padding(top = 12.dp),
                                thickness = 1.dp,
                                color = getDivider(MaterialTheme.colors))
                        Text(text = stringResource(R.string.sdfc_carrier, this),
                                modifier = Modifier.padding(top = 11.dp).fillMaxWidth().testTag("operating carrier"),
                                fontSize = 12.sp,
                                color = MaterialTheme.colors.primaryVariant)
                    }
                }
            }
        }
    }
}

/**
 * Lays out the origin side and the destination side as two columns with an arrow image between
 * them. A null origin, departTime, destination or arrivalTime is shown as an empty string, so each
 * column keeps its three-line layout. connections and duration are passed straight to Text.
 */
@Composable
fun OtherFlightInfo(slice: SDFCOfferSlice) {
    Row(modifier = Modifier
            .padding(top = 8.dp, bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically) {
        Column() {
            Text(text = slice.origin ?: "",
                    color = getOnSurface3(MaterialTheme.colors),
                    style = getBody(MaterialTheme.typography))
            Text(text = slice.departTime ?: "",
                    modifier = Modifier.padding(top = 4.dp),
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 18.sp,
                    color = MaterialTheme.colors.primaryVariant)
            Text(text = slice.connections,
                    modifier = Modifier.padding(top = 4.dp),
                    color = MaterialTheme.colors.primaryVariant,
                    style = getBody(MaterialTheme.typography))
        }
        // The 30dp start padding separates the arrow from the origin column, and the 8dp end
        // padding separates it from the destination column.
        Image(painter = painterResource(id = R.drawable.ic_dark_arrow_flight_information_view),
                contentDescription = null,
                modifier = Modifier.padding(start = 30.dp, end = 8.dp).wrapContentSize())
        Column {
            Text(text = slice.destination ?: "",
                    color = getOnSurface3(MaterialTheme.colors),
                    style = getBody(MaterialTheme.typography))
            Text(text = slice.arrivalTime ?: "",
                    modifier = Modifier.padding(top = 4.dp),
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 18.sp,
                    color = MaterialTheme.colors.primaryVariant)
            Text(text = slice.duration,
                    modifier = Modifier.padding(top = 4.dp),
                    style = getBody(MaterialTheme.typography),
                    color = MaterialTheme.colors.primaryVariant)
        }
    }
}

/**
 * Preview with one sample flight and two prices in CONFIRMED then STANDBY order, so it shows the
 * overlapping badge pair. The confirmed label shows 75 from "75.0" and the standby label shows 0
 * from "0.0". The click handler does nothing and the position is 0.
 */
@Composable
@Preview
private fun OtherFlightPreview() {
    OtherFlight(SDFCOfferSlice(
            listOf("CONFIRMED", "STANDBY"),
            listOf(SDFCOfferFlight("421", "XX", OffsetDateTime.now(),
                    OffsetDateTime.now(), "DFW", "LAX", "Example Regional as Example Connect",
                    145, "COACH", true, 1)),
            listOf("8e8d4ff3-36f5-4476-82b8-2e8e2d4b254c", "ad31f2d0-cf33-4ea8-b986-f459c9fb3ed1"),
            listOf("CONFIRMED_5ebf1438-465b-46f3-852d-86ed0934226b", "STANDBY_9d6221df-3bba-4c91-a99c-e77c4967e469")),
            listOf(SDFCOfferPrice("8e8d4ff3-36f5-4476-82b8-2e8e2d4b254c", "CONFIRMED", "75.0", "75.0",
                    "USD", "75.0", "0.00", "0.00"),
                    SDFCOfferPrice("ad31f2d0-cf33-4ea8-b986-f459c9fb3ed1", "STANDBY", "0.0",
                            "0.0", "USD", "0.0", "0.00", "0.00")), { index-> },
            0)
}
