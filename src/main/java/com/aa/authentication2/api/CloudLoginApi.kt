/*
 * Declares the Retrofit endpoints for the loyalty login service: token login by refresh token or
 * by username, last name and password, plus logout. Every method posts form-encoded fields and
 * carries a fixed DisableAuthorization header. The login variants also send a caller-supplied
 * value in the X-acf-sensor-data header. login returns RxJava Observables, while loginCall returns
 * Retrofit Calls for the same requests so callers can execute or enqueue them directly.
 */
package com.aa.authentication2.api

import com.aa.authentication2.entity.LoginResponse

import io.reactivex.rxjava3.core.Observable

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface CloudLoginApi {

    companion object {

        const val CLIENT_ID_VALUE = "mobile"
        const val CLIENT_ID = "clientId"
        const val USERNAME = "username"
        const val LAST_NAME = "lastName"
        const val PASSWORD = "password"
        const val REFRESH_TOKEN = "refreshToken"
        const val BOT_PROTECTION = "X-acf-sensor-data"
    }

    @FormUrlEncoded
    @Headers("DisableAuthorization: true")
    @POST("api/loyalty/login/logout")
    fun logout(
        @Field(REFRESH_TOKEN) refreshToken: String,
        @Field(
            CLIENT_ID
        ) clientId: String? = CLIENT_ID_VALUE
    ): Observable<String>

    @FormUrlEncoded
    @Headers("DisableAuthorization: true")
    @POST("api/loyalty/login/token")
    fun login(
        @Field(REFRESH_TOKEN) refreshToken: String,
        @Header(BOT_PROTECTION) gdpSensorSensorData: String,
        @Field(CLIENT_ID) clientId: String? = CLIENT_ID_VALUE
    ): Observable<LoginResponse>

    /**
     * Posts to the same token path as the refresh-token overload and differs only in the
     * credential fields sent.
     */
    @FormUrlEncoded
    @Headers("DisableAuthorization: true")
    @POST("api/loyalty/login/token")
    fun login(
            @Field(USERNAME) username: String,
            @Field(LAST_NAME) lastName: String,
            @Field(PASSWORD) password: String,
            @Header(BOT_PROTECTION) gdpSensorSensorData: String,
            @Field(CLIENT_ID) clientId: String? = CLIENT_ID_VALUE
    ): Observable<LoginResponse>


    @FormUrlEncoded
    @Headers("DisableAuthorization: true")
    @POST("api/loyalty/login/token")
    fun loginCall(
            @Field(REFRESH_TOKEN) refreshToken: String,
            @Header(BOT_PROTECTION) gdpSensorSensorData: String,
            @Field(CLIENT_ID) clientId: String? = CLIENT_ID_VALUE
    ): Call<LoginResponse>

    @FormUrlEncoded
    @Headers("DisableAuthorization: true")
    @POST("api/loyalty/login/token")
    fun loginCall(
            @Field(USERNAME) username: String,
            @Field(LAST_NAME) lastName: String,
            @Field(PASSWORD) password: String,
            @Header(BOT_PROTECTION) gdpSensorSensorData: String,
            @Field(CLIENT_ID) clientId: String? = CLIENT_ID_VALUE
    ): Call<LoginResponse>
}
