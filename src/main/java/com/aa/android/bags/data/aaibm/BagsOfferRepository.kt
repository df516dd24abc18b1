/*
 * Fetches bag offers for a record locator in two steps. First it requests the Citi cobrand ad and
 * passes a successful ad to cobrandAdListener. Then it requests the offers and delivers the result
 * to the caller's handler as a Resource. An ad error response or stream error still goes on to the
 * offer request, so the ad never blocks offers. Set the listener before calling retrieveBagsOffer,
 * or the ad is not passed on.
 */
package com.aa.android.bags.data.aaibm

import androidx.annotation.VisibleForTesting

import com.aa.android.bags.model.BagOfferResponse
import com.aa.android.cobrand.model.CitiAd
import com.aa.android.cobrand.model.CobrandAdListener
import com.aa.android.cobrand.viewmodel.CobrandRepository
import com.aa.android.model.Resource
import com.aa.android.model.reservation.TravelerData
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import com.aa.dataretrieval2.NetworkDataUtils

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import javax.inject.Inject

open class BagsOfferRepository @Inject constructor(
    var dataRequestManager: DataRequestManager,
    var bagOffersAPI: BagOffersAPI,
    var cobrandRepository: CobrandRepository
) {
    companion object {
        /**
         * The prefix is joined with the record locator, so each locator gets its own request key.
         */
        const val bagsOfferKey = "bagsOfferKey"
    }

    var cobrandAdListener: CobrandAdListener? = null

    open fun getBagOffersAPI(
        recordLocator: String,
        travelerId: String,
        locale: String
    ): Observable<DataResponse<BagOfferResponse>> {
        val dataRequest = NetworkDataUtils.getDataRequestObj(
            bagsOfferKey + recordLocator,
            bagOffersAPI.getPricing(recordLocator, travelerId, locale),
            BagOfferResponse::class.java
        )
        dataRequest.freshRequired = true

        return dataRequestManager.getData(dataRequest)
    }

    fun retrieveBagsOffer(
        recordLocator: String,
        travelerCitiSelfData: TravelerData?,
        locale: String,
        responseHandler: (resource: Resource<BagOfferResponse>) -> Unit
    ) {
        // Missing traveler data gives an empty traveler id for both the pricing call and the offer
        // request.
        val travelerId = travelerCitiSelfData?.travelerID ?: ""

        cobrandRepository.getCitiAdOfferAPI(recordLocator, travelerCitiSelfData)
            .subscribe(
                object : Observer<DataResponse<CitiAd>> {
                    // Kept so onComplete can dispose the subscription.
                    var disposable: Disposable? = null

                    // An ad failure still fetches offers, just without notifying the listener.
                    override fun onError(throwable: Throwable) {
                        retrieveBagsOfferInternal(recordLocator, travelerId, locale, responseHandler)
                    }

                    // On success the listener hears about the ad before the offer request starts.
                    // Each Success or Error emission starts its own offer request.
                    override fun onNext(t: DataResponse<CitiAd>) {
                        if (t is DataResponse.Success<CitiAd>) {
                            cobrandAdListener?.onCobrandAdComplete(t.value)
                            retrieveBagsOfferInternal(recordLocator, travelerId, locale, responseHandler)
                        } else {
                            if (t is DataResponse.Error<CitiAd>) {
                                retrieveBagsOfferInternal(recordLocator, travelerId, locale, responseHandler)
                            }
                        }
                    }

                    override fun onComplete() {
                        disposable?.dispose()
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }
                }
            )
    }

    @VisibleForTesting
    fun retrieveBagsOfferInternal(
        recordLocator: String,
        travelerId: String,
        locale: String,
        responseHandler: (resource: Resource<BagOfferResponse>) -> Unit
    ) {
        getBagOffersAPI(recordLocator, travelerId, locale).subscribe(object :
            Observer<DataResponse<BagOfferResponse>> {
            var disposable: Disposable? = null

            // Success is wrapped as a success resource. Error becomes a generic error with null
            // data. Other response types are ignored.
            override fun onNext(dataResponse: DataResponse<BagOfferResponse>) {
                if (dataResponse is DataResponse.Success<BagOfferResponse>) {
                    val resource: Resource<BagOfferResponse> = Resource.success((dataResponse).value)
                    responseHandler(resource)
                } else if (dataResponse is DataResponse.Error<BagOfferResponse>) {
                    val resource: Resource<BagOfferResponse> = Resource.error<BagOfferResponse>("Could not retrieve offer", null)
                    responseHandler(resource)
                }
            }

            override fun onComplete() {
                disposable?.dispose()
            }

            // A stream error is reported the same way as an Error response.
            override fun onError(throwable: Throwable) {
                val resource: Resource<BagOfferResponse> = Resource.error<BagOfferResponse>("Could not retrieve offer", null)
                responseHandler(resource)
            }

            override fun onSubscribe(d: Disposable) {
                disposable = d
            }
        })
    }
}
