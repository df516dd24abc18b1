/*
 * A product pairing a mutable productId with LFBUProductDetails, with a generated Moshi adapter.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LFBUProduct(
    override var productId: String,
    override var productDetails: LFBUProductDetails
) : Product<LFBUProductDetails>
