/*
 * Holds stored cards, the address of the primary card and an optional email, each bound to a JSON
 * key for Moshi.
 */
package com.aa.data2.payment.entity

import com.aa.data2.entity.address.Address
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoredFormOfPayment(
    @Json(name = "storedCards")
    var storedCards: List<StoredCard>,
    @Json(name = "primaryCardAddress")
    var primaryCardAdress: Address,
    @Json(name = "emailAddress")
    var emailAddress:String?
)
