/*
 * Reports PERSONAL to the travel-type callback first, then inverts the shared expanded flag, so an
 * open menu closes.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.runtime.MutableState

class TravelTypeIndicatorPersonalClick(
    private val onTravelTypeClick: (TravelType) -> Unit,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        onTravelTypeClick.invoke(TravelType.PERSONAL)
        expanded.value = !expanded.value
    }
}
