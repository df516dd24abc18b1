package com.aa.android.flightcard.data

/**
 * Outcome of a flight card data load carried by [DataRequest].
 */
enum class DataRequestStatus {
    COMPLETE,
    ERROR,
    LOGIN_REQUIRED
}
