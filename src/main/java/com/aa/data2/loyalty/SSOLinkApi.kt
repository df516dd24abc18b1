/*
 * Retrofit GET on a fixed path, passing appToken as the App-Token header.
 */
package com.aa.data2.loyalty

import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Header

/**
 * API to generate sso link
 */
interface SSOLinkApi {

    @GET("/goto/app-profile-alerts")
    fun getSSO(@Header("App-Token") appToken: String): Observable<String>
}
