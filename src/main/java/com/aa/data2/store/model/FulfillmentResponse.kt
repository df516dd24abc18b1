package com.aa.data2.store.model

import com.squareup.moshi.JsonClass

/**
 * Respons from the fullfillment endpoint
 *
 * @param detailItems list of [ItemDetail]
 * @param buttons list of [Button]
 *
 */
@JsonClass(generateAdapter = true)
data class FulfillmentResponse(
    val type: String,
    val status: String,
    val title: String,
    val subtitle: String?,
    val message: String?,
    val detailItems: List<ItemDetail>?,
    val buttons: List<Button>
)
