/*
 * Fetches a stored-value response for a set of passengers on one PNR by wrapping a StoredValueApi
 * call in a DataRequest and passing it to DataRequestManager, which returns an Observable of
 * DataResponse. The two entry points differ only in which API method the network observable calls.
 * Both build the same request key from the class name, the pipe-delimited passenger names and the
 * PNR id.
 */
package com.aa.data2.storedvalue.repository

import com.aa.data2.storedvalue.api.StoredValueApi
import com.aa.data2.storedvalue.api.StoredValueRequest
import com.aa.data2.storedvalue.entity.StoredValueResponse
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class StoredValueRepository @Inject constructor(
    private val dataRequestManager: DataRequestManager,
    private val storedValueApi: StoredValueApi
) {
    fun getStoredValue(request: StoredValueRequest): Observable<DataResponse<StoredValueResponse>> {
        return dataRequestManager.getData(object : DataRequest<StoredValueResponse>() {
            override fun getRequestKey(): String {
                // If the request yields names N and PNR id P, the key reads
                // StoredValueRepository|N|P.
                return "${StoredValueRepository::class.java.simpleName}|${request.getPipeDelimitedPassengerName()}|${request.getPnrId()}"
            }

            override fun getNetworkObservable(): Observable<StoredValueResponse> {
                // The request fields are read when the manager calls this method, not when the
                // DataRequest is built.
                return storedValueApi.getStoredValue(request.getPipeDelimitedPassengerName(), request.getPnrId())
            }

            override fun getType(): Class<StoredValueResponse> {
                return StoredValueResponse::class.java
            }
        })
    }

    fun getStoredValueLegacy(request: StoredValueRequest): Observable<DataResponse<StoredValueResponse>>{
        return dataRequestManager.getData(object : DataRequest<StoredValueResponse>(){
            override fun getRequestKey(): String {
                return "${StoredValueRepository::class.java.simpleName}|${request.getPipeDelimitedPassengerName()}|${request.getPnrId()}"
            }

            override fun getNetworkObservable(): Observable<StoredValueResponse> {
                // The key and type match getStoredValue; only this call to the legacy API method
                // differs.
                return storedValueApi.getStoredValueLegacy(request.getPipeDelimitedPassengerName(), request.getPnrId())
            }

            override fun getType(): Class<StoredValueResponse> {
                return StoredValueResponse::class.java
            }
        })
    }
}
