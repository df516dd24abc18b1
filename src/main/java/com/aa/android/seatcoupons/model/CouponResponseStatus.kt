/*
 * Pairs a status code with its message, both non-null strings.
 */
package com.aa.android.seatcoupons.model

data class CouponResponseStatus(
    var code: String,
    var message: String
)
