/*
 * Builds the rebook flight list as a horizontal pager with one page per alternative-flight entry,
 * each collected from its own state flow. Scenario, extras and the pager's current page go to the
 * screen. Tapping a flight launches the view model's selection in this composition's coroutine
 * scope.
 */
package com.aa.android.drv2.navigation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.aa.android.drv2.view.FlightListPage
import com.aa.android.drv2.view.RebookFlightListScreen
import com.aa.android.drv2.viewmodel.DynamicReaccomViewModel
import kotlinx.coroutines.launch

internal class RebookNavEntryContent(
    private val viewModel: DynamicReaccomViewModel,
    private val navController: NavHostController,
) {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // The list is captured once by remember, so later replacement of the view model's list is
        // not picked up here.
        val alternativeFlights =
            remember { mutableStateOf(viewModel.state.alternativeFlights) }
        val scenario = viewModel.state.drScenario.collectAsState()
        val drExtras = viewModel.state.drExtras.collectAsState()
        // The page count is read from that list, so three entries give pages 0 to 2.
        val pagerState = rememberPagerState(pageCount = {
            alternativeFlights.value.size
        })
        val coroutineScope = rememberCoroutineScope()

        RebookFlightListScreen(
            viewPagerDayClick = TabPageScroller(coroutineScope, pagerState),
            content = {
                HorizontalPager(state = pagerState) { page ->
                    LaunchedEffect(pagerState) {
                        syncTabFlights(pagerState, viewModel, page)
                    }
                    FlightListPage(
                        alternativeFlights.value[page].collectAsState().value,
                        onClick = {
                            coroutineScope.launch {
                                // The trip summary navigation shares the controller that also
                                // handles going back.
                                viewModel.selectAlternativeFlight(
                                    it,
                                    TripSummaryNavigation(navController),
                                )
                            }
                        },
                    )
                }
            },
            drScenario = scenario.value,
            drExtras = drExtras.value,
            currentPage = pagerState.currentPage,
            goBack = { navController.popBackStack() },
        )
    }
}
