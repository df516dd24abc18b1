/*
 * Builds the change-trip UI as a themed bottom-sheet scaffold and a navigation graph of five
 * string routes. The caller supplies the scaffold state and the nav controller. The sheet, top bar
 * and body come from helper objects that are built from the view models and then invoked with the
 * scope or padding that the scaffold supplies. Every destination receives the same view model
 * instances, so all routes share them.
 */
package com.aa.android.changetrip.ui

import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import com.aa.android.changetrip.ChangeTripViewModel
import com.aa.android.changetrip.viewmodel.ChangeTripChooseClassViewModel
import com.aa.android.changetrip.viewmodel.ChangeTripFlightSearchViewModel
import com.aa.android.changetrip.viewmodel.ChangeTripSummaryViewModel
import com.aa.android.compose_ui.ui.general.AABottomSheet
import com.aa.android.compose_ui.ui.general.AADialogUiModel
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.feature.buy.AAFeatureComposeDarkModeAllowed

/**
 * These values are the argument keys, and each equals the placeholder text inside the route
 * strings below, so a navArgument name matches its {…} segment; renaming a value without changing
 * the routes would stop that argument from being found.
 */
const val KEY_SLICE_POSITION = "KEY_SLICE_POSITION"
const val KEY_SOLUTION_ID = "KEY_SOLUTION_ID"
const val KEY_SLICE_HASH = "KEY_SLICE_HASH"
const val KEY_CACHE_KEY = "KEY_CACHE_KEY"

/**
 * The opt-in annotations are needed because BottomSheetScaffold is an experimental Material API.
 */
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@Composable
fun ChangeTripScreen(
    viewModel: ChangeTripViewModel,
    errorDialogUiModel: LiveData<AADialogUiModel>,
    flightSearchViewModel: ChangeTripFlightSearchViewModel,
    chooseClassViewModel: ChangeTripChooseClassViewModel,
    summaryViewModel: ChangeTripSummaryViewModel,
    navController: NavHostController,
    navListener: ChangeTripNavListener,
    state: BottomSheetScaffoldState
) {
    // Whether dark mode may apply comes from the feature check, which runs when this composable is
    // composed.
    AATheme(darkModeAllowed = AAFeatureComposeDarkModeAllowed.enabled()) {
        // With a peek height of 0 the collapsed sheet is fully hidden, so it shows only when the
        // shared scaffold state expands it. The view model's flag decides whether drag gestures
        // can move it.
        BottomSheetScaffold(
            sheetContent = { ChangeTripScreenBottomSheetContent(viewModel)(this) },
            scaffoldState = state,
            topBar = { ChangeTripTopBarContent(viewModel = viewModel, state = state, navListener = navListener)() },
            sheetGesturesEnabled = viewModel.sheetGesturesEnabled,
            sheetShape = AABottomSheet.ROUNDED_TOP_CORNERS_SHAPE,
            sheetElevation = 4.dp,
            sheetBackgroundColor = MaterialTheme.colors.background,
            sheetPeekHeight = 0.dp,
            content = {
                ChangeTripNavHostContent(
                    errorDialogUiModel = errorDialogUiModel, navController = navController,
                    viewModel = viewModel, navListener = navListener,
                    flightSearchViewModel = flightSearchViewModel,
                    chooseClassViewModel = chooseClassViewModel,
                    summaryViewModel = summaryViewModel
                )(it)
            }
        )
    }
}

/**
 * Maps each route string to its destination and hands all of them the same view models and
 * listener.
 */
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@Composable
fun ChangeTripNavHost(
    navController: NavHostController,
    viewModel: ChangeTripViewModel,
    flightSearchViewModel: ChangeTripFlightSearchViewModel,
    chooseClassViewModel: ChangeTripChooseClassViewModel,
    summaryViewModel: ChangeTripSummaryViewModel,
    navListener: ChangeTripNavListener,
) {
    // ChooseFlight is the root, and the pop-up helper returns to it, popping ChooseFlight itself
    // too.
    NavHost(navController = navController, startDestination = "ChooseFlight") {
        composable(
            route = "ChooseFlight",
            content = { ChangeTripChooseFlightContent(viewModel, navController)(it) }
        )
        composable(
            route = "UpdateDetails",
            content = {
                ChangeTripUpdateDetailsRoute(
                    viewModel,
                    navListener,
                    navController
                )(it)
            }
        )
        // The slice position is parsed from the path by the given builder, so "SearchResults/1"
        // supplies 1. The NavHost builder is passed on to the route content.
        composable(
            route = "SearchResults/{KEY_SLICE_POSITION}",
            arguments = listOf(
                navArgument(
                    name = KEY_SLICE_POSITION,
                    builder = ChangeTripNavHostIntArgument
                )
            ),
            content = {
                ChangeTripSearchResultsRoute(
                    viewModel,
                    flightSearchViewModel,
                    this@NavHost,
                    navController,
                    navListener
                )(it)
            }
        )
        // The path carries a slice id segment and then the position. Only the position has a
        // declared argument builder.
        composable(
            route = "ChooseClass/{KEY_SLICE_ID}&KEY_SLICE_POSITION={KEY_SLICE_POSITION}",
            arguments = listOf(
                navArgument(
                    name = KEY_SLICE_POSITION,
                    builder = SliceIndexNavArgument
                )
            ),
            content = {
                ChooseClassDestination(
                    viewModel, chooseClassViewModel, flightSearchViewModel,
                    navController, navListener
                )(it)
            }
        )
        // Callers must build the three segments in this order (cache key, solution id, slice
        // hash), for example "TripSummary/c1/s2/h3".
        composable(
            route = "TripSummary/{KEY_CACHE_KEY}/{KEY_SOLUTION_ID}/{KEY_SLICE_HASH}",
            arguments = listOf(
                navArgument(name = KEY_CACHE_KEY, builder = ChangeTripNavHostStringArgument7),
                navArgument(name = KEY_SOLUTION_ID, builder = ChangeTripNavHostStringArgument8),
                navArgument(name = KEY_SLICE_HASH, builder = ChangeTripNavHostStringArgument9),
            ),
            content = {
                TripSummaryNavContent(
                    viewModel,
                    summaryViewModel,
                    flightSearchViewModel,
                    navListener,
                    navController
                )(it)
            }
        )
    }
}
