package com.aa.android.ui

import androidx.lifecycle.MutableLiveData
import com.aa.dataretrieval2.DataError
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * LiveData of a repository call that answers a DataResponse (the DataResponse form of
 * [LiveApiResponse]): each time observers appear it posts Loading, runs the block on the io
 * scheduler and posts its result, or an error when the block throws.
 */
class LiveDataResponse<E> : MutableLiveData<DataResponse<E>>() {

    private var repoBlock: (() -> DataResponse<E>)? = null
    private val disposable = CompositeDisposable()

    override fun onActive() {
        super.onActive()
        postValue(DataResponse.Loading())
        repoBlock?.let { block ->
            disposable.add(
                Observable.fromCallable { block() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { result -> postValue(result) },
                        { e -> postValue(DataResponse.Error(DataError.UNKNOWN(), e, "Unable to retrieve from -> $block")) }
                    )
            )
        }
    }

    override fun onInactive() {
        super.onInactive()
        disposable.clear()
    }

    /** Sets the call to run on the next activation; returns this for chaining. */
    fun fromRepo(repoBlock: () -> DataResponse<E>): LiveDataResponse<E> {
        this.repoBlock = repoBlock
        return this
    }
}
