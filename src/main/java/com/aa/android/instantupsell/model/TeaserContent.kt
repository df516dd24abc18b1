/*
 * Holds the text for a teaser and its modal (header, content, footer lines, calls to action and a
 * short miniTeaser string), mapped from JSON and passed as a Parcelable.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so an instance can be built with no arguments; the two list fields
 * are nullable but start as empty lists.
 */
@Parcelize
data class TeaserContent(
        @SerializedName("modalHeader") val modalHeader: String = "",
        @SerializedName("modalContent") val modalContent: TeaserModalContent? = null,
        @SerializedName("modalFooter") val modalFooter: List<String>? = ArrayList(),
        @SerializedName("callToAction") val callToAction: List<String>? = ArrayList(),
        @SerializedName("miniTeaser") val miniTeaser: String = ""
) : Parcelable
