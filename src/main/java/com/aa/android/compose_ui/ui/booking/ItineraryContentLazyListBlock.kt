/*
 * Builds the rows of the itinerary LazyColumn as a LazyListScope receiver function. Invoking it
 * adds a callouts item, a header item and a footer item in that order, then one row per slice, so
 * the footer comes before the slices.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import com.aa.data2.booking.model.Callout

class ItineraryContentLazyListBlock(
    private val itineraryUiModel: ItineraryUiModel,
    private val callouts: List<Callout>?,
    private val onCalloutLinkClicked: (String) -> Unit,
    private val dirty: Int,
    private val headerContent: @Composable () -> Unit,
    private val sortAnimationsEnabled: Boolean,
    private val onClick: (ItinerarySliceUi) -> Unit,
    private val buttons: List<Pair<String, (ItinerarySliceUi) -> Unit>>,
) : LazyListScope.() -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            ItineraryContentCallouts(callouts, onCalloutLinkClicked, dirty)
        }
        lazyColumn.item {
            ItineraryContentHeader(headerContent, dirty, itineraryUiModel)
        }
        lazyColumn.item {
            ItineraryContentFooter(itineraryUiModel)
        }

        // Slices that are still loading are left out of the list
        itineraryUiModel.itinerarySliceUiItems.filter { !it.loading }.let { items ->
            lazyColumn.items(
                count = items.size,
                key = ItineraryContentItemKey(ItineraryContentSliceKey, items),
                contentType = ItineraryContentItemType(ItineraryContentSliceType, items),
                itemContent = ItineraryContentSliceItem(items, sortAnimationsEnabled, onClick, buttons)
            )
        }
    }
}
