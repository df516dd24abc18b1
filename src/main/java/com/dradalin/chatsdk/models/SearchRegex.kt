/*
 * Sealed base for search patterns; subclasses supply the value stored under the JSON key Type.
 */
package com.dradalin.chatsdk.models

import com.google.gson.annotations.SerializedName

sealed class SearchRegex(
    @SerializedName("Type")
    val type: String?
)
