package com.aa.android.store

/**
 * Identifies the payment provider that pays for a product in the store cart. Each id carries a
 * human-readable label in productIdString, used as a fallback title and in analytics.
 */
enum class PaymentProviderId(val productIdString: String) {
    BAGS("Bags"),
    SEATS("Seats"),
    SDFC("Same-day flight change"),
    UPGRADE_500_MILE("500-mile upgrades"),
    INSTANT_UPSELL("Instant Upsell"),
    LFBU("Upgrades"),
    UNKNOWN("Unknown")
}
