/*
 * Holds a pricing breakdown with two optional header blocks, required line items and optional tax
 * and fee details.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PricingInfo(
    var totalHeaderInfo: PricingHeaderInfo?,

    var creditHeaderInfo: PricingHeaderInfo?,

    var lineItems: List<PricingLineItem>,

    var taxAndFeeInfo: TaxAndFeeInfo?
)
