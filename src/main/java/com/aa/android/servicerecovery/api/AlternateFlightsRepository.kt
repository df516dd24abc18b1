/*
 * Builds a network request for the alternate flights of one booking and passes it to
 * DataRequestManager. The caller gets back the manager's observable of DataResponse. The request
 * is labelled with the class tag, the method name and the record locator.
 */
package com.aa.android.servicerecovery.api

import com.aa.android.servicerecovery.model.AlternateFlightsResponse
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import com.aa.dataretrieval2.NetworkDataUtils

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class AlternateFlightsRepository @Inject constructor(
    var dataRequestManager: DataRequestManager,
    var alternateFlightsApi: AlternateFlightsServiceAPI
) {
    private val TAG = "AlternateFlightsRepository"

    /**
     * Produces the label prefix AlternateFlightsRepository.getAlternateFlights used in each
     * request name.
     */
    private val getAlternateFlights = TAG + "." + "getAlternateFlights"
    fun getAlternateFlights(
        recordLocator: String,
        firstName: String,
        lastName: String
    ): Observable<DataResponse<AlternateFlightsResponse>> {

        // The name adds the record locator after a space, so requests for different bookings get
        // different names. The fourth API argument is always MOBILE.
        val request = NetworkDataUtils.getDataRequestObj(
            "$getAlternateFlights $recordLocator",
            alternateFlightsApi.getAlternateFlights(recordLocator, firstName, lastName, "MOBILE"),
            AlternateFlightsResponse::class.java
        )
        return dataRequestManager.getData(request)
    }
}
