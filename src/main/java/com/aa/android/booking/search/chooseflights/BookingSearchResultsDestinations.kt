/*
 * Builds navigation route strings for the booking search destinations: each constant's createRoute
 * gives a template with braced placeholders, and the companion builders produce concrete routes of
 * that shape.
 */
package com.aa.android.booking.search.chooseflights

enum class BookingSearchResultsDestinations {
    SearchResults {
        override fun createRoute() = "SearchResults/{KEY_SLICE_POSITION}"
    },
    ChooseClass {
        override fun createRoute() = "ChooseClass/{KEY_SLICE_ID}&slicePosition={KEY_SLICE_POSITION}"
    },
    Summary {
        override fun createRoute() = "Summary"
    };

    companion object {
        /**
         * Fills the placeholder with the number, e.g. position 1 gives "SearchResults/1".
         */
        fun searchResultsRoute(position: Int = 0) =
            "${SearchResults.name}/$position"

        fun chooseClassRoute(sliceId: String, position: Int) =
            "${ChooseClass.name}/$sliceId&slicePosition=$position"

        fun summaryRoute() = Summary.name

    }

    abstract fun createRoute(): String
}
