/*
 * Composable functions that draw flight cards: one for an existing booked flight and one for each
 * suggested replacement segment. FlightInfo is the shared layout that both cards embed. It shows
 * the route row, a single-line date, and a row with departure time, arrival time and duration.
 * NewFlight builds its strings from SegmentData getters. OriginalFlight passes through the
 * already-formatted strings of SDFCOriginalFlight. Nothing is shared between calls, so each card
 * redraws only from the parameters it receives, and the two Preview functions feed sample data
 * through the same paths.
 */
package com.aa.android.compose_ui.ui.manage

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.aa.android.aabase.model.AADateTime
import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ui.theme.getBody
import com.aa.android.compose_ui.ui.theme.getDivider
import com.aa.android.compose_ui.ui.theme.getInformation
import com.aa.android.compose_ui.ui.theme.getOnSurface3
import com.aa.android.compose_ui.ui.theme.getSuccess
import com.aa.android.model.reservation.SegmentData
import com.aa.data2.entity.manage.sdfc.SDFCOriginalFlight

import org.joda.time.DateTime

/**
 * The flight information detail such as Origin/Destination and time
 * @param origin The Airport 3 letter code for the origin of this flight
 * @param destination The Airport 3 letter code for the destination of this flight
 * @param departureTime The scheduled departure time of this flight
 * @param arrivalTime The scheduled arrival time of this flight
 * @param flightDuration The duration of this flight
 */
@Composable
fun FlightInfo(
    origin: String? = "",
    destination: String? = "",
    departureTime: String? = "",
    arrivalTime: String? = "",
    flightDuration: String? = "",
    flightDate: String? = ""
) {
    // The column stacks three parts in order: route, date, then times. Callers place their own
    // content above or below this block, so it adds no outer padding.
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
        ) {
            // Calling toString on a nullable String gives the literal text "null" when the value
            // is absent. The empty-string default only applies when the caller omits the argument,
            // not when it passes null.
            Text(
                text = origin.toString(),
                color = MaterialTheme.colors.getInformation(),
                fontSize = 21.sp
            )
            // The big arrow gets symmetric 13dp padding and is centred vertically, so it lines up
            // with the 21sp airport codes on either side.
            Image(
                painter = painterResource(id = R.drawable.gray_forward_arrow_big),
                contentDescription = "to",
                modifier = Modifier
                    .padding(start = 13.dp, end = 13.dp)
                    .align(alignment = Alignment.CenterVertically)
            )
            Text(
                text = destination.toString(),
                color = MaterialTheme.colors.getInformation(),
                fontSize = 21.sp
            )
        }
        // Unlike the other fields, flightDate falls back to an empty string with the elvis
        // operator. ellipsis, softWrap false and maxLines 1 keep a long date on one line instead
        // of pushing the times row down.
        Text(
            text = flightDate ?: "",
            color = MaterialTheme.colors.getOnSurface3(),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = MaterialTheme.typography.getBody(),
        )

        Row(
            modifier = Modifier.padding(top = 15.dp), horizontalArrangement = Arrangement.Start,
        ) {
            // The departure time, small arrow and arrival time all use primaryVariant, and the
            // arrow is tinted to match. This makes the three read as one range.
            Text(
                text = departureTime.toString(),
                color = MaterialTheme.colors.primaryVariant,
                style = MaterialTheme.typography.getBody()
            )
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = "to",
                modifier = Modifier
                    .padding(start = 6.dp, end = 6.dp)
                    .width(11.1.dp)
                    .height(8.9.dp)
                    .align(alignment = Alignment.CenterVertically),
                colorFilter = ColorFilter.tint(color = MaterialTheme.colors.primaryVariant)
            )
            Text(
                text = arrivalTime.toString(),
                color = MaterialTheme.colors.primaryVariant,
                style = MaterialTheme.typography.getBody()
            )

            // The 30dp start padding separates the duration from the time range, since the row has
            // no spacing of its own.
            Text(
                text = flightDuration.toString(),
                modifier = Modifier.padding(start = 30.dp),
                color = MaterialTheme.colors.primaryVariant,
                style = MaterialTheme.typography.getBody()
            )
        }
    }
}

/**
 * New Flight in the list of suggested flights.
 * @param segment The new flight info.
 */
@Composable
fun NewFlight(segment: SegmentData, segmentIndex: Int, segmentCount: Int) {
    // The card has only bottom padding, so stacked suggestion cards get a 10dp gap without extra
    // side inset.
    Card(
        modifier = Modifier.padding(bottom = 10.dp, start = 0.dp, end = 0.dp),
        shape = MaterialTheme.shapes.small,
        elevation = 2.dp
    ) {
        Column(
            modifier = Modifier.padding(15.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
            ) {
                // The segment's getters supply preformatted strings, so FlightInfo stays free of
                // date or duration logic. The extra elvis on getFlightDate means a null date
                // reaches FlightInfo as an empty string.
                FlightInfo(
                    origin = segment.originAirportCode,
                    destination = segment.destinationAirportCode,
                    departureTime = segment.getDepartScheduledTime(),
                    arrivalTime = segment.getArriveScheduledTime(),
                    flightDuration = segment.getDuration(),
                    flightDate = segment.getFlightDate() ?: ""
                )
                // The "index of count" label appears only for trips of two or more segments, so a
                // one-segment suggestion shows no counter. The index is passed through as given,
                // so callers decide whether it starts at 0 or 1.
                if (segmentCount > 1) {
                    // fillMaxWidth takes the rest of the row and wrapContentWidth(End) then
                    // right-aligns the text within it. Together they push the counter to the
                    // card's right edge, beside FlightInfo.
                    Text(
                        text = stringResource(
                            R.string.sdfc_new_flights_segment_count,
                            segmentIndex,
                            segmentCount
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentWidth(Alignment.End)
                            .align(Alignment.Top),
                        color = MaterialTheme.colors.onBackground,
                        style = MaterialTheme.typography.getBody()
                    )
                }
            }
            Column(
                verticalArrangement = Arrangement.Top
            ) {
                // The divider's 11dp top padding matches the 11dp above the flight-number row,
                // giving even spacing around the line.
                Divider(
                    modifier = Modifier.padding(top = 11.dp),
                    color = MaterialTheme.colors.getDivider(),
                    thickness = 1.dp,
                    startIndent = 0.dp
                )
                Row(
                    modifier = Modifier.padding(top = 11.dp), horizontalArrangement = Arrangement.Start,
                ) {
                    // The flight label joins operator code and flight number with a space. For
                    // example, "AA" and "1224" become "AA 1224".
                    Text(
                        text = segment.operatorCode + " " + segment.flight,
                        color = MaterialTheme.colors.primaryVariant,
                        style = MaterialTheme.typography.getBody()
                    )
                    // The wifi icon is added only when the segment reports wifi. Otherwise the row
                    // holds just the flight label.
                    if (segment.isWifiAvailable) {
                        Image(
                            painter = painterResource(id = R.drawable.wifi),
                            contentDescription = "wifi available",
                            modifier = Modifier
                                .padding(start = 6.dp)
                                .width(20.dp)
                                .height(15.dp)
                                .align(alignment = Alignment.CenterVertically)
                        )
                    }

                }
                // The carrier line needs operatorName to be non-null and not blank, so an empty or
                // whitespace-only name adds no extra row.
                segment.operatorName?.let {
                    if (it.isNotBlank()) {
                        Text(
                            text = stringResource(R.string.sdfc_carrier, it),
                            modifier = Modifier
                                .padding(top = 6.dp)
                                .fillMaxWidth(),
                            fontSize = 12.sp,
                            color = MaterialTheme.colors.primaryVariant,
                        )
                    }
                }
            }
        }
    }
}

/**
 * The preview builds a SegmentData and renders it as the only segment of one (index 1, count 1),
 * so the counter label stays hidden.
 */
@Preview
@Composable
fun NewFlightPreview() {
    // The raw departure time is built separately from the scheduled one even though both hold the
    // same instant. SegmentData takes both fields.
    val depature = AADateTime(DateTime("2022-01-01T09:30:00.000"))

    // The scheduled times run from 9:30 to 11:55, a span of 145 minutes. That matches the duration
    // value passed below.
    val scheduledDepature = AADateTime(DateTime("2022-01-01T09:30:00.000"))
    val scheduledArrival= AADateTime(DateTime("2022-01-01T11:55:00.000"))

    NewFlight(
        SegmentData(
        destinationAirportCode = "LAX",
        originAirportCode = "DFW",
        flight = "1224",
        operatorName = "Northwind Regional Air", isWifiAvailable = true,
        operatorCode="AA",
        rawDepartTime = depature,
        rawDepartScheduledTime = scheduledDepature,
        rawArriveScheduledTime = scheduledArrival,
        duration = 145
    ),1, 1)
}

/**
 * OriginalFlight renders the booked flight inside a full-width card with 15dp side insets. Its
 * content is a heading, the shared FlightInfo block and a stops line. Every value comes from
 * SDFCOriginalFlight as ready-to-show text.
 */
@Composable
fun OriginalFlight(details: SDFCOriginalFlight) {
    Card(
        modifier = Modifier
            .padding(start = 15.dp, end = 15.dp)
            .fillMaxWidth(),
        shape = MaterialTheme.shapes.small,
        elevation = 2.dp
    ) {
        Column(
            modifier = Modifier.padding(start = 15.dp, end = 15.dp, top = 12.dp, bottom = 15.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // The heading uses the success colour from the theme, which sets it apart from the
            // primaryVariant detail text below.
            Text(
                text = stringResource(id = R.string.sdfc_departs),
                color = MaterialTheme.colors.getSuccess(),
                style = MaterialTheme.typography.getBody()
            )

            FlightInfo(
                origin = details.origin,
                destination = details.destination,
                departureTime = details.departureTime,
                arrivalTime = details.arrivalTime,
                flightDuration = details.flightDuration,
                flightDate = details.flightDate
            )
            // The stops value is shown as given, for example "Nonstop". toString gives "null" if
            // the field is absent.
            Text(
                text = details.stops.toString(),
                modifier = Modifier.padding(top = 11.dp),
                color = MaterialTheme.colors.primaryVariant,
                style = MaterialTheme.typography.getBody()
            )
        }
    }
}

/**
 * The preview passes display strings directly, for example "8:29 AM" and "2h 25m", because
 * OriginalFlight does no formatting of its own.
 */
@Preview
@Composable
fun OriginalFlightPreview() {
    // The stops value "Nonstop" appears under the times block with 11dp top spacing.
    OriginalFlight(SDFCOriginalFlight(origin = "DFW",
        destination = "LAX",
        departureTime = "8:29 AM",
        arrivalTime = "10:54 AM",
        stops = "Nonstop",
        flightDuration = "2h 25m",
        flightDate = "SATURDAY, JANUARY 1, 2022"))
}
