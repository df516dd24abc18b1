package com.aa.android.flightcard.data

import androidx.lifecycle.LiveData

/**
 * Source of the model of one flight card section: views and view models observe
 * [observeNewDataAvailable]; providers that load their data on request override [getData].
 */
abstract class FlightCardDataProvider<T> {

    abstract fun observeNewDataAvailable(): LiveData<T>

    /**
     * Loads the data; the result arrives through [observeNewDataAvailable]. Providers whose data is
     * set directly load nothing here.
     */
    open fun getData(forcedNetworkCall: Boolean) {
    }
}
