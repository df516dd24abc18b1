package com.aa.util2.data

/**
 * Limits over all accepted card types: the fewest and most leading digits needed to tell the
 * card type, and the longest card number.
 */
data class CreditCardMinAndMaxes(
    val minRequiredLength: Int,
    val maxRequiredLength: Int,
    val maxAccountNumLength: Int
)
