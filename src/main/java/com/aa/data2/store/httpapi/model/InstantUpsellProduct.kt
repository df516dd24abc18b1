/*
 * Implements Product with a product id and InstantUpsellProductDetails as its details type.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstantUpsellProduct(
    override var productId: String,
    override var productDetails: InstantUpsellProductDetails
) : Product<InstantUpsellProductDetails>
