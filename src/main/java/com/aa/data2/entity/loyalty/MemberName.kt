/*
 * Three name strings, whose adapter uses these defaults for missing keys.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemberName(
    val firstName: String = "",
    val lastName: String = "",
    val prefix: String = ""
)
