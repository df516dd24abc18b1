/*
 * Holds a bag's title and price as strings, read from JSON and Parcelable.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Bag(
    @SerializedName("title")
    var title: String = "",

    @SerializedName("price")
    var price: String = ""

) : Parcelable
