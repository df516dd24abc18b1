/*
 * Data class holding the payment, banner, trip, pricing, email, footer, shelf and analytics-tag
 * fields.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonClass

/**
 * Moshi codegen uses emailRequired's default of true whenever that key is absent.
 */
@JsonClass(generateAdapter = true)
data class ReviewAndPayInfo(
    var paymentInfo: PaymentInfo?,
    var banners: List<Banner>,
    var tripSummaryInfo: TripSummaryInfo,
    var pricingInfo: PricingInfo,
    var email: String,
    var emailRequired:Boolean? = true,
    var footers: Footers,
    var shelfInfo: Shelf?,
    var stateAnalyticsTags: Map<String, Any>?,
    var eventAnalyticsTags: Map<String, Any>?
)
