/*
 * Builds a nested navigation graph under the route "dynamic_reaccom" that maps each
 * DynamicReaccomPages route to a screen and opens on the rebooked-flight page. The class is itself
 * a function over NavGraphBuilder, so it can be passed wherever a graph-building lambda is
 * expected. All destinations share one view model and one NavHostController. The trip summary and
 * details pages read the selected flight from the view model's state, and every back action pops
 * the back stack.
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

@Suppress("LongMethod")
internal class DynamicReaccomNavGraph(
    private val viewModel: DynamicReaccomViewModel,
    private val finishActivity: (finalizeCheckIn: Int) -> Unit,
    private val dirty: Int,
    private val cancelFlightNavigation: () -> Unit,
    private val webViewNavigation: (String, String) -> Unit,
    private val navController: NavHostController,
) : (NavGraphBuilder) -> Unit {

    /**
     * Registers the four destinations into the given builder; it returns nothing and keeps no
     * state of its own.
     */
    override fun invoke(navHost: NavGraphBuilder) {
        navHost.navigation(
            startDestination = DynamicReaccomPages.RebookedFlight.route,
            route = "dynamic_reaccom"
        ) {
            // The start destination forwards every constructor callback, including finishActivity
            // and dirty, unchanged to the rebooked-flight screen.
            composable(DynamicReaccomPages.RebookedFlight.route) {
                RebookedFlightScreen(
                    viewState = viewModel,
                    finishActivity = finishActivity,
                    dirty = dirty,
                    cancelFlightNavigation = cancelFlightNavigation,
                    webViewNavigation = webViewNavigation,
                    navController = navController,
                )
            }
            composable(DynamicReaccomPages.ChooseFlight.route) {
                ChooseFlightScreen(
                    viewModel,
                    navController = navController
                )
            }
            composable(DynamicReaccomPages.TripSummary.route) {
                // collectAsState makes this destination recompose whenever the selected flight or
                // carrier flow emits a new value.
                val selectedFlight = viewModel.state.selectedFlight.collectAsState()
                val carrierInfo = viewModel.state.selectedCarrier.collectAsState()
                // Unlike the two collected flows above, loading is read through .value within the
                // composition.
                val bottomSheetLoading = viewModel.state.loading.value
                AAScaffold(title = stringResource(R.string.your_trip_summary),
                    content = {
                        TripSummaryScreen(
                            selectedFlight.value,
                            carrierInfo.value,
                            bottomSheetLoading,
                            { viewModel.confirmSelectedFlight() },
                            { navController.popBackStack() }
                        )
                    },
                    onBackNavigation = { navController.popBackStack() })
            }
            composable(DynamicReaccomPages.FlightDetailsScreen.route) {
                val selectedFlight = viewModel.state.selectedFlight.collectAsState()

                AAScaffold(title = stringResource(R.string.dr_details_screen_title),
                    content = {
                        val flight = selectedFlight.value
                        if (flight != null) {
                            ShowDetailsDr(
                                flight
                            )
                        }
                    },
                    onBackNavigation = { navController.popBackStack() })
            }
        }
    }
}
