/*
 * Parcelable MwsMessage implementation that Gson fills from JSON; every field is optional and
 * defaults to null.
 */
package com.aa.android.model.messages

import com.aa.android.aabase.model.enums.MwsIconType
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The message property is read from the JSON key text, not message.
 */
@Parcelize
data class BaseMwsMessage(
    @SerializedName("title")
    override val title: String? = null,
    @SerializedName("text")
    override val message: String? = null,
    @SerializedName("iconType")
    override val iconType: MwsIconType? = null,
    @SerializedName("url")
    override val url: String? = null,
    @SerializedName("errorCode")
    override val errorCode: String? = null
) : MwsMessage
