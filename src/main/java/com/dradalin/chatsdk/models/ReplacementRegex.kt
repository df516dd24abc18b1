/*
 * A Gson-mapped pair of search and replace strings; either may be null.
 */
package com.dradalin.chatsdk.models

import com.google.gson.annotations.SerializedName

data class ReplacementRegex(
    @SerializedName("Search")
    val search: String?,
    @SerializedName("Replace")
    val replace: String?,
)
