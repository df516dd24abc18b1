/*
 * Holds one shared shape for bottom sheet title bars, with the top corners rounded by 10 dp and
 * the bottom corners square.
 */
package com.aa.android.compose_ui.ui.general

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object AABottomSheet {
    val ROUNDED_TOP_CORNERS_SHAPE = RoundedCornerShape(
        topStart = 10.dp,
        topEnd = 10.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    )
}
