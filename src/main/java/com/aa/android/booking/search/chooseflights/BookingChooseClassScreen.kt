/*
 * Draws a scrolling screen for picking a cabin class on one flight slice: a summary card with
 * details and seats buttons sits above the prices. The older composable builds its summary and
 * price rows through the view model, using the slice position to look up a cached itinerary. The
 * V2 composable takes ready-made UI models and callbacks, shows cabin tabs instead of a flat list,
 * and adds footer notes. The sample values at the top feed the preview at the end.
 */
package com.aa.android.booking.search.chooseflights

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.aa.android.R
import com.aa.android.booking.BookingViewModel
import com.aa.android.changetrip.ui.CabinTabsPriceScreen
import com.aa.android.compose_ui.ui.booking.ItineraryUiModel
import com.aa.android.compose_ui.ui.booking.PricesList
import com.aa.android.compose_ui.ui.booking.SliceSummaryCard
import com.aa.android.compose_ui.ui.booking.SliceSummaryUiModel
import com.aa.android.compose_ui.ui.booking.models.ProductBulletUi
import com.aa.android.compose_ui.ui.booking.testPriceUiItems
import com.aa.android.changetrip.model.CabinsGroupUiModel
import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.android.compose_ui.ui.theme.getCalloutToolTip
import com.aa.android.compose_ui.ui.theme.getTextSecondary
import com.aa.data2.booking.model.Slice

import java.time.OffsetDateTime

/**
 * Sample cabin groups for the preview; the "Premium" group has an empty price list, so the preview
 * also shows a cabin that has no price rows.
 */
val priceLists = listOf(
    CabinsGroupUiModel("Main", "1234", testPriceUiItems, null),
    CabinsGroupUiModel("Premium", "1234", emptyList(), null),
    CabinsGroupUiModel("Premium Economy", "1234", testPriceUiItems, null)
)
/**
 * Sample summary; the date comes from OffsetDateTime.now(), so it changes with every render, while
 * the departure and arrival times are fixed strings.
 */
val sliceSummaryUiModel = SliceSummaryUiModel(
    "DEPART" to AileronColorType.SUCCESS,
    "Dallas/ Fort Worth, TX to London, United Kingdom",
    OffsetDateTime.now(),
    "3:10 PM",
    "6:25 AM",
    hours = 9L,
    minutes = 10L,
    stops = 0,
    destination = "LHR",
    origin = "DFW",
    fareTitle = "Premium Economy" to false
)

@Deprecated(
    message = "Replace with BookingChooseClassScreenV2"
)
/**
 * The position is used both to build the slice summary and to index the itinerary cache, so it has
 * to match the slice passed in.
 */
@Composable
fun BookingChooseClassScreen(
    bookingViewModel: BookingViewModel,
    position: Int,
    slice: Slice,
    onClassSelected: (cabinCode: String, matchesPrevious: Boolean) -> Unit,
    onDetailsClicked: (slice: Slice) -> Unit,
    onSeatsClicked: (slice: Slice) -> Unit
) {
    // rememberScrollState keeps the scroll offset across recompositions, so the card and prices
    // scroll together as one column.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {
        SliceSummaryCard(
            sliceSummary = bookingViewModel.getSliceUiModel(position, slice, false),
            buttons = listOf(
                Pair(stringResource(R.string.choose_class_details_button)) {
                    // The lambdas capture the slice, so callers get back the slice this screen
                    // shows.
                    onDetailsClicked(slice)
                },
                Pair(stringResource(R.string.choose_class_seats_button)) {
                    onSeatsClicked(slice)
                }
            ),
        )

        // The cache lookup can return null; in that case null product benefits are passed on to
        // getPriceUiItems.
        val itineraryUiModel: ItineraryUiModel? =
            bookingViewModel.bookingManager.itineraryCache[position]

        PricesList(
            priceUiItems = bookingViewModel.getPriceUiItems(slice, itineraryUiModel?.productBenefits),
            onClassSelected = onClassSelected
        )
    }
}

@Composable
fun BookingChooseClassScreenV2(
    sliceSummaryUiModel: SliceSummaryUiModel,
    cabinsGroupUiModels: List<CabinsGroupUiModel>,
    onClassSelected: (cabinCode: String, cabinName: String, productBenefitsAnalyticsPart: String?, isSelected: Boolean) -> Unit,
    onDetailsClicked: () -> Unit,
    onSeatsClicked: () -> Unit,
    onViewFareDetailsClick: (products: List<ProductBulletUi>, cabinCode: String) -> Unit,
    footerNotes: List<String>
) {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {
        SliceSummaryCard(
            sliceSummary = sliceSummaryUiModel,
            buttons = listOf(
                Pair(stringResource(R.string.choose_class_details_button), onDetailsClicked),
                Pair(stringResource(R.string.choose_class_seats_button), onSeatsClicked)
            )
        )

        CabinTabsPriceScreen(
            cabinsGroupUiModels = cabinsGroupUiModels,
            onCabinClicked = { },
            onViewFareDetailsClick = onViewFareDetailsClick,
            onClassSelected = onClassSelected
        )
        Spacer(Modifier.height(16.dp))

        // Each note becomes its own Text; an empty list renders no notes, but both spacers still
        // add space.
        footerNotes.forEach {
            Text(
                text = it,
                modifier = Modifier.padding(bottom = 8.dp).padding(horizontal = 16.dp),
                color = MaterialTheme.colors.getTextSecondary(),
                style = MaterialTheme.typography.getCalloutToolTip()
            )
        }
        Spacer(Modifier.height(8.dp))
    }
}

@Preview
@Composable
fun Preview() {
    // Previews the V2 screen with the sample data and callbacks that do nothing.
    BookingChooseClassScreenV2(
        sliceSummaryUiModel = sliceSummaryUiModel,
        cabinsGroupUiModels = priceLists,
        onClassSelected = { _, _, _, _ -> },
        onDetailsClicked = { },
        onSeatsClicked = { },
        onViewFareDetailsClick = { _, _ -> },
        footerNotes = listOf(
            "If you're a FlyerPlus\u00ae status member or FlyerPlus\u00ae credit cardholder, your bag benefit and boarding group applies if higher based on status. Benefits may not apply on partner airlines.",
            "If you're a FlyerPlus\u00ae credit cardholder, your bag benefit applies only on domestic Skyway Air marketed and operated trips."
        )
    )
}
