/*
 * Builds the instant upsell screen: a full-size box holding a scrolling column, with a price bar
 * drawn over its bottom edge. The column shows one elevated card per flight segment and then the
 * terms section. Each card shows flight details taken from that segment's fields, followed by
 * either other-airline content or the segment's offers. The click callbacks are only passed on to
 * the child composables, so the caller handles every action. When flights or its segments are
 * null, no cards appear, but the terms and the price bar are still shown.
 */
package com.aa.android.instantupsell.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.compose_ui.ui.theme.iuCardBackground
import com.aa.android.instantupsell.model.AvailableUpsellOffer
import com.aa.android.instantupsell.model.IU2Flights
import com.aa.android.instantupsell.model.InstantUpsellBenefit
import com.aa.android.instantupsell.model.InstantUpsellSegment

/**
 * The three price strings may be null and are passed straight to IUTotalPriceContent along with
 * multiplePassengers.
 */
@Composable
fun InstantUpsellScreen(
    flights: IU2Flights?,
    benefitsClick: (String, String, String?, String?, List<InstantUpsellBenefit>?) -> Unit,
    offerClick: (Int, Int, Int, AvailableUpsellOffer?, InstantUpsellSegment?) -> Unit,
    continueClick: () -> Unit,
    termsClick: () -> Unit,
    multiplePassengers: Boolean,
    subTotal: String?,
    segmentTax: String?,
    total: String?
) {
    // A Box is used so that children added later draw on top of the scrolling column, and its
    // background fills the whole screen behind the cards.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.iuCardBackground)
    ) {
        // The 60 dp bottom padding adds space below the terms, because the price bar is laid over
        // the bottom of this column.
        Column(
            Modifier
                .verticalScroll(rememberScrollState())
                .padding(top = 15.dp, bottom = 60.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // Each safe call skips the whole loop when flights or its segment list is null.
            flights?.segments?.forEach {
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 15.dp,
                            end = 15.dp,
                            top = 10.dp,
                            bottom = 10.dp
                        ),
                    elevation = 5.dp
                ) {
                    Column(verticalArrangement = Arrangement.Top) {
                        // The date text comes from a string resource whose format arguments are
                        // day of week, month, day of month and year, in that order.
                        IUFlightDetailsContent(
                            IUFlightDetails(
                                it.segmentDescription.toString(),
                                it.origin.airportCode,
                                it.destination.airportCode,
                                AALibUtils.get().getString(
                                    R.string.iu_flight_date_format,
                                    it.travelDate.dayOfWeek,
                                    it.travelDate.month,
                                    it.travelDate.dayOfMonth,
                                    it.travelDate.year
                                )
                            )
                        )

                        // Segments flown by another airline never receive offerClick or
                        // benefitsClick, so they offer nothing to select.
                        if (it.isOtherAirline) {
                            IUOtherAirlineContent()
                        } else {
                            IUOffersContent(it, offerClick, benefitsClick)
                        }
                    }
                }
            }
            // Because the terms sit inside the scrolled column after every card, they appear only
            // once the user scrolls past the segments.
            IUTermsAndConditionsContent(termsClick)
        }

        // This is declared after the column, so the price bar draws over it, anchored to the
        // bottom center of the screen.
        Box(
            modifier = Modifier.align(
                Alignment.BottomCenter
            )
        ) {
            IUTotalPriceContent(subTotal, segmentTax, total, multiplePassengers, continueClick)
        }
    }
}
