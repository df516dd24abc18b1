package com.aa.android.booking

import com.aa.util2.moshi.LocalDateAdapter
import java.time.LocalDate
import java.time.format.DateTimeParseException

/**
 * The booking search form as entered, read once when a search is submitted (see
 * toBookingSearchFormData). Dates are the fields' text, month/day/year.
 */
data class BookingSearchFormData(
    val token: String?,
    val passengerCount: String,
    val cabinClass: String,
    val fromAirport: String,
    val toAirport: String,
    val departDate: String,
    val returnDate: String?,
) {
    /**
     * departDate as a date; null when the field is empty or not a month/day/year date.
     */
    val departDate_2: LocalDate?
        get() = toLocalDate(departDate)

    val returnDate_2: LocalDate?
        get() = toLocalDate(returnDate)

    private fun toLocalDate(text: String?): LocalDate? = try {
        text?.takeIf { it.isNotEmpty() }?.let { LocalDate.parse(it, LocalDateAdapter.DATE_TIME_FORMATTER2) }
    } catch (e: DateTimeParseException) {
        null
    }
}
