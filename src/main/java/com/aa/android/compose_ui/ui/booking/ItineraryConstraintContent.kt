/*
 * Draws one itinerary slice as a row of composables placed inside a caller's ConstraintLayout: the
 * origin column, a forward arrow, the destination column and a price column pinned to the parent's
 * end. All displayed values come from the ItinerarySliceUi passed at construction. invoke clears
 * the shared scope, makes four references and constrains each block to the parent or to its
 * neighbour. Read left to right, origin feeds the arrow, which feeds destination, so changing one
 * link shifts everything after it. Screen-reader text for times is built from string resources
 * formatted with the item's values.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ui.theme.bodyCopyPrimary
import com.aa.android.compose_ui.ui.theme.bodyCopySecondary
import com.aa.android.compose_ui.ui.theme.label2
import com.aa.android.compose_ui.ui.theme.subheadline
import com.aa.android.compose_ui.ui.theme.systemActionableBlue
import com.aa.android.compose_ui.ui.theme.systemGreen

/**
 * The scope is owned by the enclosing ConstraintLayout and is reused, so invoke must run inside
 * that layout's content lambda for the constrainAs modifiers to take effect.
 */
class ItineraryConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val itineraryUiItem: ItinerarySliceUi,
    private val originContentDescription: String,
    private val destinationContentDescription: String
) {
    @Composable
    fun invoke() {
        // Clears the references and helpers made on the previous pass, so the createRefs call
        // below yields a fresh set each recomposition instead of adding to the old ones.
        scope.reset()
        with(scope) {
            // Destructuring gives exactly four references, in the order origin, arrow,
            // destination, price.
            val (origin, arrow, destination, price) = createRefs()

            // Padding comes after constrainAs, so it lies inside the constrained bounds; the 13dp
            // end padding here and the 13dp start padding on destination make the gaps on both
            // sides of the arrow.
            Column(
                modifier = Modifier
                    .constrainAs(origin) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
                    .padding(top = 12.dp, end = 13.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // The origin label uses the caller's description rather than its own text for
                // accessibility.
                Text(
                    text = itineraryUiItem.origin,
                    style = MaterialTheme.typography.label2,
                    color = MaterialTheme.colors.bodyCopySecondary,
                    maxLines = 1,
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .semantics { contentDescription = originContentDescription }
                )
                // The format string takes the departure time as its argument, so the spoken text
                // stays in step with the displayed time.
                val departureTimeContentDescription = stringResource(
                    id = R.string.departure_time_contentdescription,
                    itineraryUiItem.departureTime
                )
                Text(
                    text = itineraryUiItem.departureTime,
                    style = MaterialTheme.typography.subheadline,
                    color = MaterialTheme.colors.bodyCopyPrimary,
                    maxLines = 1,
                    modifier = Modifier
                        .padding(top = 4.dp, bottom = 4.dp)
                        .semantics {
                            contentDescription = departureTimeContentDescription
                        }
                )
                val travelTimeContentDescription = stringResource(
                    id = R.string.travel_time_contentdescription,
                    itineraryUiItem.travelTime
                )
                Text(
                    text = itineraryUiItem.travelTime,
                    style = MaterialTheme.typography.label2,
                    color = MaterialTheme.colors.bodyCopySecondary,
                    maxLines = 1,
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .semantics { contentDescription = travelTimeContentDescription }
                )
            }
            Icon(
                imageVector = Icons.Filled.ArrowForward,
                tint = MaterialTheme.colors.bodyCopyPrimary,
                modifier = Modifier
                    .constrainAs(arrow) {
                        // The arrow starts where the padded origin column ends and is centred on
                        // that column's full height, top padding included.
                        start.linkTo(origin.end)
                        centerVerticallyTo(origin)
                    }
                    .size(15.dp),
                contentDescription = null
            )
            Column(
                modifier = Modifier
                    .constrainAs(destination) {
                        // Destination follows the arrow horizontally but anchors its top to the
                        // parent, not the arrow, so it lines up with origin through the shared
                        // 12dp top padding.
                        start.linkTo(arrow.end)
                        top.linkTo(parent.top)
                    }
                    .padding(start = 13.dp, top = 12.dp),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = itineraryUiItem.destination,
                    style = MaterialTheme.typography.label2,
                    color = MaterialTheme.colors.bodyCopySecondary,
                    maxLines = 1,
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .semantics { contentDescription = destinationContentDescription }
                )
                val arrivalTimeContentDescription = stringResource(
                    id = R.string.arrival_time_contentdescription,
                    itineraryUiItem.arrivalTime
                )
                Row(
                    modifier = Modifier
                        .padding(top = 4.dp),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Arrival time and the optional next-day marker share a row so the marker sits
                    // just after the time.
                    Text(
                        text = itineraryUiItem.arrivalTime,
                        style = MaterialTheme.typography.subheadline,
                        color = MaterialTheme.colors.bodyCopyPrimary,
                        maxLines = 1,
                        modifier = Modifier
                            .padding(bottom = 4.dp)
                            .semantics {
                                contentDescription = arrivalTimeContentDescription
                            }
                    )
                    // The marker appears only when arrivesNextDay is non-null, and its text also
                    // serves as its content description.
                    itineraryUiItem.arrivesNextDay?.let {
                        Text(
                            text = it,
                            style = MaterialTheme.typography.caption,
                            fontWeight = FontWeight.Medium,
                            color = MaterialTheme.colors.bodyCopyPrimary,
                            maxLines = 1,
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .semantics {
                                    contentDescription = it
                                }
                        )
                    }
                }
                // Only formattedStops is shown when airportCodeStops contains a slash or
                // formattedStops contains "Nonstop" (a case-sensitive check). Otherwise the two
                // are joined with nothing between them, so formattedStops "1 stop " and
                // airportCodeStops "DFW" show as "1 stop DFW", while airportCodeStops "DFW/ORD"
                // shows only "1 stop ".
                Text(
                    text =
                    if (itineraryUiItem.airportCodeStops?.contains("/") == true || itineraryUiItem.formattedStops.contains(
                            "Nonstop"
                        )
                    ) {
                        itineraryUiItem.formattedStops
                    } else {
                        "${itineraryUiItem.formattedStops}${itineraryUiItem.airportCodeStops}"
                    },
                    style = MaterialTheme.typography.label2,
                    lineHeight = 14.sp,
                    color = MaterialTheme.colors.bodyCopySecondary,
                    modifier = Modifier
                        .fillMaxWidth(0.32f)
                        .padding(top = 4.dp)
                )
            }
            Column(
                modifier = Modifier
                    .constrainAs(price) {
                        // Price tops match destination's top, and both columns carry 12dp top
                        // padding, so the card title lines up with the destination label.
                        top.linkTo(destination.top)
                        end.linkTo(parent.end)
                    }
                    .padding(top = 12.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // Title, price row, subtitle and label are each aligned to End, so the column
                // reads flush right against the parent's end.
                Text(
                    text = itineraryUiItem.cardTitle,
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.label2,
                    color = MaterialTheme.colors.bodyCopySecondary,
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(bottom = 4.dp)
                )
                // The offset moves the drawn row 7dp toward the end without changing its measured
                // size, so the price and chevron may extend past the column's edge.
                Row(
                    modifier = Modifier
                        .align(Alignment.End)
                        .offset(x = 7.dp),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // A true positiveValue draws the price in systemActionableBlue; false draws it
                    // in systemGreen.
                    val priceColor =
                        if (itineraryUiItem.positiveValue) MaterialTheme.colors.systemActionableBlue else MaterialTheme.colors.systemGreen
                    Text(
                        text = itineraryUiItem.price,
                        style = MaterialTheme.typography.subheadline,
                        color = priceColor,
                        modifier = Modifier
                            .padding(top = 4.dp, bottom = 4.dp)
                    )
                    // The chevron appears only when displayChevron is true; it is centred on the
                    // price text and then raised by 1dp.
                    if (itineraryUiItem.displayChevron) {
                        Icon(
                            imageVector = Icons.Filled.ChevronRight,
                            tint = MaterialTheme.colors.systemActionableBlue,
                            contentDescription = null,
                            modifier = Modifier
                                .size(22.dp)
                                .align(Alignment.CenterVertically)
                                .offset(y = (-1).dp)
                        )
                    }
                }
                // The subtitle is skipped entirely when pricingSubtitle is null, so the column
                // shrinks rather than leaving a blank line.
                itineraryUiItem.pricingSubtitle?.let {
                    Text(
                        text = it,
                        style = MaterialTheme.typography.label2,
                        color = MaterialTheme.colors.bodyCopySecondary,
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .align(Alignment.End)
                    )
                }
                // priceLabel is a pair. The first value gives the text and the second gives the
                // colour through its color() call; nothing is drawn when the pair is null.
                itineraryUiItem.priceLabel?.let {
                    Text(
                        text = it.first,
                        style = MaterialTheme.typography.label2,
                        color = it.second.color(),
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .align(Alignment.End)
                    )
                }
            }
        }
    }
}
