/*
 * Describes one instant-upsell booking request.
 */
package com.aa.android.model.store

import com.squareup.moshi.JsonClass

/**
 * When the JSON omits quantity or flow, decoding falls back to 1 and standalone.
 */
@JsonClass(generateAdapter = true)
data class InstantUpsellProductDetails(
    val recordLocator: String,
    var correlationId: String,
    val multiPax: Boolean,
    val quantity: Int = 1,
    val flow: AppFlowProductDetail = AppFlowProductDetail.standalone
)
