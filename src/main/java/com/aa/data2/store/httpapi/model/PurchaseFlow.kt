/*
 * Lists the purchase flows the store recognises and maps a serialized name to one,
 * case-insensitively, falling back to Unknown. Every flow declared here has isCheckin set to
 * false.
 */
package com.aa.data2.store.httpapi.model

enum class PurchaseFlow(val isCheckin: Boolean, val serializedName: String) {
    BagsStandAlone(false, "standaloneBags"),
    ChangeRes(false, "changeRes"),
    InstantUpsell(false, "instantUpsell"),
    Unknown(false, "unknown");

    companion object {
        fun toPurchaseFlow(serializedName: String): PurchaseFlow {
            for (value in values()) {
                if (value.serializedName.equals(serializedName, true)) {
                    return value
                }
            }
            return Unknown
        }
    }
}
