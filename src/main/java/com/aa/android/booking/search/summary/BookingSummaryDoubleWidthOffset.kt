/*
 * Turns a size into a downward offset of twice its width, so width 100 gives (0, 200).
 */
package com.aa.android.booking.search.summary

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

internal object BookingSummaryDoubleWidthOffset : (IntSize) -> IntOffset {
    override fun invoke(valueSize: IntSize): IntOffset = IntOffset(0, valueSize.width * 2)
}
