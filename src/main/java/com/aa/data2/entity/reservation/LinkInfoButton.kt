/*
 * Holds a button's label and routing value, read from JSON.
 */
package com.aa.data2.entity.reservation

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so the button can be passed in a Bundle.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class LinkInfoButton(
    @Json(name = "text")
    val text: String,
    @Json(name = "nativeRouting")
    val nativeRouting: String
) : Parcelable
