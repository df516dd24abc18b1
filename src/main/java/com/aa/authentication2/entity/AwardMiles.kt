/*
 * Award miles and a balance with two optional date strings, read and written through Moshi.
 */
package com.aa.authentication2.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AwardMiles(
        val miles: Int,
        val balance: Int,
        val expirationDate: String?,
        val lastActivityDate: String?
)
