/*
 * Works as an RxJava Consumer<Throwable>: each Throwable it receives is posted to the given
 * LiveData, wrapped in UpdateResStatus.Error.
 */
package com.aa.android.international.viewModel

import androidx.lifecycle.MutableLiveData

import com.aa.android.international.model.UpdateResStatus

import io.reactivex.rxjava3.functions.Consumer

internal class UpdateReservationErrorConsumer(private val status: MutableLiveData<UpdateResStatus>) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        status.postValue(UpdateResStatus.Error(it))
    }

}
