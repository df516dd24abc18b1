/*
 * Serves travel hub eligibility for a record locator, from the application-scoped cache while it
 * is still valid and otherwise from the network through the data request manager.
 * getTravelHubEligibilityInfo reads the cache under the key from cacheKeyFrom. It uses
 * shouldRefresh to test the cached requestDate against a refresh window counted back from
 * departure. On a cache miss or a stale entry it builds a DataRequest whose network call stamps
 * the response and stores it under that same key.
 */
package com.aa.data2.readytotravelhub

import com.aa.android.time.AATime
import com.aa.cache2.CacheProvider
import com.aa.cache2.CacheResponse
import com.aa.cache2.scope.ApplicationScope
import com.aa.data2.entity.readytotravelhub.request.ReadyToTravelHubRequest
import com.aa.data2.entity.readytotravelhub.response.TravelHubEligibilityResponse
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable
import java.time.OffsetDateTime
import javax.inject.Inject

class TravelHubEligibilityRepository @Inject constructor(
    private val cacheProvider: CacheProvider,
    private val dataRequestManager: DataRequestManager,
    private val rtfApi: TravelHubEligibilityRtfApi
) {

    fun getTravelHubEligibilityInfo(request: ReadyToTravelHubRequest, departureDate: OffsetDateTime): Observable<DataResponse<TravelHubEligibilityResponse>> {
        val cacheResponse = cacheProvider.get(cacheKeyFrom(request.recordLocator), ApplicationScope,
            TravelHubEligibilityResponse::class.java)

        //when cache is missing or corrupted, serve from network
        if (cacheResponse is CacheResponse.Success) {
            // Staleness can only be tested when both the refresh days and the request date are
            // present. If either is null, takeIf yields null and the elvis serves the cache
            // anyway. Once both are known to be present, the ?: 0 and ?: AATime.now() fallbacks
            // inside are not reached.
            val doServeFromCache = listOf(cacheResponse.value.mobileIdRefreshDays, cacheResponse.value.requestDate)
                .filterNotNull().takeIf {
                    it.size == 2
                }?.let {
                    !shouldRefresh(
                        cacheResponse.value.mobileIdRefreshDays?.toLong() ?: 0,
                        cacheResponse.value.requestDate ?: AATime.now(), departureDate
                    )
                } ?: true

            //cache still valid as per business rules, return cache
            if (doServeFromCache) {
                return Observable.just(DataResponse.Success<TravelHubEligibilityResponse>(cacheResponse.value))
            }
        }

        //serve fresh response from network
        val request = object: DataRequest<TravelHubEligibilityResponse>(){
            override fun getNetworkObservable(): Observable<TravelHubEligibilityResponse> {
                return rtfApi.getData(request).doOnNext { travelHubEligibilityResponse ->
                    travelHubEligibilityResponse.requestDate = AATime.now()
                    cacheProvider.putForever(
                        cacheKeyFrom(request.recordLocator), travelHubEligibilityResponse, ApplicationScope
                    )
                }
            }

            // The request key is the same string under which doOnNext stores the response, so both
            // paths share one entry per record locator.
            override fun getRequestKey(): String {
                return cacheKeyFrom(request.recordLocator)
            }

            override fun getType(): Class<TravelHubEligibilityResponse> {
                return TravelHubEligibilityResponse::class.java
            }
        }.also { it.freshRequired = true }

        return dataRequestManager.getData(request)
    }

    // Refresh is due once the refresh window before departure has started and the cached data predates it.
    fun shouldRefresh(refreshDays: Long, cachedRequestDate: OffsetDateTime, departureDate: OffsetDateTime): Boolean {
        // Example: a departure of 10 Jun with 3 refresh days gives a start of 7 Jun. Data fetched
        // on 8 Jun is kept. Data fetched on 5 Jun is refreshed only once now is past 7 Jun.
        val refreshStart = departureDate.minusDays(refreshDays)
        if (cachedRequestDate.isAfter(refreshStart)) {
            return false
        }
        return AATime.now().isAfter(refreshStart)
    }

    companion object {

        const val TRAVEL_HUB_ELIGIBILITY_CACHE_KEY = "travelHubEligibilityCacheKey"
        /**
         * For example, record locator ABC123 gives travelHubEligibilityCacheKey-ABC123.
         */
        fun cacheKeyFrom(recordLocator: String):String {
            return TRAVEL_HUB_ELIGIBILITY_CACHE_KEY + "-" + recordLocator
        }

    }
}
