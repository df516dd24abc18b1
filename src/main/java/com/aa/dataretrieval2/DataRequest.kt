/*
 * Describes one fetch for a manager to run: subclasses supply the network observable, request key
 * and result type, and may override the cache key, error type and TTL. Mutable flags travel with
 * the request, and handleThrowable maps failures to typed errors.
 */
package com.aa.dataretrieval2

import com.aa.dataretrieval2.model.BffError
import io.reactivex.rxjava3.core.Observable
import java.net.ConnectException
import java.net.UnknownHostException
import org.json.JSONException
import retrofit2.HttpException

abstract class DataRequest<T> {

    @Throws(JSONException::class)
    abstract fun getNetworkObservable(): Observable<T>

    /**
     * Null by default, so a subclass opts in to a cache key.
     */
    open fun getCacheKey(): String? = null

    open fun getErrorType(): Class<*> = BffError::class.java

    abstract fun getRequestKey(): String

    abstract fun getType(): Class<T>

    /**
     * Null by default; overrides return milliseconds, for example five minutes as 300000.
     */
    open fun getTtl(result: T): Long? = null

    var shouldReauthenticate = false
    var freshRequired = false

    var executeInBackground = true

    /**
     * Checks in order: an HttpException with a decommission message gives
     * MWS_VERSION_DECOMISSIONED, and the same exception without one falls to UNKNOWN.
     */
    open fun handleThrowable(
        throwable: Throwable,
        message: DecommissionMessage? = null
    ): DataResponse.Error<T> {
        return when {
            throwable is HttpException && message != null -> DataResponse.Error<T>(
                dataError = DataError.MWS_VERSION_DECOMISSIONED(message),
                throwable = throwable,
                message = "Could not retrieve data: ${throwable.message}"
            )
            // Host-lookup or connect failures give NO_CONNECTION with a retry hint instead of the
            // raw message.
            throwable is UnknownHostException || throwable is ConnectException -> {
                DataResponse.Error<T>(
                    dataError = DataError.NO_CONNECTION(),
                    throwable = throwable,
                    message = "Please check your internet connection and try again."
                )
            }
            else -> DataResponse.Error<T>(
                dataError = DataError.UNKNOWN(),
                throwable = throwable,
                message = "Could not retrieve data: ${throwable.message}"
            )
        }
    }
}
