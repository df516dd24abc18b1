package com.aa.android.model.store

import com.aa.data2.store.model.Address

/**
 * The member's stored payment data (Kotlin form of the StoredPaymentInfo.java stub, so that
 * implementers override these as properties; Java keeps the getters and setters).
 */
interface StoredPaymentInfo {
    var emailAddress: String?
    var paymentAddress: Address
    var storedCards: List<StoredCard>
}
