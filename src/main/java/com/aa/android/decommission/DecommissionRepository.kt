/*
 * Wraps each decommission API call in a DataRequest and hands it to DataRequestManager, which
 * returns an Observable of DataResponse values that the fetcher handles as Success, Error or
 * Loading. Each request supplies its network source, a request key and its payload class.
 */
package com.aa.android.decommission

import com.aa.data2.decommission.DecommissionApi
import com.aa.data2.decommission.entity.Decommission
import com.aa.data2.decommission.entity.DecommissionV2
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class DecommissionRepository @Inject constructor(
    private val drm: DataRequestManager,
    private val api: DecommissionApi
) {
    fun getDecommission(appVersion: String): Observable<DataResponse<Decommission>> {
        val dr = object : DataRequest<Decommission>() {
            override fun getNetworkObservable(): Observable<Decommission> {
                return api.getDecommission(appVersion)
            }

            override fun getRequestKey(): String {
                // The key includes the version, so each app version gets its own entry, for
                // example "decommission|v1|5.1" for version "5.1".
                return "decommission|v1|" + appVersion
            }

            override fun getType(): Class<Decommission> = Decommission::class.java
        }
        return drm.getData(dr)
    }

    fun getDecommissionV2(): Observable<DataResponse<DecommissionV2>> {
        val dr = object : DataRequest<DecommissionV2>() {
            override fun getNetworkObservable(): Observable<DecommissionV2> {
                return api.getDecommissionV2()
            }

            override fun getRequestKey(): String {
                // This fixed key means one entry is shared by every app version.
                return "decommission|V2"
            }

            override fun getType(): Class<DecommissionV2> = DecommissionV2::class.java
        }
        return drm.getData(dr)
    }
}
