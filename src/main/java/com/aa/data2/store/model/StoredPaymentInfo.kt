package com.aa.data2.store.model

/**
 * The member's stored cards, billing address and e-mail.
 */
interface StoredPaymentInfo {
    var paymentMethods: List<PaymentMethod>
    var paymentAddress: Address
    var emailAddress: String?
}
