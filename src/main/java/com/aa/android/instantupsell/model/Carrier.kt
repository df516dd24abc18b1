/*
 * Names a carrier by code and display name, parsed by Gson and Parcelable.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Both fields are read-only and default to empty strings.
 */
@Parcelize
data class Carrier(
    @SerializedName("code")
    val code: String = "",
    @SerializedName("name")
    val name: String = ""
) : Parcelable
