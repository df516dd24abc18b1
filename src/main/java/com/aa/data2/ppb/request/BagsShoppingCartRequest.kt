/*
 * Declares the cart request body and its per-passenger bag selection; only cartId and
 * bagSelections may be null.
 */
package com.aa.data2.ppb.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BagsShoppingCartRequest(
    val cartId: String?,
    val passengerBagSelection: List<PassengerBagSelection>,
    val offerKeys: List<String>,
    val recordLocator: String,
) {
    @JsonClass(generateAdapter = true)
    data class PassengerBagSelection(val bagSelections: List<String>?, val paxId: String)
}
