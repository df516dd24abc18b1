/*
 * LiveData that posts DataReply values while it has observers. On each activation it posts
 * Loading, runs the block set by fromRepo on an IO thread and posts its result, or posts an Error
 * if the block throws. It then also posts any reply given to the constructor. Going inactive
 * clears the subscription, so the next activation runs the block again.
 */
package com.aa.android.ui

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import com.aa.android.androidutils.getTAG
import com.aa.android.model.api.ApiErrorType
import com.aa.android.model.api.DataReply
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

@StabilityInferred(parameters = 0)
class LiveApiResponse<E> : MutableLiveData<DataReply<E>> {

    /**
     * Set by fromRepo. While it is null, activation posts only Loading and the stored reply.
     */
    private var repoBlock: (() -> DataReply<E>)? = null
    private val disposable = CompositeDisposable()
    private var apiResponse: DataReply<E>? = null

    constructor() : super()
    constructor(apiResponse: DataReply<E>) : this() {
        this.apiResponse = apiResponse
    }

    override fun onActive() {
        super.onActive()
        // Posted first, so observers see a loading state before any result arrives.
        postValue(DataReply.Loading())
        repoBlock?.let {
            disposable.add(
                createObservable(it)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { result ->
                            postValue(result)
                        },
                        { e ->
                            postValue(
                                DataReply.Error(
                                    ApiErrorType.Other,
                                    "Unable to retrieve from -> $repoBlock"
                                )
                            )
                            it.getTAG()
                            repoBlock.toString()
                        },
                        { postValue(DataReply.Complete()) }
                    )
            )
        }

        apiResponse?.let {
            postValue(it)
        }
    }

    override fun onInactive() {
        super.onInactive()
        // clear disposes the running call but, unlike dispose, leaves the container usable for the
        // next onActive.
        disposable.clear()
    }

    /**
     * Returns this, so it can be chained after the constructor. A block set here runs on the next
     * activation.
     */
    fun fromRepo(repoBlock: (() -> DataReply<E>)): LiveApiResponse<E> {
        this.repoBlock = repoBlock
        return this
    }

    /**
     * Invokes the supplied block on subscription; the block may block the calling thread.
     */
    private fun createObservable(function: (() -> DataReply<E>)): Observable<DataReply<E>> {
        // Emits exactly one value per subscription. An exception thrown by function goes to the
        // error handler in onActive.
        return Observable.create { emitter ->
            emitter.onNext(function())
        }
    }
}
