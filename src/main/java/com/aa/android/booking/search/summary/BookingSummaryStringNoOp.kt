/*
 * String callback that ignores its argument and has no effect.
 */
package com.aa.android.booking.search.summary

internal object BookingSummaryStringNoOp : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
