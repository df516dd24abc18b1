/*
 * Flips a shared Boolean state each time it is invoked, to show or hide a product's detail.
 */
package com.aa.android.store.ui.compose

import androidx.compose.runtime.MutableState

class TripSummaryItemDetailToggle(private val itemDetailVisibility: MutableState<Boolean>) :
    () -> Unit {
    // Toggle visibility of the product detail
    override operator fun invoke() {
        // Writing to the MutableState triggers recomposition of any composables that read it.
        itemDetailVisibility.value = !itemDetailVisibility.value
    }
}
