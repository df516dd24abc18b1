/*
 * Pairs a product id with bag details as a Product typed on BagProductDetails.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BagProduct(
    override var productId: String,
    override var productDetails: BagProductDetails
) : Product<BagProductDetails>
