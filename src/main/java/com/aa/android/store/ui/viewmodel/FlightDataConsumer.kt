/*
 * Turns a reservation lookup result into one Optional flight-data item on an Rx emitter and then
 * completes the stream, whether or not a reservation was found.
 */
package com.aa.android.store.ui.viewmodel

import com.aa.android.model.reservation.FlightData
import com.aa.data2.reservation.FindReservationResult
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional

internal class FlightDataConsumer(
    private val viewModel: PurchaseViewModel,
    private val emitter: ObservableEmitter<Optional<FlightData>>
) : Consumer<FindReservationResult> {
    override fun accept(result: FindReservationResult) {
        val reservation = result.reservation
        // Without a reservation an empty Optional is emitted, so the missing case reaches
        // subscribers as a value, not an error.
        if (reservation != null) {
            val flightData =
                viewModel.flightTranslator.getRelevantFlightData(reservation)
            // ofNullable also covers the translator returning null, which gives an empty Optional.
            emitter.onNext(Optional.ofNullable(flightData))
            emitter.onComplete()
        } else {
            emitter.onNext(Optional.ofNullable(null))
            emitter.onComplete()
        }
    }
}
