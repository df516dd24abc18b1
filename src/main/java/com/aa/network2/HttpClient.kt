package com.aa.network2

import com.aa.network2.config.ApiHttpConfig
import com.aa.network2.config.HttpConfig
import com.aa.network2.config.ServerType
import com.aa.network2.repos.AuthRepository
import com.aa.network2.request.AAStandardHeaderRequestInterceptor
import com.aa.network2.request.AATokenAuthenticator
import com.aa.network2.request.HttpCacheInterceptor
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory
import java.net.CookieHandler
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Process-wide holder; every client built here descends from the first one, so they share its
 * cookie jar and cache, but each has interceptor and authenticator instances of its own.
 */
internal object HttpClient {
    private var okHttpClient: OkHttpClient? = null
    /**
     * One Retrofit per server type, kept with the config it was built from so that a change in
     * that config can be detected.
     */
    private val retrofitMap = HashMap<ServerType, Pair<ApiHttpConfig, Retrofit>>()
    /**
     * This value reaches the interceptor and authenticator when a client is built; setting it
     * later does not change those of clients already built.
     */
    var authRepository: AuthRepository? = null
        @Synchronized get
        @Synchronized set
    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes.
     */
    private val cacheSize = 20 * 1024 * 1024L //20MB

    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val moshiConverterFactory = MoshiConverterFactory.create(moshi)


    private fun getOkHttpClientBuilderFromConfig(httpConfig: HttpConfig, appInfo: AppInfo): OkHttpClient.Builder {
        // Starting from the current client keeps its cookie jar; the timeouts are replaced, and the
        // cache is reused. okHttpClientBuilder replaces the interceptors and authenticator.
        val builder = okHttpClient?.newBuilder() ?: OkHttpClient.Builder()
        return builder
                .connectTimeout(httpConfig.connectTimeOutSeconds, TimeUnit.SECONDS)
                .writeTimeout(httpConfig.writeTimeOutSeconds, TimeUnit.SECONDS)
                .readTimeout(httpConfig.readTimeOutSeconds, TimeUnit.SECONDS)
                .cache(okHttpClient?.cache ?: Cache(appInfo.cacheDirectory, cacheSize))
    }


    private fun getRetrofitBuilderFromConfig(apiHttpConfig: ApiHttpConfig, retrofit: Retrofit?): Retrofit.Builder {
        val builder = if (retrofit == null) Retrofit.Builder() else retrofit.newBuilder()
        return builder
                .baseUrl(apiHttpConfig.rootUrl)
    }


    private fun okHttpClientBuilder(httpConfig: HttpConfig, appInfo: AppInfo): OkHttpClient.Builder {
        val builder = getOkHttpClientBuilderFromConfig(httpConfig, appInfo)
        // Each client gets interceptors of its own, so that setting them up for one server type
        // does not change the requests of another; the inherited ones are dropped first.
        builder.interceptors().clear()
        builder.networkInterceptors().clear()
        if (okHttpClient == null) {
            //Note: below is only added on initial client construction
            builder.cookieJar(JavaNetCookieJar(CookieHandler.getDefault())) //note: allows cookies to be saved in session
        }
        builder.addNetworkInterceptor(HttpCacheInterceptor())
        builder.addInterceptor(AAStandardHeaderRequestInterceptor(httpConfig, authRepository))
        builder.addInterceptor(HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.HEADERS
            // The HEADERS level would otherwise log the token.
            redactHeader("Authorization")
        })
        builder.authenticator(AATokenAuthenticator(httpConfig = httpConfig, authRepository = authRepository))
        return builder
    }

    private fun okHttpClientUpdateAuthentication(client: OkHttpClient, appInfo: AppInfo, enableAuthentication: Boolean, httpConfig: HttpConfig) {
        //Update Authentication
        ((client.authenticator as? AATokenAuthenticator)?.apply {
            this.appInfo = appInfo
            this.authenticate = enableAuthentication
            this.httpConfig = httpConfig
        })
    }

    private fun okHttpClientUpdateInterceptors(client: OkHttpClient, appInfo: AppInfo, enableAuthentication: Boolean, httpCacheOptions: HttpCacheOptions, httpConfig: HttpConfig) {
        client.networkInterceptors.forEach {
            (it as? HttpCacheInterceptor)?.httpCacheOptions = httpCacheOptions
        }
        client.interceptors.forEach {
            (it as? AAStandardHeaderRequestInterceptor)?.apply {
                this.appInfo = appInfo
                this.authenticate = enableAuthentication
                this.httpConfig = httpConfig
            }
        }
    }


    private fun retrofitBuilder(apiHttpConfig: ApiHttpConfig, retrofit: Retrofit? = null): Retrofit.Builder {
        val builder = getRetrofitBuilderFromConfig(apiHttpConfig, retrofit)
        builder
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(moshiConverterFactory) //must be last?
        return builder
    }


    @Synchronized
    fun retrofit(
            apiHttpConfig: ApiHttpConfig,
            enableAuthentication: Boolean,
            httpCacheOptions: HttpCacheOptions,
            appInfo: AppInfo
    ): Retrofit {
        // With no entry for this server type, let yields null, and null != false, so the first
        // call always builds.
        if ((retrofitMap[apiHttpConfig.httpConfig.serverType]?.let {
                    //getting previous retrofit
                    //test to see if we have to rebuild retrofit object
                    apiHttpConfig.rootUrl != it.first.rootUrl
                            || apiHttpConfig.httpConfig != it.first.httpConfig

                } != false)) {
            TAG.log { "retrofit() -> Building retrofit $apiHttpConfig" }
            val retrofitBuilder = retrofitBuilder(apiHttpConfig, retrofitMap[apiHttpConfig.httpConfig.serverType]?.second)
            // The previous client is replaced, but earlier Retrofits keep using it.
            okHttpClient = okHttpClientBuilder(apiHttpConfig.httpConfig, appInfo).build()
            retrofitBuilder.client(okHttpClient!!)
            retrofitMap[apiHttpConfig.httpConfig.serverType] = Pair(apiHttpConfig, retrofitBuilder.build())
        }

        // Runs on every call, so the flag and cache options take effect even when nothing is
        // rebuilt. Only this server type's client is changed.
        val client = retrofitMap[apiHttpConfig.httpConfig.serverType]!!.second.callFactory() as OkHttpClient
        okHttpClientUpdateInterceptors(client, appInfo, enableAuthentication, httpCacheOptions, apiHttpConfig.httpConfig)
        okHttpClientUpdateAuthentication(client, appInfo, enableAuthentication, apiHttpConfig.httpConfig)
        TAG.log { "retrofit() -> Using retrofit $apiHttpConfig" }

        // Not null: the entry either already existed or was just stored.
        return retrofitMap[apiHttpConfig.httpConfig.serverType]!!.second
    }


}
