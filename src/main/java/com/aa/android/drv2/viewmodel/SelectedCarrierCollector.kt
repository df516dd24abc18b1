/*
 * Records each airline derived from the combined flows as the selected carrier.
 */
package com.aa.android.drv2.viewmodel

import com.aa.android.drv2.model.Airline
import com.aa.android.drv2.util.logDr

internal class SelectedCarrierCollector(
    private val model: DynamicReaccomViewModel
) {
    suspend fun invoke(
        carrier: Airline?
    ) {
        logDr("combine selectedFlight, carriers")
        // A null airline leaves the current selection untouched.
        carrier?.let { model.state.updateSelectedCarrier(it) }
    }
}
