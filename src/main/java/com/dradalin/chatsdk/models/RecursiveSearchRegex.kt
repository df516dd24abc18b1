/*
 * A search pattern holding nested SearchRegex entries, passing "recursive" to its SearchRegex
 * base.
 */
package com.dradalin.chatsdk.models

import com.google.gson.annotations.SerializedName

data class RecursiveSearchRegex(
    @SerializedName("Value")
    val value: List<SearchRegex>,
) : SearchRegex("recursive")
