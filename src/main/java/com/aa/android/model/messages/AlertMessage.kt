/*
 * Alert message that Gson fills from type, title, text and url, parcelable so it can pass between
 * Android components.
 */
package com.aa.android.model.messages

import android.os.Parcelable
import com.aa.android.aabase.model.enums.MwsIconType
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AlertMessage(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("url")
    val url: String? = null
) : Parcelable {
    /**
     * Recomputed from type on each read; as a body property it is not written to the parcel.
     */
    val iconType: MwsIconType
        get() = MwsIconType.fromString(type)
}
