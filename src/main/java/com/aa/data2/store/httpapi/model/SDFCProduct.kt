/*
 * Pairs a product id with its SDFCProductDetails to implement Product.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SDFCProduct(
    override var productId: String,
    override var productDetails: SDFCProductDetails
) : Product<SDFCProductDetails>
