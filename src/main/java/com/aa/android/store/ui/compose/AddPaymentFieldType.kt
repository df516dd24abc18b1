package com.aa.android.store.ui.compose

/**
 * The fields of the add-payment form; the view model picks each field's validation by it.
 */
enum class AddPaymentFieldType {
    CCName,
    CCNumber,
    CCExpiry,
    CCStreetAddress,
    CCCityAddress,
    CCStateAddress,
    CCZipAddress,
    CardNickname,
    Unknown
}
