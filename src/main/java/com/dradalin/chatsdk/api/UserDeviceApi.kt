package com.dradalin.chatsdk.api

import com.dradalin.chatsdk.api.model.DeregisterDeviceBody
import com.dradalin.chatsdk.api.model.RegisterDeviceBody
import com.dradalin.chatsdk.api.model.RegisterDeviceResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface UserDeviceApi {
    @POST("v1/registerDevice")
    suspend fun registerDevice(@Body body: RegisterDeviceBody): RegisterDeviceResponse

    /**
     * Sent with an explicit session, since the user's current session may already be gone.
     */
    @POST("v1/deregisterDevice")
    suspend fun deregisterDevice(
        @Body body: DeregisterDeviceBody,
        @Header("Authorization") authBearer: String,
    )
}
