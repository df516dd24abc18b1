package com.aa.android.bags

import com.aa.android.bags.data.aaibm.BagsOfferRepository
import com.aa.android.bags.model.BagOfferResponse
import com.aa.android.bags.ui.viewmodel.PrepaidBagsApiViewModel
import com.aa.android.cobrand.model.CobrandAdListener
import com.aa.android.model.Resource
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.TravelerData
import com.aa.data2.ppb.PrepaidBagsRepository
import com.aa.dataretrieval2.DataResponse

/**
 * Checks that a traveler may buy prepaid bags on a trip and, if so, fetches the bag offer. The
 * handler gets the offer, or an error resource when the traveler is not eligible or a call fails.
 */
class BagsOfferHelper(
    private val prepaidBagsRepository: PrepaidBagsRepository,
    private val bagsOfferRepository: BagsOfferRepository
) {

    /**
     * Gets the cobrand ad that comes with the offer request.
     */
    var cobrandAdListener: CobrandAdListener? = null

    fun checkEligibilityAndOffers(
        recordLocator: String,
        traveler: TravelerData?,
        flightData: FlightData?,
        locale: String,
        responseHandler: (resource: Resource<BagOfferResponse>) -> Unit
    ) {
        if (flightData == null) {
            responseHandler(Resource.error(NOT_ELIGIBLE, null))
            return
        }
        prepaidBagsRepository.getEligibility(
            recordLocator,
            traveler?.travelerID,
            PrepaidBagsApiViewModel.buildSliceInfoParams(flightData),
            false
        ).subscribe({ response ->
            if (response is DataResponse.Success) {
                if (PrepaidBagsApiViewModel.isCustomerEligible(response.value)) {
                    bagsOfferRepository.cobrandAdListener = cobrandAdListener
                    bagsOfferRepository.retrieveBagsOffer(recordLocator, traveler, locale, responseHandler)
                } else {
                    responseHandler(Resource.error(NOT_ELIGIBLE, null))
                }
            } else if (response is DataResponse.Error) {
                responseHandler(Resource.error(NOT_ELIGIBLE, null))
            }
        }, {
            responseHandler(Resource.error(NOT_ELIGIBLE, null))
        })
    }

    private companion object {
        const val NOT_ELIGIBLE = "Not eligible for bag offers"
    }
}
