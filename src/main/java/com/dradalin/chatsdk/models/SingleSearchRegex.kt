/*
 * One search pattern held under key Value, always tagged with Type "regex".
 */
package com.dradalin.chatsdk.models

import com.google.gson.annotations.SerializedName

data class SingleSearchRegex(
    @SerializedName("Value") val value: String?,
) : SearchRegex("regex")
