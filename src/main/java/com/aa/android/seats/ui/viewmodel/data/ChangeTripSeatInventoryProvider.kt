/*
 * Supplies the seat inventory request for the change-trip flow. parseBundle reads a parcelled
 * request out of the bundle, and getInventoryRequest and getRecordLocatorOrId then report on that
 * stored value, so parseBundle must run before them.
 */
package com.aa.android.seats.ui.viewmodel.data

import android.os.Build
import android.os.Bundle

import com.aa.data2.DispatcherProvider
import com.aa.data2.entity.manage.changetrip.ManageFlow
import com.aa.data2.entity.manage.seat.SeatInventoryRequest
import com.aa.data2.seats.SeatsRepository

import io.reactivex.rxjava3.core.Observable

class ChangeTripSeatInventoryProvider(
    val seatsRepository: SeatsRepository,
    val dispatcherProvider: DispatcherProvider
) : ModernInventoryProvider(seatsRepository, dispatcherProvider) {

    /**
     * Null until parseBundle finds the extra; a later parse without the extra resets it to null.
     */
    private var inventoryRequest: SeatInventoryRequest? = null

    override fun getInventoryRequest(): Observable<InventoryRequest> {
        // Emits exactly one item: Available wrapping the parsed request, or NotFound when nothing
        // was parsed.
        return inventoryRequest?.let {
            Observable.just(InventoryRequest.Available(it))
        } ?: run {
            Observable.just(InventoryRequest.NotFound())
        }
    }

    @Suppress("DEPRECATION")
    override fun parseBundle(bundle: Bundle) {
        inventoryRequest =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(
                    "com.aa.android.extra.change_trip_seat_inventory_request",
                    SeatInventoryRequest::class.java
                )
            } else {
                bundle.getParcelable(
                    "com.aa.android.extra.change_trip_seat_inventory_request"
                )
            }
    }

    override fun flow() = ManageFlow.ChangeTrip

    /**
     * Null whenever no request has been parsed.
     */
    override fun getRecordLocatorOrId(): String? = inventoryRequest?.recordLocator
}
