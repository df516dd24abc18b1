/*
 * Pairs a required first name with a last name that has a default.
 */
package com.aa.authentication2.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemberName(
    val firstName: String,
    val lastName: String = "",
)
