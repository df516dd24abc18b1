/*
 * Pairs a product type with its passenger items for Moshi mapping.
 */
package com.aa.android.network.model.store.legacy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Offer(
    val productType: String,
    val paxItems: List<PaxItem>
)
