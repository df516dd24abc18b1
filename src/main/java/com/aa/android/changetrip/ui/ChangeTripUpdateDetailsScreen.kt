/*
 * Builds the Compose screen where the chosen flights of a trip are edited before the user
 * continues. The top-level screen stacks a header and a scrolling list of flight cards above a
 * raised bottom card that holds the Continue button. FlightSearch draws one card per chosen list
 * position. It reads the origin and destination text, the date and the date-error flag from
 * UpdateDetailsUiModel, and passes every tap to ChangeTripNavListener together with that list
 * position. The footer picks the first flight whose sliceIndex is selected and hands that slice
 * index to onContinueClicked. Apart from one remembered interaction source per card, the screen
 * keeps no state of its own and reads everything it shows on each composition.
 */
package com.aa.android.changetrip.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.aa.android.R
import com.aa.android.changetrip.model.UpdateDetailsUiModel
import com.aa.android.compose_ui.ui.general.AABottomCardButton
import com.aa.android.compose_ui.ui.general.AileronIcons
import com.aa.android.compose_ui.ui.manage.changetrip.FlightDetails
import com.aa.android.compose_ui.ui.manage.changetrip.SubHeader
import com.aa.android.compose_ui.ui.manage.changetrip.TripInfo
import com.aa.android.compose_ui.ui.theme.body
import com.aa.android.compose_ui.ui.theme.bodyCopySecondary
import com.aa.android.compose_ui.ui.theme.grayBackground
import com.aa.android.compose_ui.ui.theme.systemActionableBlue
import com.aa.android.compose_ui.ui.theme.textDisabled2
import com.aa.data2.booking.model.Callout

/*
 Update Details view shows a summary of the flight info, and the ability to change
 the flight details through the use of a flight details summary, destination search and
 calendar widgets

 input: a collection of Flight Details domain objects
 output: a formatted view of the objects provided, and widgets to facilitate changing their state
*/
@Composable
fun ChangeTripUpdateDetailsScreen(
    callouts: List<Callout>? = emptyList(),
    navListener: ChangeTripNavListener,
    flights: MutableList<FlightDetails>,
    updateDetailsUiModel: UpdateDetailsUiModel,
    selectedSliceIndexes: MutableList<Int>,
    onContinueClicked: (Int) -> Unit
) {
    // The ConstraintLayout fills the screen so the footer can be pinned to the bottom edge while
    // the content takes whatever height is left above it.
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        // ref0 is the content column and ref1 is the footer surface; each is bound below through
        // constrainAs.
        val (ref0, ref1) = createRefs()

        // The column's top is tied to the parent and its bottom to the footer's top, and
        // fillToConstraints sets its height to exactly that span. Without this, a long card list
        // would run under the footer instead of stopping above it.
        Column(
            modifier = Modifier.constrainAs(ref0) {
                top.linkTo(parent.top)
                bottom.linkTo(ref1.top)
                height = Dimension.fillToConstraints
            },
            verticalArrangement = Arrangement.Top,
        ) {

            // The header sits outside the LazyColumn, so it stays fixed while the cards scroll
            // beneath it.
            SubHeader(stringResource(R.string.update_details_header))

            // weight(1f) gives the list all of the column's height left over after SubHeader, so
            // the list scrolls inside that space rather than pushing the column taller.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .weight(1f)
            ) {
                // The key for selection is the flight's index in flights, not its sliceIndex. An
                // index missing from selectedSliceIndexes emits nothing for that item, so
                // unselected flights take up no space. The same index is passed on as the card's
                // position for model lookups and listener calls.
                itemsIndexed(flights) { index, flightDetails ->
                    if (selectedSliceIndexes.contains(index)) {
                        FlightSearch(flightDetails, index, updateDetailsUiModel, navListener)
                    }
                }
            }
        }

        // The footer is constrained only at its bottom, so its height comes from the button and
        // its padding. The content column then ends at whatever top edge results.
        Surface(
            modifier = Modifier.constrainAs(ref1) {
                bottom.linkTo(parent.bottom)
            },
            shape = MaterialTheme.shapes.large,
            elevation = 4.dp,
        ) {
            // The footer receives the same flights and selectedSliceIndexes lists as the card
            // list, so it reflects the selection as of this composition.
            changeTripFooterContent(flights, selectedSliceIndexes, onContinueClicked)
        }
    }
}

/**
 * Continue button of the update details step: it goes on with the first chosen flight of the
 * trip and stays disabled while no flight is chosen.
 */
@Composable
private fun changeTripFooterContent(
    flights: MutableList<FlightDetails>,
    selectedSliceIndexes: MutableList<Int>,
    onContinueClicked: (Int) -> Unit,
) {
    // The search runs in list order and matches on sliceIndex. For example, with flights whose
    // slice indexes are 0 and 1 and a selection of [1], the first flight is skipped and
    // firstSelected is 1. An empty selection or an empty flights list gives null.
    val firstSelected = flights.firstOrNull { selectedSliceIndexes.contains(it.sliceIndex) }?.sliceIndex
    // A null firstSelected disables the button, and the click lambda is also a no-op for null, so
    // onContinueClicked only ever receives a slice index that was found in the selection.
    AABottomCardButton(
        text = stringResource(id = R.string.cont),
        onClick = { firstSelected?.let(onContinueClicked) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 42.dp, start = 16.dp, end = 16.dp)
            .testTag("ContinueButton"),
        enabled = firstSelected != null,
    )
}

/**
 * The caller supplies the colour. FlightSearch passes the muted text colour normally and the theme
 * error colour through ErrorDepartLabel when the date is flagged invalid.
 */
@Composable
fun DepartLabel(color: Color) {
    // Depart Label
    Text(
        text = stringResource(R.string.Depart),
        fontSize = 14.sp,
        color = color
    )
}

/**
 * This shows the same Depart text as the normal label, but prefixed by an information icon and
 * drawn in the error colour, with both items centred vertically in one row.
 */
@Composable
fun ErrorDepartLabel() {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Because padding comes after size(20.dp), the 4dp end padding falls inside the 20dp box.
        // The icon therefore draws about 16dp wide, and the gap to the label comes from that inner
        // padding.
        Icon(
            painter = painterResource(id = AileronIcons.Signal.information_outline.drawableRes),
            contentDescription = stringResource(id = R.string.change_trip_calendar_content_description),
            modifier = Modifier
                .size(20.dp)
                .align(Alignment.CenterVertically)
                .padding(end = 4.dp),
            tint = MaterialTheme.colors.error
        )
        // The label uses the same error colour as the icon tint, so the whole row reads as one
        // warning.
        DepartLabel(color = MaterialTheme.colors.error)
    }
}

/*
 Flight search card
 input: an individual flight details object
 output: a formatted view of the objects provided, and widgets to facilitate changing their state
*/
@Composable
private fun FlightSearch(
    flightDetails: FlightDetails,
    position: Int,
    updateDetailsUiModel: UpdateDetailsUiModel,
    navListener: ChangeTripNavListener,
    // used as a suffix for the test tags, e.g. "TripInfo-ORIGIN-DESTINATION"
    flightOriginToDestinations: String = "-${flightDetails.origin}-${flightDetails.destination}"
) {
    // remember keeps one interaction source across recompositions, and it is shared by all five
    // clickable areas in this card. With indication set to null, none of them shows a ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // The model is looked up by list position, not by sliceIndex. A null entry shows an empty
    // string, so the From field is blank until a city has been chosen for this position.
    val originString = updateDetailsUiModel.observeCitiesToSearch()[position]?.first ?: ""
    // This uses the same lookup as the origin line but takes the second element of the pair for
    // the To field.
    val destinationString = updateDetailsUiModel.observeCitiesToSearch()[position]?.second ?: ""
    // If no date has been picked for this position, the flight's original departDate is shown and
    // is also the date passed to the calendar tap.
    val calendarDate = updateDetailsUiModel.observeCalendarDates()[position] ?: flightDetails.departDate
    // This is a single flag read from the model with no position index. Every visible card
    // therefore shows or hides the date error together.
    val isDateInvalid = updateDetailsUiModel.observeInvalidDates().value
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = MaterialTheme.shapes.small,
        elevation = 2.dp
    ) {
        // The 5dp bottom padding keeps the error text or the calendar divider from touching the
        // card's edge.
        Column(modifier = Modifier.padding(bottom = 5.dp)) {

            // Trip info
            TripInfo(
                flightDetails,
                Modifier
                    .testTag("TripInfo$flightOriginToDestinations")
                    .padding(16.dp)
            )

            // Divider
            Divider(color = MaterialTheme.colors.grayBackground, thickness = 8.dp)

            // This section holds the editable fields: origin and destination side by side, with
            // the date field below them.
            Column(modifier = Modifier.padding(16.dp)) {
                // Origin & destination labels
                Row(modifier = Modifier.fillMaxWidth()) {
                    // The two city columns have weight 1 each, with a spacer of weight 0.1 between
                    // them. That splits the row width as 1/2.1 ≈ 47.6% per column and about 4.8%
                    // for the gap.
                    Column(modifier = Modifier.weight(1f)) {
                        Row {
                            // The tappable text area takes 85% of its column, and the location
                            // icon box after it fills the remaining 15%.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth(0.85f)
                                    .testTag("OriginAirportList$flightOriginToDestinations")
                                    .clickable(
                                        interactionSource = interactionSource,
                                        indication = null
                                    ) {
                                        // The card's list position is reported rather than the
                                        // flight's sliceIndex, so the listener must interpret it
                                        // the same way the model lookups above do.
                                        navListener.onOriginAirportClicked(position)
                                    }
                            ) {
                                Text(
                                    stringResource(id = R.string.From),
                                    fontSize = 14.sp,
                                    color = MaterialTheme.colors.textDisabled2,
                                    modifier = Modifier.fillMaxWidth()
                                )
                                Text(
                                    text = originString,
                                    style = MaterialTheme.typography.body,
                                    color = MaterialTheme.colors.bodyCopySecondary,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .testTag("OriginString$flightOriginToDestinations")
                                        .padding(top = 3.dp, bottom = 8.dp)
                                )
                            }
                            // Since it follows the 85% column, fillMaxWidth here only fills the
                            // space left in the row. Aligning it to the bottom lines the icon up
                            // with the city text, not the From label.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .testTag("OriginNearbyAirport")
                                    .align(Alignment.Bottom)
                                    .padding(bottom = 5.dp)
                                    .clickable(
                                        interactionSource = interactionSource,
                                        indication = null
                                    ) {
                                        // The nearby-airport icon has its own tap target, separate
                                        // from the text area that opens the airport list.
                                        navListener.onOriginNearbyAirportClicked(position)
                                    }
                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.icv_location_blue),
                                    contentDescription = stringResource(id = R.string.change_trip_airport_content_description),
                                    modifier = Modifier.size(18.dp),
                                    tint = MaterialTheme.colors.systemActionableBlue
                                )
                            }
                        }
                        // The 1dp grey divider underlines both the origin text and its icon across
                        // the full column width.
                        Divider(
                            modifier = Modifier.height(1.dp),
                            color = MaterialTheme.colors.grayBackground
                        )
                    }
                    // This spacer is the 0.1-weight gap between the two city columns.
                    Spacer(Modifier.weight(0.1f))
                    // The destination column mirrors the origin column, with the same weights,
                    // widths and alignment.
                    Column(modifier = Modifier.weight(1f)) {
                        Row {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth(0.85f)
                                    .testTag("DestinationAirportList$flightOriginToDestinations")
                                    .clickable(
                                        interactionSource = interactionSource,
                                        indication = null
                                    ) {
                                        // This reports the same position as the origin tap, so the
                                        // listener tells the two apart by which callback is
                                        // invoked.
                                        navListener.onDestinationAirportClicked(position)
                                    }
                            ) {
                                Text(
                                    text = stringResource(id = R.string.To),
                                    fontSize = 14.sp,
                                    color = MaterialTheme.colors.textDisabled2,
                                    modifier = Modifier.fillMaxWidth()
                                )
                                Text(
                                    text = destinationString,
                                    color = MaterialTheme.colors.bodyCopySecondary,
                                    style = MaterialTheme.typography.body,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .testTag("DestinationString")
                                        .padding(top = 3.dp, bottom = 8.dp)
                                )
                            }
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .testTag("DestinationNearbyAirport")
                                    .align(Alignment.Bottom)
                                    .padding(bottom = 5.dp)
                                    .clickable(
                                        interactionSource = interactionSource,
                                        indication = null
                                    ) {
                                        // Like the origin icon, this tap is routed separately from
                                        // the destination-list tap.
                                        navListener.onDestinationNearbyAirportClicked(position)
                                    }
                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.icv_location_blue),
                                    contentDescription = stringResource(id = R.string.change_trip_airport_content_description),
                                    modifier = Modifier.size(18.dp),
                                    tint = MaterialTheme.colors.systemActionableBlue
                                )
                            }
                        }
                        Divider(
                            modifier = Modifier.height(1.dp),
                            color = MaterialTheme.colors.grayBackground
                        )
                    }
                }

                // Calendar
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("Calendar$flightOriginToDestinations")
                        .padding(top = 16.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            // The date passed here is the one currently displayed, so the calendar
                            // opens on the chosen date or on the original departure date.
                            navListener.onCalendarClicked(position, calendarDate)
                        }
                ) {
                    // When the shared invalid-date flag is set, the plain label is swapped for the
                    // warning version.
                    if (isDateInvalid) {
                        ErrorDepartLabel()
                    } else {
                        DepartLabel(color = MaterialTheme.colors.textDisabled2)
                    }
                    Column {
                        Row {
                            // The date text takes 90% of the row, and the calendar icon sits in
                            // the remaining space, aligned to the bottom so it lines up with the
                            // text baseline area.
                            Text(
                                text = FlightDetails.toDisplayDate(calendarDate),
                                color = MaterialTheme.colors.systemActionableBlue,
                                style = MaterialTheme.typography.body,
                                modifier = Modifier
                                    .fillMaxWidth(0.9f)
                                    .testTag("CalendarDate$flightOriginToDestinations")
                                    .padding(top = 5.dp, bottom = 3.dp)
                            )
                            Icon(
                                painter = painterResource(id = R.drawable.icv_calendar_blue),
                                contentDescription = stringResource(id = R.string.change_trip_calendar_content_description),
                                modifier = Modifier
                                    .wrapContentWidth(Alignment.End)
                                    .align(Alignment.Bottom)
                                    .padding(bottom = 3.dp),
                                tint = MaterialTheme.colors.systemActionableBlue
                            )
                        }
                        // The underline turns red with the same flag, so the field, its label and
                        // the message below all signal the error together.
                        Divider(
                            modifier = Modifier.height(1.dp),
                            color = if (isDateInvalid) MaterialTheme.colors.error else MaterialTheme.colors.grayBackground
                        )
                        // Error messaging
                        if (isDateInvalid) {
                            // The message is only composed while the flag is set. Otherwise it
                            // takes no space and the card is shorter.
                            Text(
                                text = stringResource(id = R.string.change_trip_invalid_dates),
                                style = MaterialTheme.typography.body,
                                color = MaterialTheme.colors.error,
                                modifier = Modifier.padding(top = 4.dp, bottom = 3.dp)
                            )
                        }
                    }
                }
            }
        }
    }
    // This spacer sits outside the Card but is emitted in the same list item, which gives each
    // shown card a 12dp gap below it, including the last one.
    Spacer(Modifier.height(12.dp))

}
