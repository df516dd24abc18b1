/*
 * Asks the offers repository whether a reservation's flights have same-day change offers, and
 * reports the outcome through an optional listener. Matching offers are written back onto the
 * reservation's own segments as offer product types. It also turns the extras returned by the
 * change screen into a category plus an optional bundle for the next step. Every repository
 * subscription is held in one CompositeDisposable, which is cleared when the ViewModel is cleared,
 * so late responses are dropped.
 */
package com.aa.android.sdfc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import com.aa.android.command.CommandUtils
import com.aa.android.model.EligibleOffer.OfferProductType
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.Slice
import com.aa.android.model.waitlist.WaitlistActivityExtras
import com.aa.android.model.waitlist.WaitlistPathRequester
import com.aa.android.network.listeners.RxRequestListener
import com.aa.data2.entity.manage.sdfc.EligibleOffers
import com.aa.data2.entity.manage.sdfc.Flight
import com.aa.data2.entity.manage.sdfc.SDFCEligibilityRequest
import com.aa.data2.entity.manage.sdfc.SDFCEligibilityResponse
import com.aa.data2.entity.manage.sdfc.SegmentOffer
import com.aa.data2.manage.OffersRepository
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class SameDayFlightChangeFlightCardViewModel @Inject constructor(val offersRepository: OffersRepository) : ViewModel() {

    /**
     * Collects every subscription started by getSameDayFlightChangeOptions so that onCleared can
     * cancel them together.
     */
    @VisibleForTesting
    val compositeDisposable = CompositeDisposable()

    /**
     * Builds one inner list per slice, in slice order, as the request payload. A segment lacking a
     * flight, origin or destination is skipped, but its slice still adds a list, which may be
     * empty. For example, slices of two and one segments, where the lone segment lacks an origin,
     * give [[a, b], []]. Null input gives an empty outer list.
     */
    private fun getFlightList(segments: List<Slice>?): List<List<Flight>> {
        val flightListList = ArrayList<List<Flight>>()
        segments?.forEach { segment ->
            val tempList = ArrayList<Flight>()
            segment.segments.forEach { flightSegment ->
                val flight = flightSegment.flight
                val originAirportCode = flightSegment.originAirportCode
                val destinationAirportCode = flightSegment.destinationAirportCode
                if (flight != null && originAirportCode != null && destinationAirportCode != null) {
                    // The departure time is sent as the string form of rawDepartTime.
                    tempList.add(Flight(flightSegment.flightId, flight, flightSegment.rawDepartTime.toString(),
                        originAirportCode, destinationAirportCode))
                }
            }
            flightListList.add(tempList)
        }
        return flightListList
    }

    /**
     * Converts each product string with fromString, keeping order and duplicates. For example,
     * three strings give three types in the same positions.
     */
    private fun getOfferProductTypeList(offerProductStringList: List<String>): List<OfferProductType> {
        val resultList = ArrayList<OfferProductType>()
        offerProductStringList.forEach { product ->
            val offerProduct: OfferProductType = OfferProductType.fromString(product)
            resultList.add(offerProduct)
        }
        return resultList

    }

    /**
     * Only the slice's first segment reaches the waitlist extras, and a null slice passes a null
     * segment.
     */
    private fun getWaitlistActivityBundle(firstName: String, lastName: String, slice: Slice?): Bundle {
        return WaitlistActivityExtras(firstName, lastName, slice?.firstSegment, WaitlistPathRequester.SAME_DAY_FLIGHT_CHANGE).toBundle()
    }

    fun getSameDayFlightChangeOptions(data: FlightData?, pnr: String, changeListener: RxRequestListener<Boolean>?) {
        // Reservations eligible for DR are not checked for same-day change offers
        if (data?.isEligibleForDR == true) {
            return
        }
        // With null data nothing is requested and the listener is never called.
        data?.let {
            val travelerIds = it.travelersIdJoinedByDelimiter
            val productType = OfferProductType.SAME_DAY_FLIGHT_CHANGE.productTypeCode
            val status = it.reservationStatus ?: ""
            val flightList = getFlightList(it.slices)

            val changeRequest = SDFCEligibilityRequest(pnr, travelerIds, productType, status,
                flightList)
            val disposable = offersRepository.getSdfcEligibility(changeRequest)
                .subscribe({ result ->
                    var isAlternative = false
                    when (result) {
                        is DataResponse.Success -> {
                            val sdfcEligibilityResponse = result.value as SDFCEligibilityResponse
                            sdfcEligibilityResponse.eligibleOffers?.let { eligibleOffers: EligibleOffers ->
                                eligibleOffers.segmentOffers?.forEach { offers: List<SegmentOffer> ->
                                    offers.forEach { offer ->
                                        run {
                                            // Each offer is checked against every segment of the
                                            // reservation. If several offers share a flightId, the
                                            // last one processed sets that segment's product
                                            // types.
                                            it.segments.forEach { segmentData ->
                                                run {
                                                    if (segmentData.flightId == offer.flightId) {
                                                        segmentData.setOfferProductsTypes(getOfferProductTypeList(offer.products))
                                                        isAlternative = true
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // On success the listener is only called when at least one segment
                            // matched. A response with no match produces no callback at all.
                            if (isAlternative) {
                                changeListener?.onSuccess(true)
                            }
                        }
                        is DataResponse.Error -> {
                            changeListener?.onError(result.throwable)
                        }
                        is DataResponse.Loading -> {}
                    }
                }, {
                    // Failures of the stream itself also go to onError.
                    changeListener?.onError(it)
                })
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Reads the category, slice and record locator that buildOfferFulfilmentResult puts on the
     * result intent. The returned pair's key is "STANDBY", "CONFIRMED" or an empty string.
     */
    fun handleSameDayFlightChangeResultCode(
        firstName: String,
        lastName: String,
        resultCode: Int,
        data: Intent?
    ): Pair<String, Bundle?> {
        var offerCategory: String? = null
        var sliceData: Slice? = null
        var bundle: Bundle? = null
        // && binds tighter than ||, so the null check only guards RESULT_FIRST_USER. With
        // RESULT_OK and null data, the safe calls below leave offerCategory null, and the method
        // reaches the empty pair.
        if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_FIRST_USER
                && data != null) {
            offerCategory = data?.getStringExtra("sameDayFlightChangeOfferCategory")
            sliceData = data?.getParcelableExtra("com.aa.android.sdfc_offer_slice")
            val recordLocator = data?.getStringExtra("com.aa.android.recordLocator") ?: ""
            // Any category other than these two, including null, falls through to the empty-string
            // pair with a null bundle.
            when (offerCategory) {
                "STANDBY" -> {
                    bundle = getWaitlistActivityBundle(firstName, lastName, sliceData)
                    return Pair.create("STANDBY", bundle)
                }
                "CONFIRMED" -> {
                    bundle = Bundle()
                    bundle.putString("com.aa.android.recordLocator", recordLocator)
                    bundle.putString("com.aa.android.firstName", firstName)
                    bundle.putString("com.aa.android.lastName", lastName)
                    // This bundle is used only for the async command, and the caller receives a
                    // null bundle for CONFIRMED.
                    CommandUtils.sendAsyncCommand("com.aa.android.command.set_reservation_dirty_flag", bundle)
                    return Pair.create("CONFIRMED", null)
                }
            }
        }
        return Pair.create("", null)
    }

    /**
     * Disposing here keeps pending eligibility responses from touching segments or listeners after
     * the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

}
