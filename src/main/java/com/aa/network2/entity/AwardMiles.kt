/*
 * Miles record parsed by Moshi; the two date strings may be null.
 */
package com.aa.network2.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AwardMiles(val miles: Int, val balance: Int, val expirationDate: String?, val lastActivityDate: String?)
