package com.aa.android.compose_ui.ui.booking

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PageSize
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * Page size that takes the available space minus the page spacing and a fixed extra padding.
 */
@ExperimentalFoundationApi
class CustomOffsetUpsellCard(private val extraPadding: Dp) : PageSize {
    /**
     * Example: 1000 px available, 24 dp padding at density 2 (48 px) and 16 px spacing give 936 px
     * per page.
     */
    override fun Density.calculateMainAxisPageSize(availableSpace: Int, pageSpacing: Int) =
        availableSpace - extraPadding.roundToPx() - pageSpacing
}
