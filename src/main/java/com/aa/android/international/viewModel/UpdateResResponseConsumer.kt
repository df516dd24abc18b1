/*
 * Turns each DataResponse from an RxJava stream into an UpdateResStatus on the given LiveData: a
 * success posts its value, an error posts its throwable, and any other kind of response is
 * ignored, so the last posted status stays in place.
 */
package com.aa.android.international.viewModel

import androidx.lifecycle.MutableLiveData

import com.aa.android.international.model.UpdateResStatus
import com.aa.android.model.reservation.UpdateResResponse
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.functions.Consumer

internal class UpdateResResponseConsumer(
    private val status: MutableLiveData<UpdateResStatus>,
) : Consumer<DataResponse<UpdateResResponse>> {
    override fun accept(dataResponse: DataResponse<UpdateResResponse>) {
        when (dataResponse) {
            is DataResponse.Success -> {
                status.postValue(UpdateResStatus.Success(dataResponse.value))
            }

            is DataResponse.Error -> {
                // postValue lets this run off the main thread; if several posts land before the
                // main thread runs, observers see only the latest.
                status.postValue(
                    UpdateResStatus.Error(
                        dataResponse.throwable,
                    ),
                )
            }

            else -> {
                // do Nothing here
            }
        }
    }
}
