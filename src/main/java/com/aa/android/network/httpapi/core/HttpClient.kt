/*
 * Builds one OkHttpClient at construction and shares it across a cache of Retrofit instances, one
 * per base URL, all converting JSON with the same Moshi. Timeouts come from a single config, with
 * BFF_API preferred. setAuthApi later feeds one AuthApi to the headers interceptor and, when the
 * authenticator is an AATokenAuthenticator, to the authenticator as well. serializeJson and
 * deserializeJson use that Moshi but turn any failure into null.
 */
package com.aa.android.network.httpapi.core

import android.content.Context
import com.aa.android.model.SystemInfo
import com.aa.android.model.api.AuthApi
import com.aa.android.model.network.ApiHttpConfig
import com.aa.android.model.network.ServerApiRoot
import com.aa.android.network.util.AANetworkUtils
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import java.net.CookieHandler
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The HTTP client of the Retrofit APIs: one OkHttp client (the app's headers, the token
 * authenticator, the cookies, a disk cache) and one Retrofit per API root, plus the app's [Moshi]
 * for JSON.
 */
class HttpClient(
    context: Context,
    systemInfo: SystemInfo,
    rootApis: Map<ServerApiRoot, ApiHttpConfig>,
    private val authenticator: Authenticator,
    cookieHandler: CookieHandler
) {
    val apiRoot2ApiHttpConfig: Map<ServerApiRoot, ApiHttpConfig> = rootApis

    /**
     * Moshi tries adapters in the order they were added, so BigDecimal and date-time handling win
     * over the reflective KotlinJsonAdapterFactory, which must stay last as the catch-all.
     */
    val moshi: Moshi = Moshi.Builder()
        .add(BigDecimalAdapter())
        .add(DateTimeAdapter())
        .add(KotlinJsonAdapterFactory())
        .build()

    private val headersInterceptor = AAHeadersRequestInterceptor(
        context.applicationContext,
        null,
        systemInfo.appVersion,
        systemInfo.deviceId,
        AANetworkUtils.createUserAgent(systemInfo.appVersion)
    )

    private val okHttpClient: OkHttpClient = run {
        // With no BFF_API entry, the first config in the map's iteration order is used; with an
        // empty map, no timeouts are set and OkHttp's defaults apply.
        val httpConfig = (rootApis[ServerApiRoot.BFF_API] ?: rootApis.values.firstOrNull())?.httpConfig
        OkHttpClient.Builder()
            .addInterceptor(headersInterceptor)
            .authenticator(authenticator)
            .cookieJar(JavaNetCookieJar(cookieHandler))
            .cache(Cache(File(context.cacheDir, CACHE_DIRECTORY), CACHE_SIZE))
            .apply {
                httpConfig?.let {
                    connectTimeout(it.connectTimeOutSeconds, TimeUnit.SECONDS)
                    readTimeout(it.readTimeOutSeconds, TimeUnit.SECONDS)
                    writeTimeout(it.writeTimeOutSeconds, TimeUnit.SECONDS)
                }
            }
            .build()
    }

    /**
     * Keyed by URL, so two ApiHttpConfig values with the same url share one Retrofit. getOrPut on
     * a ConcurrentMap may build a Retrofit twice under a race, but only one is stored.
     */
    private val retrofits = ConcurrentHashMap<String, Retrofit>()

    /**
     * The Retrofit of the BFF API root.
     */
    fun retrofit(): Retrofit = retrofit(
        apiRoot2ApiHttpConfig[ServerApiRoot.BFF_API]
            ?: throw IllegalStateException("No configuration for ${ServerApiRoot.BFF_API}")
    )

    /**
     * The Retrofit whose base URL is the [apiHttpConfig]'s URL.
     */
    fun retrofit(apiHttpConfig: ApiHttpConfig): Retrofit = retrofits.getOrPut(apiHttpConfig.url) {
        Retrofit.Builder()
            .baseUrl(apiHttpConfig.url)
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    /**
     * Signs the requests (and the token renewals) of this client with the tokens of [authApi].
     */
    fun setAuthApi(authApi: AuthApi) {
        // An authenticator of any other type is left as it is, since the as? cast yields null and
        // the assignment is skipped.
        headersInterceptor.authApi = authApi
        (authenticator as? AATokenAuthenticator)?.authApi = authApi
    }

    fun serializeJson(value: Any): String? = try {
        // The adapter is chosen by the runtime class, so Moshi does not see the generic type
        // arguments of a collection.
        moshi.adapter(value.javaClass).toJson(value)
    } catch (e: Exception) {
        null
    }

    fun deserializeJson(json: String, type: Class<*>): Any? = try {
        moshi.adapter(type).fromJson(json)
    } catch (e: Exception) {
        null
    }

    inline fun <reified T> fromJson(json: String): T? = deserializeJson(json, T::class.java) as? T

    private companion object {
        const val CACHE_DIRECTORY = "http-api"
        const val CACHE_SIZE = 10L * 1024 * 1024
    }
}
