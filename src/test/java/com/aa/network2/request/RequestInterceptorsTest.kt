/*
 * Runs each interceptor on a real OkHttpClient whose last interceptor answers 200 in memory and
 * stores the request it got in received. Tests can then read the headers the interceptor added or
 * removed, and the response headers it rewrote. The Authorization interceptor, the standard header
 * interceptor of a client from HttpClient.retrofit, and HttpCacheInterceptor are covered.
 */
package com.aa.network2.request

import android.app.Application
import com.aa.network2.AppInfo
import com.aa.network2.AuthTokenProvider
import com.aa.network2.CacheTimes
import com.aa.network2.HttpCacheOptions
import com.aa.network2.HttpClient
import com.aa.network2.config.ApiHttpConfig
import com.aa.network2.config.HttpConfig
import com.aa.network2.config.ServerType
import java.io.File
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Header rules of the network2 interceptors. Requests never leave the process: a last
 * interceptor answers them and records what it received. Robolectric because failures are logged
 * through android.util.Log.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestInterceptorsTest {

    /**
     * Overwritten by each run call, so assertions read it right after run and before the next call
     * replaces it.
     */
    private var received: Request? = null

    /**
     * The optional responseHeaders are set on the stubbed answer, which lets a test feed in the
     * server response that an interceptor rewrites on the way back.
     */
    private fun run(interceptor: Interceptor, request: Request, responseHeaders: Map<String, String> = emptyMap()): Response {
        val answer = Interceptor { chain ->
            received = chain.request()
            Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK")
                .apply { responseHeaders.forEach { (name, value) -> header(name, value) } }
                .body("".toResponseBody())
                .build()
        }
        // The interceptor under test runs first and the answer last, so the answer sees the
        // request after the rewrite and the test gets the response after it.
        val client = OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor(answer).build()
        return client.newCall(request).execute().also { it.close() }
    }

    private fun request(vararg headers: Pair<String, String>) = Request.Builder()
        .url("http://unit.test.invalid/api/items")
        .apply { headers.forEach { (name, value) -> header(name, value) } }
        .build()

    private fun tokens(token: String?) = object : AuthTokenProvider {
        override fun getAccessToken(): String? = token
    }

    @Test
    fun authorizationAddsBearerTokenOnlyWhenNeeded() {
        run(AuthorizationInterceptor(tokens("abc")), request())
        assertEquals("Bearer abc", received!!.header("Authorization"))

        // A header the caller already set wins over the provider's token.
        run(AuthorizationInterceptor(tokens("abc")), request("Authorization" to "Bearer own"))
        assertEquals("Bearer own", received!!.header("Authorization"))

        // A null access token leaves the request without any Authorization header.
        run(AuthorizationInterceptor(tokens(null)), request())
        assertNull(received!!.header("Authorization"))
    }

    @Test
    fun disableAuthorizationHeaderSkipsTokenAndIsRemoved() {
        run(AuthorizationInterceptor(tokens("abc")), request("DisableAuthorization" to "true"))

        assertNull(received!!.header("Authorization"))
        // The marker header is removed before the request goes on, so it never reaches the answer.
        assertNull(received!!.header("DisableAuthorization"))
    }

    @Test
    fun aServerTypeKeepsItsHeadersWhenAnotherTypeIsObtained() {
        val appInfo = AppInfo("device", "agent", "1.0", File(System.getProperty("java.io.tmpdir"), "http-cache"), false, false)
        // Builds an IBM client, then an MWS one with the same AppInfo. The IBM client's standard
        // header interceptor must still add accept application/json, so building the second type
        // must not overwrite the first type's headers.
        val ibm = HttpClient.retrofit(ApiHttpConfig("http", "unit.test.invalid", "api", httpConfig = HttpConfig(ServerType.IBM)), true, HttpCacheOptions.NoCache, appInfo)
        HttpClient.retrofit(ApiHttpConfig("http", "unit.test.invalid", "mws", httpConfig = HttpConfig(ServerType.MWS)), false, HttpCacheOptions.NoCache, appInfo)

        run((ibm.callFactory() as OkHttpClient).interceptors.first { it is AAStandardHeaderRequestInterceptor }, request())
        assertEquals("application/json", received!!.header("accept"))
    }

    @Test
    fun cacheMarkerBecomesMaxAgeOnTheResponse() {
        val response = run(
            HttpCacheInterceptor(),
            request("HttpInternalCacheEnable" to "private,Hour"),
            mapOf("HttpInternalCacheEnable" to "private,Hour")
        )

        // Hour becomes 3600 seconds, and the marker header is stripped from the response.
        assertEquals("private, max-age=3600", response.header("Cache-Control"))
        assertNull(response.header("HttpInternalCacheEnable"))
    }

    @Test
    fun unknownCacheMarkerForbidsCaching() {
        // Fortnight is no known time, so the interceptor falls back to forbidding caching.
        val response = run(HttpCacheInterceptor(), request("HttpInternalCacheEnable" to "public,Fortnight"))

        assertEquals("no-cache, no-store, must-revalidate", response.header("Cache-Control"))
    }

    @Test
    fun cacheOptionsApplyToUnmarkedRequests() {
        val interceptor = HttpCacheInterceptor().apply {
            httpCacheOptions = HttpCacheOptions.CachePublic(CacheTimes.FifteenMinutes)
        }
        // FifteenMinutes gives 900 seconds. With NoCache, an unmarked response gets no
        // Cache-Control at all, unlike the unknown-marker case.
        assertEquals("public, max-age=900", run(interceptor, request()).header("Cache-Control"))

        interceptor.httpCacheOptions = HttpCacheOptions.NoCache
        assertNull(run(interceptor, request()).header("Cache-Control"))
    }
}
