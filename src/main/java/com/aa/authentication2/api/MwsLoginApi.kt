/*
 * Declares the Retrofit endpoints for token login and logout. Token login comes both as a Call for
 * direct execution and as an Observable, and each sends the access token in the Authorization
 * header. Logout returns a Completable.
 */
package com.aa.authentication2.api

import com.aa.authentication2.entity.TokenLoginMwsResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface MwsLoginApi {

    @POST("tokenLogin")
    fun tokenLoginCall(@Header("Authorization") accessToken: String): Call<TokenLoginMwsResponse>

    @POST("tokenLogin")
    fun tokenLogin(@Header("Authorization") accessToken: String): Observable<TokenLoginMwsResponse>

    // must send empty string body for this post call
    @Headers("DisableAuthorization: true")
    @POST("logout")
    fun logout(@Body empty: String): Completable
}
