/*
 * Holds a passenger's first name, last name and record locator as non-null strings, mapped to JSON
 * keys of the same names and Parcelable.
 */
package com.aa.data2.entity.reservation

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class PostParams(
    @Json(name = "firstName")
    val firstName: String,
    @Json(name = "lastName")
    val lastName: String,
    @Json(name = "recordLocator")
    val recordLocator: String,
) : Parcelable
