/*
 * A pair of nullable text strings that Moshi can read from JSON and that can be passed as a
 * Parcelable.
 */
package com.aa.data2.entity.reservation

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class TravelHubInfo(
    @Json(name = "text")
    val text: String?,
    @Json(name = "subText")
    val subText: String?
) : Parcelable
