/*
 * Forwards an Rx error to the optional request listener's onError; when the listener is null,
 * nothing happens with the error.
 */
package com.aa.android.store.ui.viewmodel

import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.store.seatcoupon.ui.model.AncillaryMerchandisingDetailsResponse
import io.reactivex.rxjava3.functions.Consumer

internal class RepricedCouponsErrorConsumer(private val listener: RxRequestListener<AncillaryMerchandisingDetailsResponse>?) :
    Consumer<Throwable> {
    override fun accept(error: Throwable) {
        listener?.onError(error)
    }
}
