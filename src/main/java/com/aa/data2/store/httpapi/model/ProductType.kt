/*
 * Maps product names from the store API onto a fixed set of product kinds. Each kind accepts
 * either of its two spellings, compared case-insensitively, and any name matching none of them
 * becomes Unknown.
 */
package com.aa.data2.store.httpapi.model

enum class ProductType(val serializedName: String, val serializedName2: String) {
    Bag("Bag", "Bag"),
    ChangeRes("ChangeRes", "ChangeRes"),
    FiveHundredMileUpgrade("FiveHundredMileUpgrade", "FiveHundredMileUpgrade"),
    InstantUpsell("Trip upgrade", "instantUpsell"),
    LoadFactorBasedUpgrade("LoadFactorBasedUpgrade", "LoadFactorBasedUpgrade"),
    SameDayFlightChange("SameDayFlightChange", "SameDayFlightChange"),
    Seat("Seat", "iu-seats"),
    Unknown("Unknown", "Unknown");

    companion object {
        fun toProductType(serializedName: String): ProductType {
            for (value in values()) {
                // Both names are checked, so "trip upgrade" and "INSTANTUPSELL" both give
                // InstantUpsell. The first constant in declaration order that matches wins.
                if (value.serializedName.equals(serializedName, true) || value.serializedName2.equals(serializedName, true)) {
                    return value
                }
            }
            return Unknown
        }
    }
}
