/*
 * Parcelable notification model that Gson fills from the JSON keys level, title, text and
 * callToAction; when built from Kotlin, the three strings default to empty and callToAction to
 * null.
 */
package com.aa.android.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Notification(
    @field:SerializedName("level")
    val level: String? = "",
    @field:SerializedName("title")
    val title: String? = "",
    @field:SerializedName("text")
    val text: String? = "",
    @field:SerializedName("callToAction")
    val callToAction: CallToAction? = null
) : Parcelable
