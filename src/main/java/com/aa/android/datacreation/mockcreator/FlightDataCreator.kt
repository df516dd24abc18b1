/*
 * Builds mock reservation JSON from a template. It reads a reservation template and a travelers
 * file from test resources, then swaps the placeholder markers for generated values. The flight
 * placeholder is filled with the segment JSON strings, grouped into one array per departure day
 * and nested in an outer array. The record locator is a fresh random value on each call.
 */
package com.aa.android.datacreation.mockcreator

import com.aa.android.aabase.model.AADateTime
import com.aa.android.datacreation.util.getReservationName
import com.aa.android.util.RestApiUtils
import com.aa.android.util.createJSONArrayString
import org.json.JSONObject

fun createFlightDataJson(
    segments: List<String>
): String {
    val reservationJson =
        RestApiUtils.instance.getTestResponse("mock/reservation.txt")

    val travelerJson =
        RestApiUtils.instance.getTestResponse("mock/travelers.txt")

    val recordLocator = createRecordLocator()

    val flightList =
        getFlightSlices(segments)

    val reservationName = getReservationName(segments)

    // String.replace swaps every occurrence of each marker, not just the first one.
    return reservationJson
        .replace(FLIGHT_PLACEHOLDER, flightList)
        .replace(RESERVATION_NAME_PLACEHOLDER, reservationName)
        .replace(TRAVELERS_PLACEHOLDER, travelerJson)
        .replace(RECORDLOCATOR_PLACEHOLDER, recordLocator)
}

/**
 * Segments are grouped by the day of year of their "departDate". The groups keep the order of
 * their first appearance, so segments departing on days 100, 100 and 101 give [[s1,s2],[s3]].
 */
fun getFlightSlices(segments: List<String>): String =
    segments.map {
        try {
            JSONObject(it)
        } catch (e: Exception) {
            // A segment that is not valid JSON becomes null here instead of stopping the whole
            // mapping.
            null
        }
    }.groupBy { AADateTime.getZonedDateTime(it?.getString("departDate")).dayOfYear }
        .values
        .map { row ->
            row.map {
                it.toString()
            }
        }.map {
            it.createJSONArrayString()
        }.let {
            it.createJSONArrayString()
        }

/**
 * These markers must appear verbatim in mock/reservation.txt to be replaced.
 */
const val FLIGHT_PLACEHOLDER = "<<flights>>"
const val RESERVATION_NAME_PLACEHOLDER = "<<reservationName>>"
const val TRAVELERS_PLACEHOLDER = "<<travelers>>"
const val RECORDLOCATOR_PLACEHOLDER = "<<recordLocator>>"

/**
 * A random record locator: six capital letters, e.g. "QXMTRB".
 */
fun createRecordLocator(): String =
    (1..6).map { ('A'..'Z').random() }.joinToString("")
