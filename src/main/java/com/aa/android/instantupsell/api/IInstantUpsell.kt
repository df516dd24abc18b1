/*
 * Declares two requests for an instant upsell slice response, keyed by correlation id and slice
 * index; each delivers its result to an Rx listener and returns a cancellable Subscription.
 */
package com.aa.android.instantupsell.api

import com.aa.android.instantupsell.model.InstantUpsellSliceResponse
import com.aa.android.network.listeners.RxRequestListener
import rx.Subscription

interface IInstantUpsell {

    /**
     * Callers can unsubscribe the returned Subscription to stop the request.
     */
    fun getInstantUpsellSlice(
        correlationId: String,
        sliceIndex: Int,
        listener: RxRequestListener<InstantUpsellSliceResponse>
    ): Subscription

    /**
     * This variant also passes the selected cabins as one string.
     */
    fun getInstantUpsellSliceWithSelectedCabin(
        correlationId: String,
        sliceIndex: Int,
        selectedCabins: String,
        listener: RxRequestListener<InstantUpsellSliceResponse>
    ): Subscription
}
