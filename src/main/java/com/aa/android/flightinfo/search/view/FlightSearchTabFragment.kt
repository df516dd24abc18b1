/*
 * Base for flight search tab screens: updateDepartureDate passes a new date to the subclass's
 * setDate, and formatDate renders a Date with a caller-given SimpleDateFormat pattern in the
 * default locale.
 */
package com.aa.android.flightinfo.search.view

import android.annotation.SuppressLint

import com.aa.android.ui.american.view.AmericanFragment

import java.text.SimpleDateFormat
import java.util.Date

abstract class FlightSearchTabFragment : AmericanFragment() {
    protected abstract fun setDate(date: Date)

    fun updateDepartureDate(newDate: Date) {
        setDate(newDate)
    }

    companion object {
        @SuppressLint("SimpleDateFormat")
        fun formatDate(date: Date, format: String): String {
            val dateFormatter = SimpleDateFormat(format)
            return dateFormatter.format(date)
        }
    }
}
