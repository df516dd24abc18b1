/*
 * Forwards any Throwable that an Rx stream emits to the wrapped request listener's onError, so the
 * stream's error path is reported through that listener.
 */
package com.aa.android.instantupsell.ui.viewmodel

import com.aa.android.instantupsell.model.InstantUpsellSliceResponse
import com.aa.android.network.listeners.RxRequestListener

import io.reactivex.rxjava3.functions.Consumer

private class RequestInstantUpsellSliceErrorConsumer(
    private val requestListener: RxRequestListener<InstantUpsellSliceResponse>
) : Consumer<Throwable> {
    override fun accept(error: Throwable) = requestListener.onError(error)
}
