/*
 * Handles a failed aircraft-detail retrieval: it empties the shared detail map, publishes the seat
 * error from the view model's seat inventory provider and turns loading off.
 */
package com.aa.android.seats.ui.viewmodel

import com.aa.data2.entity.config.resource.aircraft.detail.AircraftDetail
import io.reactivex.rxjava3.functions.Consumer

internal class RetrieveAircraftDetailsErrorConsumer<T>(
    private val aircraftDetailMap: MutableMap<String, AircraftDetail>,
    private val model: ChangeSeatViewModel
) : Consumer<Throwable> {

    public override fun accept(throwable: Throwable) {
        aircraftDetailMap.clear()
        model._error.value = model.seatInventoryProvider.getSeatError()
        model._loading.value = false
    }
}
