/*
 * Describes one fetch for DataManager: a cache key, the network Observable and result class, hooks
 * for TTL and error mapping, and flags for cache bypass and background threading.
 */
package com.aa.android.dataretrieval

import rx.Observable

abstract class DataRequest<T> {
    abstract val requestKey: String
    var freshRequired = false
    var executeInBackground = true

    open fun handleThrowable(throwable: Throwable): DataResponse.Error<T> = DataResponse.Error(
        dataError = DataError.UNKNOWN,
        message = "Could not retrieve data: ${throwable.message}",
        throwable = throwable
    )

    open fun getTtl(t: T): Long? = null

    abstract val networkObservable: Observable<T>
    abstract val type: Class<T>

}
