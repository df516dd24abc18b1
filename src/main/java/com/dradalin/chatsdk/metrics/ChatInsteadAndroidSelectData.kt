/*
 * Holds a title, text and label that Gson serializes under fixed JSON keys, built only through the
 * factory, which turns null text or label into empty strings.
 */
package com.dradalin.chatsdk.metrics

import com.google.gson.annotations.SerializedName

class ChatInsteadAndroidSelectData private constructor(
    @SerializedName("title")
    val title: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("label")
    val label: String
) {
    companion object {
        fun create(title: String, text: String?, label: String?) =
            ChatInsteadAndroidSelectData(title, text ?: "", label ?: "")
    }
}
