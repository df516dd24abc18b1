/*
 * Makes requests answerable only from OkHttp's cache once the provider reports stored decommission
 * data. Requests whose URL path contains a bypass segment skip the check entirely. Otherwise the
 * check blocks on the first value of the provider's flow. Any exception is logged and the request
 * proceeds unchanged. Each forced request also posts the tag as a sticky event on the default
 * EventBus.
 */
package com.aa.network2.request

import com.aa.android.aabase.util.DebugLog
import com.aa.network2.DecommissionStatusProvider
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.greenrobot.eventbus.EventBus

class ForceCacheInterceptor @Inject constructor(
    private val decommissionStatusProvider: DecommissionStatusProvider,
    private val bypassPathSegments: List<String>? = null
) : Interceptor {

    internal val TAG = ForceCacheInterceptor::class.simpleName

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var modifiedRequest: Request = request

        bypassPathSegments?.let {
            it.forEach { pathSegment ->
                if (request.url.pathSegments.contains(pathSegment)) return chain.proceed(request)
            }
        }

        val isDecommissionDataStored = decommissionStatusProvider.isDecommissionDataStored()
        // intercept is synchronous on OkHttp's thread, so the flow's first emission is awaited by
        // blocking.
        runBlocking {
            try {
                if (isDecommissionDataStored.first()) {
                    DebugLog.d(
                        TAG,
                        "DecommissionV2 data found. Requests are forced to use cache"
                    )

                    // With FORCE_CACHE OkHttp never goes to the network; without a usable cached
                    // response it answers 504.
                    modifiedRequest = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build()

                    EventBus.getDefault().postSticky(TAG)
                }
            } catch (exc: Exception) {
                DebugLog.e(TAG, "Error checking decommission data from data store: ${exc.message}")
            }
        }

        return chain.proceed(modifiedRequest)
    }
}
