/*
 * Wraps the two cobrand API calls in data requests and hands them to the DataRequestManager, which
 * returns observables of DataResponse. Each request is keyed by a constant prefix joined to its
 * identifier, so calls with different transaction ids or record locators get different keys. The
 * offer call first turns optional traveler data into a request body. The class and both fetch
 * methods are open, so they can be overridden.
 */
package com.aa.android.cobrand.viewmodel

import com.aa.android.cobrand.api.CobrandApi
import com.aa.android.cobrand.model.CitiAd
import com.aa.android.cobrand.model.CitiAdOfferRequest
import com.aa.android.cobrand.model.CitiApplicationStatus
import com.aa.android.model.reservation.TravelerData
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import com.aa.dataretrieval2.NetworkDataUtils

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

open class CobrandRepository @Inject constructor(
    var dataRequestManager: DataRequestManager,
    var cobrandApi: CobrandApi
) {

    companion object {
        const val coBrandKey = "coBrandKey"
        const val applicationStatusKey = "applicationStatusKey"
    }

    /**
     * A null TravelerData, or any null field in it, becomes an empty string in the request. The
     * record locator is passed through unchanged.
     */
    private fun getBagsOfferRequest(data: TravelerData?, recordLocator: String): CitiAdOfferRequest {
        val travelerID = data?.travelerID ?: ""
        val firstName = data?.firstName ?: ""
        val lastName = data?.lastName ?: ""
        return CitiAdOfferRequest(paxID = travelerID, firstName = firstName, lastName = lastName, recordLocator = recordLocator)
    }

    /**
     * travelId is forwarded as the API's second argument and is not part of the request key.
     */
    open fun getApplicationStatus(transactionId: String, travelId: String): Observable<DataResponse<CitiApplicationStatus>> {
        // The key is the prefix followed by the transaction id, e.g. "T1" gives
        // "applicationStatusKeyT1". The API call expression is evaluated here, before the request
        // reaches the manager.
        val dataRequest = NetworkDataUtils.getDataRequestObj(
            applicationStatusKey + transactionId,
            cobrandApi.getApplicationStatus(transactionId, travelId),
            CitiApplicationStatus::class.java
        )
        return dataRequestManager.getData(dataRequest)
    }

    open fun getCitiAdOfferAPI(recordLocator: String, data: TravelerData?): Observable<DataResponse<CitiAd>> {
        // The key joins the prefix and the record locator, e.g. "ABC123" gives "coBrandKeyABC123".
        // Requests for different locators therefore use different keys.
        val dataRequest = NetworkDataUtils.getDataRequestObj(
            coBrandKey + recordLocator,
            cobrandApi.getCitiAdOffer(getBagsOfferRequest(data, recordLocator)),
            CitiAd::class.java
        )
        return dataRequestManager.getData(dataRequest)
    }
}
