/*
 * Holds the inputs for buying offers: payment, passenger ids, item ids, product type and optional
 * quantity, record locator, app mode and email.
 */
package com.aa.data2.offersfulfillment.request

import com.aa.data2.fulfillment.Payment
import com.aa.data2.offersfulfillment.ProductType

data class OfferPurchaseRequest(
    var payment: Payment?,
    val itemIds: List<String>,
    val aadvantageNumber: String?,
    var paxIds: List<String>,
    val productType: ProductType,
    val quantity: String?,
    val recordLocator: String?,
    val appMode: String?,
    val emailAddress: String?
)
