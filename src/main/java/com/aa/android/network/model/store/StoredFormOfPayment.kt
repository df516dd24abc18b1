/*
 * Holds a user's saved cards, the address stored under primaryCardAddress, and an optional email
 * address, as mapped by Moshi.
 */
package com.aa.android.network.model.store

import com.aa.data2.store.model.PaymentAddress
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoredFormOfPayment(
    @Json(name = "storedCards")
    var storedCards: List<StoredCard>,
    @Json(name = "primaryCardAddress")
    var paymentAddress: PaymentAddress,
    @Json(name = "emailAddress")
    var emailAddress: String?
)
