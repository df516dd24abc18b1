/*
 * Declares Retrofit calls for custom HTTP actions by verb, and each returns the raw response body.
 * The first four place the endpoint into the path template with encoded = true, so its slashes
 * pass unescaped and the result is resolved against this client's base url.
 * makeCustomHttpPostRequest takes a whole url instead.
 */
package com.dradalin.chatsdk.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * Requests of custom HTTP actions, to the partner's own servers.
 */
internal interface CustomHttpActionApi {
    @POST("{endpoint}")
    suspend fun makePostRequest(@Path("endpoint", encoded = true) endpoint: String, @Body body: RequestBody): ResponseBody

    @PUT("{endpoint}")
    suspend fun makePutRequest(@Path("endpoint", encoded = true) endpoint: String, @Body body: RequestBody): ResponseBody

    @PATCH("{endpoint}")
    suspend fun makePatchRequest(@Path("endpoint", encoded = true) endpoint: String, @Body body: RequestBody): ResponseBody

    /**
     * DELETE is sent without a body, unlike the other verbs.
     */
    @DELETE("{endpoint}")
    suspend fun makeDeleteRequest(@Path("endpoint", encoded = true) endpoint: String): ResponseBody

    @POST
    suspend fun makeCustomHttpPostRequest(@Url url: String, @Body body: RequestBody): ResponseBody?
}
