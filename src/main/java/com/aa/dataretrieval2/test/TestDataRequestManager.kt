/*
 * Serves a data request from its network observable alone: the first value is wrapped as a Success
 * and the stream completes, while an error is turned into a response by the request's
 * handleThrowable before completing, so the network error never reaches subscribers as onError.
 */
package com.aa.dataretrieval2.test

import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

class TestDataRequestManager: DataRequestManager {
    private fun <T> subscribeToNetwork(dataRequest: DataRequest<T>, emitter: ObservableEmitter<DataResponse<T>>) {
        emitter.setDisposable(dataRequest.getNetworkObservable().subscribe({t: T ->
            emitter.onNext(DataResponse.Success(t))
            emitter.onComplete()
        }, { throwable: Throwable ->
            emitter.onNext(dataRequest.handleThrowable(throwable))
            emitter.onComplete()
        }))
    }

    override fun <T> getData(request: DataRequest<T>): Observable<DataResponse<T>> {
        return Observable.create { emitter: ObservableEmitter<DataResponse<T>> ->
            subscribeToNetwork(request, emitter)
        }
    }
}
