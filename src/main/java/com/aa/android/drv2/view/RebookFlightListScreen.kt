/*
 * Builds the rebooking flight-list screen inside AAScaffold and picks its body from the scenario's
 * UIState: a spinner while loading, an error screen on error, and on success a summary card of the
 * current flight, a route heading, a weekly day strip and the caller's content. Day selection goes
 * round through the caller. A tap on a day is reported as an index through viewPagerDayClick, and
 * the caller hands back currentPage, which a LaunchedEffect pushes into the remembered
 * WeeklyUiModel. The caller owns the selected page, and this screen only mirrors it.
 */
package com.aa.android.drv2.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.aa.android.R
import com.aa.android.compose_ui.UIState
import com.aa.android.compose_ui.ui.booking.CollapseConfig
import com.aa.android.compose_ui.ui.booking.CollapseStyle
import com.aa.android.compose_ui.ui.booking.SliceSummaryCard
import com.aa.android.compose_ui.ui.booking.SliceSummaryUiModel
import com.aa.android.compose_ui.ui.booking.WeeklyContent
import com.aa.android.compose_ui.ui.booking.WeeklyDay
import com.aa.android.compose_ui.ui.booking.WeeklyUiModel
import com.aa.android.compose_ui.ui.general.ErrorScreen
import com.aa.android.compose_ui.ui.general.ProgressSpinnerScreen
import com.aa.android.compose_ui.ui.theme.onSurface5
import com.aa.android.drv2.extras.DrExtras
import com.aa.android.drv2.scenarios.DrScenario
import com.aa.android.drv2.util.chooseFlightTitle
import com.aa.android.time.AATime

/**
 * currentPage is used directly as an index into the list of days, so it must lie in 0 until 7, or
 * 0 until 8 when the extra tab is shown. Any other value throws when the effect runs.
 */
@Composable
@Suppress("CyclomaticComplexMethod")
fun RebookFlightListScreen(
    viewPagerDayClick: (Int) -> Unit,
    content: @Composable () -> Unit = {},
    drScenario: UIState<DrScenario>,
    drExtras: DrExtras?,
    currentPage: Int,
    goBack: () -> Unit
) {
    // chooseFlightTitle is read from the UIState wrapper, not from a Success state, so it can
    // supply a title in any state. When it is null, the generic rebooked-screen title is used
    // instead.
    val title = (drScenario.chooseFlightTitle ?: stringResource(R.string.dr_rebooked_screen_title))

    // The second lambda is the scaffold's back action, and it simply forwards to goBack.
    AAScaffold(title, {
        // Any state other than Loading, Success or Error leaves the scaffold body empty.
        when (drScenario) {
            is UIState.Loading -> {
                // While loading, the spinner takes the place of the whole body, so no card or day
                // strip is shown.
                ProgressSpinnerScreen()
            }
            is UIState.Success -> {
                // Every use of flightInfo below reads flightSegments.first() or last(), so a
                // Success state needs at least one segment. An empty list throws
                // NoSuchElementException.
                val flightInfo = drScenario.state.flightInfo
                // the week starts at the booked departure date, or at the first segment's departure
                val date = drExtras?.pnr?.departureDate?.toLocalDate()
                    ?: AATime.from(flightInfo.flightSegments.first().scheduledDeparture).toLocalDate()
                // The strip covers seven days from the start date, or eight when showExtraTab is
                // set. For a start day D, that is D through D+6, or D through D+7.
                val count = if (drScenario.state.showExtraTab)
                    8
                else
                    7
                // Index i of daysList is the start date plus i days, and this index is the page
                // number passed back and forth with the caller. For example, page 3 is the fourth
                // day, D+3. The days carry no subtitle.
                val daysList = (0 until count).map { WeeklyDay(date.plusDays(it.toLong()), daySubtitle = null) }
                Column(
                    modifier = Modifier
                        .background(
                            color = MaterialTheme.colors.background
                        )
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top
                ) {
                    // This column holds the shadowed summary card, a gap, and the surface-coloured
                    // route and day section.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // stops is one less than the segment count, so 3 segments give
                        // 2. The "operated by" line is shown only when carrierCode is not "AA",
                        // and an empty carrierLogo is passed as null.
                        Surface(
                            modifier = Modifier
                                .shadow(4.dp),
                            content = {
                                val sliceCard = SliceSummaryUiModel(
                                    statusColorLabel = drScenario.state.label(),
                                    tripTitle = stringResource(R.string.choose_class_title_formatter, flightInfo.originCity, flightInfo.destinationCity),
                                    flightDate = AATime.from(flightInfo.flightSegments.first().scheduledDeparture),
                                    departureTime = AATime.toBookingTimeFormat(AATime.from(flightInfo.flightSegments.first().scheduledDeparture)),
                                    arrivalTime = AATime.toBookingTimeFormat(AATime.from(flightInfo.flightSegments.last().scheduledArrival)),
                                    hours = flightInfo.hours,
                                    minutes = flightInfo.minutes,
                                    stopsResolved = flightInfo.connections,
                                    origin = flightInfo.originCode,
                                    destination = flightInfo.destinationCode,
                                    fareTitle = Pair(flightInfo.cabin, false),
                                    stops = flightInfo.flightSegments.size - 1,
                                    durationResolved = flightInfo.duration,
                                    operationalDisclosure = flightInfo.carrierName?.takeIf { flightInfo.carrierCode != "AA" }
                                        ?.let { stringResource(R.string.operated_by, it) },
                                    airlineLogo = flightInfo.carrierLogo?.takeIf { it.isNotEmpty() }
                                )
                                SliceSummaryCard(
                                    sliceSummary = sliceCard,
                                    collapseConfig = CollapseConfig(
                                        collapsed = false,
                                        style = CollapseStyle.COMPACT
                                    )
                                )
                            }
                        )
                        // The 12dp spacer shows the outer column's background colour as a band
                        // between the card and the section below.
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(12.dp)
                        )
                        // The surface background here sets the route heading and the day strip
                        // apart from the background-coloured area around them.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(color = MaterialTheme.colors.surface),
                            verticalArrangement = Arrangement.Top
                        ) {
                            // route code
                            Text(
                                text = "${flightInfo.originCode} - ${flightInfo.destinationCode}",
                                modifier = Modifier
                                    .wrapContentWidth(Alignment.Start)
                                    .padding(
                                        start = 16.dp,
                                        top = 16.dp
                                    ),
                                color = MaterialTheme.colors.onSurface5,
                                fontSize = 15.sp)
                            // subtitle
                            Text(
                                text = stringResource(R.string.dr_rebooked_flight_other_available_flights),
                                modifier = Modifier
                                    .wrapContentWidth(Alignment.Start)
                                    .padding(
                                        start = 16.dp,
                                        top = 4.dp,
                                        bottom = 16.dp
                                    ),
                                color = MaterialTheme.colors.onSurface5,
                                fontSize = 22.sp
                            )

                            // remember has no keys, so the model keeps the daysList from its first
                            // composition for as long as this call stays in the composition. Later
                            // recompositions build a new daysList, but the model does not see it.
                            val model = remember { WeeklyUiModel(daysList) }
                            // The effect runs on first composition and again whenever currentPage
                            // changes. It selects daysList[currentPage], which keeps the
                            // highlighted day in step with the caller's pager.
                            LaunchedEffect(currentPage) {
                                model.setSelectedDay(daysList[currentPage])
                            }
                            // A tapped day is turned back into its position with indexOf, and that
                            // position is sent through viewPagerDayClick. indexOf gives -1 when no
                            // equal element is found in the current daysList.
                            Surface(
                                modifier = Modifier
                                    .background(color = MaterialTheme.colors.background)
                                    .shadow(8.dp),
                                content = {
                                    WeeklyContent(
                                        weeklyUiModel = model,
                                        onClickDay = {
                                            viewPagerDayClick(daysList.indexOf(it))
                                        },
                                        modifier = Modifier.padding(top = 4.dp)
                                    )
                                })
                        }
                    }
                    // Caller content is placed below the header block and is shown only in the
                    // Success state. The default is an empty lambda.
                    content()
                }

            }
            is UIState.Error -> {
                // The error screen is shown without arguments, so no retry or back action is
                // passed to it from here.
                ErrorScreen()
            }
            else -> {
                // nothing to show for other states
            }
        }
    }, { goBack() })
}
