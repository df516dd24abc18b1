/*
 * Builds a cacheable data request for basic economy restrictions and hands it to the data request
 * manager, which returns the response stream. The request supplies a per-URL key, a fixed
 * time-to-live and the API call to use for a network fetch.
 */
package com.aa.android.basiceconomyrestrictions.data

import com.aa.android.basiceconomyrestrictions.model.Restrictions
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BasicEconomyRestrictionsRepository @Inject constructor(private val dataRequestManager: DataRequestManager, private val basicEconomyRestrictionsApi: BasicEconomyRestrictionsApi) {

    val CACHE_TTL = 300000L

    fun getRestrictions(restrictionsUrl: String): Observable<DataResponse<Restrictions>> {
        val request = object : DataRequest<Restrictions>() {
            override fun getRequestKey(): String {
                // The key is a fixed prefix plus the URL, so two different URLs never share a key.
                return "BasicEconomyRestrictionsRepository$restrictionsUrl"
            }

            override fun getTtl(result: Restrictions): Long? {
                return CACHE_TTL
            }

            override fun getNetworkObservable(): Observable<Restrictions> {
                return basicEconomyRestrictionsApi.getRestrictions(restrictionsUrl)
            }

            override fun getType(): Class<Restrictions> {
                return Restrictions::class.java
            }
        }
        return dataRequestManager.getData<Restrictions>(request)
    }
}
