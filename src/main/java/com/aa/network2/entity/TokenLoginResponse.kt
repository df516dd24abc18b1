/*
 * Token-based login reply decoded by Moshi.
 */
package com.aa.network2.entity

import com.squareup.moshi.JsonClass

/**
 * corporate is mutable and defaults to false when missing from the JSON.
 */
@JsonClass(generateAdapter = true)
data class TokenLoginResponse(
        val tokenId: String,
        val aadvantageNumber: String,
        var corporate: Boolean = false
)
