package com.aa.dataretrieval2

import io.reactivex.rxjava3.core.Observable
import java.util.UUID

/**
 * Factories for DataRequest instances used by getData.
 */
object NetworkDataUtils {
    // Request generators

    /**
     * Builds a DataRequest from a given API call.
     *
     * @param apiBlock The network request as an observable. Example `thingService.getThings()`.
     * @param apiBlockClass The class of data expected for a success return, not wrapped in Response, Moshi, or Retrofit.
     * @param requestCacheKey The key to pass to the cache, to be combined with the class of apiBlockClass.
     * Note if you do not pass a key, if the cache has data for that class, it will be used, persisting between requests.
     * @param fresh Whether to force remote data over fresh data if a non expired entry exists.
     *
     */
    fun <T> buildDataRequest(apiBlock: Observable<T>, apiBlockClass: Class<T>, requestCacheKey: String = apiBlockClass.simpleName, fresh: Boolean = true): DataRequest<T> {
        // Returns a cached value when one exists only if fresh is false; with the default fresh =
        // true, the cache is written but never read.
        return object : DataRequest<T>() {
            override fun getType(): Class<T> = apiBlockClass
            override fun getNetworkObservable(): Observable<T> = apiBlock
            /**
             * The default key is the class simple name; a custom key is prefixed, e.g. class Thing
             * with key "42" gives "Thing:42". A key equal to the simple name gives the same result
             * as the default.
             */
            override fun getRequestKey(): String =
                if (requestCacheKey == apiBlockClass.simpleName) requestCacheKey else "${apiBlockClass.simpleName}:$requestCacheKey"
        }.also { it.freshRequired = fresh }
    }

    /**
     * Builds a DataRequest from a given API call.
     *
     * @param apiBlock The network request as an observable. Example `thingService.getThings()`.
     * @param apiBlockReturnClass The class of data expected for a success return, not wrapped in Response, Moshi, or Retrofit.
     *
     * Note: Requests built with this method will always fetch from network as they get a new, random ***request*** cache key.
     * If you expect cache hits, you will want to use `NetworkDataUtils.buildDataRequest(observable, class, cacheKey)` instead.
     */
    fun <T> buildDataRequest(apiBlock: Observable<T>, apiBlockReturnClass: Class<T>): DataRequest<T> {
        return object : DataRequest<T>() {
            override fun getType(): Class<T> = apiBlockReturnClass
            override fun getNetworkObservable(): Observable<T> = apiBlock
            /**
             * A new UUID is generated on every read of this getter, so no two reads match: cache
             * lookups and in-flight sharing never find an entry.
             */
            override fun getRequestKey(): String = UUID.randomUUID().toString()

        }.also { it.freshRequired = true }
    }

    /**
     * Return a dataRequest for a given observable.
     *
     * @param key The key to use for caching this request. This is simply used for the caching of a given request. If multiple requests use the same key, the cache will catch and return the first matching response.
     * @param block The actual request being made. This observable should utilize Retrofit and Moshi libraries, returning the type specified.
     * @param type The class type of the expected response.
     */
    fun <T> getDataRequestObj(key: String, block: Observable<T>, type: Class<T>): DataRequest<T> {
        val dataRequest: DataRequest<T> = object : DataRequest<T>() {
            override fun getNetworkObservable(): Observable<T> = block

            // The key is used as-is with no class prefix, so requests of different types with the
            // same key share the cache and in-flight entries.
            override fun getRequestKey(): String = key

            override fun getType(): Class<T> = type
        }
        return dataRequest
    }
}
