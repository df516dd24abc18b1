/*
 * Fetches typed data for DataRequest objects. When the request allows it, a JSON copy cached in an
 * in-memory scope is used; otherwise the request's network observable is called and its serialized
 * result is cached with a TTL. Calls that share a request key reuse one shared Observable, held in
 * inFlightMap until that Observable terminates. Failures reach subscribers as DataResponse.Error
 * values, not as onError. HTTP error bodies are checked for a decommission message or a
 * request-specific error type, and authentication failures trigger reauthentication and one retry
 * of the network call. Construction registers the data scope and may happen only once.
 */
package com.aa.dataretrieval2

import android.annotation.SuppressLint
import android.os.Looper
import android.util.Log
import androidx.annotation.VisibleForTesting
import com.aa.cache2.CacheProvider
import com.aa.cache2.CacheResponse
import com.aa.cache2.caches.MemCache
import com.aa.cache2.scope.Scope
import com.aa.cache2.scope.TtlScope
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Emitter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.HttpException
import java.util.concurrent.ConcurrentHashMap

class NetworkDataRequestManager constructor(
    val cacheProvider: CacheProvider,
    val moshi: Moshi,
    private val authenticationHandler: AuthenticationHandler,
    private val decommissionHandler: DecommissionHandler
) :
    DataRequestManager {

    val TAG = "NetworkDataRequestManager"
    /**
     * Every cache read and write for responses in this class uses this scope, which init
     * registers.
     */
    private val DATA_SCOPE: Scope = object : Scope("data") {}
    /**
     * 5 * 60 * 1000 = 300000 ms. It applies only when neither the TTL cache nor request.getTtl
     * supplies a value.
     */
    private val DEFAULT_TTL: Long = 5 * 60 * 1000 // 5 minutes
    /**
     * Maps a request key to the shared Observable for that key. getData adds the entry, and
     * doAfterTerminate removes it, possibly from a different thread.
     */
    private val inFlightMap: MutableMap<String, Observable<*>> = ConcurrentHashMap()

    init {
        incrementInstance()
        // The size argument is 1024 * 1024 * 4 = 4194304.
        cacheProvider.registerScope(DATA_SCOPE, MemCache(1024 * 1024 * 4))
    }

    companion object {

        private var instanceCount: Int = 0

        private fun incrementInstance() {
            // The counter rises before the check, so the second construction throws, and so does
            // every later one.
            instanceCount++
            if (instanceCount > 1) {
                throw RuntimeException("Already initialized. Only one instance allowed.")
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun <T> getData(request: DataRequest<T>): Observable<DataResponse<T>> {
        // First check if we alread have an request of this kind inflight
        // request._request_key_ - is a per request implementation
        var inFlightRequest = inFlightMap[request.getRequestKey()]

        // The unchecked cast assumes that requests sharing a key also share T.
        val rxRequest = if (inFlightRequest != null) {
            Log.i(TAG, "request currently in flight. using: $inFlightRequest")
            inFlightRequest as Observable<DataResponse<T>>
        } else {
            // Because of share(), this block runs once per upstream subscription, not once per
            // subscriber.
            var observable = Observable.create<DataResponse<T>> { emitter ->
                if (Thread.currentThread() == Looper.getMainLooper().thread) {
                    // The block returns here, so no cache read or network call runs on the main
                    // thread.
                    emitter.onError(MainThreadException("Data Request on Main Thread not allowed"))
                    // Only onError is emitted here, not Loading.
                    return@create
                }
                // Loading always comes first, before any cached or network result.
                emitter.onNext(DataResponse.Loading<T>())
                // Look for cached responses
                val cacheResponse = cacheProvider.get(request.getRequestKey(), DATA_SCOPE)
                var returnedFromCache = false
                // When freshRequired is true, the cache is skipped entirely. A cache miss also
                // falls through to the network.
                if (cacheResponse is CacheResponse.Success && !request.freshRequired) {
                    Log.i(TAG, "cached response for ${request.getRequestKey()} found.")
                    val json = cacheResponse.value
                    try {
                        // A parse exception is swallowed, and a null result skips the let block.
                        // In both cases returnedFromCache stays false, so the network is used.
                        val cacheObj: T? = moshi.adapter(request.getType()).fromJson(json)
                        cacheObj?.let {
                            emitter.onNext(DataResponse.Success(it))
                            emitter.onComplete()
                            returnedFromCache = true
                        }
                    } catch (e: Exception) { /* do nothing */ }
                }
                if (!returnedFromCache) { // Otherwise got to backend..
                    request.getNetworkObservable()
                        .subscribe({ response ->
                            var cacheTTL: Long? = null
                            // TTL precedence: a TtlScope value stored under getCacheKey comes
                            // first, and a non-null request.getTtl(response) then overrides it.
                            request.getCacheKey()?.let { cacheKey ->
                                val ttlCache = cacheProvider.get(cacheKey, TtlScope, Int::class.java)
                                cacheTTL = (ttlCache as? CacheResponse.Success<Int>)?.value?.toLong()
                            }
                            request.getTtl(response)?.let { cacheTTL = it }

                            try {
                                val responseData =
                                    moshi.adapter(request.getType()).toJson(response)
                                val ttl = cacheTTL

                                // If ttl is null, the response is cached for 300000. If ttl is
                                // 60000, it is cached for 60000. If ttl is 0 or negative, nothing
                                // is stored.
                                if (ttl == null) {
                                    cacheProvider.put(
                                        request.getRequestKey(),
                                        responseData,
                                        DATA_SCOPE,
                                        DEFAULT_TTL
                                    )
                                } else if (ttl > 0) {
                                    cacheProvider.put(
                                        request.getRequestKey(),
                                        responseData,
                                        DATA_SCOPE,
                                        ttl
                                    )
                                }
                            } catch (e: Exception) {
                                // caching failed; the response is still emitted below
                            }
                            // This runs whether or not caching succeeded.
                            emitter.onNext(DataResponse.Success(response))
                            emitter.onComplete()

                        }, { error ->
                            if (request.shouldReauthenticate && authenticationHandler.isAuthenticationException(
                                    error
                                )
                            ) { // Reauthenticate when resources use Tokens
                                // The same emitter is passed along, so the retry's result is what
                                // completes this stream.
                                try {
                                    reauthenticateRequest(request, emitter)
                                } catch (e: Exception) {
                                    // reauthentication could not be started; nothing is emitted
                                }
                            } else {
                                // Non-authentication failures become an Error value followed by
                                // onComplete, so subscribers see errors as data, not through
                                // onError.
                                getEmissionFrom(error, request).also {
                                    emitter.onNext(it)
                                    emitter.onComplete()
                                }
                            }
                        })
                }
            }
            // Without subscribeOn(io), a subscription made on the main thread runs the create
            // block there and hits MainThreadException.
            if (request.executeInBackground) {
                observable = observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
            // The entry is removed on completion or error. share() multicasts to the subscribers
            // that are active at the same time, and a later subscription after termination
            // restarts the upstream.
            observable.doAfterTerminate {
                Log.i(TAG, "purging inFlightMap: ${request.getRequestKey()}")
                inFlightMap.remove(request.getRequestKey())
            }.share()
        }

        // This also runs when an existing Observable is reused, in which case it rewrites the same
        // instance.
        inFlightMap[request.getRequestKey()] = rxRequest

        return rxRequest
    }

    @VisibleForTesting
    internal fun <T> getEmissionFrom(error: Throwable, request: DataRequest<T>): DataResponse.Error<T> {
        // Only an HttpException is inspected further. Every other throwable becomes UNKNOWN with
        // its message.
        return if (error is HttpException) {
            // When the handler asks for it, its fetched decommission data is used, and the error
            // body is never read.
            if (decommissionHandler.shouldFetch()) {
                request.handleThrowable(error, decommissionHandler.fetchDecommission())
            } else {
                // Both parses below read this same string.
                val errorBody = error.response()?.errorBody()?.string()
                if (errorBody != null) {
                    val decommissionMessage =
                        moshi.adapter(DecommissionMessage::class.java).fromJsonOrNull(errorBody)
                    val requestType = moshi.adapter(request.getErrorType()).fromJsonOrNull(errorBody)
                    // A decommission message takes precedence over the request's own error type
                    // when both parse.
                    if (decommissionMessage != null) {
                        request.handleThrowable(error, decommissionMessage)
                    } else if (requestType != null) {
                        return DataResponse.Error(
                            DataError.HTTP_ERROR,
                            error,
                            "HTTP Error: $requestType",
                            requestType
                        )
                    } else {
                        // This branch is reached when the body matches neither the decommission
                        // format nor getErrorType.
                        DataResponse.Error(
                            DataError.UNKNOWN(),
                            error,
                            "Could not parse errorBody for decommissionMessage: $errorBody${error.message}"
                        )
                    }
                } else {
                    DataResponse.Error(DataError.UNKNOWN(), error, "No errorBody $errorBody ${error.message}")
                }
            }
        } else {
            DataResponse.Error(DataError.UNKNOWN(), error, "Could not retrieve data: ${error.message}")
        }
    }


    /**
     * Subscribes to reauthenticateOrLogout. On success, the network observable runs once more; on
     * failure, an Error value is emitted. Either way the caller's emitter receives one item and
     * then onComplete. The result of this retry is not written to the cache.
     */
    fun <T> reauthenticateRequest(
        request: DataRequest<T>,
        emitter: Emitter<in DataResponse<T>>
    ) {
        authenticationHandler.reauthenticateOrLogout()
            .doOnNext { authResult ->
                if (authResult.success) {
                    // The retry runs on io, and its result is delivered on the main thread.
                    val observable = request.getNetworkObservable().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    observable.subscribe({ t ->
                        emitter.onNext(DataResponse.Success(t))
                        emitter.onComplete()
                    }) { t ->
                        emitter.onNext(request.handleThrowable(t))
                        emitter.onComplete()
                    }
                } else {
                    // Only when shouldLogout is true is logout requested, with the request's class
                    // name. Both branches emit the same Error message.
                    if (authResult.shouldLogout) {
                        logout(LogoutReason.ReAuthFailed(authResult.throwable, request.javaClass.name))
                        emitter.onNext(
                            DataResponse.Error(
                                DataError.UNKNOWN(),
                                Throwable(),
                                "encountered a problem while reauthenticating user."
                            )
                        )
                        emitter.onComplete()
                    } else {
                        emitter.onNext(
                            DataResponse.Error(
                                DataError.UNKNOWN(),
                                Throwable(),
                                "encountered a problem while reauthenticating user."
                            )
                        )
                        emitter.onComplete()
                    }
                }
            }.doOnError { t ->
                emitter.onNext(request.handleThrowable(t))
                // Errors from the authentication stream are reported here through handleThrowable.
                // The empty subscribe handlers keep an error from going unhandled.
                emitter.onComplete()
            }.subscribe({}, {})
    }

    /**
     * Logging out is handed to the authentication handler.
     */
    fun logout(reason: LogoutReason) {
        authenticationHandler.requestLogout(reason)
    }
}
