/*
 * Holds a slice's segments under JSON key "segments"; Parcelable for passing between Android
 * components.
 */
package com.aa.data2.entity.readytotravelhub.request

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Slice(
    @Json(name = "segments")
    val segments: List<Segment>
) : Parcelable
