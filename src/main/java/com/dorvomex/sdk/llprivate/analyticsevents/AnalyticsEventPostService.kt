/*
 * Retrofit call that POSTs an event batch to a full URL with headers from the caller. It returns
 * the raw Response so that its status can be checked.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

internal interface AnalyticsEventPostService {
    @POST
    suspend fun postEvents(@Url url: String, @HeaderMap headers: Map<String, String>, @Body events: RequestBody): Response<Void?>
}
