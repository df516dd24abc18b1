/*
 * Renders flight-segment details as Compose UI. ShowDetailsDr reads the segment list from an
 * ItinerarySliceUi and picks a layout by its size, then hands each segment to LegDetailHeaderDr.
 * LegDetailHeaderDr draws an optional overnight warning, then a flight and aircraft line, then a
 * constrained grid of origin, destination, times and duration. For most fields it prefers the
 * segment's first flight leg and falls back to the segment itself, and any missing value shows as
 * an empty string. No state is held between calls; every value is derived from the segment on each
 * composition.
 */
package com.aa.android.drv2.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.aa.android.R
import com.aa.android.compose_ui.ui.booking.ItinerarySliceUi
import com.aa.android.compose_ui.ui.theme.footnote
import com.aa.android.compose_ui.ui.theme.label1
import com.aa.android.compose_ui.ui.theme.onSurface3
import com.aa.android.compose_ui.ui.theme.subheadline
import com.aa.android.compose_ui.ui.theme.warning
import com.aa.android.network.exceptions.ExceptionUtils
import com.aa.android.time.AATime
import com.aa.data2.dynamic.modelDr.FlightSegment

/**
 * The segment defaults to null, so the header can render with only blank texts and no warning.
 */
@Composable fun LegDetailHeaderDr(segment: FlightSegment? = null) {
  Column(
    modifier = Modifier.padding(start = 16.dp, end = 16.dp), verticalArrangement = Arrangement.Top) {
    // Comparing to true keeps a null segment from counting as overnight.
    if (segment?.isOvernightLeg() == true) {
      WarningDr(stringResource(R.string.overnight_flight_or_connection), Alignment.Top,
                modifier = Modifier.padding(bottom = 16.dp)
                )
    }
    val aircraftCode = segment?.flightLegs?.firstOrNull()?.aircraftCode
    // Only the first leg's aircraft name is uppercased; the segment-level fallback is shown as
    // stored.
    val aircraftName = segment?.flightLegs?.firstOrNull()?.aircraftName?.uppercase() ?: segment?.aircraftName ?: ""
    Text(text = "${segment?.carrierCode ?: ""} ${segment?.flightNumber ?: ""} \u2022" +
                "${aircraftCode ?: ""} $aircraftName", style = MaterialTheme.typography.label1)

    // This is an exact, case-sensitive match on the carrier code, so only that code adds the
    // operated-by footnote.
    if (segment?.carrierCode == "BA") {
      Text(stringResource(id = R.string.operated_by_british_airways),
           modifier = Modifier.padding(
             top = 4.dp, bottom = 4.dp), fontWeight = FontWeight.Normal, style = MaterialTheme.typography.footnote)
    }
    Spacer(Modifier.height(12.dp))
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
      // Each reference is tied to one child below, and the children link to each other: the times
      // hang under the city codes, the arrow under the departure time, and the duration under the
      // arrival time.
      val (departureCity, destinationCity, departureTime, arrow, arrivalTime, duration) = createRefs()

      // The destination code and the arrow both start at this guideline, 40 percent of the width
      // from the start. On a 300 dp row that puts them at 120 dp, which lines the two columns up.
      val guideLine = createGuidelineFromStart(0.4f)
      val originCode = segment?.flightLegs?.firstOrNull()?.originCode ?: segment?.originCode ?: ""
      Text(text = originCode, modifier = Modifier.constrainAs(departureCity) {
        start.linkTo(parent.start)
        top.linkTo(parent.top)
      }, color = MaterialTheme.colors.onSurface3, style = MaterialTheme.typography.label1)

      val destinationCode = segment?.flightLegs?.firstOrNull()?.destinationCode ?: segment?.destinationCode ?: ""
      Text(text = destinationCode, modifier = Modifier.constrainAs(destinationCity) {
        start.linkTo(guideLine)
        top.linkTo(departureCity.top)
      }, color = MaterialTheme.colors.onSurface3, style = MaterialTheme.typography.label1)

      // If AATime.tryFrom gives null for the scheduled departure, the time text is left empty
      // rather than failing.
      val time = AATime.tryFrom(segment?.scheduledDeparture)?.let { AATime.toBookingTimeFormat(it) } ?: ""
      Text(text = time, modifier = Modifier.constrainAs(departureTime) {
        top.linkTo(departureCity.bottom)
        start.linkTo(departureCity.start)
      }, style = MaterialTheme.typography.subheadline)

      Icon(
        imageVector = Icons.Filled.ArrowForward,
        contentDescription = null,
        modifier = Modifier.size(15.dp).constrainAs(arrow) {
          // The 2 dp margin puts the arrow just below the departure time while it keeps the
          // destination column's start.
          top.linkTo(departureTime.bottom, margin = 2.dp)
          start.linkTo(guideLine)
        },
      )

      val arrivalTimeText = AATime.tryFrom(segment?.scheduledArrival)?.let { AATime.toBookingTimeFormat(it) } ?: ""
      // The arrival time sits in a Row so that the bottom padding adds space under it. The
      // duration line is linked below this Row.
      Row(modifier = Modifier
        .padding(
          bottom = 16.dp)
        .constrainAs(
          arrivalTime) {
          top.linkTo(destinationCity.bottom)
          start.linkTo(destinationCity.start)
        }, horizontalArrangement = Arrangement.Start) {
        Text(text = arrivalTimeText, style = MaterialTheme.typography.subheadline)
      }

      // The duration text is used exactly as stored, first from the leg and then from the segment,
      // with no time formatting.
      val durationText = segment?.flightLegs?.firstOrNull()?.duration ?: segment?.duration ?: ""
      Text(text = durationText, modifier = Modifier.constrainAs(duration) {
        top.linkTo(arrivalTime.bottom)
        start.linkTo(arrivalTime.start)
      }, style = MaterialTheme.typography.subheadline)
    }
  }
}

/**
 * A null segment list renders nothing at all.
 */
@Composable fun ShowDetailsDr(flightInfo: ItinerarySliceUi) {
  flightInfo.segmentsDr?.let { segments ->
    when (segments.size) {
      // An empty list is reported as a non-fatal exception and renders nothing.
      0 -> ExceptionUtils.reportCrashlyticsNonFatalException(IllegalArgumentException("0 legs for $segments"))

      // A single segment is shown in a padded, shadowed card that scrolls vertically. Its test tag
      // lets UI tests find that scrolling container.
      1 -> {
        val flightSegment = segments.getOrNull(0)
        flightSegment?.let {
          Card(modifier = Modifier
            .padding(16.dp)
            .shadow(AppBarDefaults.BottomAppBarElevation)
            .verticalScroll(rememberScrollState())
            .testTag("sliceDetailScrollingColumn")) {
            Surface {
              LegDetailHeaderDr(flightSegment)
            }
            Spacer(Modifier.height(16.dp))
          }
        }
      }

      else -> {
        // Two or more segments go into a lazy list with 8 dp between headers. Items are keyed by
        // position, so the list state follows indices.
        Surface(color = MaterialTheme.colors.background) {
          val listState = rememberLazyListState()
          LazyColumn(modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxSize(), state = listState, verticalArrangement = Arrangement.spacedBy(
            8.dp)) {
            items(segments) { segment ->
              LegDetailHeaderDr(segment)
            }
          }
        }
      }
    }
  }
}

/**
 * Shows a warning icon tinted with the theme's warning colour, followed by the message. The caller
 * can change the vertical alignment and modifier; the overnight warning passes Top alignment.
 */
@Composable private fun WarningDr(
  message: String,
  verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
  modifier: Modifier = Modifier
                                 ) {
  Row(modifier = modifier, verticalAlignment = verticalAlignment, horizontalArrangement = Arrangement.Start) {
    Icon(
      painter = painterResource(id = R.drawable.ic_aileron_2_0_signal_warning_outline),
      contentDescription = null,
      modifier = Modifier.size(15.dp),
      tint = MaterialTheme.colors.warning
        )
    Text(text = message, modifier = Modifier.padding(start = 8.dp), style = MaterialTheme.typography.footnote)
  }
}
