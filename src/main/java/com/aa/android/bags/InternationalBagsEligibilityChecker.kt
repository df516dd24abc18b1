package com.aa.android.bags

import com.aa.android.bags.ui.viewmodel.PrepaidBagsApiViewModel
import com.aa.android.international.util.EligibilityChecker
import com.aa.android.model.Resource
import com.aa.android.model.reservation.FlightData
import com.aa.data2.ppb.PrepaidBagsRepository
import com.aa.dataretrieval2.DataResponse

/**
 * Tells the international (passport) flow whether the traveler may buy prepaid bags: true when
 * any flight of the trip offers bags, an error resource when the eligibility call fails.
 */
class InternationalBagsEligibilityChecker(
    private val prepaidBagsRepository: PrepaidBagsRepository
) : EligibilityChecker {

    override fun checkEligibility(
        pnr: String,
        travelerId: String?,
        flightData: FlightData,
        callback: (Resource<Boolean>) -> Unit
    ) {
        prepaidBagsRepository.getEligibility(
            pnr,
            travelerId,
            PrepaidBagsApiViewModel.buildSliceInfoParams(flightData),
            false
        ).subscribe({ response ->
            if (response is DataResponse.Success) {
                callback(Resource.success(PrepaidBagsApiViewModel.isCustomerEligible(response.value)))
            } else if (response is DataResponse.Error) {
                callback(Resource.error("Could not check bag eligibility", false))
            }
        }, {
            callback(Resource.error("Could not check bag eligibility", false))
        })
    }
}
