package com.aa.android.booking.search.summary

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/**
 * Turns a size into an upward offset of twice its width, so width 100 gives (0, -200).
 */
internal object BookingSummaryNegativeDoubleWidthOffset : (IntSize) -> IntOffset {
    override fun invoke(valueSize: IntSize): IntOffset = IntOffset(0, -valueSize.width * 2)
}
