/*
 * Renders the rebooked-flight screen from a UIState wrapping a DrScenario, showing a spinner while
 * loading, an error screen on failure, and the flight details on success. On success, a shadowed
 * top surface holds the title, an explanatory message, a SliceSummaryCard built from the flight's
 * segments, and up to two action buttons. A lower section offers trip cancellation and a
 * delayed-or-canceled link. All navigation is passed in as callbacks, so the composables only
 * decide which callback each control fires. PrimaryButton is the shared full-width button used for
 * the main action.
 */
package com.aa.android.drv2.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.aa.android.R
import com.aa.android.compose_ui.UIState
import com.aa.android.compose_ui.ui.booking.CollapseConfig
import com.aa.android.compose_ui.ui.booking.SliceSummaryCard
import com.aa.android.compose_ui.ui.booking.SliceSummaryUiModel
import com.aa.android.compose_ui.ui.card.ChevronCard
import com.aa.android.compose_ui.ui.general.AAHyperLink
import com.aa.android.compose_ui.ui.general.AAOutlinedButton
import com.aa.android.compose_ui.ui.general.AAPrimaryButton
import com.aa.android.compose_ui.ui.general.ErrorScreen
import com.aa.android.compose_ui.ui.general.ProgressSpinnerScreen
import com.aa.android.compose_ui.ui.theme.getButton1
import com.aa.android.compose_ui.ui.theme.getOnSurface5
import com.aa.android.compose_ui.ui.theme.getPrimaryBackground
import com.aa.android.drv2.navigation.DynamicReaccomPages
import com.aa.android.drv2.scenarios.DrScenario
import com.aa.android.time.AATime

/**
 * Full-width primary button with 13dp side padding, matching the text insets above it, that
 * invokes callback on click.
 */
@Composable
fun PrimaryButton(action: String, callback: () -> Unit) {
    val buttonModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 13.dp)
    AAPrimaryButton(text = action, onClick = { callback() }, modifier = buttonModifier)
}

/**
 * The five lambdas carry every exit from this screen: composeNavigateTo takes a route string, and
 * finish receives a result code after cancellation.
 */
@Composable
fun RebookedFlightScreen(currentFLightState: UIState<DrScenario>,
                         composeNavigateTo: (String) -> Unit,
                         cancelFlightNavigation: () -> Unit,
                         delayedOrCanceledNavigation: () -> Unit,
                         finish: (Int) -> Unit
                         ) {
    // The when has one branch for each of Success, Loading and Error, and only Success reads
    // state.
    when (currentFLightState) {
        is UIState.Success -> {
            Column(modifier = Modifier
                .fillMaxSize()
                .background(color = getPrimaryBackground(MaterialTheme.colors)),
                verticalArrangement = Arrangement.Top) {
                // The shadowed surface groups the heading, message, flight card and action
                // buttons, visually separating them from the cancellation options below.
                Surface(modifier = Modifier
                    .fillMaxWidth()
                    .shadow(4.dp)
                    .background(color = MaterialTheme.colors.surface)) {
                    Column(modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 3.dp, end = 3.dp, top = 16.dp, bottom = 8.dp)
                        .background(color=MaterialTheme.colors.surface),
                        verticalArrangement = Arrangement.Top) {
                        // A scenario title string takes priority, and the state's title resource
                        // id is resolved only when there is no scenario or its title is null.
                        Text(currentFLightState.state.scenario?.title
                            ?: stringResource(id = currentFLightState.state.title),
                            modifier = Modifier.padding(horizontal = 13.dp),
                            color = getOnSurface5(MaterialTheme.colors),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                        // Message selection depends on the scenario id. For "AuraWithin24" or
                        // "AuraOutside24", info() is used if non-null, otherwise a resource
                        // formatted with origin and destination codes, for example "DFW" and
                        // "LAX". Any other id, or a null scenario, falls back to scenario.info,
                        // then the info resource id.
                        Text(
                            when (currentFLightState.state.scenario?.id) {
                                "AuraWithin24" -> currentFLightState.state.info() ?: stringResource(
                                    id = R.string.dr_aura_info_within_24,
                                    currentFLightState.state.flightInfo.originCode,
                                    currentFLightState.state.flightInfo.destinationCode)
                                "AuraOutside24" -> currentFLightState.state.info() ?: stringResource(
                                    id = R.string.dr_aura_info_outside_24,
                                    currentFLightState.state.flightInfo.originCode,
                                    currentFLightState.state.flightInfo.destinationCode)
                                else -> currentFLightState.state.scenario?.info ?: stringResource(id = currentFLightState.state.info)
                            },
                            modifier = Modifier.padding( start = 13.dp, top= 8.dp, end = 13.dp),
                            color = getOnSurface5(MaterialTheme.colors),
                            fontSize = 15.sp
                        )
                            // Departure date and time come from the first segment and arrival time
                            // from the last, so flightSegments must be non-empty, or first()
                            // throws. Stops is segment count minus one, so three segments show 2
                            // stops and one segment shows 0.
                            SliceSummaryCard(
                                SliceSummaryUiModel(
                                    statusColorLabel = currentFLightState.state.label(),
                                    tripTitle = stringResource(id = R.string.choose_class_title_formatter, currentFLightState.state.flightInfo.originCity, currentFLightState.state.flightInfo.destinationCity),
                                    flightDate = AATime.from(currentFLightState.state.flightInfo.flightSegments.first().scheduledDeparture),
                                    departureTime = AATime.toBookingTimeFormat(AATime.from(currentFLightState.state.flightInfo.flightSegments.first().scheduledDeparture)),
                                    arrivalTime = AATime.toBookingTimeFormat(AATime.from(currentFLightState.state.flightInfo.flightSegments.last().scheduledArrival)),
                                    hours = currentFLightState.state.flightInfo.hours,
                                    minutes = currentFLightState.state.flightInfo.minutes,
                                    stops = currentFLightState.state.flightInfo.flightSegments.size - 1,
                                    origin = currentFLightState.state.flightInfo.originCode,
                                    destination = currentFLightState.state.flightInfo.destinationCode,
                                    fareTitle = currentFLightState.state.flightInfo.cabin to false,
                                    durationResolved = currentFLightState.state.flightInfo.duration,
                                    operationalDisclosure = if (currentFLightState.state.flightInfo.carrierName != null && currentFLightState.state
                                            .flightInfo.carrierCode != "AA"
                                    ) stringResource(id = R.string.operated_by, currentFLightState.state.flightInfo.carrierName!!) else null,
                                    airlineLogo = if (currentFLightState.state.flightInfo.carrierLogo.isNullOrEmpty()) null else currentFLightState.state.flightInfo.carrierLogo
                                ),
                                null,
                                collapseConfig = CollapseConfig(collapsed = false)
                            )
                        // The scenario's rebookedScreenAction label wins. Because let returns
                        // PrimaryButton's Unit result, the run fallback executes only when that
                        // label is null.
                        currentFLightState.state.scenario?.rebookedScreenAction?.let {
                            PrimaryButton(action = it) {
                                composeNavigateTo(DynamicReaccomPages.TripSummary.route)
                            }
                        } ?: run {
                        // actionButton is converted to an Int and used as a string resource id. If
                        // it is null, no primary button is drawn. Both buttons navigate to the
                        // same TripSummary route.
                        currentFLightState.state.actionButton?.toInt()?.let {
                            PrimaryButton(action = stringResource(id = it)) {
                                composeNavigateTo(DynamicReaccomPages.TripSummary.route)
                            }
                        }
                    }
                    // The outlined button to browse alternatives appears only when
                    // showOtherAvailableFlights is true, and it routes to ChooseFlight rather than
                    // TripSummary.
                    if (currentFLightState.state.showOtherAvailableFlights) {
                        AAOutlinedButton(text = stringResource(id = R.string.dr_rebooked_flight_other_available_flights),
                            onClick = {
                                composeNavigateTo(DynamicReaccomPages.ChooseFlight.route)
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 13.dp),
                            textStyle = MaterialTheme.typography.getButton1()
                        )
                    }
                    }
                }
                // The section below the surface holds options that leave the rebooking flow and
                // has its own 16dp side padding.
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 12.dp),
                    verticalArrangement = Arrangement.Top) {
                    // On tap, cancelFlightNavigation runs first and finish is then called with the
                    // fixed code 990, so the navigation call happens before the finish callback
                    // receives that code.
                    ChevronCard(
                        content = {
                            Text(
                                stringResource(R.string.dr_cancel_trip_card),
                                color = getOnSurface5(MaterialTheme.colors),
                                fontSize = 15.sp
                            )
                        },
                        onClick = {
                            cancelFlightNavigation()
                            finish(990)
                        }
                    )
                    // The link delegates entirely to delayedOrCanceledNavigation and passes no
                    // data from the current state.
                    AAHyperLink(stringResource(R.string.canceled_or_delayed_hyperlink_text), onClick = {
                        delayedOrCanceledNavigation() })
                }

            }
        }
        is UIState.Loading -> {
            // Loading shows only a full-screen spinner, and no state fields are read.
            ProgressSpinnerScreen()
        }
        is UIState.Error -> {
            // Error shows a generic ErrorScreen without passing the error details or a retry
            // callback.
            ErrorScreen()
        }
    }
}
