package com.aa.data2.dynamic.repository

import com.aa.data2.dynamic.api.DynamicContentApi
import com.aa.data2.entity.dynamic.DynamicContent
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Repository to provide access to the Dynamic Content API.
 */
class DynamicContentRepository @Inject constructor(
    private val dataRequestManager: DataRequestManager,
    private val dynamicContentApi: DynamicContentApi
) {
    /**
     * Each call builds a new request object, but all of them return the same key, so they share
     * one cache entry.
     */
    fun createDataRequest(): DataRequest<DynamicContent> =
        object : DataRequest<DynamicContent>() {

            /**
             * Controls the expiration time for the data we are caching.
             */
            override fun getTtl(result: DynamicContent): Long {
                // The result is ignored, so every payload expires 5 minutes (300,000 ms) after it
                // is cached, whatever it holds.
                return TimeUnit.MINUTES.toMillis(CACHE_TTL_MINUTES)
            }

            override fun getNetworkObservable(): Observable<DynamicContent> {
                return dynamicContentApi.getDynamicContent()
            }

            override fun getRequestKey(): String {
                return KEY_DYNAMIC_CONTENT
            }

            override fun getType(): Class<DynamicContent> {
                return DynamicContent::class.java
            }
        }

    /**
     * @return an Observable<DataResponse<DynamicContent>> which will either emit cached data or network data depending on our Cache TTL policy.
     */
    fun getDynamicContent(): Observable<DataResponse<DynamicContent>> {
        return dataRequestManager.getData(createDataRequest())
    }

    companion object {
        /**
         * Requests are matched to cached data by this key, so changing it leaves earlier cached
         * entries unreachable.
         */
        private const val KEY_DYNAMIC_CONTENT = "cacheKeyDynamicContent"
        private const val CACHE_TTL_MINUTES = 5L
    }
}
