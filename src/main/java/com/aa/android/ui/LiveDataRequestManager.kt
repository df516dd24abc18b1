package com.aa.android.ui

import androidx.lifecycle.MutableLiveData
import com.aa.dataretrieval2.DataError
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * LiveData of one request: either a known response, or a request Observable that is subscribed
 * when observers first appear and whose responses are posted until it ends. Callers may also set
 * or post values themselves.
 */
class LiveDataRequestManager<T>() : MutableLiveData<DataResponse<T>>() {

    private var request: Observable<DataResponse<T>>? = null
    private var subscription: Disposable? = null

    constructor(response: DataResponse<T>) : this() {
        value = response
    }

    constructor(request: Observable<DataResponse<T>>) : this() {
        this.request = request
    }

    override fun onActive() {
        super.onActive()
        val pending = request ?: return
        request = null
        subscription = pending
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> value = response },
                { e -> value = DataResponse.Error(DataError.UNKNOWN(), e, e.message ?: "Request failed") }
            )
    }
}
