/*
 * Shows a flight-selection step in which the user ticks one or more flights and then continues.
 * While loading is true only a progress dialog is drawn. Otherwise, when showContent is true, a
 * scrolling list of callouts and flight cards sits above a fixed bottom bar that holds a Continue
 * button. Each Flight card keeps its own checked state and reports every toggle upward with its
 * slice index and new value, and the screen adds or removes that index in a remembered list. The
 * Continue button is enabled only while that list is non-empty, and pressing it hands the list to
 * onContinueClicked.
 */
package com.aa.android.changetrip.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.aa.android.R
import com.aa.android.compose_ui.ui.general.AABottomCardButton
import com.aa.android.compose_ui.ui.general.ProgressDialog
import com.aa.android.compose_ui.ui.manage.changetrip.FlightDetails
import com.aa.android.compose_ui.ui.manage.changetrip.SubHeader
import com.aa.android.compose_ui.ui.manage.changetrip.TripInfo
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.cardElevatedSurface2
import com.aa.android.compose_ui.ui.theme.systemActionableBlue
import com.aa.data2.booking.model.Callout

import java.time.LocalDate

/**
 * When loading and showContent are both false, nothing is drawn. currentSelections seeds both the
 * remembered list and each card's initial tick, and is used only on the first composition of each.
 */
@Composable
fun ChangeTripChooseFlightScreen(
    loading: Boolean,
    callouts: List<Callout>? = emptyList(),
    showContent: Boolean,
    flights: List<FlightDetails>,
    currentSelections: List<Int>,
    onContinueClicked: (List<Int>) -> Unit,
) {
    // This is a plain ArrayList, not Compose state, so changing it does not recompose anything by
    // itself. The buttonEnabled state set after every change is what triggers a redraw. Because it
    // is a copy, the caller's list is never modified here.
    val currentSelectedFlights = remember { ArrayList(currentSelections) }

    // Starts true exactly when flights were preselected.
    var buttonEnabled by remember {
        mutableStateOf(currentSelections.isNotEmpty())
    }
    // remember reads its initial value only on first composition. This line forces the button off
    // again whenever no selection is held.
    if (currentSelectedFlights.isEmpty()) {
        buttonEnabled = false
    }

    if (loading) {
        ProgressDialog(stringResource(id = R.string.please_wait)) {}
    } else {
        if (showContent) {
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                val (topBar, bottomBar) = createRefs()
                Column(
                    modifier = Modifier.constrainAs(topBar) {
                        // The list column stretches from the top of the screen to the top of the
                        // bottom bar. It therefore takes all the height the wrap-content button
                        // bar leaves and scrolls inside it.
                        width = Dimension.matchParent
                        top.linkTo(parent.top)
                        bottom.linkTo(bottomBar.top)
                        height = Dimension.fillToConstraints
                    },
                    verticalArrangement = Arrangement.Top
                ) {
                    SubHeader(stringResource(id = R.string.choose_flight_header))

                    // Rows appear in this order: one callout item, a 12dp spacer, then one Flight
                    // per entry of flights in list order.
                    LazyColumn(modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp)
                        .weight(1f)
                        .testTag("FlightCard"),
                        content = {
                            item{
                                CalloutAlert(callouts){}
                            }
                            item {
                                Spacer(Modifier.height(12.dp))
                            }
                            items(flights.size) {
                                // The callback's index is the card's sliceIndex, not its position
                                // in flights. Example: starting from [0], ticking slice 1 gives
                                // [0, 1]. Unticking 0 then gives [1], and unticking 1 gives [],
                                // which turns the button off.
                                Flight(flights[it], currentSelections) { index, checked ->
                                    if (checked) {
                                        currentSelectedFlights.add(index)
                                    } else {
                                        currentSelectedFlights.remove(index)
                                    }
                                    buttonEnabled = currentSelectedFlights.size > 0
                                }
                            }
                        })
                }

                Surface(
                    modifier = Modifier
                        .constrainAs(bottomBar) {
                            bottom.linkTo(parent.bottom)
                            width = Dimension.matchParent
                            height = Dimension.wrapContent
                        },
                    shape = MaterialTheme.shapes.large,
                    color = MaterialTheme.colors.cardElevatedSurface2,
                    elevation = 4.dp
                )
                {
                    // When the button is disabled, the click handler is also replaced by an empty
                    // lambda, so the callback fires only while at least one flight is held. It
                    // receives the screen's own remembered list, not the caller's original.
                    AABottomCardButton(text = stringResource(id = R.string.cont),
                        onClick = if (buttonEnabled) {
                            { onContinueClicked(currentSelectedFlights) }
                        } else {
                            {}
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp, bottom = 42.dp, start = 16.dp, end = 16.dp)
                            .testTag("ContinueButton"),
                        enabled = buttonEnabled)
                }
            }
        }
    }
}

/**
 * Draws one selectable card for a flight. Tapping anywhere on the card or on its checkbox flips
 * the same checked state and calls onFlightTapped with sliceIndex and the new value.
 */
@Composable
private fun Flight(
    details: FlightDetails,
    currentSelections: List<Int>,
    onFlightTapped: (Int, Boolean) -> Unit,
) {
    // Builds a suffix such as "-DFW-LAS" that makes each card's test tags distinct by route.
    val testCode =  "-${details.origin}-${details.destination}"
    // Remembered without keys, so the tick reflects currentSelections only when the card first
    // composes. After that it changes only through taps.
    var checked by remember {
        mutableStateOf(currentSelections.contains(details.sliceIndex))
    }

    val shape = MaterialTheme.shapes.small
    val interactionSource = remember { MutableInteractionSource() }

    // Setting indication to null turns off the press ripple while keeping the whole card tappable.
    Card(modifier = Modifier
        .testTag("FlightCard$testCode")
        .fillMaxWidth()
        .clickable(
            interactionSource = interactionSource,
            indication = null) {
            checked = !checked
            onFlightTapped(details.sliceIndex, checked)
        },
        shape = shape,
        backgroundColor = MaterialTheme.colors.cardElevatedSurface2,
        elevation = 2.dp) {
        Row(modifier = Modifier.padding(vertical = 12.dp), horizontalArrangement = Arrangement.Start) {
            val checkboxInteractionSource = remember { MutableInteractionSource() }
            // The value Compose passes in is ignored. The handler flips the stored state exactly
            // as the card click does, so both paths stay in step.
            Checkbox(checked = checked, onCheckedChange = {
                checked = !checked
                onFlightTapped(details.sliceIndex, checked) },
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .align(Alignment.CenterVertically)
                    .testTag("FlightCheckbox$testCode"),
                interactionSource = checkboxInteractionSource,
                colors = CheckboxDefaults.colors(
                    checkedColor = MaterialTheme.colors.systemActionableBlue,
                    checkmarkColor = Color.White
                ))
            TripInfo(
                details,
                modifier = Modifier
                    .testTag("FLightInfo$testCode")
                    .align(Alignment.CenterVertically)
            )
        }
    }
    // Adds a gap after each card. It lies outside the Card, so it is not part of the clickable
    // area.
    Spacer(Modifier.height(12.dp))
}

/**
 * Design-time preview of a single card. The empty selection list leaves the checkbox clear, and
 * the no-op callback discards taps.
 */
@Preview(showBackground = true)
@Composable
private fun FlightPreview() {
    val flightDetails = FlightDetails("Depart", "DFW", "LAS", "US", "US", LocalDate.now(), 0)
    AATheme(true) {
        Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
            Flight(flightDetails, listOf(), { _: Int, _: Boolean -> })
        }
    }
}
