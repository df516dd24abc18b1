/*
 * Retrofit interface that fetches the app configuration for one app version, sent as the
 * appVersion query parameter.
 */
package com.aa.data2.configuration.appConfig

import com.aa.data2.entity.config.AppConfiguration
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface ConfigApi {

    @GET("api/appConfig/v2.0")
    fun getAppConfiguration(@Query("appVersion") appVersion: String): Observable<AppConfiguration>
}
