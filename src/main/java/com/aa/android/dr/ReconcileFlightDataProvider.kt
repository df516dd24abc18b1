/*
 * Serves a flight card from a FlightData object supplied at construction instead of loading one,
 * reporting it through the inherited dataRequest.
 */
package com.aa.android.dr

import androidx.lifecycle.LiveData
import com.aa.android.flightcard.data.DataRequest
import com.aa.android.flightcard.data.DataRequestStatus
import com.aa.android.flightinfo.viewmodel.FlightCardProvider
import com.aa.android.model.reservation.FlightData

class ReconcileFlightDataProvider(val flightData: FlightData): FlightCardProvider<FlightData>(){
    override fun observeNewDataAvailable(): LiveData<DataRequest<FlightData>> {
        return dataRequest
    }

    override fun getData(forcedNetworkCall: Boolean) {
        // forcedNetworkCall is ignored, so every call posts the same held data marked COMPLETE.
        dataRequest.postValue(DataRequest(false, DataRequestStatus.COMPLETE, flightData))
    }

}
