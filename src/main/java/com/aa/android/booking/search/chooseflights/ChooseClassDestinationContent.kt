/*
 * Renders the choose-class screen for one itinerary slice, driven by arguments stored on a
 * navigation back stack entry. It looks up the slice UI item by id within the view model's
 * itinerary model for the slice position. It then shows either the redesigned screen for revenue
 * searches or the older screen. A class selection goes to the view model, which answers with a
 * ClassSelectionActions value; that value decides how many entries are popped and whether search
 * results for a slice or the summary open next. Detail, seat map and fare detail requests go out
 * through hostNavigate rather than navController.
 */
package com.aa.android.booking.search.chooseflights

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.aa.android.R
import com.aa.android.booking.BookingViewModel
import com.aa.android.booking.ClassSelectionActions
import com.aa.android.compose_ui.exhaustive
import com.aa.android.compose_ui.ui.booking.ItinerarySliceUi
import com.aa.android.compose_ui.ui.booking.models.ProductBulletUi
import com.aa.android.network.exceptions.ExceptionUtils
import com.aa.data2.booking.model.ItineraryRevenueSlice
import com.aa.data2.booking.model.Slice

internal class ChooseClassDestinationContent(
    private val viewModel: BookingViewModel,
    private val navHostBuilder: NavGraphBuilder,
    private val hostNavigate: (Navigate) -> Unit,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // A null id can never match an item, so it leads to the non-fatal report below.
        val sliceId: String? = navBackStackEntry.arguments?.getString("KEY_SLICE_ID")
        val sliceUiItem: ItinerarySliceUi? = run {
            // Bundle.getInt returns 0 for a missing key, so -1 is used only when the entry has no
            // arguments at all.
            val sliceIndex = navBackStackEntry.arguments?.getInt("KEY_SLICE_POSITION") ?: -1
            viewModel.itineraryUiModelFor(sliceIndex)
                .itinerarySliceUiItems.find { it.id == sliceId }
        }

        if (sliceUiItem != null) {
            // Read again with the same fallback, so it yields the same value as the lookup above.
            val sliceIndex = navBackStackEntry.arguments?.getInt("KEY_SLICE_POSITION") ?: -1

            viewModel.setTopBarTitle(stringResource(R.string.booking_choose_class_title))
            viewModel.topBarUiModel.showActionButton = false
            // Both conditions must hold for the V2 screen; any other search falls through to the
            // Slice-based screen.
            if (isRedesign() && viewModel.bookingManager.isRevenueSearch()) {
                // This path expects the model to be an ItineraryRevenueSlice; any other type makes
                // the cast throw ClassCastException.
                val sliceData = sliceUiItem.model as ItineraryRevenueSlice
                val sliceUiModel = viewModel.getSliceUiModel(sliceIndex, sliceUiItem)
                // getOrNull gives null when sliceIndex is outside the cache, for example -1, so
                // benefits may be null and the footer notes fall back to an empty list.
                val productBenefits = viewModel.bookingManager.itineraryCache.getOrNull(sliceIndex)?.productBenefits
                val classUiModels = viewModel.getCabinPriceUiItems(sliceData, productBenefits)
                val footerNotes = viewModel.bookingManager.itineraryCache.getOrNull(sliceIndex)?.footerNotes.orEmpty()

                BookingChooseClassScreenV2(
                    sliceSummaryUiModel = sliceUiModel,
                    cabinsGroupUiModels = classUiModels,
                    onClassSelected = { _, solutionId, _, isFa ->
                        val onClassResult: (ClassSelectionActions) -> Unit = { action ->
                            when (action) {
                                is ClassSelectionActions.MoveToSlice -> {
                                    navController.popBackStack()
                                    // Example: on slice 1, MoveToSlice(1) pops two entries before
                                    // opening results for slice 1, while MoveToSlice(2) pops only
                                    // one.
                                    if (action.position == sliceIndex) {
                                        navController.popBackStack()
                                    }
                                    navController.navigate(route = BookingSearchResultsDestinations.searchResultsRoute(action.position))
                                }
                                ClassSelectionActions.MoveToSummary -> {
                                    navController.popBackStack()
                                    navController.navigate(route = BookingSearchResultsDestinations.summaryRoute())
                                }
                            }.exhaustive
                        }
                        viewModel.onClassSelected(solutionId, sliceIndex, isFa, onClassResult)
                    },
                    onDetailsClicked = {},
                    onSeatsClicked = { hostNavigate.invoke(Navigate.SeatMap(sliceIndex, sliceData.id)) },
                    onViewFareDetailsClick = remember(hostNavigate) {
                        { productBulletsUi: List<ProductBulletUi>, productTitle: String ->
                            hostNavigate.invoke(Navigate.ViewFareDetails(productBulletsUi, productTitle) {
                                // The fare details screen gets a callback that forwards any URL it
                                // raises back to hostNavigate as UrlNavigate.
                                hostNavigate.invoke(Navigate.UrlNavigate(it))
                            })
                        }
                    },
                    footerNotes = footerNotes
                )
            } else {
                // The non-redesign path expects a Slice model; any other type makes this cast
                // throw.
                val sliceData = sliceUiItem.model as Slice
                BookingChooseClassScreen(
                    bookingViewModel = viewModel,
                    position = sliceIndex,
                    slice = sliceData,
                    onClassSelected = { solutionId, isFa ->
                        val onClassResult: (ClassSelectionActions) -> Unit = { action ->
                            when (action) {
                                is ClassSelectionActions.MoveToSlice -> {
                                    navController.popBackStack()
                                    // Same popping rule as the V2 handler above, so both screens
                                    // leave the back stack alike.
                                    if (action.position == sliceIndex) {
                                        navController.popBackStack()
                                    }
                                    navController.navigate(route = BookingSearchResultsDestinations.searchResultsRoute(action.position))
                                }
                                ClassSelectionActions.MoveToSummary -> {
                                    navController.popBackStack()
                                    navController.navigate(route = BookingSearchResultsDestinations.summaryRoute())
                                }
                            }.exhaustive
                        }
                        viewModel.onClassSelected(solutionId, sliceIndex, isFa, onClassResult)
                    },
                    onDetailsClicked = remember(hostNavigate) {
                        { fullSlice: Slice ->
                            hostNavigate.invoke(Navigate.Details(fullSlice))
                        }
                    },
                    onSeatsClicked = remember(hostNavigate, sliceIndex) {
                        { slice: Slice ->
                            hostNavigate.invoke(Navigate.SeatMap(sliceIndex, slice.id))
                        }
                    }
                )
            }
        } else {
            // Nothing is drawn in this case; only a non-fatal exception carrying the requested id
            // is reported.
            ExceptionUtils.reportCrashlyticsNonFatalException(IllegalStateException("No slice found for : $sliceId"))
        }
    }
}
