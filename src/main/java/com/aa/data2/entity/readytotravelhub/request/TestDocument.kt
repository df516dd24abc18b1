/*
 * Carries a traveller's test record for a request, with names, pnr, birth and lab dates, departure
 * time, an image held as a string, lab details and an origin airport, each mapped to a same-named
 * JSON key and Parcelable.
 */
package com.aa.data2.entity.readytotravelhub.request

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class TestDocument(
    @Json(name = "firstName")
    val firstName: String,
    @Json(name = "lastName")
    val lastName: String,
    @Json(name = "pnr")
    val pnr: String,
    @Json(name = "wellnessCardType")
    val wellnessCardType: String = "COVID_TEST",
    @Json(name = "dob")
    val dob: String,
    @Json(name = "labTestDate")
    val labTestDate: String,
    @Json(name = "zonedDepartureDateTime")
    val zonedDepartureDateTime: String,
    @Json(name = "imageInString")
    val imageInString: String,
    @Json(name = "labInfo")
    val labInfo: LabInfo,
    @Json(name = "originAirport")
    val originAirport: String?
) : Parcelable
