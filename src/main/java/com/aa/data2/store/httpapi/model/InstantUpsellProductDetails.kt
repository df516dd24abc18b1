/*
 * Booking details for an instant upsell. quantity defaults to 1 and flow to standalone when they
 * are not supplied.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstantUpsellProductDetails (
    val recordLocator: String,
    var correlationId: String,
    val multiPax: Boolean,
    val quantity: Int = 1,
    val flow: AppFlowProductDetail = AppFlowProductDetail.standalone
)
