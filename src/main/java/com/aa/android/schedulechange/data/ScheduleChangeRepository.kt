/*
 * Serves a seat reaccommodation request from the application-scoped cache when an entry exists
 * under its key. Otherwise it goes through the data request manager, whose network call stores
 * each answer back under that same key. The key also serves as the request key, so the cached
 * entry and the managed request share one identity.
 */
package com.aa.android.schedulechange.data

import com.aa.android.aabase.model.AADateTime
import com.aa.android.schedulechange.model.SeatReaccomData
import com.aa.android.schedulechange.model.SeatReaccomRequest
import com.aa.cache2.CacheProvider
import com.aa.cache2.CacheResponse
import com.aa.cache2.scope.ApplicationScope
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable

/**
 * Loads the seat reaccommodation data of a schedule change and keeps the last answer per traveler,
 * record locator and schedule change time, so reopening the same change needs no new call.
 */
class ScheduleChangeRepository(
    private val dataRequestManager: DataRequestManager,
    private val scheduleChangeApi: ScheduleChangeApi,
    private val cacheProvider: CacheProvider
) {

    fun getSeatsReaccomData(
        seatReaccomRequest: SeatReaccomRequest,
        scheduleChangeTime: AADateTime?
    ): Observable<DataResponse<SeatReaccomData>> {
        // A null change time appears as "null" in the key, so all requests without a time for the
        // same traveler and record locator share one entry.
        val key = with(seatReaccomRequest) { "seatReaccom:$firstName:$lastName:$recordLocator:$scheduleChangeTime" }
        val cached = cacheProvider.get(key, ApplicationScope, SeatReaccomData::class.java)
        // A cache hit is wrapped as a success at once, and the request manager is not involved.
        if (cached is CacheResponse.Success) {
            return Observable.just(DataResponse.Success(cached.value))
        }
        return dataRequestManager.getData(object : DataRequest<SeatReaccomData>() {
            override fun getNetworkObservable(): Observable<SeatReaccomData> =
                scheduleChangeApi.getSeatsReaccomData(seatReaccomRequest).doOnNext {
                    // Only a value the service emits is stored. An error stores nothing, so the
                    // next call for this key goes to the network again.
                    cacheProvider.put(key, it, ApplicationScope)
                }

            override fun getRequestKey(): String = key

            override fun getType(): Class<SeatReaccomData> = SeatReaccomData::class.java
        }.also { it.freshRequired = true })
    }
}
