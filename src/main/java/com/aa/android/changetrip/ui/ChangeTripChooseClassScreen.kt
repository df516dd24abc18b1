/*
 * Builds the Compose screen for choosing a cabin class while changing a trip.
 * ChangeTripChooseClassScreen reads class groups, slice summary, loading and load-failure state
 * from a ChooseClassUiModel and passes them as plain values to ChooseClass, which does the
 * rendering. ChooseClass shows either loading placeholders or the callouts, the slice summary card
 * and the cabin tabs. User actions leave through the callbacks the caller supplies.
 * ClassesUnavailable and UnableToLoad share one centered-headline layout and differ only in where
 * their text comes from.
 */
package com.aa.android.changetrip.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.aa.android.R
import com.aa.android.changetrip.model.ChooseClassUiModel
import com.aa.android.compose_ui.ui.booking.PriceUiItem
import com.aa.android.compose_ui.ui.booking.PriceUiStyle
import com.aa.android.compose_ui.ui.booking.SliceSummaryCard
import com.aa.android.compose_ui.ui.booking.SliceSummaryUiModel
import com.aa.android.changetrip.model.CabinsGroupUiModel
import com.aa.android.compose_ui.ui.general.AACallout
import com.aa.android.compose_ui.ui.general.Callouts
import com.aa.android.compose_ui.ui.general.SliceSummaryLoading
import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.getHeadline
import com.aa.android.compose_ui.ui.theme.getOnSurface5
import com.aa.data2.booking.model.Callout

import java.time.OffsetDateTime

/**
 * Four price items; ChooseClassPreview uses them as the Main tab's prices. The first sets
 * PriceUiStyle.Loading and the last sets PriceUiStyle.Unavailable, while the middle two leave
 * style at PriceUiItem's default, so one list covers all three looks.
 */
val testPriceUiItems = listOf(
    PriceUiItem(
        productTitle = "ROOM TO WORK OR RELAX",
        tripTypeTitle = "NOTHING!",
        style = PriceUiStyle.Loading,
        price = "price",
        cabinTitle = "Business",
        priceSubtitle = "no",
        solutionId = "",
        seatsRemaining = 0,
        isFlagshipRiskyConnection = false,
    ),
    PriceUiItem(
        productTitle = "ONLY ON TRAVEL.EXAMPLE",
        tripTypeTitle = "ROUND TRIP",
        price = "+ $11.20",
        cabinTitle = "Main Cabin",
        priceSubtitle = "15K",
        solutionId = "",
        seatsRemaining = 1,
        isFlagshipRiskyConnection = false,
    ),
    PriceUiItem(
        productTitle = "MORE ROOM",
        tripTypeTitle = "ROUND TRIP",
        price = "+ $11.20",
        cabinTitle = "Premium Economy",
        priceSubtitle = "130K",
        solutionId = "",
        seatsRemaining = 4,
        isFlagshipRiskyConnection = false,
    ),
    PriceUiItem(
        productTitle = "ROOM TO WORK OR RELAX",
        tripTypeTitle = "NOTHING!",
        style = PriceUiStyle.Unavailable,
        price = "price",
        cabinTitle = "Business",
        priceSubtitle = "no",
        solutionId = "",
        seatsRemaining = 0,
        isFlagshipRiskyConnection = false,
    )
)

@Composable
fun CalloutAlert(
    callouts: List<Callout>?,
    onCalloutLinkClicked: (String) -> Unit = {}
) {
    // A null or empty list emits nothing at all, not even the 20dp top spacer.
    if(!callouts.isNullOrEmpty()) {
        Spacer(modifier = Modifier.padding(top = 20.dp))
        // Each callout gets its own column with 16dp side and bottom padding, so consecutive
        // callouts are spaced by that bottom padding.
        callouts.forEach { it ->
            Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)) {
                AACallout(
                    title = it.title.toString(),
                    messages = it.messages?.map { (it.text ?: "") to (it.url ?: "") }.orEmpty(),
                    accessory = it.accessory.let {
                        Callouts.Accessory.AccessoryType.fromString(
                            type = it)
                    },
                    type = it.type.let { AileronColorType.fromString(
                        type = it
                    ) },
                    linkOnClick = onCalloutLinkClicked,
                    actionUrl = it.calloutAction,
                    iconName = it.icon
                )
            }
        }
    }

}

@Composable
fun ChangeTripChooseClassScreen(
    sliceHash: String,
    callouts: List<Callout>,
    cabinModel: ChooseClassUiModel,
    onClassSelected: (
        eligibilityHash: String,
        travelerDiscountHash: String,
        modifyHash: String?,
        forceSelect: Boolean
    ) -> Unit,
    onDetailsClicked: () -> Unit,
    onSeatsClicked: (String) -> Unit
) {
    // The class groups are used as returned, while the other three values are unwrapped with by,
    // so this function reads their current values each time it composes.
    val cabinsGroups = cabinModel.observeClassGroups()
    val headerSliceSummary by cabinModel.observeSliceSummary()
    val observedLoading by cabinModel.observeLoading()
    val unableToLoad by cabinModel.observeUnableToLoad()

    ChooseClass(
        sliceHash = sliceHash,
        callouts = callouts,
        classGroups = cabinsGroups,
        sliceSummaryUiModel = headerSliceSummary,
        loading = observedLoading,
        unableToLoad = unableToLoad,
        onClassSelected = onClassSelected,
        onDetailsClicked = onDetailsClicked,
        onSeatsClicked = onSeatsClicked,
        onCabinClicked = { }
    )
}

@Composable
fun ChooseClass(
    sliceHash: String,
    callouts: List<Callout>,
    classGroups: List<CabinsGroupUiModel>,
    sliceSummaryUiModel: SliceSummaryUiModel?,
    loading: Boolean,
    unableToLoad: Boolean,
    onClassSelected: (
        eligibilityHash: String,
        travelerDiscountHash: String,
        modifyHash: String?,
        forceSelect: Boolean
    ) -> Unit,
    onDetailsClicked: () -> Unit,
    onSeatsClicked: (String) -> Unit,
    onCabinClicked: (CabinsGroupUiModel) -> Unit
) {
    // The whole screen scrolls as one column, so the summary card scrolls away together with the
    // tabs.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        // While loading, only the summary skeleton and three empty cards show; callouts, the real
        // summary and the tabs are all hidden until loading is false.
        if (loading) {
            SliceSummaryLoading(true)
            LoadingCards()
        } else {
            // Callout links get a handler that ignores the url, so tapping a link inside a callout
            // here does nothing.
            CalloutAlert(callouts) { _ -> }
            // The summary card, with its buttons, is left out entirely when there is no summary
            // model.
            sliceSummaryUiModel?.let {
                SliceSummaryCard(
                    sliceSummary = it,
                    buttons = listOf(
                        stringResource(id = R.string.choose_class_details_button) to {
                            onDetailsClicked()
                        },
                        stringResource(id = R.string.choose_class_seats_button) to {
                            onSeatsClicked(sliceHash)
                        }
                    )
                )
            }

            // With no class groups nothing renders below the summary. unableToLoad is used only by
            // CabinTabScreen, so it has no effect when the list is empty.
            if (classGroups.isNotEmpty()) {
                CabinTabScreen(classGroups, onCabinClicked, onClassSelected, unableToLoad)
            }

        }
    }

}

@Preview(showBackground = true)
@Composable
private fun ChooseClassPreview() {
    // The Premium group has an empty price list, so the preview also shows how a tab with no
    // prices looks. Both groups share cacheKey "1234".
    val priceLists: List<CabinsGroupUiModel> = listOf(
        CabinsGroupUiModel(tabTitle = "Main", cacheKey = "1234", priceList = testPriceUiItems, null),
        CabinsGroupUiModel(tabTitle = "Premium", cacheKey = "1234", priceList = listOf(), null),
    )
    // Named and positional arguments are mixed here. OffsetDateTime.now() makes the shown date
    // change with each preview render.
    val sliceSummaryUiModel = SliceSummaryUiModel(
        statusColorLabel = "DEPART" to AileronColorType.SUCCESS,
        "Dallas/ Fort Worth, TX to London, United Kingdom",
        OffsetDateTime.now(),
        "3:10 PM",
        "6:25 AM",
        hours = 9,
        minutes = 10,
        stops = 0,
        origin = "DFW",
        destination = "LHR",
        fareTitle = "Premium Economy" to true
    )

    AATheme(
        darkModeAllowed = true
    ) {
        Surface(
            modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background
        ) {
            ChooseClass(
                sliceHash = "sliceHash",
                callouts = listOf(),
                classGroups = priceLists,
                sliceSummaryUiModel = sliceSummaryUiModel,
                loading = false,
                unableToLoad = false,
                onClassSelected = { _, _, _, _ -> },
                onDetailsClicked = { },
                onSeatsClicked = { },
                onCabinClicked = { }
            )
        }
    }
}

@Composable
fun ClassesUnavailable(emptyCabinMessage: String) {
    // The column is centered in the full-size box and then padded 150dp at the top, so the message
    // sits below the true center.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(top = 150.dp)
        ) {
            Text(
                text = emptyCabinMessage,
                style = MaterialTheme.typography.getHeadline(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                color = MaterialTheme.colors.getOnSurface5(),
            )
        }
    }
}



@Composable
fun LoadingCards() {
    // Three empty, evenly spaced elevated cards act as the loading list. The semantics block gives
    // the column its own description without merging its children into one node.
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(12.dp)
            .semantics(mergeDescendants = false) {
                contentDescription = "Loading Cards"
            },
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            elevation = 2.dp
        ) {
            Column {

            }
        }
        Card(
            modifier = Modifier.fillMaxWidth(),
            elevation = 2.dp
        ) {
            Column {

            }
        }
        Card(
            modifier = Modifier.fillMaxWidth(),
            elevation = 2.dp
        ) {
            Column {

            }
        }
    }
}

@Composable
fun UnableToLoad() {
    // Same layout as ClassesUnavailable, but the text is always the server_error_title_858 string
    // resource instead of a caller-supplied message.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(top = 150.dp)
        ) {
            Text(
                text = stringResource(R.string.server_error_title_858),
                style = MaterialTheme.typography.getHeadline(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                color = MaterialTheme.colors.getOnSurface5(),
            )
        }
    }
}
