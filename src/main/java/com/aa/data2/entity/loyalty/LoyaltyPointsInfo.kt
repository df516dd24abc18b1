/*
 * Holds a loyalty title, a value and optional last-year text.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyPointsInfo(
        val title: String = "",
        val value: String = "",
        val earnedLastYearText: String? = null
)
