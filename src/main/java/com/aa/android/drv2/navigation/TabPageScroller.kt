/*
 * Lets callers that cannot suspend jump the pager to a page by launching scrollToPage in the given
 * scope; the jump is not animated.
 */
package com.aa.android.drv2.navigation

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TabPageScroller(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState
) : (Int) -> Unit {


    override operator fun invoke(index: Int) {
        coroutineScope.launch {
            pagerState.scrollToPage(index)
        }
    }
}
