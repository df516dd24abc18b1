/*
 * Turns an Observable of DataResponse values into a single DataResponse by blocking the calling
 * thread until the stream completes. It prefers the latest Success emitted, then the last emission
 * of any kind, then a synthetic Error if nothing was emitted; for example, Success(a) followed by
 * Error(e) returns Success(a).
 */
package com.aa.data2.store.repo

import androidx.annotation.WorkerThread
import com.aa.android.aabase.common.TAG
import com.aa.android.aabase.util.DebugLog
import com.aa.dataretrieval2.DataError
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

@WorkerThread
fun <DR : Any, D : Any?> Observable<DR>.toDataResponseSync() : DataResponse<D> {
    var lastDataResponse : DataResponse<D>? = null
    var successDataResponse : DataResponse.Success<D>? = null

    return try {
        // This runs on the calling thread until completion, and an error from the source or a
        // failed cast ends up in the catch below.
        blockingForEach { anyResult ->
            DebugLog.d(TAG, "Observable<*> -> $this")
            lastDataResponse = anyResult as DataResponse<D>?
            if (anyResult is DataResponse.Success<*>) {
                successDataResponse = anyResult as DataResponse.Success<D>
                // Disposal is only attempted when the source itself implements Disposable.
                if (this is Disposable && !this.isDisposed) {
                    this.dispose()
                }
            }
        }

        DebugLog.d(TAG, "lastDataResponse -> $lastDataResponse")
        DebugLog.d(TAG, "successDataResponse -> $successDataResponse")

        //return successDataResponse then lastDataResponse which might be an error
        var returnValue = successDataResponse ?: lastDataResponse ?: DataResponse.Error<D>(
            DataError.UNKNOWN(),
            UnknownError(),
            "$this emitted nothing."
        ).also { DebugLog.d(TAG, "returns -> $it") }

        returnValue
    } catch (ex: Exception) {
        DataResponse.Error<D>(DataError.UNKNOWN(), ex, ""
        ).also { DebugLog.d(TAG, "returns -> $it") }
    }
}
