/*
 * Same mapping as BookingSummaryDoubleWidthOffset: x stays 0 and y is twice the width, so width 50
 * gives 100.
 */
package com.aa.android.booking.search.summary

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

internal object BookingSummaryDoubleWidthOffsetCopy : (IntSize) -> IntOffset {
    override fun invoke(valueSize: IntSize): IntOffset = IntOffset(0, valueSize.width * 2)
}
