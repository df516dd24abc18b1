/*
 * Builds the rebooked-flight destination. It collects the view model's scenario flow and reads the
 * title and the cancellation link texts from resources. It then hands RebookedFlightScreen the
 * current state, a route navigator and callback wrappers built from the constructor lambdas.
 */
package com.aa.android.drv2.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.aa.android.R
import com.aa.android.compose_ui.UIState
import com.aa.android.drv2.util.rebookedFlightTitle
import com.aa.android.drv2.view.AAScaffold
import com.aa.android.drv2.view.RebookedFlightScreen
import com.aa.android.drv2.viewmodel.DynamicReaccomViewModel

internal class DynamicReaccomRouteContent(
    private val viewModel: DynamicReaccomViewModel,
    private val finishActivity: (resultCode: Int) -> Unit,
    private val cancelFlightNavigation: () -> Unit,
    private val webViewNavigation: (url: String, header: String) -> Unit,
    private val navController: NavHostController
) : @Composable (NavBackStackEntry) -> Unit {


    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        // Starts as UIState.Loading until the flow emits, so the first composition always has a
        // state to draw.
        val state = viewModel.state.drScenario.collectAsState(UIState.Loading())
        val canceledUrl = stringResource(R.string.delayed_or_canceled_url)
        val canceledHeader = stringResource(R.string.delayed_or_canceled_screen_header)
        // A title taken from the current state is used first; when it is null, the fixed rebooked
        // screen title is used.
        val title = state.value.rebookedFlightTitle
            ?: stringResource(R.string.dr_rebooked_screen_title)
        AAScaffold(
            title = title,
            screenContent = {
                RebookedFlightScreen(
                    state.value,
                    RouteNavigator(viewModel, navController),
                    remember(cancelFlightNavigation, canceledHeader, canceledUrl) {
                        // Each wrapper is keyed on its inputs, so it is kept across recompositions
                        // and rebuilt only when a lambda or string changes; the cancelled and
                        // delayed wrappers take url and header in opposite orders.
                        CancelledNavigation(cancelFlightNavigation, canceledHeader, canceledUrl)
                    },
                    remember(webViewNavigation, canceledUrl, canceledHeader) {
                        DelayedNavigation(webViewNavigation, canceledUrl, canceledHeader)
                    },
                    remember(finishActivity) { FinishActivityForwarder(finishActivity) }
                )
            },
            goBack = {
                finishActivity(988)
            }
        )
    }
}
