package com.aa.data2.instantupsell.request

enum class CreditCard(val cardName: String, val sabreCode: String, val altName: String? = null) {

    VISA("Visa", "BA", "VISA"),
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
         * Lookups are exact and case-sensitive. "AMEX" resolves through altName, while "amex"
         * falls through to UNKNOWN.
         */
        private val map = values().associateBy(CreditCard::cardName)
        /**
         * Entries without altName all share a null key, and only the last one is kept.
         * fromAlternate takes a non-null String, so that key is never looked up.
         */
        private val alternateMap = values().associateBy(CreditCard::altName)

        /**
         * @param card - i.e AMEX, DISCOVER, VISA
         * @return CreditCard based on card
         */
        fun fromString(card: String) = fromCardName(card) ?: fromAlternate(card) ?: UNKNOWN

        /**
         * @param alternateName
         * @return the alternateName's coresponding [CreditCard] or null
         */
        fun fromAlternate(alternateName: String): CreditCard? = alternateMap[alternateName]

        /**
         * @param cardName
         * @return the cardName's coresponding [CreditCard] or null
         */
        fun fromCardName(cardName: String): CreditCard? = map[cardName]
    }
}
