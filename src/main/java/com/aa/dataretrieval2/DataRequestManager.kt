package com.aa.dataretrieval2

import io.reactivex.rxjava3.core.Observable

/**
 * Runs a [DataRequest] and reports its progress and outcome as [DataResponse] items; failures
 * arrive as [DataResponse.Error] items rather than through onError.
 */
interface DataRequestManager {
    fun <T> getData(request: DataRequest<T>): Observable<DataResponse<T>>
}
