/*
 * Holds a status code and message, both mutable non-null strings.
 */
package com.aa.android.store.seatcoupon.ui.model

data class CouponResponseStatus(var code: String,
                                var message: String)
