package com.aa.android.changetrip.ui

import androidx.navigation.NavHostController

/**
 * A helper class that can safely pop the back stack to specific destinations.
 */
internal object BackstackHelper {

    /**
     * Navigate backwards to the specified destination.
     * @param destination The target destination to navigate back to.
     */
    fun navigateBackTo(navController: NavHostController, destination: BackstackDestination) {
        // Scans from the bottom of the stack, so the oldest matching entry wins. Matching uses
        // contains, so routes that carry arguments still match.
        val entry = navController.currentBackStack.value.firstOrNull {
            val entryDest = it.destination.route
            when (destination) {
                is BackstackDestination.SEARCH_RESULTS -> {
                    // A missing bundle or key gives null or -1, which never equals a non-negative
                    // slice index.
                    val savedSliceIndex = it.arguments?.getInt("KEY_SLICE_POSITION", -1)
                    entryDest?.contains(destination.route) == true && savedSliceIndex == destination.sliceIndex
                }
                else -> entryDest?.contains(destination.route) == true
            }
        }

        // Pops until the matched entry is on top. With no match, the stack is left unchanged.
        entry?.let {
            while (navController.currentBackStackEntry != it) {
                navController.popBackStack()
            }

            if (destination is BackstackDestination.SEARCH_RESULTS) {
                // since navigating back to search results is a special case because of passing in the slice index,
                // navigate back to search results with passed in the slice index manually.
                navController.popBackStack()
                // The route is rebuilt with the requested slice, e.g. slice 1 gives
                // "SearchResults/1".
                navController.navigate(ChangeTripNavDestinations.searchResultsRoute(destination.sliceIndex))
            }
        }
    }

    /**
     * A sealed class that defines destinations that we might want to navigate back to.
     */
    sealed class BackstackDestination(val route: String) {
        data class SEARCH_RESULTS(val sliceIndex: Int) : BackstackDestination("SearchResults")
        class CHOOSE_FLIGHTS : BackstackDestination("ChooseFlight")
        class UPDATE_DETAILS : BackstackDestination("UpdateDetails")
    }
}
