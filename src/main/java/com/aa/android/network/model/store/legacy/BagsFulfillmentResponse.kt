/*
 * Wraps one required BagsFulfillment as the outer JSON object.
 */
package com.aa.android.network.model.store.legacy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BagsFulfillmentResponse(
    val bagsFulfillment: com.aa.android.network.model.store.legacy.BagsFulfillment,
)
