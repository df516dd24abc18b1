/*
 * Upsell modal text: a header, an optional body and footer lines, parsed by Gson and parcelable.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so JSON that lacks a key keeps that default.
 */
@Parcelize
data class InstantUpsellContent(
    @SerializedName("modalHeader") val modalHeader: String = "",
    @SerializedName("modalContent") val modalContent: InstantUpsellModalContent? = null,
    @SerializedName("modalFooter") val modalFooter: List<String> = ArrayList()
) : Parcelable
