package com.aa.android.store.ui.activity

import com.aa.android.AABundle
import com.aa.android.store.ui.StoreUIEvents
import com.aa.data2.store.httpapi.model.FlightContext

/**
 * Helper class that processes information related to the start Intent of the Store Activity
 */
internal class ReadIntentAction(
    private val bundle: AABundle,
    private val activity: StoreActivity
) {
    /**
     * Method that reads data from the start Intent of the Store Activity, the data is processed from
     * the Intent and if valid passed along to the Store view model by way of the onUIEvent.
     */
    fun execute() {
        // All three values are required. If any is missing, no flight context event is sent and
        // the view model gets nothing from the Intent.
        if (bundle.PNR != null && bundle.FIRST_NAME != null && bundle.LAST_NAME != null) {
            val flightContext = FlightContext(
                recordLocator = bundle.PNR!!,
                firstName = bundle.FIRST_NAME,
                lastName = bundle.LAST_NAME
            )
            activity.storeViewModel.onUIEvent(StoreUIEvents.OnFlightContext(flightContext))
        }
    }
}
