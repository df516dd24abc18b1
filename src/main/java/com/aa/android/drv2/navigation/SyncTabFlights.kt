/*
 * Fetches flights for the captured index, not the new page, on the first page reading and on every
 * change after it; it suspends until cancelled.
 */
package com.aa.android.drv2.navigation

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import com.aa.android.drv2.viewmodel.DynamicReaccomViewModel

internal suspend fun syncTabFlights(
    pagerState: PagerState,
    viewModel: DynamicReaccomViewModel,
    index: Int
) {
    snapshotFlow { pagerState.currentPage }.collect {
        viewModel.fetchFlightsForTab(index)
    }
}
