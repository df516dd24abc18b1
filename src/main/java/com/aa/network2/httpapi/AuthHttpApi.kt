/*
 * Wraps the loyalty login, token refresh and logout HTTP calls and turns each retrofit result into
 * an ApiResponse, then starts a matching call to a second service. Each public method builds a
 * request lambda and hands it to RetryableCall. It then maps the outcome: a success with a body
 * becomes OnSuccessNext, an empty success becomes Success, a 401 becomes LOGIN_REQUIRED, other
 * codes become HTTP_RESPONSE_CODE and exceptions become HTTP_EXCEPTION. After a login or refresh
 * that returns a body, loginMws is launched on coIOScope; logoutMws is launched after every
 * logout, whatever its outcome.
 */
package com.aa.network2.httpapi

import com.aa.network2.AppInfo
import com.aa.network2.entity.ApiError
import com.aa.network2.entity.ApiResponse
import com.aa.network2.entity.LoginResponse
import com.aa.network2.entity.TokenLoginResponse
import com.aa.network2.repos.AuthRepository
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

class AuthHttpApi(
    val appInfo: AppInfo,
    authRepository: AuthRepository
) : BaseHttpApi(appInfo, authRepository) {

    /**
     * Uses the MWS config with authorization enabled and calls the synchronous execute(),
     * discarding the response; it is only started from coroutines on coIOScope.
     */
    private fun loginMws() {
        retrofit(apiHttpConfigMWS, true)
            .create(MwsLogin::class.java).login().execute()
    }
    /**
     * Posts an empty string as the logout body.
     */
    private fun logoutMws() {
        retrofit(apiHttpConfigMWS, true)
            .create(MwsLogin::class.java).logout("").execute()
    }

    /**
     * login and loginRefresh post to the same path and differ only in the form fields sent; all
     * three calls default clientId to "mobile".
     */
    interface IbmLogin {
        @POST("loyalty/login/token")
        @FormUrlEncoded
        fun login(
            @Header("X-acf-sensor-data") botSensorData: String,
            @Field("username") username: String,
            @Field("lastName") lastName: String,
            @Field("password") password: String,
            @Field("clientId") clientId: String? = "mobile"
        ): Call<LoginResponse>

        @POST("loyalty/login/token")
        @FormUrlEncoded
        fun loginRefresh(
            @Header("X-acf-sensor-data") botSensorData: String,
            @Field("refreshToken") refreshToken: String,
            @Field("clientId") clientId: String? = "mobile"
        ): Call<LoginResponse>

        @POST("loyalty/login/logout")
        @FormUrlEncoded
        fun logout(
            @Field("refreshToken") refreshToken: String,
            @Field("clientId") clientId: String? = "mobile"
        ): Call<Unit>
    }

    private interface MwsLogin {
        @POST("tokenLogin")
        fun login(): Call<TokenLoginResponse>
        @POST("logout")
        fun logout(@Body empty: String): Call<String>
    }

    /**
     * Callers get only the IBM result; the MWS login outcome is never reflected in the returned
     * ApiResponse.
     */
    fun login(
        sensorData: String,
        username: String,
        lastName: String,
        password: String,
        keepMeLoggedIn: Boolean
    ): ApiResponse<LoginResponse> {
        // A lambda is passed instead of a built Call, so RetryableCall can create a new Call when
        // it needs one; authorization is disabled for these requests.
        val apiRequest: () -> Call<LoginResponse> = {
            retrofit(enableAuthorization = false).create(IbmLogin::class.java)
                .login(
                    botSensorData = sensorData,
                    username = username,
                    lastName = lastName,
                    password = password
                )
        }

        // The number of attempts is bounded by the default config's defaultMaxRetries, even though
        // the request itself is built from the default retrofit instance.
        val call = RetryableCall<LoginResponse>(apiHttpConfigDefault.httpConfig.defaultMaxRetries)

        val response: ApiResponse<LoginResponse> = try {
            val callResponse = call.call(apiRequest)
            if (callResponse.isSuccessful) {
                // A 2xx with no body maps to Success, which fails the OnSuccessNext check below,
                // so no MWS login is started.
                if (callResponse.body() == null) {
                    ApiResponse.Success()
                } else {
                    ApiResponse.OnSuccessNext(callResponse.body()!!)
                }
            } else if (callResponse.code() == 401) {
                ApiResponse.Error(ApiError.LOGIN_REQUIRED())
            } else {
                ApiResponse.Error(
                    ApiError.HTTP_RESPONSE_CODE(callResponse.code()),
                    "Http error code ${callResponse.code()} for $apiRequest."
                )
            }
        } catch (e: Exception) {
            ApiResponse.Error(
                ApiError.HTTP_EXCEPTION(),
                "Http exception trying to call $apiRequest.",
                e
            )
        }

        // A successful IBM login is followed by an MWS token login in the background
        if (response is ApiResponse.OnSuccessNext) {
            // Launched without waiting, so login returns before the MWS login finishes.
            coIOScope.launch { loginMws() }
        }
        return response
    }

    /**
     * Maps responses exactly as login does but sends the refresh token instead of credentials.
     */
    fun loginRefresh(
        sensorData: String,
        refreshToken: String
    ): ApiResponse<LoginResponse> {
        val apiRequest: () -> Call<LoginResponse> = {
            retrofit(enableAuthorization = false).create(IbmLogin::class.java)
                .loginRefresh(
                    botSensorData = sensorData,
                    refreshToken = refreshToken
                )
        }

        val call = RetryableCall<LoginResponse>(apiHttpConfigDefault.httpConfig.defaultMaxRetries)

        val response: ApiResponse<LoginResponse> = try {
            val callResponse = call.call(apiRequest)
            if (callResponse.isSuccessful) {
                if (callResponse.body() == null) {
                    ApiResponse.Success()
                } else {
                    ApiResponse.OnSuccessNext(callResponse.body()!!)
                }
            } else if (callResponse.code() == 401) {
                ApiResponse.Error(ApiError.LOGIN_REQUIRED())
            } else {
                ApiResponse.Error(
                    ApiError.HTTP_RESPONSE_CODE(callResponse.code()),
                    "Http error code ${callResponse.code()} for $apiRequest."
                )
            }
        } catch (e: Exception) {
            ApiResponse.Error(
                ApiError.HTTP_EXCEPTION(),
                "Http exception trying to call $apiRequest.",
                e
            )
        }

        // A refresh that yields a body also restarts the MWS session.
        if (response is ApiResponse.OnSuccessNext) {
            coIOScope.launch { loginMws() }
        }
        return response
    }

    /**
     * Returns OnSuccessNext only when a Unit body is produced; otherwise a 2xx maps to Success.
     */
    fun logout(
        refreshToken: String
    ): ApiResponse<Unit> {
        val apiRequest: () -> Call<Unit> = {
            retrofit(enableAuthorization = false).create(IbmLogin::class.java)
                .logout(refreshToken = refreshToken)
        }

        val call = RetryableCall<Unit>(apiHttpConfigDefault.httpConfig.defaultMaxRetries)

        val response: ApiResponse<Unit> = try {
            val callResponse = call.call(apiRequest)
            if (callResponse.isSuccessful) {
                if (callResponse.body() == null) {
                    ApiResponse.Success()
                } else {
                    ApiResponse.OnSuccessNext(callResponse.body()!!)
                }
            } else if (callResponse.code() == 401) {
                ApiResponse.Error(ApiError.LOGIN_REQUIRED())
            } else {
                ApiResponse.Error(
                    ApiError.HTTP_RESPONSE_CODE(callResponse.code()),
                    "Http error code ${callResponse.code()} for $apiRequest."
                )
            }
        } catch (e: Exception) {
            ApiResponse.Error(
                ApiError.HTTP_EXCEPTION(),
                "Http exception trying to call $apiRequest.",
                e
            )
        }
        // logout of MWS even if the IBM logout failed
        coIOScope.launch { logoutMws() }
        // The returned response reflects only the IBM logout, since logoutMws runs separately.
        return response
    }
}
