/*
 * Describes one request record that Moshi reads and writes under the JSON keys shown and that
 * Android can pass between components as a Parcelable; dose1, dose2 and originAirport may be null,
 * and isSHC falls back to false when omitted.
 */
package com.aa.data2.entity.readytotravelhub.request

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class VaccineDocument(
    @Json(name = "firstName") val firstName: String,
    @Json(name = "lastName") val lastName: String,
    @Json(name = "dob") val dob: String,
    @Json(name = "pnr") val pnr: String,
    @Json(name = "dose1") val dose1: Dose?,
    @Json(name = "dose2") val dose2: Dose?,
    @Json(name = "zonedDepartureDateTime") val zonedDepartureDateTime: String,
    @Json(name = "isSHC") val isSHC: Boolean = false,
    @Json(name = "imageInString") val imageInString: String,
    @Json(name = "originAirport") val originAirport: String?
): Parcelable
