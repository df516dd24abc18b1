/*
 * Fetches Offers and EligibleOfferTypes by wrapping each OffersServiceApi call in a DataRequest
 * and passing it to DataRequestManager. Each request is keyed by a fixed prefix plus the caller's
 * record locator and is flagged fresh-required before getData, whose Observable is returned
 * unchanged.
 */
package com.aa.android.sdfc

import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import com.aa.dataretrieval2.NetworkDataUtils

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class OffersRepository @Inject constructor(var dataRequestManager: DataRequestManager,
                                           var offersServiceApi: OffersServiceApi) {

    val TAG = "OffersRepository"

    /**
     * The key prefixes join TAG and the method name with no separator; for locator ABC123 the
     * offers key is OffersRepositorygetOffersABC123.
     */
    val getOffers = TAG + "getOffers"
    val getEligibleOfferTypes = TAG + "getEligibleOfferTypes"

    /**
     * Retrieve Offers data from SDFC
     */
    fun getOffers(offersRequest: OffersRequest): Observable<DataResponse<Offers>> {
        // Here getOffers names the String property, not this function; the request body is
        // whatever offersRequest.toString() produces.
        val dataRequestObj: DataRequest = NetworkDataUtils.getDataRequestObj(getOffers + offersRequest
            .mRecordLocator, offersServiceApi.offers(offersRequest.toString()), Offers::class.java)
        dataRequestObj.setFreshRequired(true)
        return dataRequestManager.getData(dataRequestObj)
    }

    /**
     * Retrieve data from SDFC for Eligible offer Types
     */
    fun getEligibleOfferTypes(eligibleOfferTypesRequest: EligibleOfferTypesRequest)
    : Observable<DataResponse<EligibleOfferTypes>> {
        val dataRequestObj: DataRequest = NetworkDataUtils.getDataRequestObj(getEligibleOfferTypes + eligibleOfferTypesRequest
            .mRecordLocator,
            offersServiceApi.eligibleOfferTypes(eligibleOfferTypesRequest.toString()),
            EligibleOfferTypes::class.java)
        dataRequestObj.setFreshRequired(true)
        return dataRequestManager.getData(dataRequestObj)
    }
}
