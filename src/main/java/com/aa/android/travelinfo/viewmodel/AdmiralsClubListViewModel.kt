/*
 * Filters the repository's airport list down to airports with a non-empty admirals club URL and
 * exposes them as observable data; callers start the load with retrieveAdmiralClubAirports.
 */
package com.aa.android.travelinfo.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.data2.entity.config.resource.airport.Airport
import com.aa.dataretrieval2.DataResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AdmiralsClubListViewModel @Inject constructor (
    val resourceRepository: ResourceRepository
) : ViewModel(){

    val clubAirports = MutableLiveData<List<Airport>>()

    fun retrieveAdmiralClubAirports(){
        resourceRepository.allAirports.subscribe { result ->
            if(result is DataResponse.Success) {
                val clubs = result.value.airportLookup.airportList.filter { airport ->
                   !airport.admiralsClubUrl.isNullOrEmpty()
                }
                clubAirports.value = clubs
            }
        }
    }
}
