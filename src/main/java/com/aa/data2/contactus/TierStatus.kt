package com.aa.data2.contactus

/**
 * Loyalty tier whose contact numbers are asked for.
 */
enum class TierStatus {
    NONE,
    GOLD,
    PLATINUM,
    PLATINUM_PRO,
    EXECUTIVE_PLATINUM,
    CONCIERGEKEY
}
