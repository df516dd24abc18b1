/*
 * Mutable holder pairing request and result codes with chosen airports and dates; fields default
 * to empty, false or null.
 */
package com.aa.android.booking

import java.util.Date

class BookingSearchResultModel(var requestCode: Int, var resultCode: Int) {
    var isBookingAirport = false
    var isBookingCalender = false
    var fromAirport = ""
    var toAirport = ""
    var departureDate: Date? = null
    var returnDate: Date? = null
    var airportCode = ""
}
