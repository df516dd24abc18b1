/*
 * Builds uppercase flight-status cache keys; year 1, month 2 and flight "x9" give
 * "AA:CACHE:FLIGHTSTATUS:1_2_X9".
 */
package com.aa.android.model.util

object FlightStatusResponseParser {

    val CACHE_PREFIX = "AA:CACHE:flightstatus:"

    fun createCacheKey(flightNumber: String, year: Int, month: Int): String {
        return "${CACHE_PREFIX}${year}_${month}_$flightNumber".uppercase()
    }
}
