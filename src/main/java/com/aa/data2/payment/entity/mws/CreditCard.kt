/*
 * Describes one stored card: its type, optional nickname, last4 value, stored-card id and primary
 * flag, with its own JSON keys.
 */
package com.aa.data2.payment.entity.mws

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreditCard(
    @Json(name = "cardType")
    val cardType: String,
    @Json(name = "fopNickName")
    val nickname: String?,
    @Json(name = "last4")
    val lastFour: String,
    @Json(name = "storedCardId")
    val storedCardId: String,
    @Json(name = "primary")
    val primary: Boolean
)
