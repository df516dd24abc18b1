/*
 * Backs the seat-change review screen around one observable SeatReviewInfo held in
 * seatReviewUiModel. parseExtras loads that info and the reservation lookup key from the launch
 * bundle, so it must run before the other methods have anything to act on. getChangeSelectionData
 * and undoChange read the info, and undoChange publishes a rewritten copy of it. addToCart turns
 * the travelers who have a seat into a shopping-cart request. When the repository returns a cart
 * id, it hands off to navToReviewAndPay, which starts the store purchase flow.
 */
package com.aa.android.seats.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aa.android.changetrip.model.ErrorDialogHelper
import com.aa.android.seats.ui.model.SeatReviewChange
import com.aa.android.seats.ui.model.SeatReviewInfo
import com.aa.android.seats.ui.model.SeatReviewUiModel
import com.aa.android.store.StoreCompat
import com.aa.android.util.ReservationLookupKey
import com.aa.data2.DispatcherProvider
import com.aa.data2.seats.SeatsRepository
import com.aa.data2.seats.entity.cart.SeatShoppingCartRequest
import com.aa.data2.store.httpapi.model.FlightContext
import com.aa.data2.store.httpapi.model.PurchaseFlow
import com.aa.dataretrieval2.DataResponse
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.launch

class ChangeSeatReviewViewModel @Inject constructor(
    val repository: SeatsRepository,
    val dispatcherProvider: DispatcherProvider
) : ViewModel() {
    /**
     * Set by parseExtras. When it is null, navToReviewAndPay passes no flight context.
     */
    var reservationLookupKey: ReservationLookupKey? = null
    /**
     * Must be assigned before addToCart reaches a success-popup, error or exception branch, or the
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var errorDialogHelper: ErrorDialogHelper

    val seatReviewUiModel =
        SeatReviewUiModel()

    /**
     * Passes the two indexes through unchecked and reduces each traveler to a name plus a has-seat
     * flag. For example, a traveler with seat "12A" maps to true and one with no seat maps to
     * false.
     */
    fun getChangeSelectionData(
        selectedSegmentIndex: Int,
        selectedTravelerIndex: Int
    ): SeatReviewChange {
        // Stays empty when there is no review info yet or its segments are null.
        var segmentsForChanges: List<SeatReviewChange.Segment> = emptyList()
        seatReviewUiModel.observeReviewInfo().value?.let { info ->
            info.segments?.let { segments ->
                segmentsForChanges = segments.map {
                    SeatReviewChange.Segment(
                        origin = it.origin,
                        destination = it.destination,
                        departureDate = it.departureDate,
                        travelers = it.travelers.map { traveler ->
                            SeatReviewChange.Traveler(traveler.name, traveler.seat != null)
                        }
                    )
                }
            }
        }
        return SeatReviewChange(
            segments = segmentsForChanges,
            segmentToChange = selectedSegmentIndex,
            travelerToChange = selectedTravelerIndex
        )
    }

    /**
     * Does nothing if no review info has been set.
     */
    fun addToCart() {
        seatReviewUiModel.observeReviewInfo().value?.let { info ->
            viewModelScope.launch(dispatcherProvider.main()) {
                val flow = info.flow
                val recordLocator = info.recordLocator
                // Drops failed segments and segments where no traveler has a seat, then keeps only
                // the travelers with a seat. For example, seats [null, "14C"] yield one
                // fulfillment item, for the second traveler.
                val segments =
                    info.segments.filter { segment ->
                        !segment.segmentFailed && segment.travelers.any { traveler -> traveler.seat != null }
                    }.map { segment ->
                        SeatShoppingCartRequest.Segment(
                            segment.id,
                            segment.origin,
                            segment.destination,
                            segment.travelers.filter { traveler ->
                                traveler.seat != null
                            }.map { traveler ->
                                SeatShoppingCartRequest.FulfillmentItem(
                                    traveler.seat ?: "",
                                    traveler.originalSeat,
                                    traveler.index
                                )
                            }
                        )
                    }
                val cartId = info.shoppingCartId
                val purchaseRequest =
                    SeatShoppingCartRequest(flow, recordLocator, segments, cartId)

                // Loading is turned on before the call. The Success, Error and exception paths
                // each turn it off again, but a Loading result leaves it on.
                seatReviewUiModel.setLoading(true)

                try {
                    when (val result = repository.addToShoppingCart(purchaseRequest)) {
                        is DataResponse.Success -> {
                            seatReviewUiModel.setLoading(false)
                            // The popup and the navigation are handled independently, so a
                            // response carrying both shows the popup and also navigates.
                            result.value.run {
                                errorPopUpContent?.let {
                                    errorDialogHelper.raisePopupDialog(it)
                                }
                                shoppingCartId?.let {
                                    navToReviewAndPay(it)
                                }
                            }
                        }

                        is DataResponse.Loading -> {
                            // Do nothing
                        }

                        is DataResponse.Error<*> -> {
                            seatReviewUiModel.setLoading(false)
                            errorDialogHelper.raisePopupDialog(ErrorDialogHelper.unableToAddSeatsPopUp)
                        }
                    }

                } catch (e: Exception) {
                    seatReviewUiModel.setLoading(false)
                    errorDialogHelper.raisePopupDialog(ErrorDialogHelper.unableToAddSeatsPopUp)
                }
            }
        }

    }

    fun navToReviewAndPay(shoppingCartId: String) {
        StoreCompat.dispatchStore2(
            PurchaseFlow.ChangeRes,
            shoppingCartId,
            reservationLookupKey?.let {
                FlightContext(
                    recordLocator = it.pnr,
                    firstName = it.firstName,
                    lastName = it.lastName
                )
            }
        )
    }

    /**
     * The lookup key is overwritten even when the extra is missing, which sets it to null. Missing
     * review info leaves the UI model unchanged.
     */
    fun parseExtras(extras: Bundle) {
        val seatReviewInfo = extras.getParcelable<SeatReviewInfo?>("com.aa.android.seat_review")
        reservationLookupKey = extras.getParcelable("com.aa.android.extra.res_lookup_key")
        seatReviewInfo?.let { info ->
            seatReviewUiModel.setReviewInfo(info)
        }

    }

    /**
     * Subtracts the traveler's cost from the total, for example 50 minus 20 gives 30, and treats a
     * null cost as zero. It then removes the change and republishes the info.
     */
    fun undoChange(segmentIdx: Int, travel: Int) {
        seatReviewUiModel.observeReviewInfo().value?.let { info ->
            try {
                val traveler = info.segments[segmentIdx].travelers[travel]
                // Calc new subtotal
                val currentChangeTotal = traveler.cost
                val newTotalCost: BigDecimal = info.totalCost.subtract(currentChangeTotal ?: BigDecimal.ZERO)
                // Remove current change for traveler
                traveler.removeChange()
                // Update Ui
                seatReviewUiModel.setReviewInfo(
                    SeatReviewInfo(
                        info.flow,
                        info.segments.toList(),
                        info.recordLocator,
                        info.shoppingCartId,
                        newTotalCost
                    )
                )
            } catch (exception: IndexOutOfBoundsException) {

            }
        }
    }
}
