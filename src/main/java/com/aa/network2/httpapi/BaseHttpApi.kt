package com.aa.network2.httpapi

import com.aa.network2.AppInfo
import com.aa.network2.HttpCacheOptions
import com.aa.network2.HttpClient
import com.aa.network2.NetworkApiRoot
import com.aa.network2.NetworkHost
import com.aa.network2.config.ApiHttpConfig
import com.aa.network2.config.HttpConfig
import com.aa.network2.config.ServerType
import com.aa.network2.entity.ApiError
import com.aa.network2.entity.ApiResponse
import com.aa.network2.repos.AuthRepository
import com.aa.android.aabase.util.DebugLog
import java.io.IOException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Base for the HTTP APIs that run blocking Retrofit calls through the shared [HttpClient]. The
 * default config addresses the IBM-served services (token authentication), the MWS config the
 * MWS services; both use the production host in release builds and the stage host otherwise.
 */
open class BaseHttpApi(
    private val baseAppInfo: AppInfo,
    authRepository: AuthRepository
) {
    private val hostName =
        if (baseAppInfo.isReleaseBuild) NetworkHost.PROD.hostName else NetworkHost.STAGE.hostName

    val apiHttpConfigDefault = ApiHttpConfig(
        scheme = "https",
        host = hostName,
        rootPath = NetworkApiRoot.BFF.path,
        httpConfig = HttpConfig(serverType = ServerType.IBM)
    )

    val apiHttpConfigMWS = ApiHttpConfig(
        scheme = "https",
        host = hostName,
        rootPath = NetworkApiRoot.MWS.path,
        httpConfig = HttpConfig(serverType = ServerType.MWS)
    )

    /**
     * Runs the launched work on IO; failures are logged and do not cancel other jobs.
     */
    protected val coIOScope = CoroutineScope(
        CoroutineName(javaClass.simpleName) + SupervisorJob() + Dispatchers.IO +
            CoroutineExceptionHandler { context, throwable ->
                DebugLog.e(javaClass.simpleName, "Uncaught failure in $context", throwable)
            }
    )

    init {
        // The shared client's interceptor and authenticator take the repository that is set when
        // the first client is built.
        if (HttpClient.authRepository == null) {
            HttpClient.authRepository = authRepository
        }
    }

    fun retrofit(
        apiHttpConfig: ApiHttpConfig = apiHttpConfigDefault,
        enableAuthorization: Boolean,
        httpCacheOptions: HttpCacheOptions = HttpCacheOptions.NoCache
    ): Retrofit = HttpClient.retrofit(apiHttpConfig, enableAuthorization, httpCacheOptions, baseAppInfo)

    /**
     * Executes a blocking call, retrying up to [maxRetries] times when the server answers 403 or
     * 500. The call is built anew for each attempt (a Retrofit Call runs only once); waits between
     * attempts double from 100 ms up to 4 s. Other responses, successful or not, are returned as
     * they are; an IOException of the last attempt is thrown.
     */
    inner class RetryableCall<T>(private val maxRetries: Int) {

        @Throws(IOException::class)
        fun call(apiRequest: () -> Call<T>): Response<T> {
            var delayMillis = FIRST_RETRY_DELAY_MILLIS
            var attempt = 0
            while (true) {
                val response = try {
                    apiRequest().execute()
                } catch (e: IOException) {
                    if (attempt >= maxRetries) throw e
                    null
                }
                if (response != null && (attempt >= maxRetries || !canRetry(response.code()))) {
                    return response
                }
                attempt++
                Thread.sleep(delayMillis)
                delayMillis = (delayMillis * 2).coerceAtMost(MAX_RETRY_DELAY_MILLIS)
            }
        }

        private fun canRetry(code: Int) = code == 403 || code == 500
    }

    /**
     * Creates service [S] on the shared client (with authorization) and runs the call built by
     * [call] with retries. A 2xx gives OnSuccessNext (Success without a body), 401 LOGIN_REQUIRED,
     * other codes HTTP_RESPONSE_CODE and exceptions HTTP_EXCEPTION.
     *
     * @param return304OnApiError when true, an error answer other than 401 is reported as code 304
     * (not modified), telling the caller to keep the data it has; when false the real code is given.
     * @param followGlobalConfig when true, timeouts and retries come from [apiHttpConfigDefault]
     * rather than from [apiHttpConfig].
     * @param cache how the response may be kept in the HTTP cache.
     */
    inline fun <reified S, T> tryRetrofitWithApiV1Call(
        apiHttpConfig: ApiHttpConfig,
        return304OnApiError: Boolean = true,
        followGlobalConfig: Boolean = false,
        cache: HttpCacheOptions = HttpCacheOptions.NoCache,
        crossinline call: S.() -> Call<T>
    ): ApiResponse<T> {
        val config = if (followGlobalConfig) apiHttpConfig.copy(httpConfig = apiHttpConfigDefault.httpConfig) else apiHttpConfig
        return try {
            val service = retrofit(config, true, cache).create(S::class.java)
            val response = RetryableCall<T>(config.httpConfig.defaultMaxRetries).call { service.call() }
            when {
                response.isSuccessful -> response.body()?.let { ApiResponse.OnSuccessNext(it) } ?: ApiResponse.Success()
                response.code() == 401 -> ApiResponse.Error(ApiError.LOGIN_REQUIRED())
                else -> ApiResponse.Error(
                    ApiError.HTTP_RESPONSE_CODE(if (return304OnApiError) 304 else response.code()),
                    "Http error code ${response.code()} for ${S::class.java.simpleName}."
                )
            }
        } catch (e: Exception) {
            ApiResponse.Error(ApiError.HTTP_EXCEPTION(), "Http exception calling ${S::class.java.simpleName}.", e)
        }
    }

    private companion object {
        const val FIRST_RETRY_DELAY_MILLIS = 100L
        const val MAX_RETRY_DELAY_MILLIS = 4000L
    }
}
