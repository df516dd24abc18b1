/*
 * Relays a stream error to the listener's onError when a listener is present.
 */
package com.aa.android.instantupsell.ui.viewmodel

import com.aa.android.instantupsell.model.InstantUpsellItinerary
import com.aa.android.network.listeners.RxRequestListener

import io.reactivex.rxjava3.functions.Consumer

private class SendUpdatedItineraryErrorConsumer(
    private val listener: RxRequestListener<InstantUpsellItinerary>?
) : Consumer<Throwable> {
    /**
     * With no listener the elvis yields Unit, so nothing is reported.
     */
    override fun accept(throwable: Throwable) = listener?.onError(throwable) ?: Unit
}
