/*
 * A no-argument callback that pushes the trip summary route onto the given controller's back
 * stack.
 */
package com.aa.android.drv2.navigation

import androidx.navigation.NavHostController

internal class TripSummaryNavigation(
    private val navController: NavHostController
) : () -> Unit {


    override operator fun invoke() {
        navController.navigate(DynamicReaccomPages.TripSummary.route)
    }
}
