/*
 * Loads the aircraft list from ResourceRepository into LiveData for observers. retrieveAircraft
 * subscribes and keeps the subscription in a CompositeDisposable, which onCleared disposes so no
 * callback from it runs after the ViewModel is gone.
 */
package com.aa.android.tools.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.data2.entity.config.resource.aircraft.AircraftList
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class AircraftSelectionViewModel @Inject constructor(
    val resourceRepository: ResourceRepository
) : ViewModel() {

    val disposables = CompositeDisposable()

    val aircraftList = MutableLiveData<AircraftList>()

    override fun onCleared() {
        super.onCleared()

        disposables.dispose()
    }

    fun retrieveAircraft() {
        disposables.add(
            resourceRepository.getAircraftList()
                .subscribe(
                    { dataResponse ->
                        if (dataResponse is DataResponse.Success) {
                            // Only Success responses update the LiveData, so other responses and
                            // stream errors leave the previous list in place.
                            aircraftList.value = dataResponse.value
                        }
                    },
                    { }
                )
        )
    }
}
