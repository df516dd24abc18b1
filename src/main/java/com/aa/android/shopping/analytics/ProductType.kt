/*
 * Maps product-type strings to a fixed set of analytics categories, with UNKNOWN for anything that
 * does not match.
 */
package com.aa.android.shopping.analytics

enum class ProductType(val value: String) {
    BAGS("Bags"),
    SEAT("Seat"),
    UNKNOWN("unknown");

    companion object {

        private val map = mutableMapOf<String, ProductType>()

        init {
            for (type in values()) {
                map[type.value] = type
            }
        }

        /**
         * Does an exact, case-sensitive lookup on value and never throws; any other string gives
         * UNKNOWN.
         */
        fun fromString(type: String): ProductType {
            return map[type] ?: UNKNOWN
        }
    }
}
