/*
 * Fetches seat inventory for reservation flows by passing the segment IDs to the seats repository,
 * together with the name and record locator fields inherited from
 * ReservationSeatInventoryProvider.
 */
package com.aa.android.seats.ui.viewmodel.data

import com.aa.android.boardingpass.viewmodel.FlightTranslator
import com.aa.data2.reservation.ReservationRepository
import com.aa.data2.seats.SeatsRepository
import com.aa.data2.seats.entity.seatmap.SeatInventoryResponse
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.core.Observable

class DefaultSeatInventoryProvider(
    val seatsRepository: SeatsRepository,
    reservationRepository: ReservationRepository,
    flightTranslator: FlightTranslator,
    val aaNumber: String? = null
) : ReservationSeatInventoryProvider(reservationRepository, flightTranslator) {
    /**
     * aaNumber may be null when not supplied, and the last argument is always passed as null.
     */
    override fun getSeatInventoryObservable(segmentIds: String): Observable<DataResponse<SeatInventoryResponse>> =
        seatsRepository.getSeatInventory(aaNumber, firstName, lastName, recordLocator, segmentIds, null)
}
