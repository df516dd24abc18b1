package com.aa.android.store.ui.compose

/**
 * The fields of the add-payment form; the view model picks each field's validation by it.
 */
enum class AddPaymentFieldType(val maxLength: Int? = null) {
    CCName,
    // Up to 16 digits in groups of four with spaces between them
    CCNumber(19),
    // MM/YY
    CCExpiry(5),
    CCStreetAddress,
    CCCityAddress,
    CCStateAddress,
    CCZipAddress(5),
    CardNickname,
    Unknown
}
