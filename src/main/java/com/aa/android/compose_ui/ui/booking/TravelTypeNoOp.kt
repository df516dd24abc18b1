/*
 * Shared travel-type callback that ignores the selected TravelType and does nothing.
 */
package com.aa.android.compose_ui.ui.booking

object TravelTypeNoOp : (TravelType) -> Unit {
    override fun invoke(travelType: TravelType) {

    }
}
