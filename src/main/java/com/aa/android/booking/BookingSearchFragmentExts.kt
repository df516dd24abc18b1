package com.aa.android.booking

import android.content.Intent
import java.util.Date

/**
 * Applies a result of the airport picker (request code 814) or the travel calendar (815) that
 * belongs to the one-way or round-trip form to the search form's view model. A recent search
 * picked in the airport picker carries the whole route and its dates. Returns false for other
 * request codes (and without data), so the caller keeps handling the result.
 */
fun BookingSearchFragment.updateBookingSearchResultModel(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
): Boolean {
    if (data == null) {
        return false
    }
    val result = BookingSearchResultModel(requestCode, resultCode)
    when (requestCode) {
        814 -> {
            result.isBookingAirport = true
            if (data.hasExtra("com.aa.android.from_airport_code")) {
                result.fromAirport = data.getStringExtra("com.aa.android.from_airport_code") ?: ""
                result.toAirport = data.getStringExtra("com.aa.android.to_airport_code") ?: ""
                result.departureDate = data.getSerializableExtra("aa:depart_date") as? Date
                result.returnDate = data.getSerializableExtra("aa:return_date") as? Date
            } else {
                result.airportCode = data.getStringExtra("com.aa.android.airport_code") ?: ""
                if (data.getBooleanExtra("com.aa.android.from_airport", true)) {
                    result.fromAirport = result.airportCode
                } else {
                    result.toAirport = result.airportCode
                }
            }
        }
        815 -> {
            result.isBookingCalender = true
            result.departureDate = data.getSerializableExtra("aa:depart_date") as? Date
            result.returnDate = data.getSerializableExtra("aa:return_date") as? Date
        }
        else -> return false
    }

    if (result.fromAirport.isNotEmpty()) {
        viewModel.setFromAirport(result.fromAirport)
    }
    if (result.toAirport.isNotEmpty()) {
        viewModel.setToAirport(result.toAirport)
    }
    // A calendar result sets both dates (a one-way search has no return date); a picked recent
    // search only its own dates.
    if (result.isBookingCalender || result.departureDate != null) {
        viewModel.setDepartureDate(result.departureDate)
    }
    if (result.isBookingCalender || result.returnDate != null) {
        viewModel.setReturnDate(result.returnDate)
    }
    return true
}
