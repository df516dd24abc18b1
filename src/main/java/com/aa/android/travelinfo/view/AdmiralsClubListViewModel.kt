/*
 * Fetches all airports from the resource repository and publishes through clubAirports only those
 * with an Admirals Club URL. Callers observe clubAirports and call retrieveAdmiralClubAirports to
 * fill it.
 */
package com.aa.android.travelinfo.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.data2.entity.config.resource.airport.Airport
import com.aa.data2.entity.config.resource.airport.Airports
import com.aa.dataretrieval2.DataResponse

import javax.inject.Inject

class AdmiralsClubListViewModel @Inject constructor(val resourceRepository: ResourceRepository) : ViewModel() {

    val clubAirports = MutableLiveData<List<Airport>>()

    fun retrieveAdmiralClubAirports() {
        resourceRepository.allAirports.subscribe { response ->
            if (response is DataResponse.Success) {
                response.value.airportLookup.airportList.filter { !it.admiralsClubUrl.isNullOrEmpty() }.apply {
                    clubAirports.value = this
                }
            }
        }
    }
}
