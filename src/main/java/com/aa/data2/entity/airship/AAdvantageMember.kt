/*
 * Member record with four required string fields, mapped to JSON by Moshi.
 */
package com.aa.data2.entity.airship

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AAdvantageMember(
    val aadvantageNumber: String,
    val aadvantageTier: String,
    val channelID: String,
    val deviceType: String
)
