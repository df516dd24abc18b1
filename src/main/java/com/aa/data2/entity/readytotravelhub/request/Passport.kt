/*
 * Holds four passport fields as non-null strings. Each is written to and read from JSON under its
 * own name, and the class can be passed between Android components as a Parcelable.
 */
package com.aa.data2.entity.readytotravelhub.request

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class Passport(
    @Json(name = "dateOfBirth")
    val dateOfBirth: String,

    @Json(name = "passportNumber")
    val passportNumber: String,

    @Json(name = "passportExpiration")
    val passportExpiration: String,

    @Json(name = "passportIssuingCountry")
    val passportIssuingCountry: String
        ) : Parcelable
