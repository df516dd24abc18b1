package com.dradalin.chatsdk.api

import com.dradalin.chatsdk.api.model.AuthRequestBody
import com.dradalin.chatsdk.api.model.WebSocketResponse
import com.dradalin.chatsdk.repository.session.ASAPPSession
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Session and socket endpoints (relative to the backend's "api/" base).
 */
internal interface AuthApi {
    /**
     * A session for the user in [body]; with [authBearer] the given session is renewed.
     */
    @POST("auth/session")
    suspend fun authenticate(
        @Body body: AuthRequestBody,
        @Header("Authorization") authBearer: String?,
    ): Response<ASAPPSession>

    @POST("auth/websocket")
    suspend fun requestWebSocket(@Header("Authorization") authBearer: String): WebSocketResponse
}
