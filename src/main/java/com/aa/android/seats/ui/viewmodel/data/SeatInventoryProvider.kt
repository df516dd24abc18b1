/*
 * Defines what a seat-selection flow must provide: its ManageFlow, Bundle parsing, error values,
 * the review destination, seat inventory and purchase data. getSeatInventory reports its outcome
 * as a stream of SeatInventoryResult values, and a Success carries either a Legacy payload or a
 * ChangeTrip payload. The open members give defaults that a subclass may override.
 */
package com.aa.android.seats.ui.viewmodel.data

import android.os.Bundle

import com.aa.android.seats.ui.model.SeatInventories
import com.aa.android.seats.ui.model.SeatPurchases
import com.aa.android.seats.ui.viewmodel.SeatError
import com.aa.data2.entity.manage.PopupContent
import com.aa.data2.entity.manage.changetrip.ManageFlow
import com.aa.data2.seats.entity.changetrip.ChangeTripSeatMapResponse

import io.reactivex.rxjava3.core.Observable

abstract class SeatInventoryProvider {
    abstract fun flow(): ManageFlow
    abstract fun parseBundle(bundle: Bundle)
    abstract fun getListOfAircraftInInventory(): List<String>
    abstract fun hasMultiPassenger(): Boolean
    abstract fun getSeatError(): SeatError
    abstract fun getEligibilityError(numberOfSelectedPassenger: Int): SeatError
    abstract fun getInventoryError(): SeatError
    abstract fun getReviewDestination(): String
    /**
     * Results come back as an Observable stream, not a single value, so a subscriber must handle
     * every SeatInventoryResult subtype, Loading included.
     */
    abstract fun getSeatInventory(
        seatmapUrls: List<String>,
        availableSeatsPerTravelClass: Int,
    ): Observable<SeatInventoryResult>
    abstract fun createSeatPurchases(recordLocator: String?): SeatPurchases?
    open fun isMilesFormOfPaymentEnabled(): Boolean = true
    /**
     * Subclasses return true to ask for confirmation before leaving. The default, false, asks for
     * none.
     */
    open fun shouldConfirmToExitFlow(): Boolean = false
    open fun addArguments(args: Bundle) = Unit
    open fun ignoreOriginalSeatsForPurchase(): Boolean = false
    open fun getRecordLocatorOrId(): String? = null
    open fun getTotalCharges(): String? = null

    /**
     * Because this class is sealed, a `when` over it can be exhaustive. Error wraps a raw
     * Throwable, while InvalidResult carries a SeatError.
     */
    sealed class SeatInventoryResult {
        object Loading : SeatInventoryResult()
        data class Success(val payload: SuccessPayload) : SeatInventoryResult()
        data class Popup(val popup: PopupContent) : SeatInventoryResult()
        data class Ineligible(val eligibility: SeatsEligibility) : SeatInventoryResult()
        data class InvalidResult(val seatError: SeatError) : SeatInventoryResult()
        data class Error(val throwable: Throwable) : SeatInventoryResult()
    }

    /**
     * message defaults to null, so callers may give only the flag.
     */
    data class SeatsEligibility(val isELigible: Boolean, val message: String? = null)

    /**
     * Legacy holds a selected index and nullable inventories. ChangeTrip instead wraps a
     * ChangeTripSeatMapResponse plus a ticket type.
     */
    sealed class SuccessPayload {
        data class Legacy(
            val selectedIndex: Int,
            val inventories: SeatInventories?,
            val travelers: List<TravelerInfo>,
            val dotComLinks: List<DotComLink?>,
            val changeSeatSegments: List<ChangeSeatSegment>,
        ) : SuccessPayload()

        data class ChangeTrip(
            val changeTripSeatMapResponse: ChangeTripSeatMapResponse,
            val travelers: List<TravelerInfo>,
            val changeSeatSegments: List<ChangeSeatSegment>,
            val ticketType: String,
        ) : SuccessPayload()
    }
}
