/*
 * Retrofit interface that fetches the dynamic content document with a parameterless GET.
 */
package com.aa.data2.dynamic.api

import com.aa.data2.entity.dynamic.DynamicContent
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET

interface DynamicContentApi {

    @GET("api/mobile/dynamicContent/v1.0")
    fun getDynamicContent(): Observable<DynamicContent>
}
