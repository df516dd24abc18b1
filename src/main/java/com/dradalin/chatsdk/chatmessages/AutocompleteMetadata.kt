package com.dradalin.chatsdk.chatmessages

import com.google.gson.annotations.SerializedName

/**
 * How the user got to a message through autocomplete: which suggestion of which response was
 * picked, and how much was typed before and after picking it. Sent with SRS messages.
 */
class AutocompleteMetadata(
    @SerializedName("responseId") val responseId: String?,
    @SerializedName("suggestion") val suggestion: String,
    @SerializedName("query") val query: String,
    @SerializedName("index") val index: Int,
    @SerializedName("numShown") val numShown: Int,
    @SerializedName("numSuggestions") val numSuggestions: Int,
    @SerializedName("keystrokesBeforeSelection") val keystrokesBeforeSelection: Int,
) {
    @SerializedName("keystrokesAfterSelection")
    var keystrokesAfterSelection: Int = 0
}
