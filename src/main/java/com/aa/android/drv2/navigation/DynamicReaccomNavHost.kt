/*
 * Hosts the dynamic reaccommodation screens inside the app theme. It watches the view model's
 * dialog state, shows a dialog whenever one is present, and builds the navigation graph from the
 * given start destination. Each dialog button is routed by its action name to one of these:
 * check-in, flight selection followed by the trip summary, an external link, closing with request
 * code 987, or going back.
 */
package com.aa.android.drv2.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.drv2.util.getAction
import com.aa.android.drv2.util.getUrl
import com.aa.android.drv2.util.logDr
import com.aa.android.drv2.view.DrDialog
import com.aa.android.drv2.viewmodel.DynamicReaccomViewModel
import com.aa.android.feature.buy.AAFeatureComposeDarkModeAllowed

@Composable
fun DynamicReaccomNavHost(
    navController: NavHostController = rememberNavController(),
    destination: String,
    viewModel: DynamicReaccomViewModel,
    finishActivity: (Int) -> Unit,
    webViewNavigation: (String, String) -> Unit,
    webViewExternalNavigation: (String) -> Unit,
    cancelFlightNavigation: () -> Unit,
    checkIn: () -> Unit
) {
    AATheme(darkModeAllowed = AAFeatureComposeDarkModeAllowed.enabled()) {
        // Starts as null, so no dialog shows until the view model emits one, and each new value
        // recomposes this block.
        val displayDialog = viewModel.state.displayDialog.collectAsState(initial = null)
        // When the value is null, nothing is drawn and only "Hide dialog" is logged.
        displayDialog.value?.run {
            logDr("Display dialog: $displayDialog")
            // Each button first dismisses the dialog, then acts on the action name parsed from it,
            // and unknown actions only dismiss.
            DrDialog(
                state = this,
                leftMost = remember(finishActivity) { { finishActivity(987) } },
                showNextScreen = { dialog ->
                    viewModel.dismissDialog()
                    when (getAction(dialog.action)) {
                        "CHECK_IN" -> {checkIn()}
                        "SELECT_BA_FLIGHT" -> {
                            // The trip summary opens only when selectOAFlight invokes this
                            // callback, so navigation waits on the selection.
                            viewModel.selectOAFlight {
                                navController.navigate(route = DynamicReaccomPages.TripSummary.route)
                            }
                        }
                        "NAVIGATE_TO" -> {
                            // The URL is read from the current dialog state, and when getUrl
                            // yields null nothing is opened.
                            getUrl(displayDialog.value?.action)?.let(webViewExternalNavigation)
                        }
                        "CLOSE" -> { finishActivity(987) }
                        "GO_BACK" -> { navController.popBackStack() }
                        else -> {}
                    }
                }
            )
        } ?: logDr("Hide dialog")

        // The graph builder gets this same controller, so dialog actions and screen routes share
        // one back stack.
        NavHost(
            navController = navController,
            startDestination = destination,
            builder = DynamicReaccomGraph(
                viewModel, finishActivity, cancelFlightNavigation, webViewNavigation, navController
            )
        )
    }
}
