/*
 * Pairs a nullable BigDecimal amount with a nullable currency string.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class Amount(
    val amount: BigDecimal?,
    val currency: String?
)
