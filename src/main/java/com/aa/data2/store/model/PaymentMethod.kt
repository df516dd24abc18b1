package com.aa.data2.store.model

/**
 * A way to pay that the payment screens list: a stored card, a new card or a wallet.
 */
interface PaymentMethod {
    var id: String
    var nickname: String?
    var last4: String?
    var type: String
    var isPrimary: Boolean
    var isExpired: Boolean
    var addToProfile: Boolean
}
