/*
 * Reports flight-status request failures to a FlightStatusProvider by posting a DataRequest on its
 * dataRequest LiveData, tagged with whether the call was forced.
 */
package com.aa.android.flightinfo.viewmodel

import com.aa.android.flightcard.data.DataRequest
import com.aa.android.flightcard.data.DataRequestStatus
import com.aa.android.model.AAError
import com.aa.android.network.listeners.RxRequestListener

class FlightStatusDataListener internal constructor(val provider: FlightStatusProvider, val forcedNetworkCall: Boolean) :
    RxRequestListener<String>() {
    override fun onSuccess(data: String) {
        // Only failures are routed through this listener.
    }

    override fun onAARequestFailure(e: AAError?) {
        provider.dataRequest.postValue(DataRequest(forcedNetworkCall, DataRequestStatus.ERROR, null, e))
    }

    /**
     * Posts LOGIN_REQUIRED with no data or error, unlike the ERROR case, which carries the
     * AAError.
     */
    override fun onLoginRequired(e: AAError?) {
        provider.dataRequest.postValue(DataRequest(forcedNetworkCall, DataRequestStatus.LOGIN_REQUIRED))
    }
}
