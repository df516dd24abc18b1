/*
 * Lists the cabin classes for a search. With generateAdapter = false, Moshi's standard enum
 * handling applies, and the @Json names replace the constant names for BUSINESS_FIRST and ALL.
 * fromString separately maps display text, ignoring case.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CabinClass {
    FIRST, BUSINESS, PREMIUM_ECONOMY, COACH,
    @Json(name = "Business,First")
    BUSINESS_FIRST,
    @Json(name = "")
    ALL;

    companion object {
        /**
         * Unmatched input, including an empty string, returns ALL. "Premium Economy" needs its
         * space to match.
         */
        fun fromString(value: String): CabinClass {
            return when {
                value.equals("Business", ignoreCase = true) -> BUSINESS
                value.equals("First", ignoreCase = true) -> FIRST
                value.equals("Coach", ignoreCase = true) -> COACH
                value.equals("Premium Economy", ignoreCase = true) -> PREMIUM_ECONOMY
                value.equals("Business,First", ignoreCase = true) -> BUSINESS_FIRST
                else -> ALL
            }
        }
    }
}
