/*
 * Holds a link's text and url, each with a default, and can be parcelled or mapped to JSON.
 */
package com.aa.data2.entity.reservation

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class UpgradeLink(
    val text: String = "",
    val url: String = ""
) : Parcelable
