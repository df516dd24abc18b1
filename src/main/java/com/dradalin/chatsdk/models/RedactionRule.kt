/*
 * A Gson-mapped redaction rule that pairs a category and type with a search pattern and
 * replacement pairs; every field may be null.
 */
package com.dradalin.chatsdk.models

import com.google.gson.annotations.SerializedName

internal data class RedactionRule(
    @SerializedName("Category")
    val category: String?,
    @SerializedName("Type")
    val type: RedactionRuleType?,
    @SerializedName("Search")
    val search: SearchRegex?,
    @SerializedName("Replacements")
    val replacements: List<ReplacementRegex>?,
)
