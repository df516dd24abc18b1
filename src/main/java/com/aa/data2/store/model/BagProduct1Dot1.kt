/*
 * Holds one bag product: its id, its product type and its bag details, all non-null.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class BagProduct1Dot1(
    val productId: String,
    val productType: ProductType,
    val productDetails: BagsProductDetail
)
