/*
 * Card details sent as JSON with a billing PaymentAddress, where number and expiryDate stay
 * mutable.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class CreditCardAdded (
    val nameOnCard: String,
    val type: String,
    var number: String,
    var expiryDate: String,
    val addToProfile: String,
    val cardNickName: String? = null,
    val address: PaymentAddress
) {
    /**
     * Transient, so Moshi leaves it out of JSON, and it stays null until set.
     */
    @Transient
    var typeImageResource: Int? = null

    @Transient
    var lastUpdatedDate: Date = Date()
}
