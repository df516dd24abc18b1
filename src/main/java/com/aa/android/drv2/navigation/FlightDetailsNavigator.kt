/*
 * Wraps a NavHostController so that calling it with no arguments navigates to the flight details
 * route.
 */
package com.aa.android.drv2.navigation

import androidx.navigation.NavHostController

internal class FlightDetailsNavigator(private val navController: NavHostController) {

    operator fun invoke() {
        navController.navigate(DynamicReaccomPages.FlightDetailsScreen.route)
    }
}
