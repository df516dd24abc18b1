/*
 * Maps each DataResponse from an itinerary update onto the optional listener. On success it
 * reports the itinerary supplied at construction, not any payload from the response.
 */
package com.aa.android.instantupsell.ui.viewmodel

import com.aa.android.instantupsell.model.InstantUpsellItinerary
import com.aa.android.network.listeners.RxRequestListener
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.functions.Consumer

private class SendUpdatedItineraryResponseConsumer(
    private val listener: RxRequestListener<InstantUpsellItinerary>?,
    private val itinerary: InstantUpsellItinerary
) : Consumer<DataResponse<InstantUpsellItinerary>> {
    override fun accept(dataResponse: DataResponse<InstantUpsellItinerary>) {
        // Loading is ignored, and with a null listener every case does nothing.
        when (dataResponse) {
            is DataResponse.Success -> listener?.onSuccess(itinerary)
            is DataResponse.Error -> listener?.onError(dataResponse.throwable)
            is DataResponse.Loading -> { }
        }
    }
}
