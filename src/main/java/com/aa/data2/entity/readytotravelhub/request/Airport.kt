/*
 * Carries an airport's code, country, city name and state as non-null strings, read and written
 * under same-named JSON keys and parcelable on Android.
 */
package com.aa.data2.entity.readytotravelhub.request

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Airport(
    @Json(name = "code")
    val code: String,
    @Json(name = "country")
    val country: String,
    @Json(name = "cityName")
    val cityName: String,
    @Json(name = "state")
    val state: String
) : Parcelable
