/*
 * Retrofit GET on stringList, whose response body is parsed as AppStringsMap.
 */
package com.aa.data2.configuration.stringsapi

import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET

interface StringsApi {

    @GET("stringList")
    fun getStringsList(): Observable<AppStringsMap>
}
