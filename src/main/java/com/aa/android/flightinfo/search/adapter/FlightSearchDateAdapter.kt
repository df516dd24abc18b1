package com.aa.android.flightinfo.search.adapter

import android.content.Context
import android.widget.ArrayAdapter
import androidx.annotation.LayoutRes

/**
 * Rows of the flight-number search's departure-date picker (written for part trip): one row per
 * date text, in the given layout (whose root is a TextView), in list order.
 */
class FlightSearchDateAdapter(
    context: Context,
    dates: List<String>,
    @LayoutRes layout: Int
) : ArrayAdapter<String>(context, layout, dates)
