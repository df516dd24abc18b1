/*
 * Wraps an option's display text and value; a null value marks it a placeholder.
 */
package com.dradalin.chatsdk.views

import com.google.gson.annotations.SerializedName

class ASAPPSpinnerOption(
    @SerializedName("text") val text: String?,
    @SerializedName("value") val value: Any? = null
) {
    val isPlaceholder: Boolean = value == null
}
