package com.aa.data2.ppb.entity

import com.aa.data2.checkin.entity.Error
import com.squareup.moshi.JsonClass

/**
 * Only status is required; error and data may be absent or JSON null.
 */
@JsonClass(generateAdapter = true)
data class BagsShoppingCartResponse(
    val status: Int,
    val error: Error?,
    val data: BagsShoppingCartData?
) {
    @JsonClass(generateAdapter = true)
    data class BagsShoppingCartData(val cartId: String?)
}
