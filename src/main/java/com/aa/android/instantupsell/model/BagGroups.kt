/*
 * Models a titled group of bag types plus footers, which Gson fills from the JSON keys named in
 * each annotation and which can be written to a Parcel.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BagGroups(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("bagTypes")
    var bagTypes: List<BagTypes>? = null,
    @SerializedName("footers")
    var footers: List<Footer>? = null
) : Parcelable
