/*
 * Wraps one required offersFulfillment status read from a JSON response.
 */
package com.aa.android.network.model.store.legacy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FulfillmentResponse(
    val offersFulfillment: FulfillmentResponseStatus
)
