/*
 * Lists the product groups analytics is keyed by; fromString maps values like "Seat" to constants,
 * anything else to UNKNOWN.
 */
package com.aa.android.store.analytics

enum class ProductType(val value: String) {
    BAGS("Bags"),
    SEAT("Seat"),
    UNKNOWN("unknown");

    companion object {
        private val map: Map<String, ProductType> = values().associateBy { it.value }
        fun fromString(type: String): ProductType {
            return map[type] ?: UNKNOWN
        }
    }
}
