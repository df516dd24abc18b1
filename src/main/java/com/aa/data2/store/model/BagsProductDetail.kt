/*
 * Bag details: a nullable quantity that is passed up to ProductDetail1Dot1, plus a flow, a
 * recordLocator, a paxId and a multipax flag.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class BagsProductDetail(
    override var quantity: Int?,
    val flow: AppFlowProductDetail,
    val recordLocator: String,
    val paxId: String,
    val multipax: Boolean
) : ProductDetail1Dot1(quantity)
