/*
 * Holds the stored cards, the address read from JSON key primaryCardAddress, and an optional email
 * address, serialized through Moshi.
 */
package com.aa.data2.store.httpapi.model

import com.aa.data2.store.model.PaymentAddress
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoredFormOfPayment(
    @Json(name = "storedCards")
    var storedCards: List<StoredCard>,
    @Json(name = "primaryCardAddress")
    var paymentAddress: PaymentAddress,
    @Json (name = "emailAddress")
    var emailAddress: String?
)
