/*
 * Holds one bag product's flow, optional quantity, record locator, passenger id and multipax flag.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BagProductDetails(
    val flow: AppFlowProductDetail,
    val quantity: Int?,
    val recordLocator: String,
    val paxId: String,
    val multipax: Boolean,
)
