/*
 * Parcelable baggage details whose title defaults to empty and whose sections default to null;
 * Gson maps both fields by their JSON names.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class InstantUpsellBaggage(
    @SerializedName("title")
    var title: String? = "",
    @SerializedName("sections")
    var sections: List<Sections>? = null,
): Parcelable
