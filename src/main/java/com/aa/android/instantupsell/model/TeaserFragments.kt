/*
 * Gson-mapped, parcelable holder pairing a locale and content name with optional teaser content.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Defaults on every parameter give Kotlin a no-arg constructor.
 */
@Parcelize
data class TeaserFragments(
    @SerializedName("locale") val locale: String = "en-us",
    @SerializedName("contentName") val contentName: String? = "",
    @SerializedName("content") val content: TeaserContent? = null
) : Parcelable
