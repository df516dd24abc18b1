package com.aa.android.booking.search.chooseflights

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.aa.android.R
import com.aa.android.booking.BookingViewModel
import com.aa.android.booking.ChangeMode
import com.aa.android.booking.sendSummaryDetailsViewedAnalytics
import com.aa.android.booking.search.BookingManager
import com.aa.android.booking.search.summary.BookingSummaryScreen
import com.aa.android.model.enums.MobileLink

/**
 * Destination content for the booking summary route. The back stack entry passed in is not read.
 */
internal class BookingSummaryNavContent(
        val viewModel: BookingViewModel,
        val hostNavigate: (Navigate) -> Unit,
        val navController: NavHostController,
) : (@Composable (it: NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        // This runs on every recomposition, so the title is set again whenever this destination
        // redraws.
        viewModel.setTopBarTitle(stringResource(id = R.string.booking_summary_title))
        // Clearing this makes BookingSearchResultsSortAction render nothing while the summary is
        // shown.
        viewModel.topBarUiModel.showActionButton = false

        // Changing to a different fare switches the flow to ChangeClass, moves to the chosen
        // slice, then pops back to that slice's results route. That route stays on the stack
        // because inclusive is false. Fare-rule updates from the summary are ignored.
        BookingSummaryScreen(
                summaryUiModel = viewModel.summaryUiModel,
                navigateAction = summaryNavigateAction(hostNavigate, viewModel),
                updateFareRulesFromSummary = { },
                onChangeOffsetForRefundableTicketTrip = {
                    viewModel.setPriceTaxInfoDialogValue(value = true)
                },
                onChangeOffsetForRefundableUpgradeTrip = {
                    hostNavigate.invoke(Navigate.MobileLinkNavigate(MobileLink.BAG_AND_OPTIONAL_SERVICE_FEES))
                },
                onChangeOffsetNavigationForDifferentFare = { outboundInt ->
                    viewModel.bookingManager.setMode(BookingManager.ChangeFlowType.ChangeClass)
                    viewModel.moveTo(outboundInt)
                    navController.popBackStack(
                            BookingSearchResultsDestinations.searchResultsRoute(outboundInt),
                            false
                    )
                },
                onNavigateURL = { url ->
                    hostNavigate.invoke(Navigate.UrlNavigate(url))
                },
                onNavigateSummaryInfoURL = { url ->
                    hostNavigate.invoke(Navigate.UrlNavigate(url))
                },
                onDetailsClicked = { slice ->
                    viewModel.sendSummaryDetailsViewedAnalytics()

                    hostNavigate.invoke(Navigate.Details(slice))
                },
                onAddRefundableUpgradeToTrip = { productUpsell ->
                    viewModel.changeTripSummary(ChangeMode.TRIP_REFUNDABLE, productUpsell)
                },
                onAdditionalUpgradeToTrip = { productUpsell ->
                    viewModel.changeTripSummary(ChangeMode.UPSELL, productUpsell)
                }
        )
    }
}
