/*
 * Wraps a summary, a banner model and loading and empty flags in Compose state, so any composable
 * reading them recomposes when one is reassigned.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.aa.android.compose_ui.ui.loyalty.CobrandAdBannerUiModel

class SummaryUiState(ui: SummaryUi?) {
    var summaryUi: SummaryUi? by mutableStateOf(ui)

    var citiBannerUiModel: CobrandAdBannerUiModel? by mutableStateOf(null)

    var loading by mutableStateOf(false)
    var emptyState by mutableStateOf(false)

    /**
     * Accepts only a non-null summary. Otherwise it behaves the same as assigning summaryUi
     * directly.
     */
    fun setSummaryUiState(summaryUi: SummaryUi) {
        this.summaryUi = summaryUi
    }
}
