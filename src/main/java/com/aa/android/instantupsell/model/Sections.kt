/*
 * Describes one titled content section that Gson builds from JSON and that can be passed around as
 * a Parcelable; it groups optional bag, description and footer lists.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Fields are var, so a section can be changed after parsing; the heading is the only non-null
 * field.
 */
@Parcelize
data class Sections(
    @SerializedName("sectionHeading")
    var sectionHeading: String = "",
    @SerializedName("bagGroups")
    var bagGroups: List<BagGroups>? = null,
    @SerializedName("descriptionGroups")
    var descriptionGroups: List<DescriptionGroups>? = null,
    @SerializedName("footers")
    var footers: List<Footer>? = null,

) : Parcelable
