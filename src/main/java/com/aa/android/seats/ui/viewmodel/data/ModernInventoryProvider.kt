/*
 * Loads change-trip seat inventory and turns it into the seat screen's result types. A subclass
 * supplies the request through getInventoryRequest. getSeatInventory fetches the response from the
 * repository and hands it to onInventoryRetrieved, which caches it in inventoryResponse. The
 * aircraft list, multi-passenger check and seat purchase building all read that cache, so the
 * first two return an empty list or false until a fetch has stored a response.
 */
package com.aa.android.seats.ui.viewmodel.data

import com.aa.android.changetrip.model.ErrorDialogHelper
import com.aa.android.seats.ui.model.SeatPurchases
import com.aa.android.seats.ui.model.TravelerName
import com.aa.android.seats.ui.viewmodel.SeatError
import com.aa.data2.DispatcherProvider
import com.aa.data2.entity.manage.seat.SeatInventoryRequest
import com.aa.data2.seats.SeatsRepository
import com.aa.data2.seats.entity.changetrip.ChangeTripSeatInventoryResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.rx3.rxSingle

abstract class ModernInventoryProvider(
    private val seatsRepository: SeatsRepository,
    private val dispatcherProvider: DispatcherProvider,
) : SeatInventoryProvider() {
    override fun getReviewDestination(): String = "com.aa.android.action.change_seats_review"

    override fun getListOfAircraftInInventory(): List<String> {
        // With no cached response or no seat map list, this returns an empty list. Segments
        // without an aircraft configuration are dropped, so the result can be shorter than the
        // segment count, and repeated aircraft types are kept.
        val seatMapList = inventoryResponse?.seatMapResponse?.seatMapList ?: return emptyList()
        return seatMapList.filter { it.aircraftConfiguration != null }
            .map { it.aircraftConfiguration!!.aaAircraftType }
    }

    /**
     * Each request this emits triggers one inventory lookup in getSeatInventory.
     */
    protected abstract fun getInventoryRequest(): Observable<InventoryRequest>

    override fun getSeatInventory(
        aircraftTypes: List<String>,
        paxFilter: Int,
    ): Observable<SeatInventoryResult> {
        return getInventoryRequest().flatMap { request ->
            when (request) {
                is InventoryRequest.Available -> {
                    // rxSingle runs the suspending repository call on the io dispatcher and wraps
                    // its one result, so flatMap can merge it as an Observable. Results are
                    // delivered on the Android main thread.
                    rxSingle(dispatcherProvider.io()) {
                        onInventoryRetrieved(seatsRepository.getChangeTripSeatInventory(request.seatInventoryRequest))
                    }
                        .toObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                }
                is InventoryRequest.NotFound -> {
                    // A missing reservation is emitted as an Error value rather than a stream
                    // error, so subscribers receive it in onNext.
                    Observable.just(SeatInventoryResult.Error(IllegalStateException("Reservation not available for seat inventory retrieval")))
                }
            }
        }
    }

    protected fun onInventoryRetrieved(inventoryResponse: ChangeTripSeatInventoryResponse?): SeatInventoryResult {
        // The response is cached before branching, so later calls also see a response that has no
        // seat map. A null response clears the cache.
        this.inventoryResponse = inventoryResponse
        // A missing analytics map or key yields an empty ticket type.
        val amrTicketType = inventoryResponse?.analyticsData?.get("amr.ticket_type") ?: ""
        val seatMapResponse = inventoryResponse?.seatMapResponse
        val errorPopUpContent = inventoryResponse?.errorPopUpContent
        // A seat map takes priority over popup content: a response with both gives Success. A null
        // response, or one with neither, gives the default seats popup.
        return when {
            seatMapResponse != null -> {
                SeatInventoryResult.Success(
                    SuccessPayload.ChangeTrip(
                        seatMapResponse,
                        getTravelerInfoList(inventoryResponse),
                        getChangeSeatSegments(inventoryResponse),
                        amrTicketType
                    )
                )
            }
            errorPopUpContent != null -> {
                SeatInventoryResult.Popup(errorPopUpContent)
            }
            else -> {
                SeatInventoryResult.Popup(ErrorDialogHelper.seatsDefaultPopup)
            }
        }
    }

    protected var inventoryResponse: ChangeTripSeatInventoryResponse? = null

    override fun hasMultiPassenger(): Boolean {
        // Elvis binds tighter than the comparison, so this is (size ?: 0) > 1. It is true only for
        // two or more travelers and false when nothing is cached.
        return inventoryResponse?.seatMapResponse?.travelers?.size ?: 0 > 1
    }

    protected fun getTravelerInfoList(inventoryResponse: ChangeTripSeatInventoryResponse?): List<TravelerInfo> {
        return inventoryResponse?.seatMapResponse?.travelers?.map {
            TravelerInfo(
                it.passengerId,
                it.firstName,
                it.lastName
            )
        } ?: emptyList()
    }

    protected fun getChangeSeatSegments(inventoryResponse: ChangeTripSeatInventoryResponse?): List<ChangeSeatSegment> {
        return inventoryResponse?.seatMapResponse?.seatMapList?.map {
            ChangeSeatSegment(
                it.segmentId ?: -1,
                it.originAirportCode,
                it.destinationAirportCode,
                false,
                false,
                it.carrierCode,
                it.flightNumber,
                it.departureDate,
                it.cabinClass,
                it.seatMapInlineError?.let { error ->
                    SegmentError(
                        error.message,
                        error.title,
                        error.errorCode,
                        error.seatsReviewMessage
                    )
                }
            )
        } ?: emptyList()
    }

    override fun getInventoryError(): SeatError {
        return SeatError.Error_AI22_V2
    }

    /**
     * The status code is ignored, and every status maps to the same error.
     */
    override fun getEligibilityError(statusCode: Int): SeatError {
        return SeatError.Error_AI22_V2
    }

    override fun createSeatPurchases(purchaseType: String?): SeatPurchases? {
        // A missing record locator becomes an empty string. Travelers and segments come from the
        // cached response, so both are empty before a fetch.
        val recordLocator = getRecordLocatorOrId() ?: ""
        val travelers = getTravelerInfoList(inventoryResponse)
            .map { TravelerName(it.travelerId, it.firstName, it.lastName) }
        val segments = getChangeSeatSegments(inventoryResponse)

        return SeatPurchases.createSeatPurchases(
            recordLocator,
            travelers,
            segments,
            inventoryResponse?.seatMapResponse,
            purchaseType,
            ignoreOriginalSeatsForPurchase()
        )
    }

    /**
     * Result of getInventoryRequest. NotFound skips the network call entirely.
     */
    protected sealed class InventoryRequest {
        class NotFound : InventoryRequest()

        data class Available(val seatInventoryRequest: SeatInventoryRequest) : InventoryRequest()
    }

    override fun getSeatError(): SeatError {
        return SeatError.Error_AI22_V2
    }
}
