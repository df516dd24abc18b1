/*
 * Fetches the decommission status for the app version given at construction. It sends a GET
 * through a Retrofit proxy of the nested Api interface and wraps the result as a DataReply.
 */
package com.aa.android.network.httpapi.decommission

import com.aa.android.model.api.DataReply
import com.aa.android.model.api.internal.HttpRecorderApi
import com.aa.android.model.decommission.Decommission
import com.aa.android.network.httpapi.core.BaseHttpApi
import com.aa.android.network.httpapi.core.HttpClient
import com.aa.android.network.toApiResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

class DecommissionHttpApi(
    override val httpClient: HttpClient,
    override val httpRecorderApi: HttpRecorderApi,
    private val appVersion: String,
) : BaseHttpApi(httpClient, httpRecorderApi) {

    /**
     * Builds a Retrofit proxy of Api from the shared HttpClient on every call. It then converts
     * the Retrofit Response with toApiResponse, so it must run inside a coroutine.
     */
    suspend fun getDecommission(): DataReply<Decommission> =
            httpClient.retrofit().create(Api::class.java).getDecommission(appVersion).toApiResponse()

    interface Api {
        @GET("decommissionStatus/v1.0")
        suspend fun getDecommission(@Query("appVersion") appVersion: String): Response<Decommission>
    }
}
