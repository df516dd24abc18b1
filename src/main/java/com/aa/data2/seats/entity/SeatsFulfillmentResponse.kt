/*
 * Wraps one required MerchandisingFulfillment under the key merchandisingFulfillment; it is marked
 * deprecated in favour of another package.
 */
package com.aa.data2.seats.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Deprecated("com.aa.android.network.model.store.legacy is the replacement")
@JsonClass(generateAdapter = true)
data class SeatsFulfillmentResponse(
    @Json(name = "merchandisingFulfillment") val merchandisingFulfillment: MerchandisingFulfillment
)
