/*
 * Slice callback that ignores its argument and has no effect.
 */
package com.aa.android.booking.search.summary

import com.aa.data2.booking.model.Slice

internal object BookingSummarySliceNoOp : (Slice) -> Unit {
    override fun invoke(value: Slice) = Unit
}
