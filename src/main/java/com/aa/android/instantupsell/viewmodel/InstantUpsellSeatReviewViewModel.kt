/*
 * Sends a traveler's seat choices through a two-step exchange keyed by a correlation id that
 * parseExtras reads. updateSeatSelections flattens SeatPurchases into selections and fetches the
 * current selections from the service. It then copies the chosen seat numbers onto them, and
 * putSeatSelections writes the merged result back before reporting to the caller. Each step
 * forwards failures to the caller's onError. A null listener means results are dropped.
 * getItineraryForReview passes the fetched itinerary straight through.
 */
package com.aa.android.instantupsell.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.aa.android.instantupsell.api.InstantUpsellService
import com.aa.android.instantupsell.model.InstantUpsellItinerary
import com.aa.android.instantupsell.model.InstantUpsellSeat
import com.aa.android.instantupsell.model.InstantUpsellSeatSelection
import com.aa.android.instantupsell.model.InstantUpsellSeatSelections
import com.aa.android.model.seats.SeatPurchases
import com.aa.android.network.listeners.RxRequestListener

class InstantUpsellSeatReviewViewModel : ViewModel() {
    /**
     * Created on first use, so a ViewModel that never calls the service never builds one.
     */
    private val instantUpsellService: InstantUpsellService by lazy { InstantUpsellService() }
    private var correlationId = ""

    fun parseExtras(extras: Bundle?) {
        extras?.let {
            correlationId = it.getString("com.aa.android.correlation_id", "")
        }
    }

    fun updateSeatSelections(
        seatPurchases: SeatPurchases,
        listener: RxRequestListener<InstantUpsellSeatSelections>?
    ) {
        // Without an id, the method returns silently and the listener receives neither callback.
        if (correlationId.isEmpty()) return

        // Builds one selection per purchase, each holding exactly one seat, across all segments.
        val purchaseList = ArrayList<InstantUpsellSeatSelection>()
        seatPurchases.seatPurchaseSegments.forEach { seatPurchaseSegment ->
            val purchases = seatPurchaseSegment.purchases.map { purchase ->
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
            }
            purchaseList.addAll(purchases)
        }

        instantUpsellService.getSeatSelections(
            correlationId,
            object : RxRequestListener<InstantUpsellSeatSelections>() {
                // The match requires the same flight number, then the same passenger id and index.
                // The fetched object is changed in place. If several purchases match one seat, the
                // last one wins. Seats with no match keep their fetched number. For example,
                // flight 100 with passenger P at index 0 and a local choice of 12A sets that seat
                // to 12A.
                override fun onSuccess(seatSelections: InstantUpsellSeatSelections) {
                    // Copy the locally chosen seat numbers onto the matching passengers of the returned selections
                    seatSelections.forEach { flight ->
                        flight.seats?.forEach { seat ->
                            purchaseList.forEach { purchase ->
                                if (purchase.flightNo == flight.flightNo) {
                                    purchase.seats?.forEach { selectedSeat ->
                                        if (selectedSeat.passengerID == seat.passengerID &&
                                            selectedSeat.passengerIndex == seat.passengerIndex
                                        ) {
                                            seat.seatNo = selectedSeat.seatNo
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The write happens only after the fetch succeeds, and it sends the merged
                    // object.
                    putSeatSelections(correlationId, seatSelections, listener)
                }

                override fun onError(e: Throwable) {
                    listener?.onError(e)
                }
            }
        )
    }

    private fun putSeatSelections(
        correlationId: String,
        seatSelections: InstantUpsellSeatSelections,
        listener: RxRequestListener<InstantUpsellSeatSelections>?
    ) {
        instantUpsellService.putSeatSelections(
            correlationId,
            seatSelections,
            object : RxRequestListener<Any>() {
                // The response body is ignored, and the listener gets the selections that were
                // sent.
                override fun onSuccess(t: Any) {
                    listener?.onSuccess(seatSelections)
                }

                override fun onError(e: Throwable) {
                    listener?.onError(e)
                }
            }
        )
    }

    /**
     * Unlike updateSeatSelections, this does not check for an empty correlation id.
     */
    fun getItineraryForReview(listener: RxRequestListener<InstantUpsellItinerary>?) {
        instantUpsellService.getItinerary(
            correlationId,
            object : RxRequestListener<InstantUpsellItinerary>() {
                override fun onSuccess(itinerary: InstantUpsellItinerary) {
                    listener?.onSuccess(itinerary)
                }

                override fun onError(e: Throwable) {
                    listener?.onError(e)
                }
            }
        )
    }
}
