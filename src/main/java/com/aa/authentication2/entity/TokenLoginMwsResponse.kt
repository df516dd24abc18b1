package com.aa.authentication2.entity

import com.squareup.moshi.JsonClass

/**
 * The token login MWS response object
 */
@JsonClass(generateAdapter = true)
data class TokenLoginMwsResponse(
    val tokenId: String,
    val aadvantageNumber: String,
    var corporate: Boolean = false
)
