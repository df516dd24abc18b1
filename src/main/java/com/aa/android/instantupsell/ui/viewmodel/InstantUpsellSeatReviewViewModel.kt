/*
 * Carries the instant-upsell review state between screens and keeps the server's seat selections
 * in step with seats bought locally. parseExtras fills the correlation id, teaser, charges and
 * names from an incoming Bundle, and buildInstantUpsellReviewAndPayBundle writes them back out for
 * the payment review screen. The network methods key every repository call on correlationId, so
 * parseExtras has to run first; updateSeatSelections does nothing while the id is empty.
 * updateSeatSelections reads the stored selections, overwrites their seat numbers from a
 * SeatPurchases, and then hands the edited array to putSeatSelections. Each subscription goes into
 * one CompositeDisposable, which onCleared disposes.
 */
package com.aa.android.instantupsell.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.aa.android.aabase.common.TAG
import com.aa.android.aabase.util.DebugLog
import com.aa.android.instantupsell.data.InstantUpsellRepository
import com.aa.android.instantupsell.model.InstantUpsellItinerary
import com.aa.android.instantupsell.model.InstantUpsellSeat
import com.aa.android.instantupsell.model.InstantUpsellSeatSelection
import com.aa.android.instantupsell.model.InstantUpsellTeaserResponse
import com.aa.android.model.EligibleOffer
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.seats.ui.model.SeatPurchases
import com.aa.android.store.ui.PaymentManager
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class InstantUpsellSeatReviewViewModel @Inject constructor(
    var instantUpsellRepository: InstantUpsellRepository
) : ViewModel() {
    @Inject
    lateinit var mPaymentManager: PaymentManager

    var correlationId: String = ""
    var teaserResponse: InstantUpsellTeaserResponse? = null
    var segmentTax: String? = null
    var totalCharges: String? = null
    var resFirstName: String = ""
    var resLastName: String = ""

    /**
     * Holds every repository subscription made here, so onCleared can cancel them all together.
     */
    val disposables = CompositeDisposable()

    fun buildInstantUpsellReviewAndPayBundle(
        response: InstantUpsellTeaserResponse?,
        itinerary: InstantUpsellItinerary
    ): Bundle {
        val args = Bundle()
        args.putBoolean("com.aa.android.is_instant_upsell", true)
        args.putString(EligibleOffer.OfferProductType.getExtraKey(), EligibleOffer.OfferProductType.INSTANT_UPSELL.toString())
        args.putString("com.aa.android.correlation_id", correlationId)
        args.putString("com.aa.android.proxy_action", "com.aa.android.action.payment_review")
        // This writes the same key as the earlier offer-type entry, and a Bundle keeps only the
        // last put, so a receiver reading this key gets SEATS.
        args.putString(
            EligibleOffer.OfferProductType.getExtraKey(),
            EligibleOffer.OfferProductType.SEATS.toString()
        )
        // totalCharges holds whatever parseExtras read and can be null if that key was absent.
        args.putString("com.aa.android.extra.total_charges", totalCharges)
        args.putParcelable("com.aa.android.teaser_response", response)
        args.putParcelable("com.aa.android.itinerary", itinerary)
        // For example, an itinerary with two passengers gives true, while one passenger or a null
        // list gives false.
        args.putBoolean("com.aa.android.multiple_passengers", hasMultiplePassengers(itinerary))
        args.putString("com.aa.android.resFirstName", resFirstName)
        args.putString("com.aa.android.resLastName", resLastName)
        return args
    }

    /**
     * orEmpty treats a null passenger list as size 0.
     */
    private fun hasMultiplePassengers(itinerary: InstantUpsellItinerary) = itinerary.passengers.orEmpty().size > 1

    /**
     * A null bundle leaves every field as it was. Missing keys give "" for the id and names, but
     * null for the tax, charges and teaser.
     */
    fun parseExtras(bundle: Bundle?) {
        bundle?.let {
            correlationId = it.getString("com.aa.android.correlation_id", "")
            teaserResponse = it.getParcelable("com.aa.android.teaser_response")
            segmentTax = it.getString("com.aa.android.extra.segment_tax")
            totalCharges = it.getString("com.aa.android.extra.total_charges")
            resFirstName = it.getString("com.aa.android.resFirstName", "")
            resLastName = it.getString("com.aa.android.resLastName", "")
        }
    }

    fun updateSeatSelections(
        seatPurchases: SeatPurchases,
        listener: RxRequestListener<String>?
    ) {
        // Returns without calling the listener, so a caller waiting on onSuccess or onError gets
        // no callback.
        if (correlationId.isEmpty()) {
            return
        }

        // Flattens the purchases into one selection per purchase, each holding a single seat. For
        // example, two segments with three purchases each yield six entries.
        val seatPurchasesList = ArrayList<InstantUpsellSeatSelection>()
        for (segmentPurchases in seatPurchases.seatPurchaseSegments) {
            for (purchase in segmentPurchases.purchases) {
                seatPurchasesList.add(
                    InstantUpsellSeatSelection(
                        purchase.flightNumber,
                        purchase.originAirportCode,
                        purchase.destinationAirportCode,
                        purchase.segmentId,
                        listOf(
                            InstantUpsellSeat(
                                purchase.travelerId,
                                purchase.travelerIndex,
                                purchase.confirmedSeatSelection
                            )
                        )
                    )
                )
            }
        }

        disposables.add(
            instantUpsellRepository.getSeatSelections(correlationId).subscribe(
                { seatSelResponse ->
                    when (seatSelResponse) {
                        is DataResponse.Success -> {
                            val seatSelections = seatSelResponse.value
                            // Replace each stored seat with the locally purchased seat for the same flight and passenger, or clear it
                            for (instantUpsellSeatSelection in seatSelections) {
                                instantUpsellSeatSelection.seats?.let { seats ->
                                    for (instantUpsellSeat in seats) {
                                        // The seat is blanked first, so it stays empty when no
                                        // local purchase matches it. Matching uses the flight
                                        // number, passenger id and passenger index, but not the
                                        // segment id. If several purchases match, the last one in
                                        // the list wins.
                                        instantUpsellSeat.seatNo = ""
                                        for (seatPurchase in seatPurchasesList) {
                                            if (seatPurchase.flightNo == instantUpsellSeatSelection.flightNo) {
                                                seatPurchase.seats?.let { things ->
                                                    for (instantUpsellSeat1 in things) {
                                                        if (instantUpsellSeat1.passengerID == instantUpsellSeat.passengerID &&
                                                            instantUpsellSeat1.passengerIndex == instantUpsellSeat.passengerIndex
                                                        ) {
                                                            instantUpsellSeat.seatNo = instantUpsellSeat1.seatNo
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Sends the array edited in place above, so the listener receives the
                            // PUT's result and not the GET's.
                            putSeatSelections(seatSelResponse.value, listener)
                        }
                        is DataResponse.Error -> listener?.onError(seatSelResponse.throwable)
                        else -> {
                        }
                    }
                },
                { throwable ->
                    listener?.onError(throwable)
                }
            )
        )
    }

    /**
     * Unlike updateSeatSelections, this does not check for an empty correlationId and requests
     * with whatever value is set. Loading responses are ignored, and stream errors go to onError.
     */
    fun getItineraryForReview(listener: RxRequestListener<InstantUpsellItinerary>?) {
        disposables.add(
            instantUpsellRepository.getItineraryData(correlationId).subscribe(
                { dataResponse ->
                    when (dataResponse) {
                        is DataResponse.Success -> {
                            listener?.onSuccess(dataResponse.value)
                        }

                        is DataResponse.Error -> {
                            listener?.onError(dataResponse.throwable)
                        }

                        is DataResponse.Loading -> {
                        }
                    }
                },
                { listener?.onError(it) }
            )
        )
    }

    /**
     * Also called from updateSeatSelections after the merge. Success passes the server's string
     * value to the listener, and an Error or a stream failure goes to onError.
     */
    fun putSeatSelections(
        seatSelections: Array<InstantUpsellSeatSelection>,
        listener: RxRequestListener<String>?
    ) {
        disposables.add(
            instantUpsellRepository.putInstantUpsellSeatSelectionsData(
                correlationId,
                seatSelections
            ).subscribe(
                { dataResponse ->
                    when (dataResponse) {
                        is DataResponse.Success -> {
                            listener?.onSuccess(dataResponse.value)
                        }
                        is DataResponse.Error -> {
                            listener?.onError(dataResponse.throwable)
                        }
                        else -> {
                            // Any other response, such as Loading, is only logged and never
                            // reaches the listener.
                            DebugLog.d( TAG, "putInstantUpsellSeatSelectionsData() $dataResponse")
                        }
                    }
                },
                { listener?.onError(it) }
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops the callbacks of pending requests, so no listener is called after the
        // ViewModel is cleared.
        disposables.dispose()
    }

}
