/*
 * Holds one spinner choice read from JSON; a null value marks a placeholder.
 */
package com.dradalin.chatsdk.views.cui

import com.google.gson.annotations.SerializedName

internal class ASAPPSpinnerOption(
    @SerializedName("text") val text: String?,
    @SerializedName("value") val value: Any? = null
) {
    val isPlaceholder: Boolean = value == null
}
