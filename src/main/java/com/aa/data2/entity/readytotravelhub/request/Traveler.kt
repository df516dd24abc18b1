/*
 * Parcelable traveler record read from JSON by TravelerJsonAdapter; fullName joins first and last
 * name with one space on every access.
 */
package com.aa.data2.entity.readytotravelhub.request

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class Traveler(
    val firstName: String,
    val lastName: String,
    val travelerId: String,
    val aadvantageNumber: String,
    val passport: Passport,
    val isInfant: Boolean
) : Parcelable {
    val fullName: String
        get() = "$firstName $lastName"
}
