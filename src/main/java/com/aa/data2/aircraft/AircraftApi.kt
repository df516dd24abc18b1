/*
 * Retrofit declaration of the aircraft configuration lookup: a GET with the aircraft type as a
 * query parameter, emitting the aircraft detail.
 */
package com.aa.data2.aircraft

import com.aa.data2.entity.config.resource.aircraft.detail.AircraftDetail
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface AircraftApi {

    @GET("api/resources/aircraftConfig/v1.0")
    fun aircraft(@Query("aircraftType") aircraftType: String): Observable<AircraftDetail>
}
