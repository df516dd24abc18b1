package com.aa.android.model.store

/**
 * A payment card stored in the member's profile (Kotlin form of the StoredCard.java stub, so that
 * Kotlin models override these as properties; Java keeps getId()/isPrimary()/setPrimary() ...).
 */
interface StoredCard {
    var id: String
    var type: String
    var last4: String
    var nickname: String?
    var isPrimary: Boolean
    var isCvvRequired: Boolean
}
