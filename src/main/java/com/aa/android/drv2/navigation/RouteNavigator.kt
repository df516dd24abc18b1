/*
 * Navigates the shared controller to a route after updating the view model. The trip summary route
 * marks the current flight as selected, and any other route sends the rebooked-flight list
 * analytics instead.
 */
package com.aa.android.drv2.navigation

import androidx.navigation.NavHostController
import com.aa.android.drv2.util.logDr
import com.aa.android.drv2.viewmodel.DynamicReaccomViewModel

internal class RouteNavigator(
    private val viewModel: DynamicReaccomViewModel,
    private val navController: NavHostController)
    : Function1<String, Unit> {
    override fun invoke(route: String) {
        // Setting selected from TripSummary only.
        if (route == DynamicReaccomPages.TripSummary.route) {
            viewModel.setCurrentAsSelected()
        } else {
            viewModel.sendRebookedFlightListAnalytics()
        }
        // The view model is updated before the route changes, and the log is written afterwards.
        navController.navigate(route = route)
        logDr("Navigating to $route")
    }
}
