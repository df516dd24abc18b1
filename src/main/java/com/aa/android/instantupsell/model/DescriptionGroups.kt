/*
 * Carries a titled group of description strings, mapped from JSON by Gson field names and
 * parcelable between Android components.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class DescriptionGroups(
    @SerializedName("groupTitle")
    var groupTitle: String? = "",
    @SerializedName("descriptions")
    var descriptions: List<String>? = null,
) : Parcelable
