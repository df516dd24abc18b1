/*
 * Declares two Retrofit POSTs. One fetches the SDK settings for a company and context; the other
 * sends the user's updated context and drops the response body.
 */
package com.dradalin.chatsdk.api

import com.dradalin.chatsdk.api.model.SDKSettingsRequestBody
import com.dradalin.chatsdk.api.model.UpdateContextRequestBody
import com.dradalin.chatsdk.models.SDKSettings
import retrofit2.http.Body
import retrofit2.http.POST

internal interface SettingsApi {
    @POST("v1/sdkSettings")
    suspend fun getSDKSettings(@Body body: SDKSettingsRequestBody): SDKSettings

    @POST("v1/updateContext")
    suspend fun updateContext(@Body body: UpdateContextRequestBody)
}
