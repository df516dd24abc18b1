package com.aa.android.changetrip.ui

/**
 * Constant names are interpolated into routes, so renaming one changes its route string.
 */
internal enum class ChangeTripNavDestinations {
    ChooseFlight,
    UpdateDetails,
    SearchResults,
    ChooseClass,
    TripSummary;

    companion object {

        /**
         * Get the route that will go to the search results screen.
         *
         * @param sliceIndex the slice for which to search.
         * @return The search results route.
         */
        fun searchResultsRoute(sliceIndex: Int = 0): String {
            return "${SearchResults}/$sliceIndex"
        }

        /**
         * Get the Choose Class route.
         *
         * @param id the identifier passed to the choose class screen.
         * @param sliceIndex the index of the slice we want to choose the class for.
         * @return The choose class route.
         */
        fun chooseClassRoute(id: String, sliceIndex: Int): String {
            // For id "X" and slice 1 this gives "ChooseClass/X&KEY_SLICE_POSITION=1".
            return "${ChooseClass}/$id&KEY_SLICE_POSITION=$sliceIndex"
        }

        /**
         * Get the route that will go to the trip summary screen.
         */
        fun tripSummaryRoute(cacheKey: String, sliceHash: String, solutionId: String): String {
            // Path order is cacheKey, solutionId, sliceHash, not the parameter order.
            return "${TripSummary}/$cacheKey/$solutionId/$sliceHash"
        }
    }
}
