/*
 * Fetches bag tracking data for a record locator through DataRequestManager and records the time
 * of each fetch that emits a result. trackBags wraps the API call in an anonymous DataRequest
 * keyed by the locator. Its network step stores an epoch-millis timestamp in the
 * application-scoped cache. getUpdateTime reads that entry back, so both must build the key the
 * same way. getCacheKey builds a separate uppercase key that neither method uses.
 */
package com.aa.android.bags.data.aaibm

import android.text.format.DateUtils
import com.aa.android.model.util.BaggageInfoList
import com.aa.cache2.CacheProvider
import com.aa.cache2.CacheResponse
import com.aa.cache2.scope.ApplicationScope
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable
import java.time.OffsetDateTime
import java.util.Locale
import javax.inject.Inject

@Suppress("SuspiciousIndentation")
class BagsTrackRepository @Inject constructor(
    private val cacheProvider: CacheProvider,
    private val dataRequestManager: DataRequestManager,
    private val bagTrackingApi: BagTrackingApi,
) {
    /**
     * Appended to the record locator to form the timestamp cache key, so "ABC123" gives
     * "ABC123bagsTrackTimestamp". trackBags writes and getUpdateTime reads under this same key.
     */
    private val BAGS_TRACK_CACHE_TIMESTAMP_SUFFIX = "bagsTrackTimestamp"

    fun trackBags(
        recordLocator: String,
        destinationAirportCode: String?,
        bagTags: String?,
        travelDate: String?
    ): Observable<DataResponse<BaggageInfoList>> {
        val request = object : DataRequest<BaggageInfoList>() {
            override fun getNetworkObservable(): Observable<BaggageInfoList> {
                // The timestamp is written only when the call emits a result, so a failed fetch
                // keeps the previous time. A null destination, tag string or travel date (a trip
                // with no bags checked yet) is sent as an empty string.
                return bagTrackingApi.getBaggageInfoCloud(
                    recordLocator,
                    destinationAirportCode ?: "",
                    bagTags ?: "",
                    travelDate ?: ""
                )
                    .doOnNext {
                        // Remember when the bag data was last fetched, kept for 12 hours
                        cacheProvider.put(
                            "$recordLocator$BAGS_TRACK_CACHE_TIMESTAMP_SUFFIX",
                            OffsetDateTime.now().toInstant().toEpochMilli(),
                            ApplicationScope,
                            DateUtils.HOUR_IN_MILLIS * 12
                        )
                    }
            }

            override fun getType(): Class<BaggageInfoList> {
                return BaggageInfoList::class.java
            }

            // Gives one request key per locator, such as "BagTrackingABC123", which differs from
            // both the timestamp key and getCacheKey.
            override fun getRequestKey(): String {
                return "BagTracking$recordLocator"
            }
        }

        return dataRequestManager.getData(request)
    }

    fun getUpdateTime(recordLocator: String): Long {
        val value = "$recordLocator$BAGS_TRACK_CACHE_TIMESTAMP_SUFFIX"

        // Anything other than a Success result, such as a missing entry, fails the safe cast and
        // yields 0L. Callers therefore get 0 rather than null when no fetch time was recorded.
        return (cacheProvider[value, ApplicationScope, Long::class.java] as? CacheResponse.Success<Long>)?.value
            ?: 0L
    }

    companion object {
        /**
         * Uppercases with the device's default locale, so "abc123" becomes
         * "BAG_TRACK_DATA:ABC123".
         */
        fun getCacheKey(recLocator: String): String {
            return "BAG_TRACK_DATA:$recLocator".uppercase(Locale.getDefault())
        }
    }
}
