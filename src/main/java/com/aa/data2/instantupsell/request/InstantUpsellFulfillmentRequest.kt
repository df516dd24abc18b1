/*
 * Plain data holder for the request fields; payment is the only nullable one, and every other
 * field is a non-null String.
 */
package com.aa.data2.instantupsell.request

import com.aa.data2.fulfillment.Payment

data class InstantUpsellFulfillmentRequest(
        val payment: Payment?,
        val recordLocator: String,
        val correlationId: String,
        val fulfillmentType: String,
        val pointOfSale: String,
        val locale: String,
        val email: String,
        val clientType: String
)
