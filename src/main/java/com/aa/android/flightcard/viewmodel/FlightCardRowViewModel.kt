/*
 * Drives one flight card row: the row's LiveData model, the row type and layout read from XML
 * attributes, terminal map arguments and styled text. Call parseAttributes when inflating and
 * setDataProvider before reading model; until then model is empty, so showTerminalMap is true and
 * terminalMapBundle returns an empty Bundle.
 */
package com.aa.android.flightcard.viewmodel

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.AttributeSet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.aa.android.AAtrius
import com.aa.android.flightcard.R
import com.aa.android.flightcard.data.FlightCardDataProvider
import com.aa.android.flightcard.model.FlightCardRowModel
import com.aa.android.flightcard.model.FlightCardRowType

/**
 * Bundle keys for terminalMapBundle; the last key holds a boolean that is true only for departure
 * rows.
 */
private const val TERMINAL_MAP_AIRPORT_CODE = "com.aa.android.airport_code"
private const val TERMINAL_MAP_AIRPORT_GATE = "com.aa.android.airport_gate"
private const val TERMINAL_MAP_TERMINAL_TYPE = "com.aa.android.is_departure_gate"

class FlightCardRowViewModel : ViewModel() {

    /**
     * Starts as an empty MutableLiveData rather than null, so the getters read model.value without
     * a null check on model itself.
     */
    var model: LiveData<FlightCardRowModel> = MutableLiveData()

    var flightType: FlightCardRowType = FlightCardRowType.DEPARTURE
    var flightLayoutType: FlightCardRowLayout = FlightCardRowLayout.FLIGHT_CARD
    fun setDataProvider(dataProvider: FlightCardDataProvider<FlightCardRowModel>) {
        model = dataProvider.observeNewDataAvailable()
    }

    fun isHomeScreen() = flightLayoutType == FlightCardRowLayout.HOME_SCREEN

    fun isFlightCard() = flightLayoutType == FlightCardRowLayout.FLIGHT_CARD

    val showTerminalMap: Boolean
        get() = model.value?.showTerminalMap ?: true

    fun terminalMapBundle(): Bundle {
        val bundle = Bundle()

        val originDestinationModel = model.value
        if (originDestinationModel != null) {
            bundle.putString(TERMINAL_MAP_AIRPORT_CODE, originDestinationModel.airportCode)
            bundle.putString(TERMINAL_MAP_AIRPORT_GATE, originDestinationModel.gate)
            bundle.putBoolean(TERMINAL_MAP_TERMINAL_TYPE, flightType == FlightCardRowType.DEPARTURE)
        }

        return bundle
    }

    fun parseAttributes(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(
                attrs, R.styleable.FlightCardRow, 0, 0)
                .apply {
                    val flightTypePref = getInt(R.styleable.FlightCardRow_flightType, 0)
                    val flightLayoutIndex = getInt(R.styleable.FlightCardRow_flightLayoutType, 0)
                    // Both values are read before recycle, because the TypedArray cannot be read
                    // after it is recycled.
                    recycle()

                    // The attribute integers index the enums in declaration order, so an integer
                    // outside an enum's range throws.
                    this@FlightCardRowViewModel.flightType = FlightCardRowType.values()[flightTypePref]
                    this@FlightCardRowViewModel.flightLayoutType = FlightCardRowLayout.values()[flightLayoutIndex]
                }


    }

    /**
     * Appends text and attaches every given span to just the appended range; for example,
     * appending "CD" to "AB" gives each span the range 2 to 4.
     */
    fun addLine(spannable: SpannableStringBuilder, text: String, vararg spans: Any) {
        val start = spannable.length
        spannable.append(text)
        for (span in spans) {
            spannable.setSpan(span, start, spannable.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }

    fun haveTerminalMapVenue(code: String): Boolean {
        return AAtrius.isAirportSupported(code)
    }
}
