package com.aa.android.servicerecovery.enums

/**
 * Whether an alternate flight offered after a denied boarding comes with compensation (miles or
 * a voucher); the flight card shows a matching bar, or none for EMPTY.
 */
enum class DeniedBoardingCompensationType {
    EMPTY,
    HAS_COMPENSATION,
    NO_COMPENSATION
}
