package com.aa.network2

import hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory
import java.io.File
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * One configured HTTP client for a [Host]: OkHttp with the given interceptors, the shared HTTP
 * cache and request logging, and a Retrofit on top that creates the service interfaces. Changing
 * the host rebuilds Retrofit; services created before keep the old host.
 */
class NetworkClient(
    host: Host,
    private val converterFactory: Converter.Factory,
    releaseBuild: Boolean,
    cacheDirectory: File,
    networkInterceptors: List<Interceptor>,
    interceptors: List<Interceptor>,
    networkLogger: NetworkLogger,
    httpClientBuilder: OkHttpClient.Builder
) {
    var host: Host = host
        private set

    private val okHttpClient: OkHttpClient = httpClientBuilder
        .apply {
            interceptors.forEach { addInterceptor(it) }
            addInterceptor(
                HttpLoggingInterceptor { message -> networkLogger.log(message) }.apply {
                    level = if (releaseBuild) HttpLoggingInterceptor.Level.NONE else HttpLoggingInterceptor.Level.BODY
                    redactHeader("Authorization")
                }
            )
            networkInterceptors.forEach { addNetworkInterceptor(it) }
            cache(sharedCache(cacheDirectory))
        }
        .build()

    private var retrofit: Retrofit = buildRetrofit()

    @Synchronized
    fun updateHost(host: Host) {
        this.host = host
        retrofit = buildRetrofit()
    }

    @Synchronized
    fun <T> createService(service: Class<T>): T = retrofit.create(service)

    private fun buildRetrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(host.baseUrl)
        .client(okHttpClient)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .addConverterFactory(converterFactory)
        .build()

    private companion object {
        const val CACHE_SIZE = 20 * 1024 * 1024L
        val caches = HashMap<String, Cache>()

        /**
         * OkHttp allows one Cache per directory, so every client writing to it shares one.
         */
        @Synchronized
        fun sharedCache(cacheDirectory: File): Cache {
            val directory = File(cacheDirectory, "network2")
            return caches.getOrPut(directory.absolutePath) { Cache(directory, CACHE_SIZE) }
        }
    }
}
