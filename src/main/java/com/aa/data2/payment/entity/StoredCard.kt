package com.aa.data2.payment.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Describes a stored payment card read from JSON. Only nickname may be null, and isCvvRequired
 * maps to the key isCVVRequired.
 */
@JsonClass(generateAdapter = true)
data class StoredCard(
    @Json(name = "id")
    val id: String,

    @Json(name = "last4")
    val last4: String,

    @Json(name = "nickname")
    val nickname: String?,

    @Json(name = "type")
    val type: String,

    @Json(name = "isPrimary")
    val isPrimary: Boolean,

    @Json(name = "isCVVRequired")
    val isCvvRequired: Boolean
)
