/*
 * Holds award mile counts and activity dates as strings, each with a default used when omitted.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AwardMiles(
    val miles: Int = 0,
    val balance: Int = 0,
    val expirationDate: String = "",
    val lastActivityDate: String = ""
)
