/*
 * Lists travel types with fixed display labels. defaultName gives a type's label, and fromString
 * maps a label back to its type.
 */
package com.aa.android.compose_ui.ui.booking

enum class TravelType {
    TRAVEL_TYPE,
    PERSONAL,
    BUSINESS;

    fun defaultName(): String = when (this) {
        PERSONAL -> "Personal travel"
        BUSINESS -> "Business travel"
        TRAVEL_TYPE -> "Travel type"
    }

    /**
     * Matching is exact and case-sensitive, and the receiver is never used. Any unmatched string
     * falls back to TRAVEL_TYPE.
     */
    fun fromString(value: String): TravelType = when (value) {
        "Personal travel" -> PERSONAL
        "Business travel" -> BUSINESS
        "Travel type" -> TRAVEL_TYPE
        else -> TRAVEL_TYPE
    }
}
