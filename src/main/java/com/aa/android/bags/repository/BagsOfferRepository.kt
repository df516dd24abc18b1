/*
 * Fetches the bag offer for a traveler and reports it to a handler as a Resource. When the cobrand
 * ad feature has positive relevancy and an ad API exists, the ad request runs first and a
 * successful ad goes to cobrandAdListener. The offer request then follows on success, failure or
 * login requirement. Only the no-argument constructor creates a CobrandApi, so a repository built
 * with a supplied service always skips the ad step.
 */
package com.aa.android.bags.repository

import androidx.annotation.VisibleForTesting
import com.aa.android.bags.api.BagOfferService
import com.aa.android.cobrand.api.CobrandApi
import com.aa.android.cobrand.model.CitiAd
import com.aa.android.cobrand.model.CobrandAdListener
import com.aa.android.feature.cobrand.AAFeatureCobrandCitAd
import com.aa.android.model.AAError
import com.aa.android.model.Resource
import com.aa.android.model.offers.BagOfferResponse
import com.aa.android.model.reservation.TravelerData
import com.aa.android.network.listeners.RxRequestListener

open class BagsOfferRepository {

    private var bagOfferService: BagOfferService
    private var cobrandApi: CobrandApi? = null
    /**
     * Read inside the ad callback, so it must be set before the ad request completes. If it is
     * null, a successful ad is dropped.
     */
    var cobrandAdListener: CobrandAdListener? = null

    constructor() {
        bagOfferService = BagOfferService()
        cobrandApi = CobrandApi()
    }

    constructor(service: BagOfferService) {
        bagOfferService = service
    }

    fun retrieveBagsOffer(recordLocator: String, travelerData: TravelerData?, locale: String,
                          responseHandler: (resource: Resource<BagOfferResponse>) -> Unit) {
        // A null traveler sends an empty traveler ID to the offer service. The ad request still
        // receives travelerData, which may be null.
        val travelerId = travelerData?.travelerID ?: ""

        // With the feature relevant and an ad api present, the offer request waits until the ad
        // request finishes. It runs after success, failure or a login requirement.
        if (AAFeatureCobrandCitAd.nativeInstance.relevancy > 0 && cobrandApi != null) {
            cobrandApi?.getCitiAdOffer(recordLocator, travelerData, object : RxRequestListener<CitiAd?>() {
                    override fun onSuccess(citiAd: CitiAd?) {
                        // The listener gets the ad before the offer request starts, so the ad is
                        // known before any offer result arrives.
                        cobrandAdListener?.onCobrandAdComplete(citiAd)
                        retrieveBagsOfferInternal(recordLocator, travelerId, locale, responseHandler)
                    }

                    override fun onAARequestFailure(error: AAError?) {
                        // Continue with the offer request without the ad
                        retrieveBagsOfferInternal(recordLocator, travelerId, locale, responseHandler)
                    }

                    override fun onLoginRequired(error: AAError?) {
                        // Continue with the offer request without the ad
                        retrieveBagsOfferInternal(recordLocator, travelerId, locale, responseHandler)
                    }
            })
        } else {
            retrieveBagsOfferInternal(recordLocator, travelerId, locale, responseHandler)
        }
    }

    /**
     * Bypasses the ad step entirely and goes straight to the pricing call.
     */
    @VisibleForTesting
    fun retrieveBagsOfferInternal(recordLocator: String, travelerId: String, locale: String,
                                  responseHandler: (resource: Resource<BagOfferResponse>) -> Unit) {
        bagOfferService.getPricing(recordLocator, travelerId, locale,
                object : RxRequestListener<BagOfferResponse?>() {
                    override fun onSuccess(offerResponse: BagOfferResponse?) {
                        // A null response body gets the same error Resource as a thrown error, so
                        // the handler cannot tell the two cases apart.
                        if (offerResponse != null) {
                            responseHandler.invoke(Resource.success(offerResponse))
                        } else {
                            responseHandler.invoke(Resource.error("Could not retrieve offer", null))
                        }
                    }

                    override fun onError(e: Throwable) {
                        responseHandler.invoke(Resource.error("Could not retrieve offer", null))
                    }
                })
    }
}
