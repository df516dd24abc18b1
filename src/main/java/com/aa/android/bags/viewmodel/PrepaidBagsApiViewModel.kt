/*
 * Fetches prepaid-bag eligibility and bag offers through two lazily created repositories and
 * publishes the results as LiveData for observers. isSegmentEligible reads only the flight list
 * that checkBagsEligibility stores, so it finds nothing until an eligibility call has returned
 * data. retrieveBagsOffer posts an error on any non-success status and posts the offer only when
 * it passes the ifValid pricing check. getPrepaidBagsArgs packs an offer and reservation details
 * into a Bundle for the next screen.
 */
package com.aa.android.bags.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.bags.repository.BagsEligibilityRepository
import com.aa.android.bags.repository.BagsOfferRepository
import com.aa.android.cobrand.model.CobrandAdListener
import com.aa.android.model.Status
import com.aa.android.model.offers.BagOfferResponse
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.TravelerData
import com.aa.android.model.util.BagEligibilityResponse
import com.aa.android.model.util.EligibleProduct
import com.aa.android.model.util.FlightInfo

class PrepaidBagsApiViewModel : ViewModel() {

    private val bagsEligibilityRepository: BagsEligibilityRepository by lazy {
        BagsEligibilityRepository()
    }

    private val bagsOfferRepository: BagsOfferRepository by lazy {
        BagsOfferRepository()
    }

    /**
     * Replaced only when a call returns data, so a later call with no data leaves the previous
     * response in place.
     */
    var eligibilityResponse: BagEligibilityResponse? = null

    var flightInfos = MutableLiveData<List<FlightInfo>>()

    var eligibility = MutableLiveData<Boolean>()

    var bagOfferResponse = MutableLiveData<BagOfferResponse>()

    var bagOfferError = MutableLiveData<PrepaidBagsOfferErrors>()

    private val EN_US: String = "en_US"

    fun checkBagsEligibility(pnr: String, traveler: TravelerData?, flightData: FlightData, ignoreCache: Boolean) {
        bagsEligibilityRepository.retrieveEligibility(pnr, traveler?.travelerID, flightData, ignoreCache) {
            val result = it.data

            // Starts false so observers of eligibility still receive a value when the repository
            // returns no data.
            var isEligible = false

            if (result != null) {
                // A null flight list is stored as empty, so isSegmentEligible finds no matches
                // instead of reading null.
                flightInfos.value = result.flightInfos ?: emptyList()
                isEligible = result.isCustomerEligible
                eligibilityResponse = result
            }
            eligibility.value = isEligible
        }
    }

    fun retrieveBagsOffer(recordLocator: String, travelerData: TravelerData?) {
        bagsOfferRepository.retrieveBagsOffer(recordLocator, travelerData, EN_US) {
            // The data check below runs whatever the status, so one callback can set both the
            // error and the offer.
            if(it.status != Status.SUCCESS) {
                bagOfferError.value = PrepaidBagsOfferErrors.GENERIC_ERROR
            }

            // The lambda runs only when the first slice's bag offer at key 1 has online and
            // airport totals that are both zero or both non-zero.
            it.data.ifValid {
                bagOfferResponse.value = it
            }
        }
    }

    fun getPrepaidBagsArgs(offer: BagOfferResponse, pnr: String?, flightData: FlightData?, traveler: TravelerData?): Bundle {
        return Bundle().apply {
            putParcelable("offer", offer)
            putString("com.aa.android.bagsRecordLocator", pnr)
            putInt("numpax", flightData?.numberOfPassengers() ?: 1)
            putBoolean("basicEconomyReservation", flightData.isBasicEconomyReservation())
            putParcelable("com.aa.android.extra.traveler_model", traveler)
        }
    }

    /**
     * Counts travelers on the reservation, so null flight data or a null traveler list gives 1.
     */
    private fun FlightData?.numberOfPassengers(): Int {
        return this?.travelers?.size ?: 1
    }

    private fun FlightData?.isBasicEconomyReservation(): Boolean {
        return this?.beInfo?.beBaggagePopup ?: false
    }

    fun setCobrandAdListener(cobrandAdListener: CobrandAdListener) {
        bagsOfferRepository.setCobrandAdListener(cobrandAdListener)
    }

    // A segment is eligible when a matching flight offers a "BAG" product with quantity 0
    fun isSegmentEligible(segmentFlightNumber: String, segmentOriginAirportCode: String, segmentDestinationAirportCode: String): Boolean {
        // Before any eligibility result arrives this list is empty, and the method returns false.
        val flightInfoList = flightInfos.value ?: emptyList<FlightInfo>()
        for(flightInfo in flightInfoList) {
            // All three fields must match; if a matching flight has no qualifying product, the
            // loop goes on to later entries.
            if(flightInfo.flightNumber == segmentFlightNumber &&
                    flightInfo.originAirportCode == segmentOriginAirportCode &&
                    flightInfo.destinationAirportCode == segmentDestinationAirportCode) {

                val products = flightInfo.eligibleProducts
                if(products?.isNotEmpty() == true) {
                    for (product in flightInfo.eligibleProducts ?: emptyList<EligibleProduct>()) {
                        if (product.productType == "BAG" && product.quantity == 0) {
                            return true
                        }
                    }
                }
            }
        }

        return false
    }
}
