/*
 * Holds a segment's legs under JSON key "legs"; Parcelable so it can travel between Android
 * components.
 */
package com.aa.data2.entity.readytotravelhub.request

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Segment(
    @Json(name = "legs")
    val legs: List<Leg>
) : Parcelable
