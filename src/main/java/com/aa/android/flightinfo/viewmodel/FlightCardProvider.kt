/*
 * Base for flight card providers that publish their data through a LiveData of DataRequest;
 * setFlightData wraps a value as a completed request with its polling flag.
 */
package com.aa.android.flightinfo.viewmodel

import androidx.lifecycle.MutableLiveData

import com.aa.android.flightcard.data.DataRequest
import com.aa.android.flightcard.data.DataRequestStatus
import com.aa.android.flightcard.data.FlightCardDataProvider
import com.aa.android.model.reservation.FlightData

abstract class FlightCardProvider<T> : FlightCardDataProvider<DataRequest<T>>() {
    internal val dataRequest = MutableLiveData<DataRequest<T>>()
    fun setFlightData(isPolling: Boolean, data: T) {
        // postValue may be called from any thread; if several values are posted before the main
        // thread runs, observers see only the last.
        dataRequest.postValue(DataRequest(isPolling, DataRequestStatus.COMPLETE, data))
    }
}
