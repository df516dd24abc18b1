package com.aa.data2.configuration.appConfig

import com.aa.cache2.CacheProvider
import com.aa.cache2.CacheResponse
import com.aa.cache2.scope.ApplicationScope
import com.aa.data2.entity.config.AppConfiguration
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class ConfigRepository @Inject constructor(
    private val cacheProvider: CacheProvider,
    private val dataRequestManager: DataRequestManager,
    private val configApi: ConfigApi
) {
    /**
     * A fixed key means a single cached entry, whatever appVersion is requested.
     */
    private val APP_CONFIG_CACHE_KEY = "cacheKeyAppConfiguration"
    internal val BEST_AVAILABLE_CACHE_KEY = "cacheKeyBestAvailableAppConfiguration"
    /**
     * 86,400,000 ms is 24 hours.
     */
    internal val CACHE_TTL = 86_400_000L

    fun getAppConfiguration(appVersion: String): Observable<DataResponse<AppConfiguration>> {
        val dataRequest = object : DataRequest<AppConfiguration>() {
            /**
             * Override this method with the call to populate the data request.
             *
             * @return the network call to load the data from a remote source.
             */
            override fun getNetworkObservable(): Observable<AppConfiguration> {
                return configApi.getAppConfiguration(appVersion)
                    .doOnNext {
                        // Each network result is also copied under a separate key, giving the
                        // error path below a fallback.
                        cacheProvider.put(BEST_AVAILABLE_CACHE_KEY, it, ApplicationScope, CACHE_TTL)
                    }
            }

            /**
             * Override this method to specify a TTL for a result.
             *
             * @param result The result of this request.
             * @return The TTL that specifies how long this request should be cached for.
             */
            override fun getTtl(result: AppConfiguration): Long? {
                // The same 24-hour TTL applies to every result.
                return CACHE_TTL
            }

            /**
             * Override this method to return the key of the requested data.
             *
             * @return The cache key.
             */
            override fun getRequestKey(): String {
                return APP_CONFIG_CACHE_KEY
            }

            /**
             * Override this method to return the class to store the data being requested.
             *
             * @return The class to be used as the data model.
             */
            override fun getType(): Class<AppConfiguration> {
                return AppConfiguration::class.java
            }
        }
        // On an Error response, the best-available cached configuration is returned as a Success
        // if one exists. Otherwise the error passes through. Non-error responses are never
        // changed.
        return dataRequestManager.getData(dataRequest).map {
            if (it is DataResponse.Error) {
                val cacheResponse =
                    cacheProvider.get(
                        BEST_AVAILABLE_CACHE_KEY,
                        ApplicationScope,
                        AppConfiguration::class.java
                    )
                if (cacheResponse is CacheResponse.Success) {
                    DataResponse.Success(cacheResponse.value)
                } else {
                    it
                }
            } else {
                it
            }
        }
    }
}
