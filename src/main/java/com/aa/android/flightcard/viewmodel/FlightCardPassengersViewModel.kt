/*
 * Exposes passenger data from a provider as LiveData and builds styled seat-number text. model
 * stays null until setDataProvider runs, and hasPassengers reads the current value without
 * observing it.
 */
package com.aa.android.flightcard.viewmodel

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.CharacterStyle

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.aa.android.flightcard.data.FlightCardDataProvider
import com.aa.android.flightcard.model.FlightCardPassengersModel

class FlightCardPassengersViewModel : ViewModel() {

    var model: LiveData<FlightCardPassengersModel>? = null

    val hasPassengers: Boolean
        get() = model?.value?.seatDataMap?.size ?: 0 > 0

    fun setDataProvider(dataProvider: FlightCardDataProvider<FlightCardPassengersModel>) {
        model = dataProvider.observeNewDataAvailable()
    }

    fun getPassengerSpannable(seatNumber: String, span: CharacterStyle): SpannableStringBuilder {
        val spannable = SpannableStringBuilder()
        // The builder is new, so start is always 0 and the span covers the whole seat number.
        val start = spannable.length
        spannable.append(seatNumber)
        spannable.setSpan(span, start, spannable.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return spannable
    }
}
