/*
 * Fetches details for one aircraft type by wrapping the aircraft API call in a DataRequest and
 * passing it to the DataRequestManager, which returns an Observable of DataResponse. A request key
 * and a twelve-hour TTL are supplied with each request for the manager to use.
 */
package com.aa.data2.aircraft

import com.aa.data2.entity.config.resource.aircraft.detail.AircraftDetail
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class AircraftRepository @Inject constructor(private val dataRequestManager: DataRequestManager,
                                             private val aircraftApi: AircraftApi) {

    val AIRCRAFT_CACHE_KEY = "cacheKeyAircraftDetail"
    val CACHE_TTL: Long = TimeUnit.HOURS.toMillis(12)

    fun getAircraftDetail(aircraftType: String): Observable<DataResponse<AircraftDetail>> {
        val request: DataRequest<AircraftDetail> = object : DataRequest<AircraftDetail>() {
            // Appending the type gives each aircraft type its own key, e.g. type 321 yields
            // cacheKeyAircraftDetail321.
            public override fun getRequestKey() = "${AIRCRAFT_CACHE_KEY}${aircraftType}"

            public override fun getNetworkObservable(): Observable<AircraftDetail> {
                return aircraftApi.aircraft(aircraftType)
            }

            public override fun getTtl(result: AircraftDetail): Long? = CACHE_TTL
            override fun getType(): Class<AircraftDetail> {
                return AircraftDetail::class.java
            }
        }

        return dataRequestManager.getData(request)
    }
}
