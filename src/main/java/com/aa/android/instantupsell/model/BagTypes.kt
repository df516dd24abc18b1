/*
 * Lists the bags shown under one heading within a bag group.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Built without arguments, the heading is empty but the bag list is null.
 */
@Parcelize
data class BagTypes(
    @SerializedName("heading")
    var heading: String? = "",
    @SerializedName("bags")
    var bags: List<Bag>? = null
) : Parcelable
