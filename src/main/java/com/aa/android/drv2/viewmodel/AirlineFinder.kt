/*
 * Picks an airline from dynamic content for an itinerary slice; airlines are scanned in list
 * order, so the first one listing the code wins.
 */
package com.aa.android.drv2.viewmodel

import com.aa.android.compose_ui.ui.booking.ItinerarySliceUi
import com.aa.android.drv2.model.Airline
import com.aa.android.drv2.model.DrDynamicContent

internal class AirlineFinder {
    // Finds the airline whose carriers include the slice's carrier code
    suspend operator fun invoke(
        itinerarySliceUi: ItinerarySliceUi?,
        content: DrDynamicContent
    ): Airline? {
        // The default applies only to a non-null slice with no code; a null slice still returns
        // null.
        val carrierCode = itinerarySliceUi?.carrierCode ?: "AA"

        return itinerarySliceUi?.let {
            for (airline in content.airlines) {
                for (carrier in airline.carriers) {
                    if (carrier.code == carrierCode) return airline
                }
            }
            null
        }
    }
}
