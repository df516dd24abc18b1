/*
 * Holds trip update lines and disclaimer texts, with JSON names pinned by @Json and Parcelable
 * support for passing between Android components.
 */
package com.aa.android.schedulechange.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class SeatReaccomChangeInfo(
    @Json(name = "tripUpdates")
    val tripUpdates: List<String>,

    @Json(name = "disclaimerTexts")
    val disclaimerTexts: List<String>
) : Parcelable
