/*
 * Renders one accordion for a leg, with a title showing the leg's position out of the leg count
 * and a header and body built from the given leg model. When it is expanded, a coroutine on the
 * supplied scope waits 300 ms and then animates the list to this leg's item.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ui.general.Accordion
import com.aa.android.compose_ui.ui.theme.systemActionableBlue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class SliceDetailAccordionContent(
    private val index: Int,
    private val legs: List<LegDetailUiModel>,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val numHeaders: Int,
    private val legDetailUiModel: LegDetailUiModel
) {
    @Composable
    operator fun invoke() {
        // The title receives index + 1 and legs.size, so index 0 of three legs is shown as 1 and
        // 3.
        Accordion(
            stringResource(
                R.string.slice_details_accordion_header,
                index + 1,
                legs.size
            ),
            false,
            textSize = 15.sp,
            iconColor = MaterialTheme.colors.systemActionableBlue,
            onToggle = { isShowing ->
                if (isShowing) {
                    scope.launch {
                        // wait briefly before scrolling the expanded leg into view
                        delay(300L)
                        // numHeaders skips the list items placed ahead of the legs, so with two
                        // headers, leg index 1 scrolls to item 3.
                        listState.animateScrollToItem(index + numHeaders)
                    }
                }
            },
            header = { LegDetailHeader(legDetailUiModel) },
            content = { LegDetailBody(legDetailUiModel) }
        )
    }
}
