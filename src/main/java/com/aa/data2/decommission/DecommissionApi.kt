/*
 * Retrofit interface for the decommission status service. Version 1 sends the app version as a
 * query; version 2 sends no parameters and returns DecommissionV2.
 */
package com.aa.data2.decommission

import com.aa.data2.decommission.entity.Decommission
import com.aa.data2.decommission.entity.DecommissionV2
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface DecommissionApi {

    @GET("api/mobile/decommissionStatus/v1.0")
    fun getDecommission(@Query("appVersion") appVersion: String): Observable<Decommission>

    @GET("api/mobile/decommissionStatus/v2.0")
    fun getDecommissionV2(): Observable<DecommissionV2>
}
