package com.aa.android.flightcard.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Root of the flight card's flight-details layout (written for part trip): a vertical row holder
 * for the cabin and flight-time texts that FlightCardFlightDetailsViewBinding exposes.
 */
class FlightDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    init {
        orientation = VERTICAL
    }
}
