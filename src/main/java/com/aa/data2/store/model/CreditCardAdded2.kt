/*
 * Card model for JSON with Boolean addToProfile and primary flags, a separate expiry month and
 * year, and an address that defaults to null.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class CreditCardAdded2(
    val addToProfile: Boolean,
    var address: PaymentAddress? = null,
    val cardNickName: String? = null,
    val nameOnCard: String,
    val type: String,
    val number: String,
    val expiryDate: String,
    val expiryMonth: String,
    val expiryYear: String,
    val primary: Boolean
) {
    /**
     * Transient, so it is never serialized, and each instance holds the time it was constructed.
     */
    @Transient
    var lastUpdatedDate: Date = Date()
}
