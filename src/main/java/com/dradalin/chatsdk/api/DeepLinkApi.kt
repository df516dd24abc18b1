/*
 * Declares one Retrofit POST that asks the backend to resolve a link into a web or app target,
 * plus data.
 */
package com.dradalin.chatsdk.api

import com.dradalin.chatsdk.api.model.ResolveLinkRequestBody
import com.dradalin.chatsdk.api.model.ResolveLinkResponse
import retrofit2.http.Body
import retrofit2.http.POST

internal interface DeepLinkApi {
    @POST("v1/resolveLink")
    suspend fun resolveLink(@Body body: ResolveLinkRequestBody): ResolveLinkResponse
}
