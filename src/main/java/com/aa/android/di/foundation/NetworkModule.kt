/*
 * Dagger providers for the network stack. AppInfo and the default Host, together with the injected
 * Moshi, TokensManager and ForceCacheInterceptor, go into a single NetworkClientManager per
 * component. HostProvider then reads the BFF client's host back out of that manager. Providers
 * without @Singleton run again for every injection, so each injection gets a new instance.
 */
package com.aa.android.di.foundation

import android.app.Application
import android.util.Log
import com.aa.android.BuildConfig
import com.aa.android.HostProvider
import com.aa.android.androidutils.DeviceHelper
import com.aa.android.androidutils.PackageHelper
import com.aa.android.entertainment.InflightEntertainmentNetworkValidator
import com.aa.android.entertainment.NetworkAvailabilityUtil
import com.aa.android.util.adapter.LegacyGsonDeserializers
import com.aa.authentication2.TokensManager
import com.aa.network2.AppInfo
import com.aa.network2.AuthTokenProvider
import com.aa.network2.Host
import com.aa.network2.HttpClientBuilderFactory
import com.aa.network2.NetworkApiRoot
import com.aa.network2.NetworkClientManager
import com.aa.network2.NetworkHost
import com.aa.network2.NetworkLogger
import com.aa.network2.Protocol
import com.aa.network2.request.ForceCacheInterceptor
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import java.util.Locale
import javax.inject.Singleton
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The network layer of the application component: the app's identity for requests (AppInfo), the
 * default web-service host, the client manager that builds one client per host, and the access
 * token that its requests carry.
 */
@Module
class NetworkModule {

    /**
     * Unscoped, so each injection gets a new factory, separate from the ones built inside the
     * other providers.
     */
    @Provides
    fun provideHttpClientBuilderFactory(): HttpClientBuilderFactory = HttpClientBuilderFactory()

    @Provides
    fun availabilityUtil(): NetworkAvailabilityUtil = NetworkAvailabilityUtil(HttpClientBuilderFactory())

    /**
     * Calls availabilityUtil() directly as a plain method, so the validator gets its own
     * NetworkAvailabilityUtil rather than one from the graph.
     */
    @Provides
    fun inflightEntertainment(): InflightEntertainmentNetworkValidator =
        InflightEntertainmentNetworkValidator(availabilityUtil())

    /**
     * Built once per component. The user agent is the http.agent system property, or an empty
     * string when that property is unset. The fifth argument is true only in non-debug builds.
     */
    @Provides
    @Singleton
    fun provideAppInfo(application: Application): AppInfo = AppInfo(
        DeviceHelper.getDeviceId(application),
        System.getProperty("http.agent").orEmpty(),
        PackageHelper.getAppVersionName(application),
        application.cacheDir,
        !BuildConfig.DEBUG,
        false
    )

    /**
     * The web-service host of the build type: stage hosts for debug and QA builds, production
     * hosts otherwise.
     */
    @Provides
    fun provideDefaultHost(): Host {
        // A configured API_HOST takes precedence over the build type. The scheme is upper-cased
        // with Locale.US so it matches a Protocol constant name, for example "https" becomes
        // HTTPS. A scheme with no matching constant makes valueOf throw IllegalArgumentException.
        if (BuildConfig.API_HOST.isNotEmpty()) {
            return Host(Protocol.valueOf(BuildConfig.API_SCHEME.uppercase(Locale.US)), BuildConfig.API_HOST, NetworkApiRoot.BFF.path)
        }
        // Case-insensitive, so a build type of "QA" or "Debug" also selects the stage host.
        val stage = BuildConfig.BUILD_TYPE.equals("debug", ignoreCase = true) ||
            BuildConfig.BUILD_TYPE.equals("qa", ignoreCase = true)
        return Host(hostName = if (stage) NetworkHost.STAGE else NetworkHost.PROD, apiRoot = NetworkApiRoot.BFF)
    }

    @Provides
    fun getAuthTokenProvider(tokensManager: TokensManager): AuthTokenProvider = object : AuthTokenProvider {
        // The token is read from TokensManager on every call, so later changes to the stored token
        // are picked up without rebuilding the manager.
        override fun getAccessToken(): String? = tokensManager.getAccessToken()
    }

    /**
     * The token provider is built here by calling getAuthTokenProvider directly. ssoHost is null
     * unless API_HOST is set; when it is set, ssoHost reuses that scheme and host with an empty
     * root path.
     */
    @Provides
    @Singleton
    fun provideNetworkClientManager(
        appInfo: AppInfo,
        moshi: Moshi,
        tokensManager: TokensManager,
        hostInit: Host,
        forceCacheInterceptor: ForceCacheInterceptor
    ): NetworkClientManager = NetworkClientManager(
        appInfo = appInfo,
        converterFactory = LegacyGsonDeserializers.converterFactory(MoshiConverterFactory.create(moshi)),
        authTokenProvider = getAuthTokenProvider(tokensManager),
        networkLogger = object : NetworkLogger {
            override fun log(message: String) {
                // Messages go to logcat only in debug builds; in other builds they are dropped.
                if (BuildConfig.DEBUG) {
                    Log.d(TAG, message)
                }
            }
        },
        externalNetworkInterceptors = arrayListOf(forceCacheInterceptor),
        httpClientBuilderFactory = HttpClientBuilderFactory(),
        hostInit = hostInit,
        ssoHost = if (BuildConfig.API_HOST.isEmpty()) null
            else Host(Protocol.valueOf(BuildConfig.API_SCHEME.uppercase(Locale.US)), BuildConfig.API_HOST, "")
    )

    /**
     * "protocol://hostname" of the client manager's BFF host, for pages opened in web views.
     */
    @Provides
    fun provideHostProvider(networkClientManager: NetworkClientManager): HostProvider = HostProvider {
        // getClient can return null, in which case the lambda yields an empty string.
        val host = networkClientManager.getClient(NetworkClientManager.BFF_NETWORK_CLIENT)?.host
        if (host == null) "" else "${host.protocol}://${host.hostname}"
    }

    private companion object {
        const val TAG = "NetworkModule"
    }
}
