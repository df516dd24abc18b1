package com.aa.android.booking

/**
 * How the trip summary is changed: made refundable, or upgraded to an offered product.
 */
enum class ChangeMode {
    TRIP_REFUNDABLE,
    UPSELL
}
