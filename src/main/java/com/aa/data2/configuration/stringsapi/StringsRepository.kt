/*
 * Wraps the StringsApi call in an anonymous DataRequest and hands it to DataRequestManager, which
 * returns the Observable of DataResponse that callers receive. The request supplies the network
 * source, the shared cache key, a one-day lifetime and the AppStringsMap class.
 */
package com.aa.data2.configuration.stringsapi

import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class StringsRepository @Inject constructor(private val dataRequestManager: DataRequestManager, private val stringsApi: StringsApi) {

    /**
     * Fixed key, so every call shares one cached entry.
     */
    private val STRINGS_CACHE_KEY = "cacheKeyAppStrings"
    /**
     * One day in milliseconds: 86,400,000.
     */
    private val CACHE_TTL = TimeUnit.DAYS.toMillis(1)

    fun getStringsMap(): Observable<DataResponse<AppStringsMap>> {
        val request = object : DataRequest<AppStringsMap>() {
            // The Retrofit Observable is cold, so no HTTP request is sent until DataRequestManager
            // subscribes.
            override fun getNetworkObservable(): Observable<AppStringsMap> {
                return stringsApi.getStringsList()
            }

            override fun getRequestKey(): String {
                return STRINGS_CACHE_KEY
            }

            // Same lifetime for every result, whatever its content.
            override fun getTtl(result: AppStringsMap): Long? {
                return CACHE_TTL
            }

            override fun getType(): Class<AppStringsMap> {
                return AppStringsMap::class.java
            }
        }

        // Each call builds a new request object, and only its key, TTL and type tie separate calls
        // together.
        return dataRequestManager.getData(request)
    }
}
