/*
 * Backs a flight card in two independent ways: it asks an API which same-day change offers apply
 * and writes the matching offer types onto the flight's segments, and it turns the change screen's
 * result into an offer category plus optional arguments. The two paths share only the API client,
 * which is created on first use. The request listener hears success only when at least one segment
 * matched, and it hears errors unchanged.
 */
package com.aa.android.samedayflightchange.viewmodel

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.util.Pair

import androidx.lifecycle.ViewModel

import com.aa.android.model.EligibleOffer
import com.aa.android.model.offers.EligibleOfferTypes
import com.aa.android.model.offers.OfferCategory
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.Slice
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.reservation.ReservationManager
import com.aa.android.samedayflightchange.api.EligibleOfferTypesApi
import com.aa.android.samedayflightchange.model.EligibleOfferTypesRequest

class SameDayFlightChangeFlightCardViewModel : ViewModel() {

    private val mEligibleOfferTypesApi: EligibleOfferTypesApi by lazy { EligibleOfferTypesApi() }

    fun getSameDayFlightChangeOptions(
        flightData: FlightData?,
        pnr: String,
        changeListener: RxRequestListener<Boolean>?
    ) {

        // Flights with isEligibleForDR set skip the lookup, and a null flightData makes no request
        // either; in both cases the listener is never called.
        if (flightData != null && flightData.isEligibleForDR) {
            return
        }
        flightData?.let {
            val request = EligibleOfferTypesRequest(
                pnr,
                flightData,
                EligibleOffer.OfferProductType.SAME_DAY_FLIGHT_CHANGE
            )

            mEligibleOfferTypesApi.getEligibleOfferTypes(request, object :
                RxRequestListener<EligibleOfferTypes>() {
                override fun onSuccess(result: EligibleOfferTypes) {
                    var hasMatches = false
                    // Each returned segment is compared with every flight segment by flightId, and
                    // matches overwrite offerProductsTypes on the FlightData passed in. For
                    // example, returned ids A and B against flight segments B and C update only B
                    // and set hasMatches. A null list or no match leaves the segments untouched,
                    // and the listener gets no call.
                    result.segmentOfferTypeList?.forEach { segments ->
                        segments.forEach { segment ->

                            flightData.segments.forEach { segmentData ->
                                val currentFlightId = segmentData.flightId

                                if (currentFlightId == segment.flightId) {
                                    val offerProductTypeList = segment.offerProductTypeList
                                    segmentData.offerProductsTypes = offerProductTypeList
                                    hasMatches = true
                                }
                            }
                        }
                    }

                    if (hasMatches) {
                        changeListener?.onSuccess(hasMatches)
                    }
                }

                override fun onError(e: Throwable) {
                    changeListener?.onError(e)
                }
            })
        }
    }

    private fun setDirtyAsyncFlag(pnr: String) {
        ReservationManager.getInstance().setDirtyFlagAsync(pnr, true);
    }

    private fun getRedirectToStandByListArgs(
        slice: Slice?, pnr: String, firstName: String, lastName: String
    ): Bundle {
        val bundle = Bundle()
        // Uses the same request-code key that the events util reads to choose
        // startActivityForResult. A null slice stores a null segment.
        bundle.putInt("com.aa.android.request_code", 811)
        bundle.putParcelable("com.aa.android.standby_segment", slice?.firstSegment)
        bundle.putString("com.aa.android.recordLocator", pnr)
        bundle.putString("com.aa.android.firstName", firstName)
        bundle.putString("com.aa.android.lastName", lastName)
        bundle.putBoolean("com.aa.android.eligible_for_standby", true)
        bundle.putBoolean("com.aa.android.came_from_reservation", false)
        return bundle
    }

    fun handleSameDayFlightChangeResultCode(
        firstName: String, lastName: String, resultCode: Int, data: Intent?
    ): Pair<OfferCategory, Bundle?> {
        // Because && binds tighter than ||, RESULT_OK is accepted even with null data, while
        // result code 1 needs data. With RESULT_OK and null data, the category is null and the
        // call falls through to UNKNOWN.
        if (resultCode == RESULT_OK || resultCode == 1 && data != null) {
            var offerCategory =
                data?.getParcelableExtra<OfferCategory>("sameDayFlightChangeOfferCategory")
            val slice = data?.getParcelableExtra<Slice>("sameDayFlightChangeOfferSlice")
            // A missing record locator becomes an empty string, which is passed to both the
            // standby arguments and the dirty flag.
            val pnr = data?.getStringExtra("com.aa.android.recordLocator") ?: ""

            if (offerCategory == OfferCategory.STANDBY) {
                return Pair.create(
                    OfferCategory.STANDBY,
                    getRedirectToStandByListArgs(slice, pnr, firstName, lastName)
                )
            } else if (offerCategory == OfferCategory.CONFIRMED) {
                // After a confirmed change, the reservation for this record locator is flagged
                // dirty through ReservationManager.
                setDirtyAsyncFlag(pnr)
                return Pair.create(OfferCategory.CONFIRMED, null)
            }
        }
        // Any other result code, or a category other than STANDBY or CONFIRMED, yields UNKNOWN
        // with no bundle.
        return Pair.create(OfferCategory.UNKNOWN, null)
    }
}
