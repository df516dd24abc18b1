/*
 * Pairs a nullable productType with a quantity, defaulting to 0 when absent.
 */
package com.aa.data2.entity.ppb

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PpbProduct(
    @Json(name = "productType") val productType: String?,
    @Json(name = "quantity") val quantity: Int = 0
)
