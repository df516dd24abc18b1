package com.aa.data2.entity.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing text key gives "", but an explicit null stays null.
 */
@JsonClass(generateAdapter = true)
data class AccountHeader(
    @Json(name = "cardholderExpirationText") val cardholderExpirationText: String? = "",
    @Json(name = "isMillionMiler") val isMillionMiler: Boolean = false,
)
