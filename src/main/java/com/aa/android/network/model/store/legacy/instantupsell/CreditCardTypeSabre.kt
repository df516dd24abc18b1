/*
 * Maps card names to card codes. A name is resolved by comparing it case-insensitively with every
 * primary name first, then with the alternative names, and falling back to UNKNOWN.
 */
package com.aa.android.network.model.store.legacy.instantupsell

enum class CreditCardTypeSabre(val cardTypeName: String, val sabreCode: String, val cardTypeNameAlt: String? = null) {
    VISA("Visa", "BA"),
    MASTER_CARD("MASTER CARD", "IK", "MASTERCARD"),
    AMEX("AMERICAN EXPRESS", "AX", "AMEX"),
    DISCOVER("DISCOVER", "DS", "DISCOVER/NOVUS"),
    JCB("JCB", "JB"),
    DINERS_CLUB("DINERS CLUB", "DC"),
    UNIVERSAL_AIR("UNIVERSAL AIR TRAVEL CARD", "TP", "UNIVERSALAIR"),
    AMERICAN("AA CREDIT CARD", "AA", "AMERICAN"),
    UNKNOWN("UNKNOWN", "");

    companion object {
        /**
         * For "MasterCard", no primary name matches because of the space in "MASTER CARD", so the
         * second pass matches MASTER_CARD by its alternative name.
         */
        fun fromName(cardName: String) : CreditCardTypeSabre {
            values().forEach {
                if (it.cardTypeName.equals(cardName, ignoreCase = true)) return it
            }
            values().forEach {
                // Entries without an alternative name never match here, because cardName is
                // non-null.
                if (it.cardTypeNameAlt.equals(cardName, ignoreCase = true)) return it
            }
            return UNKNOWN
        }
    }
}
