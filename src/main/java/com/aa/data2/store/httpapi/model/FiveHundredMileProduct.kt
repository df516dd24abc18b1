package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonClass

/**
 * data class for the FiveHundredMile product.
 *
 * @param productDetails details are the same as [FiveHundredMileProductDetails],
 * in general is the product details data class.
 */
@JsonClass(generateAdapter = true)
data class FiveHundredMileProduct(
    override var productId: String,
    override var productDetails: FiveHundredMileProductDetails
): Product<FiveHundredMileProductDetails>
