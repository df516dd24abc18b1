/*
 * Keeps itinerary cards in a Compose snapshot list, so views that read it recompose when the
 * results are replaced.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.runtime.mutableStateListOf

class ItineraryUiState(
    itineraryUiItems: List<ItineraryUiItem> = emptyList()
) {
    val itineraryUiItems: List<ItineraryUiItem> get() = items

    private val items = mutableStateListOf(*itineraryUiItems.toTypedArray())

    /**
     * Null results leave the list empty.
     */
    fun setItineraryResults(results: List<ItineraryUiItem>?) {
        items.clear()
        if (results != null) {
            items.addAll(results)
        }
    }
}
