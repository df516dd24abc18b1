/*
 * Asks for a travel-credit update by wrapping TravelCreditApi.updateTravelCredit in a DataRequest
 * and returning DataRequestManager's Observable of DataResponse.
 */
package com.aa.data2.storedvalue.repository

import com.aa.data2.storedvalue.api.TravelCreditApi
import com.aa.data2.storedvalue.entity.TravelCreditResponse
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class TravelCreditRepository @Inject constructor(
        private val dataRequestManager: DataRequestManager,
        private val travelCreditApi: TravelCreditApi
) {
    fun updateTravelCredit():Observable<DataResponse<TravelCreditResponse>> {
        val request : DataRequest<TravelCreditResponse> = (
                object : DataRequest<TravelCreditResponse>() {
                    override fun getRequestKey(): String {
                        // The key is only the class name, so every call to updateTravelCredit uses
                        // one identical key.
                        return TravelCreditRepository::class.java.simpleName
                    }
                    override fun getNetworkObservable(): Observable<TravelCreditResponse> {
                        return travelCreditApi.updateTravelCredit()
                    }
                    override fun getType(): Class<TravelCreditResponse> {
                        return TravelCreditResponse::class.java
                    }
                }
                ).apply {
            // Both flags are set inside apply before the request reaches getData, so the manager
            // sees them when it first handles the request.
            shouldReauthenticate = true
            freshRequired = true
        }
        return  dataRequestManager.getData(request)
    }
    private fun getAccessTokenHeader(token: String): String = "Bearer $token"
}
