/*
 * Renders the booking summary destination of the flight search navigation, wiring each summary
 * screen callback to the shared view model, the host navigation callback or the nav controller. On
 * each composition it first writes top bar state into the view model, then composes the summary
 * screen from the view model's summary UI model. Fare changes and detail views go through the view
 * model, while links, fee pages, details and checkout go out through the host navigation.
 */
package com.aa.android.booking.search.chooseflights

import androidx.compose.foundation.ExperimentalFoundationApi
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
 * Being a composable function type taking a back stack entry, an instance can be handed straight
 * to a navigation destination as its content.
 */
internal class BookingSummaryNavContent(
        val viewModel: BookingViewModel,
        val hostNavigate: (Navigate) -> Unit,
        val navController: NavHostController,
) : (@Composable (NavBackStackEntry) -> Unit) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        // This runs on every recomposition, so the title is reapplied each time this destination
        // recomposes. stringResource resolves the text against the current configuration.
        viewModel.setTopBarTitle(stringResource(id = R.string.booking_summary_title))
        // When the sort action is built with the same view model, this hides its label, because
        // that action's first branch renders nothing while the flag is false. The flag stays false
        // until other code sets it again.
        viewModel.topBarUiModel.showActionButton = false

        // Changing to a different fare switches the flow to ChangeClass, moves to the chosen
        // slice, then pops back to that slice's results route. That route stays on the stack
        // because inclusive is false. Both continue buttons hand the trip to the web wrapper,
        // whose form data asks award searches to sign in first.
        BookingSummaryScreen(
                summaryUiModel = viewModel.summaryUiModel,
                onContinueClicked = WebWrapperNavigation(hostNavigate, viewModel),
                onLoginAndContinueClicked = WebWrapperNavigation(hostNavigate, viewModel),
                onTaxesAndFeesInfoClicked = {
                    viewModel.setPriceTaxInfoDialogValue(value = true)
                },
                onBagsAndOptionalFeesClicked = {
                    hostNavigate.invoke(Navigate.MobileLinkNavigate(MobileLink.BAG_AND_OPTIONAL_SERVICE_FEES))
                },
                changeSliceClicked = { outboundInt ->
                    viewModel.bookingManager.mode = BookingManager.ChangeFlowType.ChangeClass
                    viewModel.moveTo(outboundInt)
                    navController.popBackStack(
                            BookingSearchResultsDestinations.searchResultsRoute(outboundInt),
                            false
                    )
                },
                onCitiBannerClicked = { url ->
                    hostNavigate.invoke(Navigate.UrlNavigate(url))
                },
                onCalloutLinkClicked = { url ->
                    hostNavigate.invoke(Navigate.UrlNavigate(url))
                },
                onSliceDetailsClicked = { slice ->
                    viewModel.sendSummaryDetailsViewedAnalytics()

                    hostNavigate.invoke(Navigate.Details(slice))
                },
                onMakeTripRefundableClicked = { productUpsell ->
                    viewModel.changeTripSummary(ChangeMode.TRIP_REFUNDABLE, productUpsell)
                },
                onUpsellCardClicked = { productUpsell ->
                    viewModel.changeTripSummary(ChangeMode.UPSELL, productUpsell)
                }
        )
    }
}
