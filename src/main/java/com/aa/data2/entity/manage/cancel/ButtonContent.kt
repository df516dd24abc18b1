/*
 * Describes a button read from JSON, with optional text, link, routing name and post parameters.
 * The JSON name urlPostParams fills postParams, and the class is Parcelable.
 */
package com.aa.data2.entity.manage.cancel

import android.os.Parcelable
import com.aa.data2.entity.reservation.PostParams
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ButtonContent(
    @Json(name = "text") val text: String?,
    @Json(name = "url") val url: String?,
    @Json(name = "nativeRouting") val nativeRouting: String?,
    @Json(name = "urlPostParams") val postParams: PostParams?
) : Parcelable
