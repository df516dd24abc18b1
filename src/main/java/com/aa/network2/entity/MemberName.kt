/*
 * Member's name as decoded by Moshi.
 */
package com.aa.network2.entity

import com.squareup.moshi.JsonClass

/**
 * Only firstName is required; lastName defaults to empty.
 */
@JsonClass(generateAdapter = true)
data class MemberName(
        val firstName: String,
        val lastName: String = ""
)
