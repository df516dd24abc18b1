/*
 * Builds the reaccommodation navigation graph as a function object that a NavHost builder can
 * call. The first two screens are drawn by content objects made once, when the graph is built. The
 * summary and details screens collect the view model's selection flows during composition, so they
 * redraw whenever an earlier screen changes the selection.
 */
package com.aa.android.drv2.navigation

import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.aa.android.R
import com.aa.android.drv2.view.AAScaffold
import com.aa.android.drv2.view.ShowDetailsDr
import com.aa.android.drv2.view.TripSummaryScreen
import com.aa.android.drv2.viewmodel.DynamicReaccomViewModel

/**
 * The screens of the dynamic reaccommodation flow as one nested graph under the route
 * dynamic_reaccom: the rebooked flight (start), the other available flights, the trip summary and
 * the flight details. Every screen reads the same view model, so the flight chosen on one is what
 * the next shows.
 */
internal class DynamicReaccomGraph(
    private val viewModel: DynamicReaccomViewModel,
    private val finishActivity: (resultCode: Int) -> Unit,
    private val cancelFlightNavigation: () -> Unit,
    private val webViewNavigation: (url: String, header: String) -> Unit,
    private val navController: NavHostController
) : (NavGraphBuilder) -> Unit {

    /**
     * Runs when the NavHost builds its graph; the class implements the function type, so an
     * instance can stand in for the graph-building lambda.
     */
    override fun invoke(navHost: NavGraphBuilder) {
        // Navigating to dynamic_reaccom opens RebookedFlight, because it is this nested graph's
        // start destination.
        navHost.navigation(
            startDestination = DynamicReaccomPages.RebookedFlight.route,
            route = "dynamic_reaccom"
        ) {
            // Built while the graph is being built rather than on each composition, so every visit
            // to this route uses the same content object.
            val rebookedContent = DynamicReaccomRouteContent(
                viewModel, finishActivity, cancelFlightNavigation, webViewNavigation, navController
            )
            composable(DynamicReaccomPages.RebookedFlight.route) { entry ->
                rebookedContent(entry)
            }
            // Like the rebooked content, this object is made once and shared by every visit to the
            // ChooseFlight route.
            val flightListContent = RebookNavEntryContent(viewModel, navController)
            composable(DynamicReaccomPages.ChooseFlight.route) { entry ->
                flightListContent(entry)
            }
            composable(DynamicReaccomPages.TripSummary.route) {
                // collectAsState subscribes in composition, so the summary recomposes when the
                // selected flight or carrier changes.
                val selectedFlight = viewModel.state.selectedFlight.collectAsState()
                val carrierInfo = viewModel.state.selectedCarrier.collectAsState()
                // The rebook confirmation and the details navigation are passed as references to
                // invoke on new handler objects, built around the shared view model and the nav
                // controller; back pops this screen.
                AAScaffold(
                    title = stringResource(R.string.your_trip_summary),
                    screenContent = {
                        TripSummaryScreen(
                            selectedFlight.value,
                            carrierInfo.value,
                            viewModel.state.loading.value,
                            RebookConfirmationHandler(viewModel)::invoke,
                            FlightDetailsNavigator(navController)::invoke
                        )
                    },
                    goBack = { navController.popBackStack() }
                )
            }
            composable(DynamicReaccomPages.FlightDetailsScreen.route) {
                // A null selection leaves the details body empty; only the scaffold with its title
                // and back action is drawn.
                val selectedFlight = viewModel.state.selectedFlight.collectAsState()
                AAScaffold(
                    title = stringResource(R.string.dr_details_screen_title),
                    screenContent = {
                        selectedFlight.value?.let { flight -> ShowDetailsDr(flight) }
                    },
                    goBack = { navController.popBackStack() }
                )
            }
        }
    }
}
