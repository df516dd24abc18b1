/*
 * Builds the booking search-results screen: a bottom-sheet scaffold with a top bar, whose body is
 * a navigation host for the search results, choose class and summary destinations. The nav host
 * first draws any dialogs the shared BookingViewModel currently flags (generic, price and tax
 * info, error), then registers one composable route per destination. Every destination gets the
 * same view model, host navigation callback and controller, so screens share state through the
 * view model. Feature flags switch the tax dialog between two layouts.
 */
package com.aa.android.booking.search.chooseflights

import androidx.annotation.StringRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.booking.BookingViewModel
import com.aa.android.compose_ui.exhaustive
import com.aa.android.compose_ui.ui.booking.PriceTaxInfoContent
import com.aa.android.compose_ui.ui.general.AABottomSheet
import com.aa.android.compose_ui.ui.general.AADialog
import com.aa.android.compose_ui.ui.general.AATopBar
import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.android.compose_ui.ui.theme.topBar
import com.aa.android.feature.booking.AAFeatureBookingChooseClassRedesign
import com.aa.android.feature.booking.AAFeatureNativeBookingRevenueSearch
import com.aa.android.nav.NavUtils

@ExperimentalFoundationApi
@Composable
fun BookingSearchResultsNavHost(
    navController: NavHostController,
    viewModel: BookingViewModel,
    hostNavigate: (Navigate) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The dialog stays on screen for as long as the view model holds a non-null showDialog model.
    if (viewModel.showDialog != null) {
        viewModel.showDialog?.let { value ->
            AADialog(model = value)
        }
    }
    // Only the OK button clears this flag. With the V2 flag on, the dialog shows the
    // taxes-and-fees title, no fare types, a divider and the tax-and-fee total; otherwise it shows
    // the fare type list and the per-passenger total.
    if (viewModel.showPriceTaxInfoDialog) {
        val title =
            if (isV2()) {
                stringResource(id = R.string.summary_screen_cost_summary_taxes_and_fees)
            } else {
                stringResource(id = R.string.fare_tax_fee_label)
            }
        AADialog(
            title = title,
            buttons = listOf(stringResource(id = R.string.ok) to {
                viewModel.setPriceTaxInfoDialogValue(false)
            }),
            dialogContent = {
                PriceTaxInfoContent(
                    fareTypes = if (isV2()) emptyList() else viewModel.getFareTypeList(),
                    taxNameAndFees = viewModel.getPriceTaxInfo(),
                    perPassengerTotal = if (isV2()) viewModel.getTaxAndFeesTotal() else viewModel.getPerPassengerTotal(),
                    displayDivider = isV2(),
                )
            }
        )
    }
    if (viewModel.showErrorDialog) {
        // Each action in the error content becomes one button, in order; if there are no actions
        // or no error content, the dialog has no buttons.
        val buttons = mutableListOf<Pair<String, () -> Unit>>()
        viewModel.bookingErrorContent?.actions?.forEach { action ->
            buttons.add(Pair(action.name.toString()) {
                // Each button hides the error dialog before acting, so an action with a null url
                // only closes it.
                viewModel.setErrorDialogValue(false)
                val url = action.url
                // A url containing "contactAmerican" opens the contact activity by its action
                // string and then goes back; any other non-null url only goes back.
                if (url != null && url.contains("contactAmerican")) {
                    NavUtils.startActivity("com.aa.android.action.contact_aa", null)
                    hostNavigate(Navigate.Back)
                } else if (action.url != null) {
                    hostNavigate(Navigate.Back)
                }
            })
        }
        // The color type is parsed from the error content's type string by
        // AileronColorType.fromString.
        AADialog(
            title = viewModel.bookingErrorContent?.title,
            message = viewModel.bookingErrorContent?.message,
            buttons = buttons,
            type = AileronColorType.fromString(viewModel.bookingErrorContent?.type),
        )
    }
    // Navigation starts on the search-results route.
    NavHost(
        navController = navController,
        startDestination = BookingSearchResultsDestinations.SearchResults.createRoute(),
        modifier = modifier
    ) {
        // Each value of BookingSearchResultsDestinations registers exactly one route here, and the
        // when names every value.
        BookingSearchResultsDestinations.values().forEach { destination ->
            when (destination) {
                BookingSearchResultsDestinations.SearchResults -> {
                    // This route declares KEY_SLICE_POSITION as an integer argument, so any value
                    // passed for it must parse as an int.
                    composable(
                        route = BookingSearchResultsDestinations.SearchResults.createRoute(),
                        arguments = listOf(navArgument(KEY_SLICE_POSITION) { type = NavType.IntType })
                    ) {
                        BookingSearchResultsEntry(viewModel, hostNavigate, navController)(it)
                    }
                }
                BookingSearchResultsDestinations.ChooseClass -> {
                    composable(
                        route = BookingSearchResultsDestinations.ChooseClass.createRoute(),
                        arguments = listOf(navArgument(KEY_SLICE_POSITION) { type = NavType.IntType })
                    ) {
                        // ChooseClass also gets the NavHost's graph-builder receiver through
                        // this@NavHost.
                        ChooseClassDestinationContent(viewModel, this@NavHost, hostNavigate, navController)(it)
                    }
                }
                BookingSearchResultsDestinations.Summary -> {
                    // Summary uses the literal route "Summary" rather than createRoute and takes
                    // no arguments.
                    composable(
                        route = "Summary"
                    ) {
                        BookingSummaryNavContent(viewModel, hostNavigate, navController)(it)
                    }
                }
            }.exhaustive
        }
    }
}

/**
 * Puts the nav host inside a bottom-sheet scaffold. The sheet content and gesture setting come
 * from the view model, and a peek height of zero keeps the sheet hidden until the scaffold state
 * expands it. The top-bar back button calls hostNavigation(Navigate.Back).
 */
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
fun BookingSearchResultsScreen(
    viewModel: BookingViewModel,
    scaffoldState: BottomSheetScaffoldState,
    navController: NavHostController,
    hostNavigation: (Navigate) -> Unit,
) {
    BottomSheetScaffold(
        sheetContent = { viewModel.sheetContent() },
        scaffoldState = scaffoldState,
        topBar = {
            AATopBar(
                title = viewModel.topBarUiModel.stringTitle,
                titleComposable = viewModel.topBarUiModel.composableTitle,
                actions = {
                    BookingSearchResultsSortAction(viewModel, scaffoldState, hostNavigation)(this)
                },
                onNavClicked = remember(scaffoldState, hostNavigation) {
                    { hostNavigation(Navigate.Back) }
                },
                backgroundColor = MaterialTheme.colors.topBar,
                contentColor = Color.White
            )
        },
        sheetGesturesEnabled = viewModel.sheetGesturesEnabled,
        sheetShape = AABottomSheet.ROUNDED_TOP_CORNERS_SHAPE,
        sheetElevation = 4.dp,
        sheetBackgroundColor = MaterialTheme.colors.background,
        sheetPeekHeight = 0.dp
    ) {
        // The nav host is called without a modifier, so it falls back to the default Modifier.
        BookingSearchResultsNavHost(navController, viewModel, hostNavigation)
    }
}

/**
 * Argument keys for navigation; the SearchResults and ChooseClass routes read KEY_SLICE_POSITION
 * as an int.
 */
const val KEY_SLICE_POSITION = "KEY_SLICE_POSITION"
const val KEY_SLICE = "KEY_SLICE_ID"
const val KEY_IS_CHANGE = "KEY_IS_CHANGE"

private const val TAG = "BookingSearchResultsScreen"

/**
 * Reads the redesign feature flag anew on every call.
 */
internal fun isRedesign() = AAFeatureBookingChooseClassRedesign.enabled()
/**
 * Called several times while the tax dialog is composed, and each call reads the flag again.
 */
private fun isV2() = AAFeatureNativeBookingRevenueSearch.enabled()

/**
 * Resolves a string through the context held by AALibUtils, so it does not need to be called
 * inside composition the way stringResource does.
 */
private fun getString(@StringRes stringRes: Int): String {
    return AALibUtils.get().context.getString(stringRes)
}
