package com.aa.android.model.payment.manager

/**
 * Each provider carries a human-readable label in productIdString.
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
