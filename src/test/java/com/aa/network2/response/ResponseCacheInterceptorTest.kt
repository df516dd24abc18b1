/*
 * Each test sends one request through a real OkHttpClient with two application interceptors:
 * ResponseCacheInterceptor first, then a stub that builds the response itself without calling
 * proceed, so the request never leaves the client. The test then reads the TtlScope of the same
 * DefaultCacheProvider directly to see what the interceptor stored.
 */
package com.aa.network2.response

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.aa.cache2.CacheResponse
import com.aa.cache2.DefaultCacheProvider
import com.aa.cache2.scope.TtlScope
import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A response's max-age is kept, in milliseconds, under the request's "Cache" key.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResponseCacheInterceptorTest {

    /**
     * Built fresh in setUp and shared between the interceptor under test and the assertions, so
     * the assertions see exactly what the interceptor wrote.
     */
    private lateinit var cacheProvider: DefaultCacheProvider

    @Before
    fun setUp() {
        // Resets the class-wide instance counter before a new provider is made, and tearDown
        // resets it again, so each test starts from the same count.
        DefaultCacheProvider.clearInstanceCount()
        cacheProvider = DefaultCacheProvider(ApplicationProvider.getApplicationContext(), Moshi.Builder().build())
    }

    @After
    fun tearDown() {
        DefaultCacheProvider.clearInstanceCount()
    }

    /**
     * A null cacheControl sends no Cache-Control header at all. The request headers are passed as
     * pairs, which is how the Cache key name reaches the interceptor.
     */
    private fun call(cacheControl: String?, vararg headers: Pair<String, String>) {
        // Ends the chain with a fixed 200 response whose body is an empty JSON object. The
        // Cache-Control header is added only when one was given.
        val answer = Interceptor { chain ->
            Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK")
                .apply { cacheControl?.let { header("Cache-Control", it) } }
                .body("{}".toResponseBody())
                .build()
        }
        val request = Request.Builder()
            .url("http://unit.test.invalid/api/items")
            .apply { headers.forEach { (name, value) -> header(name, value) } }
            .build()
        // Application interceptors run in the order they are added, so ResponseCacheInterceptor
        // sees the stub's response on the way back. Closing the response releases its body.
        OkHttpClient.Builder()
            .addInterceptor(ResponseCacheInterceptor(cacheProvider))
            .addInterceptor(answer)
            .build()
            .newCall(request)
            .execute()
            .close()
    }

    @Test
    fun maxAgeIsStoredAsMillisecondsUnderTheCacheKey() {
        call("max-age=300", "Cache" to "offers")

        // A max-age of 300 seconds times 1000 gives 300_000 milliseconds, which is read back as an
        // Int.
        assertEquals(CacheResponse.Success(300_000), cacheProvider.get("offers", TtlScope, Int::class.java))
    }

    @Test
    fun responsesWithoutMaxAgeOrKeyLeaveNoTtl() {
        // The first call has a key but no max-age, and the second has a max-age but no key. The
        // test expects neither one to leave a TTL under offers.
        call(null, "Cache" to "offers")
        call("max-age=60")

        assertTrue(cacheProvider.get("offers", TtlScope) is CacheResponse.Empty)
    }
}
