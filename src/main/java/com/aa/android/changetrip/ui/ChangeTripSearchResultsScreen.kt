/*
 * Renders the change-trip flight search results as a stateless screen that gets all of its data as
 * parameters and reports user actions only through callbacks. It draws an optional dialog, summary
 * cards for slices already chosen, an optional sort menu and the itinerary list with a header
 * above it. The header shows the city strip and two accordions, one for the previous trip value
 * and one for the change fee. Both accordions become shimmer placeholders while the first
 * itinerary slice reports loading. The change-fee body becomes tappable only when both a link text
 * and a link URL are present. Whether the sort dropdown is open is owned by the caller through
 * showSort and onDismissSort.
 */
package com.aa.android.changetrip.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.aa.android.R
import com.aa.android.changetrip.viewmodel.SortType
import com.aa.android.compose_ui.loadingShimmer
import com.aa.android.compose_ui.textWithLink
import com.aa.android.compose_ui.ui.booking.ChangeTripSearchHeaderUiModel
import com.aa.android.compose_ui.ui.booking.CollapseConfig
import com.aa.android.compose_ui.ui.booking.CollapseStyle
import com.aa.android.compose_ui.ui.booking.ItineraryContent
import com.aa.android.compose_ui.ui.booking.ItinerarySliceUi
import com.aa.android.compose_ui.ui.booking.ItineraryUiModel
import com.aa.android.compose_ui.ui.booking.SearchResultsHeader
import com.aa.android.compose_ui.ui.booking.SliceSummaryCard
import com.aa.android.compose_ui.ui.changetrip.ChangeTripItineraryUiModel
import com.aa.android.compose_ui.ui.general.AADialog
import com.aa.android.compose_ui.ui.general.AADialogUiModel
import com.aa.android.compose_ui.ui.general.Accordion
import com.aa.android.compose_ui.ui.theme.bodyCopySecondary
import com.aa.android.compose_ui.ui.theme.body
import com.aa.android.compose_ui.ui.theme.divider2
import com.aa.android.compose_ui.ui.theme.onSurface5
import com.aa.android.compose_ui.ui.theme.subheadline
import com.aa.android.compose_ui.ui.theme.systemActionableBlue
import com.aa.android.feature.buy.AAFeatureAllowFlightBookingCardSortAnimations
import com.aa.android.nav.NavUtils

/**
 * Lays out the whole results page. The header's loading state is derived here and passed down, and
 * the sort menu's visibility is driven entirely by showSort. A null previouslySelectedSlices and
 * an empty list both produce no summary cards.
 */
@Suppress("LongMethod", "LongParameterList")
@ExperimentalMaterialApi
@Composable
fun ChangeTripSearchResultScreen(
    itineraryUiModel: ItineraryUiModel,
    changeTripSearchHeaderUiModel: ChangeTripSearchHeaderUiModel,
    dialogModel: AADialogUiModel?,
    cities: Map<Int, Pair<String, String>>,
    sliceIndex: Int,
    onSliceClick: (ItinerarySliceUi) -> Unit,
    onDetailsClicked: (ChangeTripItineraryUiModel) -> Unit,
    onSeatsClicked: (ItinerarySliceUi) -> Unit,
    previouslySelectedSlices: List<ChangeTripItineraryUiModel>? = null,
    onChangeClicked: (String) -> Unit,
    onDismissSort: () -> Unit,
    sortType: SortType,
    showSort: Boolean,
    sortListener: (SortType) -> Unit
) {

    // A null model shows no dialog. The dialog is emitted before the column, outside the results
    // layout.
    dialogModel?.let { AADialog(it) }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each earlier slice gets an expanded compact card. Details passes the whole model, while
        // Change passes only its sliceHash. A 16dp spacer follows every card, including the last.
        previouslySelectedSlices?.forEach {
            SliceSummaryCard(
                sliceSummary = it.sliceSummaryUiModel,
                buttons = listOf(
                    stringResource(id = R.string.choose_class_details_button) to { onDetailsClicked(it) },
                    stringResource(id = R.string.summary_screen_change) to { onChangeClicked(it.sliceHash) },
                ),
                collapseConfig = CollapseConfig(
                    collapsed = false,
                    style = CollapseStyle.COMPACT
                )
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.background
        ) {

            // Only the first slice decides the header's loading state, and an empty list counts as
            // not loading. For example, if the first slice is loading and the second is not, the
            // header still shimmers.
            val loading = itineraryUiModel.itinerarySliceUiItems.firstOrNull()?.loading ?: false

            // The menu is composed with expanded fixed to true, so it closes only when the caller
            // sets showSort to false, typically in response to onDismissSort.
            if(showSort) {
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.CenterEnd
                ) {
                    SortDropdownMenu(onDismissSort, sortType, sortListener)
                }
            }

            ItineraryContent(
                itineraryUiModel = itineraryUiModel,
                onClick = { onSliceClick(it) },
                headerContent = {
                    Header(
                        changeTripSearchHeaderUiModel = changeTripSearchHeaderUiModel,
                        cities = cities,
                        currentSlice = sliceIndex,
                        loading
                    )
                },
                buttons = listOf(stringResource(id = R.string.change_trip_details_button) to {

                    // A safe cast means a Details tap on a slice whose model is some other type
                    // does nothing.
                    val slice = it.model as? ChangeTripItineraryUiModel

                    slice?.let { onDetailsClicked(slice) }
                }, stringResource(id = R.string.change_trip_seats_button) to { onSeatsClicked(it) }),
                callouts = itineraryUiModel.callouts,
                sortAnimationsEnabled = AAFeatureAllowFlightBookingCardSortAnimations.enabled()
            )
        }
    }
}

@Suppress("LongMethod")
@Composable
private fun Header(
    changeTripSearchHeaderUiModel: ChangeTripSearchHeaderUiModel,
    cities: Map<Int, Pair<String, String>>,
    currentSlice: Int,
    loading: Boolean
) {

    // The Int keys of cities are dropped, so selected indexes into the values in the map's own
    // iteration order.
    SearchResultsHeader(
        cities = cities.values.toList(),
        selected = currentSlice,
        departDate = changeTripSearchHeaderUiModel.departDate,
        title = changeTripSearchHeaderUiModel.title
    )

    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp),
        color = MaterialTheme.colors.divider2
    )

    // While loading, a one-line shimmer bar takes the accordion's place so the header height stays
    // close to the final layout.
    Surface(modifier = Modifier.fillMaxWidth(), elevation = 2.dp) {
        if (loading) {
            Loading()
        } else {
            Accordion(
                   changeTripSearchHeaderUiModel.previousTrip.headerText,
                   false,
                   titleStyle = MaterialTheme.typography.subheadline,
                   titleSize = 15.sp,
                   titleColor = MaterialTheme.colors.onSurface5,
                   chevronTint = MaterialTheme.colors.systemActionableBlue,
            ) {
                // A null displayText falls back to the bundled default body string.
                val previousTripAdditionText = changeTripSearchHeaderUiModel.previousTrip.displayText
                    ?: stringResource(id = R.string.change_trip_previous_trip_vale_body)
                Text(
                    text = previousTripAdditionText,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 50.dp, bottom = 16.dp),
                    color = MaterialTheme.colors.bodyCopySecondary,
                    style = MaterialTheme.typography.body
                )
            }
        }
    }

    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp),
        color = MaterialTheme.colors.divider2
    )

    Surface(modifier = Modifier.fillMaxWidth(), elevation = 2.dp) {
        if (loading) {
            Loading()
        } else {
            Accordion(
                changeTripSearchHeaderUiModel.changeFee.headerText,
                false,
                titleStyle = MaterialTheme.typography.subheadline,
                titleSize = 15.sp,
                titleColor = MaterialTheme.colors.onSurface5,
                chevronTint = MaterialTheme.colors.systemActionableBlue,
            ) {
                // Both fields must be non-null for the link branch. The !! operators below depend
                // on this check, since repeated property reads are not smart-cast.
                if (changeTripSearchHeaderUiModel.changeFee.linkText != null && changeTripSearchHeaderUiModel.changeFee.linkUrl != null) {
                    val fallbackTitle = stringResource(id = R.string.flexible_travel_updates)
                    // The link text is appended after a single space. For example, a body of "Fees
                    // may apply." and a link text of "View terms" give "Fees may apply. View
                    // terms", and textWithLink then locates the link text inside that string.
                    val termsText =
                        (changeTripSearchHeaderUiModel.changeFee.displayText
                            ?: stringResource(id = R.string.change_trip_change_fee_body)) + " " + changeTripSearchHeaderUiModel.changeFee.linkText
                    val annotatedTextTemp = textWithLink(
                        text = termsText,
                        linkText = changeTripSearchHeaderUiModel.changeFee.linkText!!,
                        linkUrl = changeTripSearchHeaderUiModel.changeFee.linkUrl!!,
                        linkColorToRemove = MaterialTheme.colors.bodyCopySecondary,
                        fontSize = 15.sp
                    )
                    // On a tap, the annotations tagged URL that cover the tapped character offset
                    // are looked up, and the first one's item is opened. Taps outside an annotated
                    // range do nothing. The web view title uses webviewTitle when present,
                    // otherwise the flexible travel string resolved above, because stringResource
                    // cannot be called inside the click lambda.
                    ClickableText(
                        text = annotatedTextTemp,
                        modifier = Modifier
                            .padding(start = 16.dp, end = 50.dp, bottom = 16.dp),
                        style = MaterialTheme.typography.body,
                        onClick = { offset ->
                            annotatedTextTemp.getStringAnnotations(
                                tag = URL,
                                start = offset,
                                end = offset
                            )
                                .firstOrNull()?.let { annotation ->
                                    NavUtils.openUri(
                                        uri = annotation.item,
                                        headerText = changeTripSearchHeaderUiModel.changeFee.webviewTitle
                                            ?: fallbackTitle
                                    )
                                }
                        }
                    )
                } else {
                    // When either link field is missing, the body is plain text using the same
                    // fallback string, and nothing is tappable.
                    val changeFeeTextTemp = changeTripSearchHeaderUiModel.changeFee.displayText
                        ?: stringResource(id = R.string.change_trip_change_fee_body)
                    Text(
                        text = changeFeeTextTemp,
                        modifier = Modifier
                            .padding(start = 16.dp, end = 50.dp, bottom = 16.dp),
                        color = MaterialTheme.colors.bodyCopySecondary,
                        style = MaterialTheme.typography.body
                    )
                }
            }
        }
    }
}

@Composable
private fun Loading() {
    // The placeholder is one full-width 20dp shimmer bar. Its 14dp top and bottom padding keeps it
    // roughly the height of a collapsed accordion row, and the larger end padding leaves room
    // where the chevron would sit.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 14.dp, end = 65.dp, bottom = 14.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp)
                .loadingShimmer()
                .background(MaterialTheme.colors.onSecondary)
        )
    }
}

/**
 * Tag searched for among the change-fee text's string annotations when the text is tapped.
 */
private const val URL = "URL"

@Composable
private fun SortDropdownMenu(
    onDismissSort: () -> Unit,
    type: SortType,
    sortListener: (SortType) -> Unit
) {
    // The negative offset shifts the anchor 16dp left and 34dp up, which moves where the dropdown
    // appears relative to the end-aligned box.
    Surface(
        modifier = Modifier.offset(x = (-16).dp, y = (-34).dp)
    ) {
        DropdownMenu(
            expanded = true,
            onDismissRequest = { onDismissSort() },
        ) {
            // One item is shown per SortType value, in declaration order. Tapping either the row
            // or its radio button calls sortListener with that value, and the menu does not close
            // itself on selection.
            for (sortType in SortType.values()) {
                DropdownMenuItem(onClick = { sortListener(sortType) }) {
                    RadioButton(
                        selected = sortType == type,
                        onClick = { sortListener(sortType) },
                        modifier = Modifier.padding(end = 8.dp)
                    )
                    // The label is a string resource id held by each SortType value.
                    Text(text = stringResource(sortType.label), style = MaterialTheme.typography.body)
                }
            }
        }
    }
}
