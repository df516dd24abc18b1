/*
 * Carries one vaccine dose's date, brand, site and lot number as non-null strings, read and
 * written under same-named JSON keys and parcelable on Android.
 */
package com.aa.data2.entity.readytotravelhub.request

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class Dose(
    @Json(name = "date")
    val date: String,
    @Json(name = "vaccineBrand")
    val vaccineBrand: String,
    @Json(name = "vaccinationSite")
    val vaccinationSite: String,
    @Json(name = "lotNumber")
    val lotNumber: String
) : Parcelable
