/*
 * Builds and caches one NetworkClient per API root and lets callers fetch, repoint or reset them
 * by string key or by NetworkApiRoot. String keys map onto getClient(NetworkApiRoot), which looks
 * in clientMap for a Host made from hostInit's protocol and hostname plus the root's path. On a
 * miss, it builds the client with the matching private builder, and each builder goes through
 * newClient with caching on. Only one instance may be constructed until the counter is reset. In
 * UI test builds, every non-SSO client it returns is pointed at the mock host.
 */
package com.aa.network2

import com.aa.network2.request.ApiAuthorizationInterceptor
import com.aa.network2.request.AuthorizationInterceptor
import com.aa.network2.request.GeneralRequestInterceptor
import com.aa.network2.request.HttpCacheInterceptor
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Singleton
import okhttp3.Interceptor
import retrofit2.Converter

/**
 * appInfo supplies the build flags and cache directory to every client. hostInit fixes the
 * protocol and hostname used for every lookup key and reset, and defaults to the stage host with
 * the BFF root.
 */
@Singleton
public class NetworkClientManager(
    val appInfo: AppInfo, // Needed by client interceptors
    private val converterFactory: Converter.Factory,
    private val authTokenProvider: AuthTokenProvider,
    private val networkLogger: NetworkLogger,
    private val externalNetworkInterceptors: ArrayList<Interceptor> = arrayListOf(),
    private val httpClientBuilderFactory: HttpClientBuilderFactory,
    private val hostInit: Host = Host(
        hostName = NetworkHost.STAGE,
        apiRoot = NetworkApiRoot.BFF
    ),
    // The sign-in host when the app's configuration names one; null keeps the built-in SSO hosts.
    private val ssoHost: Host? = null
) {
    /**
     * Holds each client under the Host it was created with, and a cached newClient overwrites any
     * entry for an equal Host. Nothing here changes a key, so a client repointed through
     * updateHost stays under its original key.
     */
    private val clientMap = ConcurrentHashMap<Host, NetworkClient>()

    companion object {
        private var instanceCount = 0

        private fun incrementInstance() {
            instanceCount += 1
            // The counter goes up before the check, so once a second construction fails, later
            // ones fail too (count 2, then 3 and so on) until clearInstanceCount runs.
            if (instanceCount > 1) {
                throw RuntimeException("Already initialized. Only one instance allowed.")
            }
        }

        /**
         * Resets the instance counter of [NetworkClientManager].
         */
        internal fun clearInstanceCount() {
            instanceCount = 0
        }

        public const val BFF_NETWORK_CLIENT: String = "bffNetworkClient"
        public const val BFF_PLATFORM_NETWORK_CLIENT: String = "bffPlatformNetworkClient"
        public const val MWS_NETWORK_CLIENT: String = "mwsNetworkClient"
        public const val SSO_NETWORK_CLIENT: String = "ssoNetworkClient"
        public const val LOYALTY_MINILITH_VERSION: Int = 1
        public const val LOYALTY_MINILITH_PATH: String = "mobileloyalty/loyalty_v1"
    }

    init {
        incrementInstance()
        // This is appended before any client is built, because the BFF, MWS and SSO builders hand
        // this list to their clients. A list passed in by the caller is the same object, so the
        // caller's list gains the interceptor too.
        externalNetworkInterceptors.add(HttpCacheInterceptor())

        // Builds and caches the client for hostInit itself at startup. MWS gets the MWS setup, and
        // every other root, SSO included, gets the BFF setup.
        when (hostInit.aaApiRoot) {
            NetworkApiRoot.MWS -> {
                mwsClient(hostInit)
            }

            else -> {
                bffClient(hostInit)
            }
        }
    }

    /**
     * BFF requests carry mwsVersion 0, ApiAuthorizationInterceptor and an AuthorizationInterceptor
     * built on authTokenProvider.
     */
    private fun bffClient(host: Host): NetworkClient {
        return newClient(
            BFF_NETWORK_CLIENT,
            host,
            interceptors = listOf(
                GeneralRequestInterceptor(mwsVersion = 0, appInfo = appInfo),
                ApiAuthorizationInterceptor(appInfo),
                AuthorizationInterceptor(authTokenProvider)
            ),
            networkInterceptors = externalNetworkInterceptors,
            cacheClient = true
        )
    }

    /**
     * Gets no interceptors at all, so neither the shared network list (with its cache interceptor)
     * nor the authorization interceptors apply.
     */
    private fun bffPlatformClient(host: Host): NetworkClient {
        // Cached, so later lookups of this root reuse the same client and keep host updates.
        return newClient(
            BFF_PLATFORM_NETWORK_CLIENT, host, cacheClient = true
        )
    }

    /**
     * Same interceptors as the BFF client, except that GeneralRequestInterceptor gets mwsVersion
     * 57.
     */
    private fun mwsClient(host: Host): NetworkClient {
        return newClient(
            MWS_NETWORK_CLIENT,
            host,
            interceptors = listOf(
                GeneralRequestInterceptor(
                    mwsVersion = "57".toInt(),
                    appInfo = appInfo
                ),
                ApiAuthorizationInterceptor(appInfo),
                AuthorizationInterceptor(authTokenProvider)
            ),
            networkInterceptors = externalNetworkInterceptors,
            cacheClient = true
        )
    }

    // Client will be cached by host
    private fun ssoClient(isProd: Boolean = appInfo.isReleaseBuild()): NetworkClient {
        // Unless ssoHost is given, release builds use the production SSO host; all other builds use QA.
        val host = if (isProd) NetworkHost.SSO_PROD else NetworkHost.SSO_QA

        // ssoHost, when set, wins over both built-in hosts. There is no map lookup first, so each
        // call builds a new client and replaces the cached entry for that host. No
        // AuthorizationInterceptor is added.
        return newClient(
            SSO_NETWORK_CLIENT,
            ssoHost ?: Host(protocol = Protocol.HTTPS, hostName = host.hostName, apiPath = ""),
            interceptors = listOf(
                GeneralRequestInterceptor(mwsVersion = 0, appInfo = appInfo),
                ApiAuthorizationInterceptor(appInfo)
            ),
            networkInterceptors = externalNetworkInterceptors,
            cacheClient = true
        )
    }

    /**
     * Returns the NetworkClient registered for the given key; unsupported keys throw [NotImplementedError].
     */
    fun getClient(key: String): NetworkClient? {

        // The result is never null, because the root overload either returns a client or throws.
        when (key) {
            BFF_NETWORK_CLIENT -> {
                return getClient(NetworkApiRoot.BFF)
            }

            MWS_NETWORK_CLIENT -> {
                return getClient(NetworkApiRoot.MWS)
            }

            BFF_PLATFORM_NETWORK_CLIENT -> {
                return getClient(NetworkApiRoot.BFF_PLATFORM)
            }

            SSO_NETWORK_CLIENT -> {
                return getClient(NetworkApiRoot.SSO)
            }
            else -> {
                throw NotImplementedError("$key is currently not supported.")
            }
        }
    }

    /**
     * Creates a new NetworkClient. If [cacheClient] is true, the client is cached by host
     * and re-used for later requests.
     */
    fun newClient(
        key: String,
        host: Host,
        interceptors: List<Interceptor> = emptyList(),
        networkInterceptors: List<Interceptor> = emptyList(),
        cacheClient: Boolean = false
    ): NetworkClient {
        // Each client gets a fresh builder from the factory, and the release flag and cache
        // directory are read at call time.
        val networkClient =
            NetworkClient(
                host = host,
                converterFactory = converterFactory,
                releaseBuild = appInfo.isReleaseBuild(),
                cacheDirectory = appInfo.getCacheDirectory(),
                networkInterceptors = networkInterceptors,
                interceptors = interceptors,
                networkLogger = networkLogger,
                httpClientBuilder = httpClientBuilderFactory.create()
            )
        // Uncached clients belong to the caller alone, because getClient never finds them and
        // resets never reach them.
        if (cacheClient) {
            clientMap[host] = networkClient
        }
        return networkClient
    }

    /**
     * This function will reset the NetworkClient base URL to its original setup.
     */
    fun resetNetworkClient(key: String) {
        // Rebuilds the starting host from hostInit's protocol and hostname plus the root's path.
        // For example, resetting BFF_NETWORK_CLIENT repoints the BFF client to hostInit's hostname
        // with NetworkApiRoot.BFF.path. SSO and unknown keys throw.
        when (key) {
            BFF_NETWORK_CLIENT -> updateNetworkClient(
                key,
                host = Host(
                    protocol = hostInit.protocol,
                    hostName = hostInit.hostname,
                    apiPath = NetworkApiRoot.BFF.path
                )
            )

            MWS_NETWORK_CLIENT -> updateNetworkClient(
                key,
                host = Host(
                    protocol = hostInit.protocol,
                    hostName = hostInit.hostname,
                    apiPath = NetworkApiRoot.MWS.path
                )
            )

            BFF_PLATFORM_NETWORK_CLIENT -> updateNetworkClient(
                key,
                host = Host(
                    protocol = hostInit.protocol,
                    hostName = hostInit.hostname,
                    apiPath = NetworkApiRoot.BFF_PLATFORM.path
                )
            )

            else -> {
                throw NotImplementedError("$key is currently not supported.")
            }
        }
    }

    /**
     * This function will update the NetworkClient host.
     */
    fun updateNetworkClient(key: String, host: Host) {
        // This runs before the key check below, so an unknown key already throws inside getClient,
        // and the lookup may build and cache a client that did not exist yet. SSO_NETWORK_CLIENT
        // passes the lookup but is rejected below.
        val networkClient = getClient(key)
        when (key) {
            BFF_NETWORK_CLIENT -> networkClient
            MWS_NETWORK_CLIENT -> networkClient
            BFF_PLATFORM_NETWORK_CLIENT -> networkClient
            else -> throw NotImplementedError("$key is currently not supported.")
        }?.updateHost(host)
    }

    public fun getClient(
        aaApiRoot: NetworkApiRoot
    ): NetworkClient {
        // SSO skips the map and goes through ssoClient on every call, so UI test builds never
        // redirect it to the mock host.
        if (aaApiRoot == NetworkApiRoot.SSO) {
            return ssoClient()
        }

        // This is the same Host the builders below cache under, so a second call for the same root
        // hits this entry.
        val client = clientMap[
            Host(
                protocol = hostInit.protocol,
                hostName = hostInit.hostname,
                apiPath = aaApiRoot.path
            )
        ]

        return when (client) {
            null -> {
                // Only these three roots can be built here. Any other root throws unless a client
                // is already cached under its key.
                when (aaApiRoot) {
                    NetworkApiRoot.MWS -> mwsClient(
                        Host(
                            protocol = hostInit.protocol,
                            hostName = hostInit.hostname,
                            apiPath = aaApiRoot.path
                        )
                    )

                    NetworkApiRoot.BFF -> bffClient(
                        Host(
                            protocol = hostInit.protocol,
                            hostName = hostInit.hostname,
                            apiPath = aaApiRoot.path
                        )
                    )

                    NetworkApiRoot.BFF_PLATFORM -> bffPlatformClient(
                        Host(
                            protocol = hostInit.protocol,
                            hostName = hostInit.hostname,
                            apiPath = aaApiRoot.path
                        )
                    )

                    else -> throw NotImplementedError("$aaApiRoot is currently not supported.")
                }.also {
                    // The freshly cached client is repointed to the plain-HTTP mock host. Its map
                    // key stays the hostInit-derived Host, so later lookups still find it.
                    if (appInfo.isUiTestBuild()) {
                        it.updateHost(
                            Host(
                                hostName = NetworkHost.MOCK,
                                apiRoot = NetworkApiRoot.MOCK,
                                protocol = Protocol.HTTP
                            )
                        )
                    }
                }
            }

            else -> {
                // Clients found in the map are redirected on every lookup.
                // A client built by the branch above is redirected there.
                if (appInfo.isUiTestBuild()) {
                    client.updateHost(
                        Host(
                            hostName = NetworkHost.MOCK,
                            apiRoot = NetworkApiRoot.MOCK,
                            protocol = Protocol.HTTP
                        )
                    )
                }
                client
            }
        }
    }
}
