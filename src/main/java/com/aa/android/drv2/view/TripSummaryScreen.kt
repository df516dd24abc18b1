/*
 * Draws a trip summary screen from an optional itinerary slice and carrier scenario data. If the
 * slice is null, nothing is drawn. Otherwise a full-size column stacks these parts in order: an
 * expanded slice summary card, an optional overnight alert, an important-info title, a scrolling
 * bulleted list and a fixed-height footer button. The footer label switches between check-in and
 * confirm text based on AATime.within24 of the departure offset. The same label string is passed
 * back to the caller on tap, so the caller knows which action the user saw.
 */
package com.aa.android.drv2.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.aa.android.R
import com.aa.android.compose_ui.ui.booking.AlertText
import com.aa.android.compose_ui.ui.booking.CollapseConfig
import com.aa.android.compose_ui.ui.booking.ItinerarySliceUi
import com.aa.android.compose_ui.ui.booking.SliceSummaryCard
import com.aa.android.compose_ui.ui.general.AABottomCardButton
import com.aa.android.compose_ui.ui.general.ProgressDialog
import com.aa.android.compose_ui.ui.theme.AmericanSans
import com.aa.android.compose_ui.ui.theme.textHighContrast
import com.aa.android.drv2.AAFeatureDetailsDrButton
import com.aa.android.drv2.model.Airline
import com.aa.android.drv2.util.toSliceSummaryCardModel
import com.aa.android.time.AATime
import com.aa.data2.dynamic.modelDr.isOvernight

@Composable
fun TripSummaryScreen(
    ui: ItinerarySliceUi?,
    carrierScenarios: Airline,
    loading: Boolean,
    footerConfirmButtonAction: (String) -> Unit,
    detailsScreenButton: () -> Unit
) {
    // If ui or its departureTimeOffset is null, the flag falls back to false and the confirm label
    // is used.
    val checkinText = ui?.departureTimeOffset?.let { AATime.within24(it) } ?: false
    val actionButtonText = if (checkinText) {
        stringResource(id = R.string.check_in)
    } else {
        stringResource(id = R.string.confirm_dr)
    }

    // The label above is resolved before this null check, so it is computed even when the screen
    // draws nothing.
    ui?.let { itineraryUi ->
        Column(
            modifier = Modifier
                .background(MaterialTheme.colors.background)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            Surface(modifier = Modifier.shadow(elevation = 4.dp)) {
                val sliceCardModel = itineraryUi.toSliceSummaryCardModel()
                // The card always starts expanded on this screen.
                val config = CollapseConfig(collapsed = false)
                // When the feature flag is off, SliceSummaryCard gets null instead of a list. When
                // it is on, the single entry pairs the details label with the caller's callback.
                val buttons: List<Pair<String, () -> Unit>>? = if (AAFeatureDetailsDrButton.isEnabled()) {
                    listOf(
                        stringResource(id = R.string.choose_class_details_button) to {
                            detailsScreenButton()
                        }
                    )
                } else { //If feature is not enabled, don't show details button
                    null
                }
                SliceSummaryCard(sliceCardModel, buttons, config)
            }

            // The overnight alert appears only when segmentsDr is non-null and isOvernight returns
            // true for it.
            itineraryUi.segmentsDr?.let {
                if (it.isOvernight()) {
                    AlertText(
                        text = stringResource(com.aa.android.R.string.overnight_flight_or_connection),
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }

            // The title and the list items both come from carrierScenarios.importantInfo, so the
            // carrier data drives this whole section.
            val importantInfoText = carrierScenarios.importantInfo.title

            Text(
                text = importantInfoText, modifier = Modifier.padding(16.dp),
                color = MaterialTheme.colors.textHighContrast,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AmericanSans
            )

            // weight(1f) gives the list whatever height is left between the header and the footer.
            // This keeps the footer pinned at the bottom while the list scrolls.
            LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f)) {
                val infoItems = carrierScenarios.importantInfo.infoItems

                this.items(infoItems) {
                    Row(
                        modifier = Modifier.padding(start = 16.dp, top = 5.dp, end = 45.dp),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Each info string is shown after a bullet and two spaces, for example "•
                        // text".
                        Text(
                            text = "\u2022  $it",
                            modifier = Modifier.padding(
                                horizontal = 0.dp,
                                vertical = 0.dp
                            ),
                            color = MaterialTheme.colors.textHighContrast,
                            textAlign = TextAlign.Left
                        )
                    }
                }
            }
            // The dialog is composed only while loading is true. Its trailing lambda is empty, so
            // that callback does nothing.
            if (loading) {
                ProgressDialog(stringResource(id = R.string.please_wait)) {}
            }
            // The footer is 104dp tall. Inside it, a 60dp box with 16dp padding holds a 44dp
            // button aligned to its top centre.
            Surface(modifier = Modifier.height(104.dp)) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .align(Alignment.CenterHorizontally)
                        .height(60.dp),
                ) {
                    // On tap, the label actually shown is sent back; for example, the check-in
                    // string when within24 was true.
                    AABottomCardButton(
                        text = actionButtonText,
                        onClick = {
                            footerConfirmButtonAction(actionButtonText)
                        },
                        modifier = Modifier
                            .height(44.dp)
                            .fillMaxWidth()
                            .align(Alignment.TopCenter)
                    )
                }
            }
        }
    }
}
