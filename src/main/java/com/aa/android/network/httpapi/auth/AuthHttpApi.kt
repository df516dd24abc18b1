/*
 * Performs the login, token refresh and logout requests against the loyalty login endpoints, and
 * each method returns a DataReply instead of throwing when the request fails. All three follow the
 * same sequence: build a BffLogin proxy from a CallBuilder, return a recorded reply when replay
 * mode supplies one, and otherwise execute through RetryableCall and map the status code with a
 * method-specific response handler. login and loginRefresh attach fresh sensor data from
 * CYFMonitor as a header and post to the same path, told apart only by their form fields. logout
 * posts the refresh token to a separate path without that header.
 */
package com.aa.android.network.httpapi.auth

import com.aa.android.androidutils.DebugLog
import com.aa.android.androidutils.TAG
import com.aa.android.model.api.ApiErrorType
import com.aa.android.model.api.DataReply
import com.aa.android.model.api.internal.HttpRecorderApi
import com.aa.android.network.httpapi.core.AADefaultResponseHandler
import com.aa.android.network.httpapi.core.AATokenRefreshResponseHandler
import com.aa.android.network.httpapi.core.AAUserLoginResponseHandler
import com.aa.android.network.httpapi.core.BaseHttpApi
import com.aa.android.network.httpapi.core.HttpClient
import com.aa.android.network.model.auth.LoginResponse
import com.akamai.botman.CYFMonitor
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import support.HttpCallSupport

class AuthHttpApi(
    override val httpClient: HttpClient,
    override val httpRecorderApi: HttpRecorderApi
) : BaseHttpApi(httpClient, httpRecorderApi) {
    /**
     * Sends username, lastName and password as form fields of one POST and returns the parsed
     * LoginResponse on success.
     */
    fun login(
        username: String,
        lastName: String,
        password: String,
        isDataEncryptionEnabled: Boolean
    ): DataReply<LoginResponse> {
        with(CallBuilder()) {
            // This handler is shared by playback, RetryableCall and the status mapping below, so
            // it alone decides which codes count as success and which error each failing code
            // becomes.
            val responseHandler = AAUserLoginResponseHandler<LoginResponse>()
            val failOverApis = mutableListOf<() -> DataReply<LoginResponse>>()
            var one = HttpCallSupport.createApi(this, httpClient, BffLogin::class.java) as BffLogin
            var responseReply: DataReply<LoginResponse> = DataReply.Loading()

            // Serve a recorded response instead of hitting the network when playback is active
            if (HttpCallSupport.isUsingReplayMode(this)) {
                // Every one.login(...) call builds a new Call and reads CYFMonitor.getSensorData()
                // again, so the playback key, the executed request and the logged requests can
                // each carry different sensor headers.
                val playbackResponse: DataReply<LoginResponse>? =
                    httpRecorderApi.getPlayback(
                        one.login(CYFMonitor.getSensorData(), username, lastName, password).request(),
                        responseHandler,
                        LoginResponse::class
                    )
                if (playbackResponse != null) {
                    DebugLog.d(
                        playbackResponse.TAG,
                        "Using playback instead of actual network call for"
                                + " ${one.login(CYFMonitor.getSensorData(), username, lastName, password).request()}."
                                + " response -> $playbackResponse"
                    )
                    // Returning here skips RetryableCall entirely; a null playback falls through
                    // to the live request.
                    return playbackResponse
                }
            }
            val retryableCall = RetryableCall(maxRetries, responseHandler)
            responseReply =
                try {
                    // Only this Call is executed, and exceptions from it or from its retries land
                    // in the catch below.
                    val response = retryableCall.call(
                        one.login(
                            CYFMonitor.getSensorData(),
                            username,
                            lastName,
                            password
                        )
                    )
                    // A body yields OnSuccessNext(body); a successful code with no body still
                    // reports Success() without data.
                    if (retryableCall.responseHandler.isSuccessful(response.code())) {
                        response.body()?.let {
                            DataReply.OnSuccessNext(it)
                        } ?: DataReply.Success()
                    } else {
                        DebugLog.d(
                            TAG,
                            "Http error code ${response.code()} for ${one.login(
                                CYFMonitor.getSensorData(),
                                username,
                                lastName,
                                password
                            ).request()}."
                                    + "  Body -> ${response.body()}, Error body -> ${response.errorBody()}"
                        )

                        if (failOverApis.isNotEmpty()) {
                            DebugLog.d(
                                TAG,
                                "${one.login(CYFMonitor.getSensorData(), username, lastName, password).request()} failed, have ${failOverApis.size} fail overs to try."
                            )
                            responseReply =
                                FailOversCall<LoginResponse>().call(failOverApis) ?: responseReply
                        }
                        // Unless a fail-over returned a reply whose isSuccess is true, a failed
                        // login becomes the handler's error for its status code; the value
                        // assigned inside this branch only feeds this test, because the outer
                        // assignment takes whatever this try expression yields.
                        if (!responseReply.isSuccess) {
                            retryableCall.responseHandler.toDataReplyError(response.code())
                        } else {
                            responseReply
                        }
                    }
                } catch (ex: Exception) {
                    // The detail is the exception's string form, so the caller sees what failed
                    // rather than which request.
                    DataReply.Error(
                        ApiErrorType.Other,
                        "call2ApiResponse exception",
                        "$ex."
                    )
                }
            return responseReply
        }
    }

    /**
     * Exchanges a refresh token for a new LoginResponse through the same token path that login
     * uses.
     */
    fun loginRefresh(refreshToken: String): DataReply<LoginResponse> {
        with(CallBuilder()) {
            // The token-refresh handler replaces the login one, so success and error mapping here
            // can differ from login even though both requests post to the same path.
            val responseHandler = AATokenRefreshResponseHandler<LoginResponse>()
            val failOverApis = mutableListOf<() -> DataReply<LoginResponse>>()
            var one = HttpCallSupport.createApi(this, httpClient, BffLogin::class.java) as BffLogin
            var responseReply: DataReply<LoginResponse> = DataReply.Loading()

            // Serve a recorded response instead of hitting the network when playback is active
            if (HttpCallSupport.isUsingReplayMode(this)) {
                val playbackResponse: DataReply<LoginResponse>? =
                    httpRecorderApi.getPlayback(
                        one.loginRefresh(CYFMonitor.getSensorData(), refreshToken).request(),
                        responseHandler,
                        LoginResponse::class
                    )
                if (playbackResponse != null) {
                    DebugLog.d(
                        playbackResponse.TAG,
                        "Using playback instead of actual network call for"
                                + " ${one.loginRefresh(CYFMonitor.getSensorData(), refreshToken).request()}."
                                + " response -> $playbackResponse"
                    )
                    return playbackResponse
                }
            }
            val retryableCall = RetryableCall(maxRetries, responseHandler)
            responseReply =
                try {
                    // As in login, sensor data is fetched anew for this executed Call, separately
                    // from the Calls built for playback and logging.
                    val response = retryableCall.call(
                        one.loginRefresh(CYFMonitor.getSensorData(), refreshToken)
                    )
                    if (retryableCall.responseHandler.isSuccessful(response.code())) {
                        response.body()?.let {
                            DataReply.OnSuccessNext(it)
                        } ?: DataReply.Success()
                    } else {
                        DebugLog.d(
                            TAG,
                            "Http error code ${response.code()} for ${one.loginRefresh(
                                CYFMonitor.getSensorData(),
                                refreshToken
                            ).request()}."
                                    + "  Body -> ${response.body()}, Error body -> ${response.errorBody()}"
                        )

                        if (failOverApis.isNotEmpty()) {
                            DebugLog.d(
                                TAG,
                                "${one.loginRefresh(
                                    CYFMonitor.getSensorData(),
                                    refreshToken
                                ).request()} failed, have ${failOverApis.size} fail overs to try."
                            )
                            responseReply =
                                FailOversCall<LoginResponse>().call(failOverApis) ?: responseReply
                        }
                        if (!responseReply.isSuccess) {
                            retryableCall.responseHandler.toDataReplyError(response.code())
                        } else {
                            responseReply
                        }
                    }
                } catch (ex: Exception) {
                    DataReply.Error(
                        ApiErrorType.Other,
                        "call2ApiResponse exception",
                        "$ex."
                    )
                }
            return responseReply
        }
    }

    /**
     * Posts the refresh token to the logout path; the reply type is Unit, so only the reply's kind
     * carries the outcome.
     */
    fun logout(refreshToken: String): DataReply<Unit> {
        with(CallBuilder()) {
            // The default handler is used, so logout gets none of the login-specific status
            // mapping.
            val responseHandler = AADefaultResponseHandler<Unit>()
            val failOverApis = mutableListOf<() -> DataReply<Unit>>()
            var one = HttpCallSupport.createApi(this, httpClient, BffLogin::class.java) as BffLogin
            var responseReply: DataReply<Unit> = DataReply.Loading()

            // Serve a recorded response instead of hitting the network when playback is active
            if (HttpCallSupport.isUsingReplayMode(this)) {
                // Unit::class is the type the recorded body is read into.
                val playbackResponse: DataReply<Unit>? =
                    httpRecorderApi.getPlayback(
                        one.logout(refreshToken).request(),
                        responseHandler,
                        Unit::class
                    )
                if (playbackResponse != null) {
                    DebugLog.d(
                        playbackResponse.TAG,
                        "Using playback instead of actual network call for"
                                + " ${one.logout(refreshToken).request()}."
                                + " response -> $playbackResponse"
                    )
                    return playbackResponse
                }
            }
            val retryableCall = RetryableCall(maxRetries, responseHandler)
            responseReply =
                try {
                    // No sensor data is fetched here, because the logout endpoint declares no
                    // sensor header.
                    val response = retryableCall.call(one.logout(refreshToken))
                    if (retryableCall.responseHandler.isSuccessful(response.code())) {
                        response.body()?.let {
                            DataReply.OnSuccessNext(it)
                        } ?: DataReply.Success()
                    } else {
                        DebugLog.d(
                            TAG,
                            "Http error code ${response.code()} for ${one.logout(refreshToken)
                                .request()}."
                                    + "  Body -> ${response.body()}, Error body -> ${response.errorBody()}"
                        )

                        if (failOverApis.isNotEmpty()) {
                            DebugLog.d(
                                TAG,
                                "${one.logout(refreshToken).request()} failed, have ${failOverApis.size} fail overs to try."
                            )
                            responseReply =
                                FailOversCall<Unit>().call(failOverApis) ?: responseReply
                        }
                        if (!responseReply.isSuccess) {
                            retryableCall.responseHandler.toDataReplyError(response.code())
                        } else {
                            responseReply
                        }
                    }
                } catch (ex: Exception) {
                    // Here the detail is the string of a new logout Call, not the caught
                    // exception.
                    DataReply.Error(
                        ApiErrorType.Other,
                        "call2ApiResponse exception",
                        "${one.logout(refreshToken)}."
                    )
                }
            return responseReply
        }
    }

    /**
     * Each method returns a new, unexecuted Call, and the relative paths resolve against the base
     * URL the proxy was created with.
     */
    internal interface BffLogin {
        @FormUrlEncoded
        @POST("loyalty/login/token")
        fun login(
            @Header("X-acf-sensor-data") sensorData: String,
            @Field("username") username: String,
            @Field("lastName") lastName: String,
            @Field("password") password: String,
            @Field("clientId") clientId: String? = "mobile"
        ): Call<LoginResponse>

        /**
         * Shares login's path and sensor header; only the form fields differ, with refreshToken in
         * place of the three credentials.
         */
        @FormUrlEncoded
        @POST("loyalty/login/token")
        fun loginRefresh(
            @Header("X-acf-sensor-data") sensorData: String,
            @Field("refreshToken") refreshToken: String,
            @Field("clientId") clientId: String? = "mobile"
        ): Call<LoginResponse>

        /**
         * Uses its own logout path and carries no sensor header, unlike the two token requests.
         */
        @FormUrlEncoded
        @POST("loyalty/login/logout")
        fun logout(
            @Field("refreshToken") refreshToken: String,
            @Field("clientId") clientId: String? = "mobile"
        ): Call<Unit>
    }
}
