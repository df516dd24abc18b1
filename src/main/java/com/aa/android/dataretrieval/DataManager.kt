/*
 * Serves a DataRequest as an RxJava Observable, from a shared cache scope when possible and
 * otherwise from the request's network source, writing network results back as JSON with the
 * request's TTL. Calls with the same requestKey reuse one shared Observable while it is in flight.
 * Network and parse failures surface as DataResponse.Error items rather than onError. getData
 * reads and writes the scope that initialize registers, so initialize comes first.
 */
package com.aa.android.dataretrieval

import android.os.Looper
import android.util.Log
import java.util.concurrent.ConcurrentHashMap

import com.aa.android.cache.CacheManager
import com.aa.android.cache.CacheResponse
import com.aa.android.cache.Scope
import com.aa.android.dataretrieval.cache.DiskCache
import com.aa.android.dataretrieval.cache.MemCache
import com.google.gson.GsonBuilder

import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object DataManager {
    val TAG = DataManager::class.java.simpleName
    private val DATA_SCOPE = object : Scope("data") {}
    val inFlightMap: MutableMap<String, Observable<*>> = ConcurrentHashMap()
    /**
     * 5 * 60 * 1000 = 300000, used whenever getTtl returns null.
     */
    private var DEFAULT_TTL = 5 * 60 * 1000L
    var gson = GsonBuilder().create()

    fun initialize() {
        CacheManager.registerScope(DATA_SCOPE, MemCache(4 * 1024 * 1024))
        CacheManager.registerScope(DATA_SCOPE, DiskCache())
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getData(request: DataRequest<T>): Observable<DataResponse<T>> {
        val inflightRequest = inFlightMap[request.requestKey]

        return if (inflightRequest != null) {
            Log.i(TAG, "request currently in flight. using: $inflightRequest")
            // The unchecked cast holds only if every request sharing a key has the same T.
            inflightRequest as Observable<DataResponse<T>>
        } else {
            val newRequest = Observable.create<DataResponse<T>> { sub: Subscriber<in DataResponse<T>> ->
                if (Thread.currentThread() == Looper.getMainLooper().thread) {
                    sub.onError(MainThreadException("Data Request on Main Thread not allowed"))
                    return@create
                }

                when (val cachedResponse = CacheManager.get(request.requestKey, DATA_SCOPE)) {
                    is CacheResponse.Success -> {
                        // a fresh response is required, so bypass the cache
                        if (request.freshRequired) {
                            // The cache hit is ignored here; the network result replaces the
                            // cached entry.
                            request.networkObservable.subscribe({ networkResponse ->
                                // add to cache
                                val ttl = request.getTtl(networkResponse)
                                CacheManager.put(request.requestKey, gson.toJson(networkResponse), DATA_SCOPE, ttl ?: DEFAULT_TTL)

                                // propagate positive results
                                sub.onNext(DataResponse.Success(networkResponse))
                                sub.onCompleted()
                            }, {
                                // The failure is delivered as an Error value followed by
                                // completion, not through onError.
                                sub.onNext(request.handleThrowable(it))
                                sub.onCompleted()
                            })
                        } else {
                            Log.i(TAG, "cached response for ${request.requestKey} found.")
                            try {
                                // The cached JSON string is parsed back into request.type; a parse
                                // failure yields DESERIALIZATION_FAILED instead of an error
                                // signal.
                                sub.onNext(DataResponse.Success(gson.fromJson(cachedResponse.value, request.type)))
                            } catch (e: Exception) {
                                sub.onNext(DataResponse.Error(
                                    dataError = DataError.DESERIALIZATION_FAILED,
                                    throwable = e,
                                    message = e.message ?: ""
                                ))
                            }

                            sub.onCompleted()
                        }
                    }
                    else -> {
                        request.networkObservable.subscribe({ networkResponse ->
                            // add to cache
                            val ttl = request.getTtl(networkResponse)
                            CacheManager.put(request.requestKey, gson.toJson(networkResponse), DATA_SCOPE, ttl ?: DEFAULT_TTL)

                            // propagate positive results
                            sub.onNext(DataResponse.Success(networkResponse))
                            sub.onCompleted()
                        }, {
                            sub.onNext(request.handleThrowable(it))
                            sub.onCompleted()
                        })
                    }
                }
            }.run {
                // Background requests subscribe on io and deliver on the main thread; otherwise
                // the body runs on the subscribing thread.
                if (request.executeInBackground)
                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                else this
            }.doAfterTerminate {
                Log.i(TAG, "purging inFlightMap: ${request.requestKey}")
                // Removing the key after termination lets the next getData call start a new
                // request, which may then be served from the cache.
                inFlightMap.remove(request.requestKey)
            }.share()

            // share() makes every caller that finds this entry see one upstream run instead of
            // repeating the cache or network work.
            inFlightMap[request.requestKey] = newRequest
            newRequest
        }
    }
}
