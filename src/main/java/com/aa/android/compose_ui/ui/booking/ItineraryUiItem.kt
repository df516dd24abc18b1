/*
 * Holds the display strings for one itinerary card, with optional subtitle, footer, chips and
 * warnings, plus an untyped model carried along with the item.
 */
package com.aa.android.compose_ui.ui.booking

data class ItineraryUiItem(
    val origin: String,
    val originName: String,
    val destination: String,
    val destinationName: String,
    val cardTitle: String,
    val price: String,
    val departureTime: String,
    val arrivalTime: String,
    val travelTime: String,
    val stops: String,
    val pricingSubtitle: String? = null,
    val cardFooter: String? = null,
    val chips: List<String>? = null,
    val warnings: List<String>? = null,
    val loading: Boolean = false,
    val model: Any? = null
) {
    companion object {
        /**
         * Placeholder row: every text is blank and loading is set.
         */
        val LOADING_ITEM = ItineraryUiItem("", "", "", "", "", "", "", "", "", "", loading = true)
    }
}
