/*
 * Builds a standalone-flow seat-inventory request from a reservation lookup key taken from a
 * Bundle. parseBundle must run first to store the key. getInventoryRequest then fetches the
 * reservation and maps each finished response through createRequest. The filter and
 * cabinRequestType hooks let subclasses drop flights or change each segment's cabin value.
 */
package com.aa.android.seats.ui.viewmodel.data

import android.os.Bundle
import androidx.annotation.VisibleForTesting
import com.aa.android.util.ReservationLookupKey
import com.aa.data2.DispatcherProvider
import com.aa.data2.entity.manage.changetrip.ManageFlow
import com.aa.data2.entity.manage.seat.SeatInventoryRequest
import com.aa.data2.entity.reservation.Flight
import com.aa.data2.entity.reservation.Reservation
import com.aa.data2.reservation.ReservationRepository
import com.aa.data2.seats.SeatsRepository
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable
import java.time.format.DateTimeFormatter

open class StandaloneInventoryProvider(
    val seatsRepository: SeatsRepository,
    val dispatcherProvider: DispatcherProvider,
    private val reservationRepository: ReservationRepository,
) : ModernInventoryProvider(seatsRepository, dispatcherProvider) {

    /**
     * Null until parseBundle runs. While null, getInventoryRequest emits a single NotFound and
     * getRecordLocatorOrId returns null.
     */
    private var reservationLookupKey: ReservationLookupKey? = null

    override fun getInventoryRequest(): Observable<InventoryRequest> =
        reservationLookupKey?.let {
            // Loading emissions are dropped so that only outcomes reach callers. Any non-Success
            // response, such as a failure, becomes NotFound.
            reservationRepository.getReservation(it.firstName, it.lastName, it.pnr)
                .filter { dataResponse -> dataResponse !is DataResponse.Loading }
                .map { dataResponse ->
                    when (dataResponse) {
                        is DataResponse.Success -> InventoryRequest.Available(createRequest(dataResponse.value))
                        else -> InventoryRequest.NotFound()
                    }
                }
        } ?: Observable.just<InventoryRequest>(InventoryRequest.NotFound())

    @VisibleForTesting
    fun createRequest(reservation: Reservation): SeatInventoryRequest {
        // XXX prints the offset as Z for a zero offset, or in +02:00 form otherwise.
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")

        // The nested flight lists are flattened into one segment list. A null flights list yields
        // no segments, and a missing key sends an empty record locator.
        return SeatInventoryRequest(
            flow(),
            reservationLookupKey?.pnr ?: "",
            reservation.airTravelers.map { it.reservationTravelerID },
            reservation.flights?.flatten()
                ?.filter { filter(it) }
                ?.map {
                    SeatInventoryRequest.Segment(
                        it.originAirportCode,
                        it.destinationAirportCode,
                        it.departDate.format(formatter),
                        cabinRequestType(it),
                        it.flightNumber,
                        it.operatingCarrierCode,
                        it.flightId,
                        it.operatingCarrierName ?: "",
                    )
                } ?: emptyList(),
        )
    }

    /**
     * Keeps every flight by default. Subclasses override it to leave segments out of the request.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    open fun filter(flight: Flight): Boolean {
        return true
    }

    override fun getRecordLocatorOrId(): String? = reservationLookupKey?.pnr

    override fun flow(): ManageFlow = ManageFlow.Standalone

    /**
     * Sends the cabin class enum name, or an empty string when the flight has no cabin class.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    open fun cabinRequestType(flight: Flight): String = flight.cabinClass?.name ?: ""

    override fun parseBundle(bundle: Bundle) {
        // Stores null when the extra is absent, so later requests report NotFound.
        reservationLookupKey = bundle.getParcelable("com.aa.android.extra.res_lookup_key")
    }
}
