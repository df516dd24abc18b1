/*
 * Retrofit declarations of three suspend calls to the dynamic reaccommodation service: the
 * alternative-flight search, the flow's display content and the rebook-and-reissue post.
 */
package com.aa.android.drv2.api

import com.aa.android.dr.model.ReaccomStatus
import com.aa.android.drv2.model.AlternativeFlights
import com.aa.android.drv2.model.DrDynamicContent
import com.aa.android.drv2.model.RebookRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap

/** The dynamic reaccommodation service of the app's backend (BFF client). */
interface DynamicReaccomAPI {

    /**
     * Query parameters and headers arrive as caller-built maps, so no parameter names are fixed
     * here; because the result is a Response, a non-2xx answer comes back as a value rather than
     * as an exception.
     */
    @GET("apiv2/mobiledynamicreaccom/api/dynamicReaccom/reservationsWithSearchDate/v1.0")
    suspend fun getReservationsWithSearchDate(
        @QueryMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Response<AlternativeFlights>

    @GET("apiv2/mobiledynamicreaccom/api/dynamicReaccom/content/v1.0")
    suspend fun getDynamicContent(): Response<DrDynamicContent>

    /**
     * The body is serialized by the Retrofit instance's converter, and the reply parses to a
     * ReaccomStatus.
     */
    @POST("apiv2/mobiledynamicreaccom/api/dynamicReaccom/rebookReissue/v1.0")
    suspend fun postRebookReissue(
        @QueryMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>,
        @Body body: RebookRequestBody
    ): Response<ReaccomStatus>
}
