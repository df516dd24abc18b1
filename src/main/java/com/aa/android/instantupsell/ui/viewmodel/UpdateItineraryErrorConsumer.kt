/*
 * Reports a stream error to the optional listener's onError.
 */
package com.aa.android.instantupsell.ui.viewmodel

import com.aa.android.instantupsell.model.InstantUpsellItinerary
import com.aa.android.network.listeners.RxRequestListener

import io.reactivex.rxjava3.functions.Consumer

private class UpdateItineraryErrorConsumer(
    private val listener: RxRequestListener<InstantUpsellItinerary>?
) : Consumer<Throwable> {
    /**
     * A null listener makes this a no-op, and the error is dropped.
     */
    override fun accept(throwable: Throwable) {
        listener?.onError(throwable)
    }
}
